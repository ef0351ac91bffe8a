/*
 * Describes an outgoing request as data: a body string, a list of typed extra keys, header
 * strings, a method and a url, all in ReqDataBean. ReqDataBean and its ExtraBean are Parcelable,
 * so an instance can travel in a Parcel, such as an Intent extra, and be rebuilt. Each one writes
 * its fields and reads them back in one fixed order. The extra list is rebuilt element by element
 * through ExtraBean.CREATOR.
 */
package com.solmevia.imdsk.entity.checkFace;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * RequestFaceBean has no fields of its own and only scopes the nested request type.
 */
public class RequestFaceBean {

    public static class ReqDataBean implements Parcelable {
        private String data;
        private List<ExtraBean> extra;
        private List<String> header;
        private String method;
        private String url;

        public ReqDataBean() {}

        public String getData() { return data; }
        public void setData(String data) { this.data = data; }
        public List<ExtraBean> getExtra() { return extra; }
        public void setExtra(List<ExtraBean> extra) { this.extra = extra; }
        public List<String> getHeader() { return header; }
        public void setHeader(List<String> header) { this.header = header; }
        public String getMethod() { return method; }
        public void setMethod(String method) { this.method = method; }
        public String getUrl() { return url; }
        public void setUrl(String url) { this.url = url; }

        /**
         * Reads follow the exact write order: data, extra, header, method, url. Because three of
         * these are strings, swapping two reads would not throw but would, for example, put the
         * method into url.
         */
        protected ReqDataBean(Parcel in) {
            data = in.readString();
            // A null list written by writeTypedList comes back as null, not empty; each present
            // element is built by ExtraBean.CREATOR.
            extra = in.createTypedArrayList(ExtraBean.CREATOR);
            // createStringArrayList mirrors writeStringList; a null header list is read back as
            // null.
            header = in.createStringArrayList();
            method = in.readString();
            url = in.readString();
        }
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(data);
            dest.writeTypedList(extra);
            dest.writeStringList(header);
            dest.writeString(method);
            dest.writeString(url);
        }
        /**
         * Returns 0 because no file descriptors are written into the parcel.
         */
        @Override
        public int describeContents() { return 0; }
        /**
         * The platform looks up this public static final field by the name CREATOR to rebuild
         * instances, so it must keep that name and modifiers.
         */
        public static final Creator<ReqDataBean> CREATOR = new Creator<ReqDataBean>() {
            @Override
            public ReqDataBean createFromParcel(Parcel in) { return new ReqDataBean(in); }
            @Override
            public ReqDataBean[] newArray(int size) { return new ReqDataBean[size]; }
        };

        public static class ExtraBean implements Parcelable {
            private String key;
            private int type;

            public ExtraBean() {}

            public String getKey() { return key; }
            public void setKey(String key) { this.key = key; }
            public int getType() { return type; }
            public void setType(int type) { this.type = type; }

            /**
             * key is read before type to mirror writeToParcel; reading the int first would
             * misalign every field of the parcel after it.
             */
            protected ExtraBean(Parcel in) {
                key = in.readString();
                type = in.readInt();
            }
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(key);
                dest.writeInt(type);
            }
            @Override
            public int describeContents() { return 0; }
            public static final Creator<ExtraBean> CREATOR = new Creator<ExtraBean>() {
                @Override
                public ExtraBean createFromParcel(Parcel in) { return new ExtraBean(in); }
                @Override
                public ExtraBean[] newArray(int size) { return new ExtraBean[size]; }
            };
        }
    }
}
