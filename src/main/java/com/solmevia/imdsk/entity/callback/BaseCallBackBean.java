/*
 * Carries a named callback, made of a function name and an arbitrary payload object, and moves
 * both through an Android Parcel. writeToParcel and the Parcel constructor must stay in step: the
 * name string goes first, then the payload as a Parcelable, and CREATOR rebuilds instances through
 * that constructor.
 */
package com.solmevia.imdsk.entity.callback;

import android.os.Parcel;
import android.os.Parcelable;

public class BaseCallBackBean implements Parcelable {

    private String funcName;
    private Object funcData;

    public String getFuncName() {
        return funcName;
    }

    public void setFuncName(String funcName) {
        this.funcName = funcName;
    }

    public Object getFuncData() {
        return funcData;
    }

    public void setFuncData(Object funcData) {
        this.funcData = funcData;
    }

    public BaseCallBackBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.funcName);
        // The payload must be null or a Parcelable, because this cast throws ClassCastException
        // for any other object.
        dest.writeParcelable((Parcelable) this.funcData, flags);
    }

    protected BaseCallBackBean(Parcel in) {
        this.funcName = in.readString();
        this.funcData = in.readParcelable(BaseCallBackBean.class.getClassLoader());
    }

    public static final Creator<BaseCallBackBean> CREATOR = new Creator<BaseCallBackBean>() {
        @Override
        public BaseCallBackBean createFromParcel(Parcel source) {
            return new BaseCallBackBean(source);
        }

        @Override
        public BaseCallBackBean[] newArray(int size) {
            return new BaseCallBackBean[size];
        }
    };
}
