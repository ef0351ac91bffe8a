/*
 * Adds obj_id and to_uid strings to the shared page data and sends them through a Parcel after the
 * superclass's data; CREATOR rebuilds instances through the protected Parcel constructor.
 */
package com.solmevia.imdsk.entity.callback.pageData;

import android.os.Parcel;
import android.os.Parcelable;

public class PageDataTrendsInfoBean extends PageDataBaseBean {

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
        // The order is superclass data, obj_id, to_uid, and the constructor reads in the same
        // sequence, so reordering either side swaps the two ids.
        super.writeToParcel(dest, flags);
        dest.writeString(this.obj_id);
        dest.writeString(this.to_uid);
    }

    /**
     * The empty constructor leaves both ids null.
     */
    public PageDataTrendsInfoBean() {
    }

    protected PageDataTrendsInfoBean(Parcel in) {
        super(in);
        this.obj_id = in.readString();
        this.to_uid = in.readString();
    }

    public static final Parcelable.Creator<PageDataTrendsInfoBean> CREATOR = new Parcelable.Creator<PageDataTrendsInfoBean>() {
        @Override
        public PageDataTrendsInfoBean createFromParcel(Parcel source) {
            return new PageDataTrendsInfoBean(source);
        }

        @Override
        public PageDataTrendsInfoBean[] newArray(int size) {
            return new PageDataTrendsInfoBean[size];
        }
    };
}
