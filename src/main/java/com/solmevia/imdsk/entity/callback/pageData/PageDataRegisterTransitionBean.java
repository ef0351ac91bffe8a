/*
 * Carries a nickname, a token, a head picture string and a nested TipsBean, sent through a Parcel
 * after the superclass's own data. writeToParcel and the protected Parcel constructor handle the
 * fields in the order nickName, token, head_pic, tips, which is not the getter order. CREATOR
 * rebuilds instances through that constructor, and TipsBean repeats the pattern for its six
 * strings.
 */
package com.solmevia.imdsk.entity.callback.pageData;

import android.os.Parcel;
import android.os.Parcelable;

public class PageDataRegisterTransitionBean extends PageDataBaseBean implements Parcelable {

    private String nickName;
    private String token;
    private String head_pic;
    private TipsBean tips;


    public String getHead_pic() {
        return head_pic;
    }

    public void setHead_pic(String head_pic) {
        this.head_pic = head_pic;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public TipsBean getTips() {
        return tips;
    }

    public void setTips(TipsBean tips) {
        this.tips = tips;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }


    /**
     * Fields start null until setters or the Parcel constructor fill them.
     */
    public PageDataRegisterTransitionBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass writes first, to match the super(in) call that opens the Parcel
        // constructor.
        super.writeToParcel(dest, flags);
        dest.writeString(this.nickName);
        dest.writeString(this.token);
        dest.writeString(this.head_pic);
        // tips goes as a nested Parcelable: a null tips writes a null marker and reads back as
        // null.
        dest.writeParcelable(this.tips, flags);
    }

    protected PageDataRegisterTransitionBean(Parcel in) {
        super(in);
        this.nickName = in.readString();
        this.token = in.readString();
        this.head_pic = in.readString();
        // TipsBean's class loader resolves the class name written for tips.
        this.tips = in.readParcelable(TipsBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<PageDataRegisterTransitionBean> CREATOR = new Parcelable.Creator<PageDataRegisterTransitionBean>() {
        @Override
        public PageDataRegisterTransitionBean createFromParcel(Parcel source) {
            return new PageDataRegisterTransitionBean(source);
        }

        @Override
        public PageDataRegisterTransitionBean[] newArray(int size) {
            return new PageDataRegisterTransitionBean[size];
        }
    };

    /**
     * Holds six strings: image, intro, avat1, avat2, avat3 and btn. They are parcelled in exactly
     * that order; the getters and setters appear in a different order, which does not affect the
     * parcel layout.
     */
    public static class TipsBean implements Parcelable {

        private String image;
        private String intro;
        private String avat1;
        private String avat2;
        private String avat3;
        private String btn;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getAvat3() {
            return avat3;
        }

        public void setAvat3(String avat3) {
            this.avat3 = avat3;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getAvat1() {
            return avat1;
        }

        public void setAvat1(String avat1) {
            this.avat1 = avat1;
        }

        public String getAvat2() {
            return avat2;
        }

        public void setAvat2(String avat2) {
            this.avat2 = avat2;
        }

        public String getBtn() {
            return btn;
        }

        public void setBtn(String btn) {
            this.btn = btn;
        }

        public TipsBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // All six values are strings, so a mismatch between this order and the constructor's
            // would not fail; it would silently put, say, intro into image.
            dest.writeString(this.image);
            dest.writeString(this.intro);
            dest.writeString(this.avat1);
            dest.writeString(this.avat2);
            dest.writeString(this.avat3);
            dest.writeString(this.btn);
        }

        /**
         * Reads the six strings in writeToParcel's order; null entries come back null.
         */
        protected TipsBean(Parcel in) {
            this.image = in.readString();
            this.intro = in.readString();
            this.avat1 = in.readString();
            this.avat2 = in.readString();
            this.avat3 = in.readString();
            this.btn = in.readString();
        }

        /**
         * CREATOR is the factory Android uses to rebuild a TipsBean from a Parcel, including when
         * the outer bean reads its tips field.
         */
        public static final Parcelable.Creator<TipsBean> CREATOR = new Parcelable.Creator<TipsBean>() {
            @Override
            public TipsBean createFromParcel(Parcel source) {
                return new TipsBean(source);
            }

            @Override
            public TipsBean[] newArray(int size) {
                return new TipsBean[size];
            }
        };
    }
}
