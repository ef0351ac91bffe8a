/*
 * Bundles a user's content, head_pic and nickname with a list of buttons, each holding an icon, a
 * title and a request made of a function name and untyped data. Every level is Parcelable. The
 * outer bean writes its button list and then its user info; each ButtonBean writes icon, request,
 * then title; each RequestBean writes funcData through writeValue and then funcName. Each Parcel
 * constructor reads the same fields in the same order, so adding a field means changing both sides
 * of the matching pair.
 */
package com.solmevia.imdsk.entity.callback.openView;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class NeedPerfectPhotoBean implements Parcelable {
    private List<ButtonBean> button;
    private UserinfoBean userinfo;

    public NeedPerfectPhotoBean() {}

    public List<ButtonBean> getButton() { return button; }
    public void setButton(List<ButtonBean> button) { this.button = button; }
    public UserinfoBean getUserinfo() { return userinfo; }
    public void setUserinfo(UserinfoBean userinfo) { this.userinfo = userinfo; }

    protected NeedPerfectPhotoBean(Parcel in) {
        button = in.createTypedArrayList(ButtonBean.CREATOR);
        // readParcelable reads the class name written by writeParcelable and resolves it with
        // UserinfoBean's class loader; a null userinfo was written as a null name and reads back
        // as null.
        userinfo = in.readParcelable(UserinfoBean.class.getClassLoader());
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Button list first and user info second, matching the constructor; swapping these lines
        // alone breaks reading.
        dest.writeTypedList(button);
        dest.writeParcelable(userinfo, flags);
    }
    @Override
    public int describeContents() { return 0; }
    public static final Creator<NeedPerfectPhotoBean> CREATOR = new Creator<NeedPerfectPhotoBean>() {
        @Override
        public NeedPerfectPhotoBean createFromParcel(Parcel in) { return new NeedPerfectPhotoBean(in); }
        @Override
        public NeedPerfectPhotoBean[] newArray(int size) { return new NeedPerfectPhotoBean[size]; }
    };

    public static class ButtonBean implements Parcelable {
        private String icon;
        private RequestBean request;
        private String title;

        public ButtonBean() {}

        public String getIcon() { return icon; }
        public void setIcon(String icon) { this.icon = icon; }
        public RequestBean getRequest() { return request; }
        public void setRequest(RequestBean request) { this.request = request; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }

        /**
         * request sits between the two strings, so the order icon, request, title here must match
         * writeToParcel exactly.
         */
        protected ButtonBean(Parcel in) {
            icon = in.readString();
            request = in.readParcelable(RequestBean.class.getClassLoader());
            title = in.readString();
        }
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(icon);
            // Writes the class name of request ahead of its fields, so the reader can find
            // RequestBean.CREATOR; flags is passed through unchanged.
            dest.writeParcelable(request, flags);
            dest.writeString(title);
        }
        @Override
        public int describeContents() { return 0; }
        public static final Creator<ButtonBean> CREATOR = new Creator<ButtonBean>() {
            @Override
            public ButtonBean createFromParcel(Parcel in) { return new ButtonBean(in); }
            @Override
            public ButtonBean[] newArray(int size) { return new ButtonBean[size]; }
        };

        public static class RequestBean implements Parcelable {
            private Object funcData;
            private String funcName;

            public RequestBean() {}

            public Object getFuncData() { return funcData; }
            public void setFuncData(Object funcData) { this.funcData = funcData; }
            public String getFuncName() { return funcName; }
            public void setFuncName(String funcName) { this.funcName = funcName; }

            protected RequestBean(Parcel in) {
                // readValue reads a type tag first and then the value; getClass() here is
                // RequestBean, so its class loader resolves any Parcelable found inside funcData.
                funcData = in.readValue(getClass().getClassLoader());
                funcName = in.readString();
            }
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // funcData must be null or a type Parcel.writeValue supports, such as String,
                // Integer, List, Map or a Parcelable. Any other type makes writeValue throw a
                // RuntimeException, and the whole bean fails to parcel.
                dest.writeValue(funcData);
                dest.writeString(funcName);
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
    }

    public static class UserinfoBean implements Parcelable {
        private String content;
        private String head_pic;
        private String nickname;

        public UserinfoBean() {}

        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getHead_pic() { return head_pic; }
        public void setHead_pic(String head_pic) { this.head_pic = head_pic; }
        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }

        /**
         * Reads content, head_pic and nickname in the order writeToParcel writes them; all three
         * may be null and stay null.
         */
        protected UserinfoBean(Parcel in) {
            content = in.readString();
            head_pic = in.readString();
            nickname = in.readString();
        }
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(content);
            dest.writeString(head_pic);
            dest.writeString(nickname);
        }
        @Override
        public int describeContents() { return 0; }
        public static final Creator<UserinfoBean> CREATOR = new Creator<UserinfoBean>() {
            @Override
            public UserinfoBean createFromParcel(Parcel in) { return new UserinfoBean(in); }
            @Override
            public UserinfoBean[] newArray(int size) { return new UserinfoBean[size]; }
        };
    }
}
