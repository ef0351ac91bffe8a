/*
 * Groups a type, a title, a string v and two lists into one mutable object, with PublishConfigBean
 * and DatingBean as the nested element types. Only PublishConfigBean implements Parcelable: it
 * writes its int and two strings to a Parcel, and its CREATOR reads them back in the same order.
 * getPublishConfig hands out a fresh ArrayList copy, while getDating returns the stored list
 * itself.
 */
package com.solmevia.imdsk.entity.date;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class DateSubjectListBean {

    private String type;
    private String title;
    private String v;
    private List<PublishConfigBean> publishConfig;
    private List<DatingBean> dating;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getV() {
        return v;
    }

    public void setV(String v) {
        this.v = v;
    }

    public List<DatingBean> getDating() {
        return dating;
    }

    public void setDating(List<DatingBean> dating) {
        this.dating = dating;
    }

    /**
     * Copies the stored list into a new ArrayList, so adding or removing items in the result
     * leaves this bean's list unchanged, though the element objects are shared. The ArrayList copy
     * constructor throws NullPointerException on null, so publishConfig must be set before this is
     * called.
     */
    public ArrayList<PublishConfigBean> getPublishConfig() {
        return new ArrayList<>(publishConfig);
    }

    public void setPublishConfig(List<PublishConfigBean> publishConfig) {
        this.publishConfig = publishConfig;
    }

    /**
     * Parcelable, so instances can be flattened into a Parcel and rebuilt from it.
     */
    public static class PublishConfigBean implements Parcelable {

        private int dating_type;
        private String dating_title;
        private String icon;

        public int getDating_type() {
            return dating_type;
        }

        public void setDating_type(int dating_type) {
            this.dating_type = dating_type;
        }

        public String getDating_title() {
            return dating_title;
        }

        public void setDating_title(String dating_title) {
            this.dating_title = dating_title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the int first, then the two strings. The Parcel constructor must read in
            // exactly this order, because a Parcel holds no field names and a mismatch would put
            // values into the wrong fields.
            dest.writeInt(this.dating_type);
            dest.writeString(this.dating_title);
            dest.writeString(this.icon);
        }

        /**
         * Leaves dating_type at 0 and both strings null. Declaring the Parcel constructor removes
         * the implicit default constructor, so this one keeps a public no-argument form available.
         */
        public PublishConfigBean() {
        }

        protected PublishConfigBean(Parcel in) {
            this.dating_type = in.readInt();
            this.dating_title = in.readString();
            this.icon = in.readString();
        }

        /**
         * Rebuilds instances through the protected Parcel constructor and creates typed arrays of
         * the requested size.
         */
        public static final Creator<PublishConfigBean> CREATOR = new Creator<PublishConfigBean>() {
            @Override
            public PublishConfigBean createFromParcel(Parcel source) {
                return new PublishConfigBean(source);
            }

            @Override
            public PublishConfigBean[] newArray(int size) {
                return new PublishConfigBean[size];
            }
        };
    }

    /**
     * Plain element of the dating list with no Parcel support; view_num is held as a String, not a
     * number.
     */
    public static class DatingBean {

        private int dating_type;
        private String icon;
        private String dating_title;
        private String intro;
        private String view_num;

        public int getDating_type() {
            return dating_type;
        }

        public void setDating_type(int dating_type) {
            this.dating_type = dating_type;
        }

        public String getDating_title() {
            return dating_title;
        }

        public void setDating_title(String dating_title) {
            this.dating_title = dating_title;
        }

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }

        public String getView_num() {
            return view_num;
        }

        public void setView_num(String view_num) {
            this.view_num = view_num;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
