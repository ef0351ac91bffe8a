/*
 * Adds an object id and a target user id to the shared page data and carries both through a
 * Parcel. writeToParcel appends them after whatever the superclass writes, and the Parcel
 * constructor reads them back in the same order, so the two methods must be changed together.
 */
package com.solmevia.imdsk.entity.callback.pageData;

import android.os.Parcel;
import android.os.Parcelable;

public class PageDataAlbumInfoBean extends PageDataBaseBean {

    private String obj_id;
    private String to_uid;

    public String getObj_id() {
        return obj_id;
    }

    public void setObj_id(String obj_id) {
        this.obj_id = obj_id;
    }

    public String getTo_uid() {
        return to_uid;
    }

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass part goes first because the constructor below calls super(in) before it
        // reads obj_id and to_uid.
        super.writeToParcel(dest, flags);
        dest.writeString(this.obj_id);
        dest.writeString(this.to_uid);
    }

    public PageDataAlbumInfoBean() {
    }

    protected PageDataAlbumInfoBean(Parcel in) {
        super(in);
        this.obj_id = in.readString();
        this.to_uid = in.readString();
    }

    public static final Parcelable.Creator<PageDataAlbumInfoBean> CREATOR = new Parcelable.Creator<PageDataAlbumInfoBean>() {
        @Override
        public PageDataAlbumInfoBean createFromParcel(Parcel source) {
            return new PageDataAlbumInfoBean(source);
        }

        @Override
        public PageDataAlbumInfoBean[] newArray(int size) {
            return new PageDataAlbumInfoBean[size];
        }
    };
}
