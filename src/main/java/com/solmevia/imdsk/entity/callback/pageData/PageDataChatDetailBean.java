/*
 * Extends the shared page data with a target user id, an integer lock_input value and a tips
 * string, all carried through a Parcel. The write side and the read side use the same sequence:
 * superclass data, then to_uid, lock_input and tips.
 */
package com.solmevia.imdsk.entity.callback.pageData;

import android.os.Parcel;
import android.os.Parcelable;

public class PageDataChatDetailBean extends PageDataBaseBean {

    private String to_uid;
    private int lock_input;
    private String tips;

    public String getTo_uid() {
        return to_uid;
    }

    public void setTo_uid(String to_uid) {
        this.to_uid = to_uid;
    }

    public int getLock_input() {
        return lock_input;
    }

    public void setLock_input(int lock_input) {
        this.lock_input = lock_input;
    }

    public String getTips() {
        return tips;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.to_uid);
        // lock_input sits as a plain int between the two strings, and reading it with readInt at
        // the same position keeps the strings aligned; an unset value travels as 0.
        dest.writeInt(this.lock_input);
        dest.writeString(this.tips);
    }

    /**
     * The no-argument constructor leaves every field null or 0, for callers that fill it through
     * setters.
     */
    public PageDataChatDetailBean() {
    }

    protected PageDataChatDetailBean(Parcel in) {
        super(in);
        this.to_uid = in.readString();
        this.lock_input = in.readInt();
        this.tips = in.readString();
    }

    public static final Parcelable.Creator<PageDataChatDetailBean> CREATOR = new Parcelable.Creator<PageDataChatDetailBean>() {
        @Override
        public PageDataChatDetailBean createFromParcel(Parcel source) {
            return new PageDataChatDetailBean(source);
        }

        @Override
        public PageDataChatDetailBean[] newArray(int size) {
            return new PageDataChatDetailBean[size];
        }
    };
}
