/*
 * Holds a request object and a list of post data items, and lets Android pass them between
 * components as a Parcel. writeToParcel writes the list before the request. The protected Parcel
 * constructor, reached through CREATOR, reads them back in that same order, so the two methods
 * must always change together.
 */
package com.solmevia.imdsk.entity.userInfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.solmevia.imdsk.entity.net.PostdataBean;
import com.solmevia.imdsk.entity.net.RequestBean;

import java.util.List;

public class UserFormatShowSelectBean implements Parcelable {
    private RequestBean request;
    private List<PostdataBean> list;

    public RequestBean getRequest() {
        return request;
    }

    public void setRequest(RequestBean request) {
        this.request = request;
    }

    public List<PostdataBean> getList() {
        return list;
    }

    public void setList(List<PostdataBean> list) {
        this.list = list;
    }

    public UserFormatShowSelectBean(){}
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a null marker by writeTypedList, and createTypedArrayList then
        // gives back null rather than an empty list.
        dest.writeTypedList(this.list);
        dest.writeParcelable(this.request, flags);
    }

    protected UserFormatShowSelectBean(Parcel in) {
        this.list = in.createTypedArrayList(PostdataBean.CREATOR);
        this.request = in.readParcelable(RequestBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserFormatShowSelectBean> CREATOR = new Parcelable.Creator<UserFormatShowSelectBean>() {
        @Override
        public UserFormatShowSelectBean createFromParcel(Parcel source) {
            return new UserFormatShowSelectBean(source);
        }

        @Override
        public UserFormatShowSelectBean[] newArray(int size) {
            return new UserFormatShowSelectBean[size];
        }
    };
}
