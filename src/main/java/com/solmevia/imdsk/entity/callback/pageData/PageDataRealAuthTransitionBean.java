/*
 * Supplies an image, intro text, an avat1 string, a button label, integer is_show and is_self
 * values, a title and a nested NextBean, all sent through a Parcel. The parcel order is set by
 * writeToParcel, not by the order the fields are declared in: superclass data, the two ints,
 * title, intro, avat1, btn, image, then next. The Parcel constructor mirrors that order exactly,
 * so any added field must go in at the same position on both sides.
 */
package com.solmevia.imdsk.entity.callback.pageData;

import android.os.Parcel;
import android.os.Parcelable;

public class PageDataRealAuthTransitionBean extends PageDataBaseBean {

    private String image;
    private String intro;
    private String avat1;
    private String btn;
    private NextBean next;
    /**
     * is_show and is_self are plain ints that stay 0 when unset, and they lead the parcel right
     * after the superclass data.
     */
    private int is_show;
    private int is_self;
    private String title;


    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getIs_show() {
        return is_show;
    }

    public void setIs_show(int is_show) {
        this.is_show = is_show;
    }

    public int getIs_self() {
        return is_self;
    }

    public void setIs_self(int is_self) {
        this.is_self = is_self;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getBtn() {
        return btn;
    }

    public void setBtn(String btn) {
        this.btn = btn;
    }

    public NextBean getNext() {
        return next;
    }

    public void setNext(NextBean next) {
        this.next = next;
    }


    /**
     * Fields start null or 0 until setters fill them.
     */
    public PageDataRealAuthTransitionBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The superclass must write first, because the constructor starts with super(in) before it
        // reads is_show.
        super.writeToParcel(dest, flags);
        dest.writeInt(this.is_show);
        dest.writeInt(this.is_self);
        dest.writeString(this.title);
        dest.writeString(this.intro);
        dest.writeString(this.avat1);
        dest.writeString(this.btn);
        // image is written last among the strings, though it is declared first; moving this line
        // without moving the matching read would shift every later value.
        dest.writeString(this.image);
        // A null next is written as a null marker and read back as null.
        dest.writeParcelable(this.next, flags);
    }

    protected PageDataRealAuthTransitionBean(Parcel in) {
        super(in);
        this.is_show = in.readInt();
        this.is_self = in.readInt();
        this.title = in.readString();
        this.intro = in.readString();
        this.avat1 = in.readString();
        this.btn = in.readString();
        this.image = in.readString();
        // NextBean's class loader resolves the class name that writeParcelable recorded.
        this.next = in.readParcelable(NextBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<PageDataRealAuthTransitionBean> CREATOR = new Parcelable.Creator<PageDataRealAuthTransitionBean>() {
        @Override
        public PageDataRealAuthTransitionBean createFromParcel(Parcel source) {
            return new PageDataRealAuthTransitionBean(source);
        }

        @Override
        public PageDataRealAuthTransitionBean[] newArray(int size) {
            return new PageDataRealAuthTransitionBean[size];
        }
    };

    /**
     * Holds title, avat1 and avat2 strings, parcelled as three strings in declaration order; the
     * Parcel constructor reads them back in that order.
     */
    public static class NextBean implements Parcelable {

        private String title;
        private String avat1;
        private String avat2;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.title);
            dest.writeString(this.avat1);
            dest.writeString(this.avat2);
        }

        public NextBean() {
        }

        /**
         * Reading in the same order as writeToParcel keeps title, avat1 and avat2 from swapping,
         * since all three are untyped strings in the stream.
         */
        protected NextBean(Parcel in) {
            this.title = in.readString();
            this.avat1 = in.readString();
            this.avat2 = in.readString();
        }

        public static final Parcelable.Creator<NextBean> CREATOR = new Parcelable.Creator<NextBean>() {
            @Override
            public NextBean createFromParcel(Parcel source) {
                return new NextBean(source);
            }

            @Override
            public NextBean[] newArray(int size) {
                return new NextBean[size];
            }
        };
    }
}
