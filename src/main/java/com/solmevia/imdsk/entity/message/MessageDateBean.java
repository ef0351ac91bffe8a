/*
 * Mutable holder of nine String values for a date-related message. No constructor is declared, so
 * instances come from the implicit no-argument one and start with every field null. Each field is
 * then filled only through its setter, and nothing links or validates the values.
 */
package com.solmevia.imdsk.entity.message;

public class MessageDateBean {
    private String dateid;
    private String content;
    private String intro_join;
    private String title;
    private String chatTitle;
    private String joineruid;
    private String intro_author;
    private String icon;

    /**
     * The dateuid field this accessor reads is declared below the accessor pair rather than with
     * the other fields; Java allows this, and the field stays null until setDateuid runs.
     */
    public String getDateuid() {
        return dateuid;
    }

    public void setDateuid(String dateuid) {
        this.dateuid = dateuid;
    }

    private String dateuid;

    public String getDateid() {
        return dateid;
    }

    public void setDateid(String dateid) {
        this.dateid = dateid;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getIntro_join() {
        return intro_join;
    }

    public void setIntro_join(String intro_join) {
        this.intro_join = intro_join;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChatTitle() {
        return chatTitle;
    }

    public void setChatTitle(String chatTitle) {
        this.chatTitle = chatTitle;
    }

    public String getJoineruid() {
        return joineruid;
    }

    public void setJoineruid(String joineruid) {
        this.joineruid = joineruid;
    }

    public String getIntro_author() {
        return intro_author;
    }

    public void setIntro_author(String intro_author) {
        this.intro_author = intro_author;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }
}
