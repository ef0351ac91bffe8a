/*
 * Mutable holder of eight payment-request values, five ints and three Strings, filled only through
 * setters after the implicit no-argument constructor. Until they are set, the int fields read 0
 * and the String fields read null, so a 0 cannot be told apart from a value never assigned.
 */
package com.solmevia.imdsk.entity.net;

public class PayBean {

    /**
     * description and subject are held as int rather than String, so only numeric values fit here.
     */
    private int description;
    private String attach;
    private int wish_id;
    private int subject;
    private int wish_join_id;
    private int type;
    private String thank;
    private String token;


    public int getDescription() {
        return description;
    }

    public void setDescription(int description) {
        this.description = description;
    }

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public int getWish_id() {
        return wish_id;
    }

    public void setWish_id(int wish_id) {
        this.wish_id = wish_id;
    }

    public int getSubject() {
        return subject;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }

    public int getWish_join_id() {
        return wish_join_id;
    }

    public void setWish_join_id(int wish_join_id) {
        this.wish_join_id = wish_join_id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getThank() {
        return thank;
    }

    public void setThank(String thank) {
        this.thank = thank;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
