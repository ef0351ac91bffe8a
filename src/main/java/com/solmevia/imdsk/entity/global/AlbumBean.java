/*
 * Holds one album item's strings, flags, counters and a list of PictureTagBean as a mutable object
 * that can travel through an Android Parcel. writeToParcel flattens the fields in a fixed
 * sequence, and the protected Parcel constructor, reached through CREATOR, reads them back in that
 * same sequence. The convenience constructors set isLast plus at most one of type or link, leaving
 * every other field at its Java default.
 */
package com.solmevia.imdsk.entity.global;

import android.os.Parcel;
import android.os.Parcelable;

import com.solmevia.imdsk.entity.PictureTagBean;

import java.util.List;

public class AlbumBean implements Parcelable {

    private String obj_id;
    private String userid;
    private String link;
    private String link_thumb;
    private String cover;
    private String video_tag;
    private boolean is_video;
    private int type;
    /**
     * comment is reachable through two accessor pairs, getComment/setComment and
     * getComment_number/setComment_number, and both pairs read and write this same field.
     */
    private int comment;
    private int zan;
    private boolean is_zan;
    private boolean can_add_tag;
    private boolean is_open;
    private boolean isLast;
    private List<PictureTagBean> tags;

    public AlbumBean() {
    }

    /**
     * Sets only isLast; all other fields stay null, 0 or false.
     */
    public AlbumBean(boolean isLast) {
        this.isLast = isLast;
    }

    public AlbumBean(int type, boolean isLast) {
        this.type = type;
        this.isLast = isLast;
    }

    public AlbumBean(String link, boolean isLast) {
        this.link = link;
        this.isLast = isLast;
    }

    public String getVideo_tag() {
        return video_tag;
    }

    public void setVideo_tag(String video_tag) {
        this.video_tag = video_tag;
    }

    public String getLink_thumb() {
        return link_thumb;
    }

    public void setLink_thumb(String link_thumb) {
        this.link_thumb = link_thumb;
    }

    public String getObj_id() {
        return obj_id;
    }

    public void setObj_id(String obj_id) {
        this.obj_id = obj_id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public boolean is_video() {
        return is_video;
    }

    public void setIs_video(boolean is_video) {
        this.is_video = is_video;
    }


    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the same comment field as getComment, so calling either setter changes what both
     * getters read.
     */
    public int getComment_number() {
        return comment;
    }

    public void setComment_number(int comment_number) {
        this.comment = comment_number;
    }

    public boolean is_zan() {
        return is_zan;
    }

    public void setIs_zan(boolean is_zan) {
        this.is_zan = is_zan;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public int getZan() {
        return zan;
    }

    public void setZan(int zan) {
        this.zan = zan;
    }

    public int getComment() {
        return comment;
    }

    public void setComment(int comment) {
        this.comment = comment;
    }

    public boolean isCan_add_tag() {
        return can_add_tag;
    }

    public void setCan_add_tag(boolean can_add_tag) {
        this.can_add_tag = can_add_tag;
    }

    public boolean is_open() {
        return is_open;
    }

    public void setIs_open(boolean is_open) {
        this.is_open = is_open;
    }

    public List<PictureTagBean> getTags() {
        return tags;
    }

    public void setTags(List<PictureTagBean> tags) {
        this.tags = tags;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the flattened data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.obj_id);
        dest.writeString(this.userid);
        dest.writeString(this.link);
        dest.writeString(this.link_thumb);
        dest.writeString(this.cover);
        dest.writeString(this.video_tag);
        // Each boolean is written as one byte, 1 for true and 0 for false, and read back with !=
        // 0. For example, is_video true becomes byte 1 and reads back as true.
        dest.writeByte(this.is_video ? (byte) 1 : (byte) 0);
        dest.writeInt(this.type);
        dest.writeInt(this.comment);
        dest.writeInt(this.zan);
        dest.writeByte(this.is_zan ? (byte) 1 : (byte) 0);
        // isLast is written before can_add_tag and is_open, and the constructor reads them in that
        // same order. Swapping the order on only one side would give each flag another flag's
        // value.
        dest.writeByte(this.isLast ? (byte) 1 : (byte) 0);
        dest.writeByte(this.can_add_tag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.is_open ? (byte) 1 : (byte) 0);
        // writeTypedList records the list size first. A null tags list is written as -1, and
        // createTypedArrayList then returns null, so null survives the round trip instead of
        // turning into an empty list.
        dest.writeTypedList(this.tags);
    }

    protected AlbumBean(Parcel in) {
        this.obj_id = in.readString();
        this.userid = in.readString();
        this.link = in.readString();
        this.link_thumb = in.readString();
        this.cover = in.readString();
        this.video_tag = in.readString();
        this.is_video = in.readByte() != 0;
        this.type = in.readInt();
        this.comment = in.readInt();
        this.zan = in.readInt();
        this.is_zan = in.readByte() != 0;
        this.isLast = in.readByte() != 0;
        this.can_add_tag = in.readByte() != 0;
        this.is_open = in.readByte() != 0;
        this.tags = in.createTypedArrayList(PictureTagBean.CREATOR);
    }

    /**
     * The static CREATOR field is what Android looks up to rebuild AlbumBean objects and arrays
     * from a Parcel.
     */
    public static final Creator<AlbumBean> CREATOR = new Creator<AlbumBean>() {
        @Override
        public AlbumBean createFromParcel(Parcel source) {
            return new AlbumBean(source);
        }

        @Override
        public AlbumBean[] newArray(int size) {
            return new AlbumBean[size];
        }
    };
}
