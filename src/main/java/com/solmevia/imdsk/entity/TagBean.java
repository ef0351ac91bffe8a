/*
 * Plain holder of one tag record with int click, tagid and type and String object_id and title.
 * Its tagid is an int, unlike the String tagid in PictureTagBean, so moving a value between them
 * needs a conversion.
 */
package com.solmevia.imdsk.entity;

public class TagBean {
    private int click;
    private String object_id;
    private int tagid;
    private String title;
    private int type;

    public int getClick() { return click; }
    public void setClick(int click) { this.click = click; }
    public String getObject_id() { return object_id; }
    public void setObject_id(String object_id) { this.object_id = object_id; }
    public int getTagid() { return tagid; }
    public void setTagid(int tagid) { this.tagid = tagid; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
