/*
 * Holds a user's picture, nickname and id as three strings and makes them Parcelable. Fields are
 * written and read back in the order head_pic, nickname, userid.
 */
package com.solmevia.imdsk.entity.global;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseUserInfoBean implements Parcelable {
    private String head_pic;
    private String nickname;
    private String userid;

    public BaseUserInfoBean() {}

    public String getHead_pic() { return head_pic; }
    public void setHead_pic(String head_pic) { this.head_pic = head_pic; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getUserid() { return userid; }
    public void setUserid(String userid) { this.userid = userid; }

    /**
     * Reads must follow the write order; since all three fields are strings, a mismatch would not
     * throw but would swap values, for example a nickname ending up in userid.
     */
    protected BaseUserInfoBean(Parcel in) {
        head_pic = in.readString();
        nickname = in.readString();
        userid = in.readString();
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(head_pic);
        dest.writeString(nickname);
        dest.writeString(userid);
    }
    /**
     * 0 means the written contents include no file descriptors.
     */
    @Override
    public int describeContents() { return 0; }
    /**
     * The platform finds this field by the name CREATOR to rebuild instances and arrays, so it
     * must stay public static final.
     */
    public static final Creator<BaseUserInfoBean> CREATOR = new Creator<BaseUserInfoBean>() {
        @Override
        public BaseUserInfoBean createFromParcel(Parcel in) { return new BaseUserInfoBean(in); }
        @Override
        public BaseUserInfoBean[] newArray(int size) { return new BaseUserInfoBean[size]; }
    };
}
