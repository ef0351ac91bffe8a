/*
 * Bundles the data a video page is built from: an integer can_play value, a VideoInfoBean, a
 * BaseUserInfoBean, a RealAuthBean and a reason block, all moved through a Parcel. writeToParcel
 * lets the superclass write first, then adds the int and the four nested objects. The protected
 * Parcel constructor reads them back in that same order, each with the class loader of its
 * declared type. The nested RealAuthBean, VideoInfoBean and ReasonInfoBean follow the same
 * write-then-read pairing for their own fields.
 */
package com.solmevia.imdsk.entity.callback.pageData;

import android.os.Parcel;
import android.os.Parcelable;

import com.solmevia.imdsk.entity.callback.BaseCallBackBean;
import com.solmevia.imdsk.entity.callback.openView.NeedPerfectPhotoBean;
import com.solmevia.imdsk.entity.global.BaseUserInfoBean;

public class PageDataPlayVideoBean extends PageDataBaseBean implements Parcelable {

    private int can_play;
    private VideoInfoBean video_info;
    private BaseUserInfoBean user_info;
    private RealAuthBean real_auth;
    /**
     * reason_info is typed as NeedPerfectPhotoBean, not the nested ReasonInfoBean, so the
     * constructor reads it with NeedPerfectPhotoBean's class loader.
     */
    private NeedPerfectPhotoBean reason_info;



    public NeedPerfectPhotoBean getReason_info() {
        return reason_info;
    }

    public void setReason_info(NeedPerfectPhotoBean reason_info) {
        this.reason_info = reason_info;
    }

    public RealAuthBean getReal_auth() {
        return real_auth;
    }

    public void setReal_auth(RealAuthBean real_auth) {
        this.real_auth = real_auth;
    }

    public int getCan_play() {
        return can_play;
    }

    public void setCan_play(int can_play) {
        this.can_play = can_play;
    }

    public VideoInfoBean getVideo_info() {
        return video_info;
    }

    public void setVideo_info(VideoInfoBean video_info) {
        this.video_info = video_info;
    }

    public BaseUserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(BaseUserInfoBean user_info) {
        this.user_info = user_info;
    }


    /**
     * Leaves can_play at 0 and every nested object null until setters fill them.
     */
    public PageDataPlayVideoBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters here. With can_play 1 and all four nested objects null, the parcel holds
        // the superclass data, then int 1, then four null markers, and the constructor must
        // consume them in that sequence.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.can_play);
        // writeParcelable records the concrete class name before the object's fields, or a null
        // marker for null, so a missing nested object survives the round trip as null.
        dest.writeParcelable(this.video_info, flags);
        dest.writeParcelable(this.user_info, flags);
        dest.writeParcelable(this.real_auth, flags);
        dest.writeParcelable(this.reason_info, flags);

    }

    protected PageDataPlayVideoBean(Parcel in) {
        super(in);
        this.can_play = in.readInt();
        // Each read passes the declared type's class loader so that the recorded class name can be
        // resolved; a null marker yields null.
        this.video_info = in.readParcelable(VideoInfoBean.class.getClassLoader());
        this.user_info = in.readParcelable(BaseUserInfoBean.class.getClassLoader());
        this.real_auth = in.readParcelable(RealAuthBean.class.getClassLoader());
        this.reason_info = in.readParcelable(NeedPerfectPhotoBean.class.getClassLoader());
    }

    /**
     * CREATOR is the factory Android looks up to rebuild the bean from a Parcel; newArray only
     * sizes an empty array.
     */
    public static final Creator<PageDataPlayVideoBean> CREATOR = new Creator<PageDataPlayVideoBean>() {
        @Override
        public PageDataPlayVideoBean createFromParcel(Parcel source) {
            return new PageDataPlayVideoBean(source);
        }

        @Override
        public PageDataPlayVideoBean[] newArray(int size) {
            return new PageDataPlayVideoBean[size];
        }
    };

    /**
     * Holds an integer is_real_auth value and a tips string, written as the int then the string
     * and read back in the same order.
     */
    public static class RealAuthBean implements Parcelable {

        private int is_real_auth;
        private String tips;

        public int getIs_real_auth() {
            return is_real_auth;
        }

        public void setIs_real_auth(int is_real_auth) {
            this.is_real_auth = is_real_auth;
        }

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public RealAuthBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.is_real_auth);
            dest.writeString(this.tips);
        }

        protected RealAuthBean(Parcel in) {
            this.is_real_auth = in.readInt();
            this.tips = in.readString();
        }

        public static final Parcelable.Creator<RealAuthBean> CREATOR = new Parcelable.Creator<RealAuthBean>() {
            @Override
            public RealAuthBean createFromParcel(Parcel source) {
                return new RealAuthBean(source);
            }

            @Override
            public RealAuthBean[] newArray(int size) {
                return new RealAuthBean[size];
            }
        };
    }

    /**
     * Holds the video, cover and video_tag strings. They are parcelled in the order video, cover,
     * video_tag, which differs from the getter order, so the parcel layout is set by writeToParcel
     * and the constructor alone.
     */
    public static class VideoInfoBean implements Parcelable {

        private String video;
        private String cover;
        private String video_tag;

        public String getVideo_tag() {
            return video_tag;
        }

        public void setVideo_tag(String video_tag) {
            this.video_tag = video_tag;
        }

        public String getVideo() {
            return video;
        }

        public void setVideo(String video) {
            this.video = video;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public VideoInfoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A null string is written as a null marker and readString returns null for it, so
            // unset fields come back null.
            dest.writeString(this.video);
            dest.writeString(this.cover);
            dest.writeString(this.video_tag);
        }

        protected VideoInfoBean(Parcel in) {
            this.video = in.readString();
            this.cover = in.readString();
            this.video_tag = in.readString();
        }

        public static final Parcelable.Creator<VideoInfoBean> CREATOR = new Parcelable.Creator<VideoInfoBean>() {
            @Override
            public VideoInfoBean createFromParcel(Parcel source) {
                return new VideoInfoBean(source);
            }

            @Override
            public VideoInfoBean[] newArray(int size) {
                return new VideoInfoBean[size];
            }
        };
    }
    /**
     * Holds tips and title strings plus a BaseCallBackBean component, and parcels them in that
     * order.
     */
    public static class ReasonInfoBean implements Parcelable {

        private String tips;
        private String title;
        private BaseCallBackBean uploadComponent;

        public String getTips() {
            return tips;
        }

        public void setTips(String tips) {
            this.tips = tips;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public BaseCallBackBean getUploadComponent() {
            return uploadComponent;
        }

        public void setUploadComponent(BaseCallBackBean uploadComponent) {
            this.uploadComponent = uploadComponent;
        }

        public ReasonInfoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.tips);
            dest.writeString(this.title);
            // The nested BaseCallBackBean writes its own name and payload, so that payload must
            // itself be null or Parcelable for this call to succeed.
            dest.writeParcelable(this.uploadComponent, flags);
        }

        protected ReasonInfoBean(Parcel in) {
            this.tips = in.readString();
            this.title = in.readString();
            // BaseCallBackBean's class loader resolves the class name written for the component.
            this.uploadComponent = in.readParcelable(BaseCallBackBean.class.getClassLoader());
        }

        public static final Parcelable.Creator<ReasonInfoBean> CREATOR = new Parcelable.Creator<ReasonInfoBean>() {
            @Override
            public ReasonInfoBean createFromParcel(Parcel source) {
                return new ReasonInfoBean(source);
            }

            @Override
            public ReasonInfoBean[] newArray(int size) {
                return new ReasonInfoBean[size];
            }
        };
    }

}
