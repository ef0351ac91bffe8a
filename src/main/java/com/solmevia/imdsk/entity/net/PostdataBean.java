/*
 * A key and value string pair that implements Parcelable. RequestBean and ModuleShareBean hold
 * lists of it, and RequestBean parcels its list through PostdataBean.CREATOR.
 */
package com.solmevia.imdsk.entity.net;

import android.os.Parcel;
import android.os.Parcelable;

public class PostdataBean implements Parcelable {
    private String key;
    private String value;

    public PostdataBean() {}

    public String getKey() { return key; }
    public void setKey(String key) { this.key = key; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }

    protected PostdataBean(Parcel in) {
        // Reads key then value, matching writeToParcel; swapping the order would swap the two
        // strings on the receiving side.
        key = in.readString();
        value = in.readString();
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeString(value);
    }
    @Override
    public int describeContents() { return 0; }
    public static final Creator<PostdataBean> CREATOR = new Creator<PostdataBean>() {
        @Override
        public PostdataBean createFromParcel(Parcel in) { return new PostdataBean(in); }
        @Override
        public PostdataBean[] newArray(int size) { return new PostdataBean[size]; }
    };
}
