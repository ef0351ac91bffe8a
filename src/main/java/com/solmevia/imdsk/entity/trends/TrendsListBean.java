/*
 * Trends list entry that Android can pass between components as a Parcelable. writeToParcel
 * flattens its ten fields into a Parcel, and the protected Parcel constructor, reached through
 * CREATOR, reads them back in exactly the same sequence, because a Parcel stores no field names.
 */
package com.solmevia.imdsk.entity.trends;

import android.os.Parcel;
import android.os.Parcelable;

import com.solmevia.imdsk.entity.global.AlbumBean;

public class TrendsListBean implements Parcelable {


    private String obj_id;
    private String content;
    private String time;
    private boolean is_video;

    public boolean is_self() {
        return is_self;
    }

    public void setIs_self(boolean is_self) {
        this.is_self = is_self;
    }

    public boolean isShowDate() {
        return showDate;
    }

    public void setShowDate(boolean showDate) {
        this.showDate = showDate;
    }

    private boolean is_self;
    private AlbumBean album;
    private String month;
    private String day;
    private int album_num;
    private boolean showDate;

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }


    public String getObj_id() {
        return obj_id;
    }

    public void setObj_id(String obj_id) {
        this.obj_id = obj_id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean is_video() {
        return is_video;
    }

    public void setIs_video(boolean is_video) {
        this.is_video = is_video;
    }


    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getAlbum_num() {
        return album_num;
    }

    public void setAlbum_num(int album_num) {
        this.album_num = album_num;
    }

    public AlbumBean getAlbum() {
        return album;
    }

    public void setAlbum(AlbumBean album) {
        this.album = album;
    }

    public TrendsListBean() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because nothing written here holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the wire format, and it differs from declaration order because time
        // comes after day. Any new field must therefore be added at the same position here and in
        // the Parcel constructor.
        dest.writeString(this.obj_id);
        dest.writeString(this.content);
        // Booleans go out as one byte, 1 for true and 0 for false; the reader turns any non-zero
        // byte back into true.
        dest.writeByte(this.is_video ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.album, flags);
        dest.writeString(this.month);
        dest.writeString(this.day);
        dest.writeString(this.time);
        dest.writeByte(this.is_self ? (byte) 1 : (byte) 0);
        dest.writeInt(this.album_num);
        dest.writeByte(this.showDate ? (byte) 1 : (byte) 0);
    }

    protected TrendsListBean(Parcel in) {
        this.obj_id = in.readString();
        this.content = in.readString();
        this.is_video = in.readByte() != 0;
        // AlbumBean's own class loader lets the nested Parcelable be found when the entry is read
        // in another component; a null album reads back as null.
        this.album = in.readParcelable(AlbumBean.class.getClassLoader());
        this.month = in.readString();
        this.day = in.readString();
        this.time = in.readString();
        this.is_self = in.readByte() != 0;
        this.album_num = in.readInt();
        this.showDate = in.readByte() != 0;
    }

    /**
     * The framework uses this static CREATOR to rebuild entries, calling createFromParcel for each
     * object and newArray for typed arrays.
     */
    public static final Creator<TrendsListBean> CREATOR = new Creator<TrendsListBean>() {
        @Override
        public TrendsListBean createFromParcel(Parcel source) {
            return new TrendsListBean(source);
        }

        @Override
        public TrendsListBean[] newArray(int size) {
            return new TrendsListBean[size];
        }
    };
}
