/*
 * Carries a list of album photo entries together with a callback object from an album upload, and
 * makes both Parcelable. The outer writeToParcel writes each entry through UploadAlbumBean's own
 * writeToParcel and then writes the callback. The Parcel constructor reads them back in that
 * order, so the field order in both places must stay matched.
 */
package com.solmevia.imdsk.entity.userInfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.solmevia.imdsk.entity.callback.BaseCallBackBean;

import java.util.List;

public class UserFormatUploadAlbumBean implements Parcelable {
    private List<UploadAlbumBean> list;
    private BaseCallBackBean albumUpload;

    public List<UploadAlbumBean> getList() {
        return list;
    }

    public void setList(List<UploadAlbumBean> list) {
        this.list = list;
    }

    public BaseCallBackBean getAlbumUpload() {
        return albumUpload;
    }

    public void setAlbumUpload(BaseCallBackBean albumUpload) {
        this.albumUpload = albumUpload;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.list);
        dest.writeParcelable(this.albumUpload, flags);
    }

    public UserFormatUploadAlbumBean() {
    }

    protected UserFormatUploadAlbumBean(Parcel in) {
        // Each element is rebuilt by UploadAlbumBean.CREATOR, which reads two strings per entry in
        // the order they were written.
        this.list = in.createTypedArrayList(UploadAlbumBean.CREATOR);
        // BaseCallBackBean's class loader is needed to find its Parcelable creator; a callback
        // written as null comes back as null.
        this.albumUpload = in.readParcelable(BaseCallBackBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<UserFormatUploadAlbumBean> CREATOR = new Parcelable.Creator<UserFormatUploadAlbumBean>() {
        @Override
        public UserFormatUploadAlbumBean createFromParcel(Parcel source) {
            return new UserFormatUploadAlbumBean(source);
        }

        @Override
        public UserFormatUploadAlbumBean[] newArray(int size) {
            return new UserFormatUploadAlbumBean[size];
        }
    };

    /**
     * One photo entry made of a link and an optional photo id. The one-argument constructor leaves
     * photo_id null, and writeString and readString carry that null through the parcel unchanged.
     */
    public static class UploadAlbumBean  implements Parcelable {
        private String link;
        private String photo_id;

        public String getPhoto_id() {
            return photo_id;
        }

        public void setPhoto_id(String photo_id) {
            this.photo_id = photo_id;
        }

        public UploadAlbumBean(String link) {
            this.link = link;
        }

        public UploadAlbumBean(String link, String photo_id) {
            this.link = link;
            this.photo_id = photo_id;

        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public UploadAlbumBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes link, then photo_id. The Parcel constructor below reads them in this order,
            // so swapping either pair of lines would put each value into the other field.
            dest.writeString(this.link);
            dest.writeString(this.photo_id);
        }

        protected UploadAlbumBean(Parcel in) {
            this.link = in.readString();
            this.photo_id = in.readString();
        }

        public static final Parcelable.Creator<UploadAlbumBean> CREATOR = new Parcelable.Creator<UploadAlbumBean>() {
            @Override
            public UploadAlbumBean createFromParcel(Parcel source) {
                return new UploadAlbumBean(source);
            }

            @Override
            public UploadAlbumBean[] newArray(int size) {
                return new UploadAlbumBean[size];
            }
        };
    }
}
