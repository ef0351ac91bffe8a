/*
 * Describes a request as a URL, a list of PostdataBean pairs and a list of post key strings. It
 * implements Parcelable, and UserFormatSelectInputBean writes it with writeParcelable.
 */
package com.solmevia.imdsk.entity.net;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RequestBean implements Parcelable {
    /**
     * Both lists are stored and returned by reference, so edits made through a getter change this
     * bean.
     */
    private List<PostdataBean> post_data;
    private List<String> postkey;
    private String url;

    public RequestBean() {}

    public List<PostdataBean> getPost_data() { return post_data; }
    public void setPost_data(List<PostdataBean> post_data) { this.post_data = post_data; }
    public List<String> getPostkey() { return postkey; }
    public void setPostkey(List<String> postkey) { this.postkey = postkey; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }

    protected RequestBean(Parcel in) {
        // createTypedArrayList rebuilds each PostdataBean with its CREATOR. A null list written by
        // writeTypedList comes back as null, not as an empty list.
        post_data = in.createTypedArrayList(PostdataBean.CREATOR);
        postkey = in.createStringArrayList();
        url = in.readString();
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(post_data);
        dest.writeStringList(postkey);
        dest.writeString(url);
    }
    @Override
    public int describeContents() { return 0; }
    public static final Creator<RequestBean> CREATOR = new Creator<RequestBean>() {
        @Override
        public RequestBean createFromParcel(Parcel in) { return new RequestBean(in); }
        @Override
        public RequestBean[] newArray(int size) { return new RequestBean[size]; }
    };
}
