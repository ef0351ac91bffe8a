/*
 * Pairs a tag id with a title; the two-argument constructor fills both, and the empty one leaves
 * both null.
 */
package com.solmevia.imdsk.entity.global;

public class ChooseTagBean {
    private String tagid;
    private String title;

    public ChooseTagBean() {}
    public ChooseTagBean(String tagid, String title) {
        this.tagid = tagid;
        this.title = title;
    }

    public String getTagid() { return tagid; }
    public void setTagid(String tagid) { this.tagid = tagid; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
}
