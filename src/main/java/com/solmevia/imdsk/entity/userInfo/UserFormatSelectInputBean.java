/*
 * Holds a holder text, an integer limit, an option list, a RequestBean and a title, and implements
 * Parcelable. writeToParcel writes the five fields in order, and the Parcel constructor reads them
 * back in the same order. The nested RequestBean goes through its own Parcelable code.
 */
package com.solmevia.imdsk.entity.userInfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.solmevia.imdsk.entity.net.RequestBean;

import java.util.List;

public class UserFormatSelectInputBean implements Parcelable {
    private String holder;
    private int limit;
    private List<String> list;
    private RequestBean request;
    private String title;

    public UserFormatSelectInputBean() {}

    public String getHolder() { return holder; }
    public void setHolder(String holder) { this.holder = holder; }
    public int getLimit() { return limit; }
    public void setLimit(int limit) { this.limit = limit; }
    public List<String> getList() { return list; }
    public void setList(List<String> list) { this.list = list; }
    public RequestBean getRequest() { return request; }
    public void setRequest(RequestBean request) { this.request = request; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    protected UserFormatSelectInputBean(Parcel in) {
        holder = in.readString();
        limit = in.readInt();
        list = in.createStringArrayList();
        // readParcelable needs a class loader that can find RequestBean, so RequestBean's own
        // loader is passed. A null request written by writeParcelable reads back as null.
        request = in.readParcelable(RequestBean.class.getClassLoader());
        title = in.readString();
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(holder);
        dest.writeInt(limit);
        dest.writeStringList(list);
        // writeParcelable stores the class name before the object's data, which lets the reader
        // find RequestBean's CREATOR without naming it here.
        dest.writeParcelable(request, flags);
        dest.writeString(title);
    }
    @Override
    public int describeContents() { return 0; }
    public static final Creator<UserFormatSelectInputBean> CREATOR = new Creator<UserFormatSelectInputBean>() {
        @Override
        public UserFormatSelectInputBean createFromParcel(Parcel in) { return new UserFormatSelectInputBean(in); }
        @Override
        public UserFormatSelectInputBean[] newArray(int size) { return new UserFormatSelectInputBean[size]; }
    };
}
