/*
 * Holds a push message text and an integer type, and implements Parcelable by writing message then
 * type and reading them back in that order. The nested EventBean, with module, object id and type,
 * is a separate plain class. It does not implement Parcelable and is not written by writeToParcel.
 */
package com.solmevia.imdsk.entity.net;

import android.os.Parcel;
import android.os.Parcelable;

public class PushBean implements Parcelable {
    private String message;
    private int type;

    public PushBean() {}

    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }

    protected PushBean(Parcel in) {
        message = in.readString();
        // readInt must follow readString here, as writeInt follows writeString, or type would be
        // read from the wrong bytes.
        type = in.readInt();
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeInt(type);
    }
    @Override
    public int describeContents() { return 0; }
    public static final Creator<PushBean> CREATOR = new Creator<PushBean>() {
        @Override
        public PushBean createFromParcel(Parcel in) { return new PushBean(in); }
        @Override
        public PushBean[] newArray(int size) { return new PushBean[size]; }
    };

    public static class EventBean {
        private int module;
        private String object_id;
        private int type;

        public int getModule() { return module; }
        public void setModule(int module) { this.module = module; }
        public String getObject_id() { return object_id; }
        public void setObject_id(String object_id) { this.object_id = object_id; }
        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
    }
}
