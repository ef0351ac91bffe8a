/*
 * Carries four values: content, object id and title strings plus an integer type, each read and
 * written through a getter and setter.
 */
package com.solmevia.imdsk.entity.net;

public class AuthNetBean {
    private String content;
    private String obj_id;
    private String title;
    /**
     * type is an int and reads 0 when it is never set.
     */
    private int type;

    public AuthNetBean() {}

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getObj_id() { return obj_id; }
    public void setObj_id(String obj_id) { this.obj_id = obj_id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
