/*
 * Holds a tree of button descriptions. Each OpenCallBackBean carries texts, a type string, an int
 * datatype and limit, and a Funcdata payload, and may hold further OpenCallBackBean entries in
 * buttons. The outer bean has no Parcel support; only Funcdata and its nested ListBean can travel
 * in a Parcel. Funcdata writes its fields in one fixed order, and its Parcel constructor reads
 * them back in that same order, rebuilding its key/value list through ListBean.CREATOR.
 */
package com.solmevia.imdsk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.solmevia.imdsk.entity.net.PostdataBean;

import java.util.List;

public class OpenCallBackBean {
    /**
     * Children are of the same type, so a button can carry its own buttons, texts and Funcdata;
     * the getter returns the stored reference as is, so null stays null when nothing was set.
     */
    private List<OpenCallBackBean> buttons;
    private int datatype;
    private Funcdata funcdata;
    /**
     * An int here, while Funcdata.limit is a String, so copying one into the other needs a
     * conversion such as Integer.parseInt, which throws on non-numeric text.
     */
    private int limit;
    private String pagename;
    private String text;
    private String title;
    private String type;

    public List<OpenCallBackBean> getButtons() { return buttons; }
    public void setButtons(List<OpenCallBackBean> buttons) { this.buttons = buttons; }
    public int getDatatype() { return datatype; }
    public void setDatatype(int datatype) { this.datatype = datatype; }
    public Funcdata getFuncdata() { return funcdata; }
    public void setFuncdata(Funcdata funcdata) { this.funcdata = funcdata; }
    public int getLimit() { return limit; }
    public void setLimit(int limit) { this.limit = limit; }
    public String getPagename() { return pagename; }
    public void setPagename(String pagename) { this.pagename = pagename; }
    public String getText() { return text; }
    public void setText(String text) { this.text = text; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }

    /**
     * A Parcel stores values without names, so writeToParcel and the Parcel constructor must list
     * the same fields in the same order with the same types. A mismatch shifts every later read.
     */
    public static class Funcdata implements Parcelable {
        private int area;
        private int city;
        private String default_value;
        private String limit;
        /**
         * list, postdata and postkey may be null: writeTypedList and writeStringList record a null
         * list as a negative length, and the matching create calls then return null, so null
         * survives the round trip instead of becoming an empty list.
         */
        private List<ListBean> list;
        private List<PostdataBean> postdata;
        private List<String> postkey;
        private int province;
        private boolean show_age;
        private String title;
        private String to_uid;
        private String url;
        private String value;

        public Funcdata() {}

        public int getArea() { return area; }
        public void setArea(int area) { this.area = area; }
        public int getCity() { return city; }
        public void setCity(int city) { this.city = city; }
        public String getDefault_value() { return default_value; }
        public void setDefault_value(String default_value) { this.default_value = default_value; }
        public String getLimit() { return limit; }
        public void setLimit(String limit) { this.limit = limit; }
        public List<ListBean> getList() { return list; }
        public void setList(List<ListBean> list) { this.list = list; }
        public List<PostdataBean> getPostdata() { return postdata; }
        public void setPostdata(List<PostdataBean> postdata) { this.postdata = postdata; }
        public List<String> getPostkey() { return postkey; }
        public void setPostkey(List<String> postkey) { this.postkey = postkey; }
        public int getProvince() { return province; }
        public void setProvince(int province) { this.province = province; }
        public boolean isShow_age() { return show_age; }
        public void setShow_age(boolean show_age) { this.show_age = show_age; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getTo_uid() { return to_uid; }
        public void setTo_uid(String to_uid) { this.to_uid = to_uid; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }
        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }

        /**
         * Reads back in exactly the order writeToParcel wrote: area, city, default_value, limit,
         * list, postdata, postkey, province, show_age, title, to_uid, url, value.
         */
        protected Funcdata(Parcel in) {
            area = in.readInt();
            city = in.readInt();
            default_value = in.readString();
            limit = in.readString();
            list = in.createTypedArrayList(ListBean.CREATOR);
            // Relies on PostdataBean.CREATOR, so that class must read exactly what it writes, or
            // every field after postdata is read from the wrong position.
            postdata = in.createTypedArrayList(PostdataBean.CREATOR);
            postkey = in.createStringArrayList();
            province = in.readInt();
            // The boolean travels as one byte: true is written as 1 and false as 0, and any
            // nonzero byte reads back as true.
            show_age = in.readByte() != 0;
            title = in.readString();
            to_uid = in.readString();
            url = in.readString();
            value = in.readString();
        }
        /**
         * Order here must match the Parcel constructor; inserting a field on only one side
         * corrupts every field after it.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(area);
            dest.writeInt(city);
            dest.writeString(default_value);
            dest.writeString(limit);
            dest.writeTypedList(list);
            dest.writeTypedList(postdata);
            dest.writeStringList(postkey);
            dest.writeInt(province);
            dest.writeByte((byte) (show_age ? 1 : 0));
            dest.writeString(title);
            dest.writeString(to_uid);
            dest.writeString(url);
            dest.writeString(value);
        }
        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() { return 0; }
        /**
         * Android rebuilds Funcdata from a Parcel through this static CREATOR; newArray only
         * allocates an array of nulls of the given size.
         */
        public static final Creator<Funcdata> CREATOR = new Creator<Funcdata>() {
            @Override
            public Funcdata createFromParcel(Parcel in) { return new Funcdata(in); }
            @Override
            public Funcdata[] newArray(int size) { return new Funcdata[size]; }
        };

        /**
         * A single key/value pair parcelled as two strings, key first then value; either may be
         * null and stays null after the round trip.
         */
        public static class ListBean implements Parcelable {
            private String key;
            private String value;

            public ListBean() {}
            public ListBean(String key, String value) {
                this.key = key;
                this.value = value;
            }

            public String getKey() { return key; }
            public void setKey(String key) { this.key = key; }
            public String getValue() { return value; }
            public void setValue(String value) { this.value = value; }

            protected ListBean(Parcel in) {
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
            public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
                @Override
                public ListBean createFromParcel(Parcel in) { return new ListBean(in); }
                @Override
                public ListBean[] newArray(int size) { return new ListBean[size]; }
            };
        }
    }
}
