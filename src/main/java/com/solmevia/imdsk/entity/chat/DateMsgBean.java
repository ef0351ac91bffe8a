/*
 * Holds a set of text fields and three integer ids as a mutable data object, with one getter and
 * one setter per field and no other logic. Nothing is validated or derived: each setter stores its
 * argument as given, so strings stay null and ints stay 0 until they are set.
 */
package com.solmevia.imdsk.entity.chat;

public class DateMsgBean {

    private String title;
    private String icon;
    private String intro_author;
    private String intro_join;
    /**
     * The three ids userid, dating_id and join_uid are primitive ints, so an id that was never set
     * reads as 0 rather than null.
     */
    private int userid;
    private int dating_id;
    private int join_uid;
    private String chat_title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIntro_author() {
        return intro_author;
    }

    public void setIntro_author(String intro_author) {
        this.intro_author = intro_author;
    }

    public String getIntro_join() {
        return intro_join;
    }

    public void setIntro_join(String intro_join) {
        this.intro_join = intro_join;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getDating_id() {
        return dating_id;
    }

    public void setDating_id(int dating_id) {
        this.dating_id = dating_id;
    }

    public int getJoin_uid() {
        return join_uid;
    }

    public void setJoin_uid(int join_uid) {
        this.join_uid = join_uid;
    }

    public String getChat_title() {
        return chat_title;
    }

    public void setChat_title(String chat_title) {
        this.chat_title = chat_title;
    }
}
