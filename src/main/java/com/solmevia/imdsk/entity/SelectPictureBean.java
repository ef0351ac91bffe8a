/*
 * Holds one selected picture: a path, a link, a tag string and a list of PictureTagBean. It can
 * travel in a Parcel, with the four fields written and read in the same order.
 */
package com.solmevia.imdsk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SelectPictureBean implements Parcelable {
    private String link;
    private String path;
    private String tag;
    /**
     * Kept next to the tag string with no code here linking the two; setting one does not update
     * the other.
     */
    private List<PictureTagBean> tagBeanList;

    public SelectPictureBean() {}
    /** The int only fills the callers' signature; an add slot is told apart by its empty path. */
    public SelectPictureBean(int index, String path) {
        this.path = path;
    }

    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    public String getPath() { return path; }
    public void setPath(String path) { this.path = path; }
    public String getTag() { return tag; }
    public void setTag(String tag) { this.tag = tag; }
    public List<PictureTagBean> getTagBeanList() { return tagBeanList; }
    public void setTagBeanList(List<PictureTagBean> tagBeanList) { this.tagBeanList = tagBeanList; }

    protected SelectPictureBean(Parcel in) {
        link = in.readString();
        path = in.readString();
        tag = in.readString();
        // Each element is rebuilt through PictureTagBean.CREATOR; a null list written by
        // writeTypedList reads back as null, not as an empty list.
        tagBeanList = in.createTypedArrayList(PictureTagBean.CREATOR);
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(link);
        dest.writeString(path);
        dest.writeString(tag);
        dest.writeTypedList(tagBeanList);
    }
    @Override
    public int describeContents() { return 0; }
    public static final Creator<SelectPictureBean> CREATOR = new Creator<SelectPictureBean>() {
        @Override
        public SelectPictureBean createFromParcel(Parcel in) { return new SelectPictureBean(in); }
        @Override
        public SelectPictureBean[] newArray(int size) { return new SelectPictureBean[size]; }
    };
}
