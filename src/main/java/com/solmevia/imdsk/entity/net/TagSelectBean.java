/*
 * Holds one tag choice: tag id and name, object id, target uid, a type string, x and y positions
 * kept as strings, and an integer click value, each with a getter and setter.
 */
package com.solmevia.imdsk.entity.net;

public class TagSelectBean {
    /**
     * click is an int and defaults to 0.
     */
    private int click;
    private String obj_id;
    /**
     * pos_x and pos_y are Strings, so any parsing into numbers is left to the caller.
     */
    private String pos_x;
    private String pos_y;
    private String tagid;
    private String tagname;
    private String toUid;
    private String type;

    public TagSelectBean() {}

    public int getClick() { return click; }
    public void setClick(int click) { this.click = click; }
    public String getObj_id() { return obj_id; }
    public void setObj_id(String obj_id) { this.obj_id = obj_id; }
    public String getPos_x() { return pos_x; }
    public void setPos_x(String pos_x) { this.pos_x = pos_x; }
    public String getPos_y() { return pos_y; }
    public void setPos_y(String pos_y) { this.pos_y = pos_y; }
    public String getTagid() { return tagid; }
    public void setTagid(String tagid) { this.tagid = tagid; }
    public String getTagname() { return tagname; }
    public void setTagname(String tagname) { this.tagname = tagname; }
    public String getToUid() { return toUid; }
    public void setToUid(String toUid) { this.toUid = toUid; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
}
