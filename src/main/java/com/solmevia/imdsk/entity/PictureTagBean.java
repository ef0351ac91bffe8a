/*
 * Describes one tag placed on a picture: its ids and texts, a click flag, and a position given by
 * two floats. The bean is Parcelable, writing its eight fields in a fixed order that the Parcel
 * constructor reads back in the same order. fastjson picks up the is_click key through the
 * annotation on its getter.
 */
package com.solmevia.imdsk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.alibaba.fastjson.annotation.JSONField;

public class PictureTagBean implements Parcelable {
    private String click;
    private boolean is_click;
    private String name;
    /**
     * Position coordinates as floats; no range is enforced here, so any float, including negative
     * values, is stored and parcelled unchanged.
     */
    private float pos_x;
    private float pos_y;
    private String tagid;
    private String tagname;
    private String title;

    public PictureTagBean() {}

    public String getClick() { return click; }
    public void setClick(String click) { this.click = click; }
    // written back to JSON (SelectPictureBean.tag), so the key is named here
    @JSONField(name = "is_click")
    public boolean is_click() { return is_click; }
    public void setIs_click(boolean is_click) { this.is_click = is_click; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public float getPos_x() { return pos_x; }
    public void setPos_x(float pos_x) { this.pos_x = pos_x; }
    public float getPos_y() { return pos_y; }
    public void setPos_y(float pos_y) { this.pos_y = pos_y; }
    public String getTagid() { return tagid; }
    public void setTagid(String tagid) { this.tagid = tagid; }
    public String getTagname() { return tagname; }
    public void setTagname(String tagname) { this.tagname = tagname; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    protected PictureTagBean(Parcel in) {
        click = in.readString();
        // is_click comes back from a single byte: any nonzero value is true, matching the 1 or 0
        // written by writeToParcel.
        is_click = in.readByte() != 0;
        name = in.readString();
        pos_x = in.readFloat();
        pos_y = in.readFloat();
        tagid = in.readString();
        tagname = in.readString();
        title = in.readString();
    }
    /**
     * Order must stay click, is_click, name, pos_x, pos_y, tagid, tagname, title to match the
     * Parcel constructor; adding a field to only one of the two shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(click);
        dest.writeByte((byte) (is_click ? 1 : 0));
        dest.writeString(name);
        dest.writeFloat(pos_x);
        dest.writeFloat(pos_y);
        dest.writeString(tagid);
        dest.writeString(tagname);
        dest.writeString(title);
    }
    @Override
    public int describeContents() { return 0; }
    public static final Creator<PictureTagBean> CREATOR = new Creator<PictureTagBean>() {
        @Override
        public PictureTagBean createFromParcel(Parcel in) { return new PictureTagBean(in); }
        @Override
        public PictureTagBean[] newArray(int size) { return new PictureTagBean[size]; }
    };
}
