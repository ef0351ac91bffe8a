/*
 * Splits a user's wishes into two lists held by DataBean, finish and going, and each element is
 * Parcelable so it can be passed between Android components. FinishBean and GoingBean each nest
 * their own Parcelable GiftBean. They write it with writeParcelable before or between their plain
 * fields, then read it back with readParcelable in the matching position. Each class pairs a
 * public no-argument constructor, for use with the setters, with a protected Parcel constructor
 * used by its CREATOR. Field order in every writeToParcel must mirror the read order in the
 * matching constructor.
 */
package com.solmevia.imdsk.net.uncle_response.vow;

import android.os.Parcel;
import android.os.Parcelable;

import com.solmevia.imdsk.net.uncle_response.BaseResponse;

import java.util.List;

public class VowMyListResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        /**
         * finish and going are separate lists; nothing here moves an entry from one to the other
         * or checks that an obj_id appears in only one of them.
         */
        private List<FinishBean> finish;
        private List<GoingBean> going;

        public List<FinishBean> getFinish() { return finish; }
        public void setFinish(List<FinishBean> finish) { this.finish = finish; }
        public List<GoingBean> getGoing() { return going; }
        public void setGoing(List<GoingBean> going) { this.going = going; }

        public static class FinishBean implements Parcelable {
            /**
             * Inside FinishBean the simple name GiftBean resolves to FinishBean.GiftBean, which
             * holds image and title, not the three-field GoingBean.GiftBean.
             */
            private GiftBean gift;
            private int join_num;
            private int obj_id;
            private int wish_status;
            private String wish_status_name;

            public FinishBean() {}

            public GiftBean getGift() { return gift; }
            public void setGift(GiftBean gift) { this.gift = gift; }
            public int getJoin_num() { return join_num; }
            public void setJoin_num(int join_num) { this.join_num = join_num; }
            public int getObj_id() { return obj_id; }
            public void setObj_id(int obj_id) { this.obj_id = obj_id; }
            public int getWish_status() { return wish_status; }
            public void setWish_status(int wish_status) { this.wish_status = wish_status; }
            public String getWish_status_name() { return wish_status_name; }
            public void setWish_status_name(String wish_status_name) { this.wish_status_name = wish_status_name; }

            /**
             * readParcelable needs a class loader that can find the nested GiftBean.
             * GiftBean.class.getClassLoader() supplies the loader that loaded the app's classes,
             * which a system default loader may not see.
             */
            protected FinishBean(Parcel in) {
                // If gift was null when written, writeParcelable stored a null marker and
                // readParcelable returns null here, so gift can be null after unparcelling.
                gift = in.readParcelable(GiftBean.class.getClassLoader());
                join_num = in.readInt();
                obj_id = in.readInt();
                wish_status = in.readInt();
                wish_status_name = in.readString();
            }
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // writeParcelable records the class name of gift before its fields, which is what
                // lets readParcelable in the constructor recreate the right GiftBean type.
                dest.writeParcelable(gift, flags);
                dest.writeInt(join_num);
                dest.writeInt(obj_id);
                dest.writeInt(wish_status);
                // Five values are written in total, and each must keep the same position as in the
                // Parcel constructor. For example, if obj_id were written here but not read there,
                // wish_status would receive obj_id's value.
                dest.writeString(wish_status_name);
            }
            @Override
            public int describeContents() { return 0; }
            /**
             * Android uses createFromParcel to rebuild one FinishBean and newArray to allocate a
             * typed array of nulls of the given size.
             */
            public static final Creator<FinishBean> CREATOR = new Creator<FinishBean>() {
                @Override
                public FinishBean createFromParcel(Parcel in) { return new FinishBean(in); }
                @Override
                public FinishBean[] newArray(int size) { return new FinishBean[size]; }
            };

            /**
             * Only image and title travel through the Parcel; both are written and read as
             * strings, in that order.
             */
            public static class GiftBean implements Parcelable {
                private String image;
                private String title;

                public GiftBean() {}

                public String getImage() { return image; }
                public void setImage(String image) { this.image = image; }
                public String getTitle() { return title; }
                public void setTitle(String title) { this.title = title; }

                /**
                 * A null image or title written by writeString comes back as null.
                 */
                protected GiftBean(Parcel in) {
                    image = in.readString();
                    title = in.readString();
                }
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(image);
                    dest.writeString(title);
                }
                @Override
                public int describeContents() { return 0; }
                public static final Creator<GiftBean> CREATOR = new Creator<GiftBean>() {
                    @Override
                    public GiftBean createFromParcel(Parcel in) { return new GiftBean(in); }
                    @Override
                    public GiftBean[] newArray(int size) { return new GiftBean[size]; }
                };
            }
        }

        public static class GoingBean implements Parcelable {
            /**
             * Only GoingBean carries express_link and note; FinishBean has no such fields.
             */
            private String express_link;
            /**
             * Here GiftBean means GoingBean.GiftBean, which adds a link to image and title. It is
             * a distinct type from FinishBean.GiftBean, so one cannot be assigned to the other.
             */
            private GiftBean gift;
            private int join_num;
            private String note;
            private int obj_id;
            private String time;
            private int wish_status;
            private String wish_status_name;

            public GoingBean() {}

            public String getExpress_link() { return express_link; }
            public void setExpress_link(String express_link) { this.express_link = express_link; }
            public GiftBean getGift() { return gift; }
            public void setGift(GiftBean gift) { this.gift = gift; }
            public int getJoin_num() { return join_num; }
            public void setJoin_num(int join_num) { this.join_num = join_num; }
            public String getNote() { return note; }
            public void setNote(String note) { this.note = note; }
            public int getObj_id() { return obj_id; }
            public void setObj_id(int obj_id) { this.obj_id = obj_id; }
            public String getTime() { return time; }
            public void setTime(String time) { this.time = time; }
            public int getWish_status() { return wish_status; }
            public void setWish_status(int wish_status) { this.wish_status = wish_status; }
            public String getWish_status_name() { return wish_status_name; }
            public void setWish_status_name(String wish_status_name) { this.wish_status_name = wish_status_name; }

            /**
             * Gift is read second, after express_link, to match writeToParcel; reading it first
             * would hand readParcelable the express_link string instead of a class name.
             */
            protected GoingBean(Parcel in) {
                express_link = in.readString();
                gift = in.readParcelable(GiftBean.class.getClassLoader());
                join_num = in.readInt();
                note = in.readString();
                obj_id = in.readInt();
                time = in.readString();
                wish_status = in.readInt();
                wish_status_name = in.readString();
            }
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(express_link);
                // The flags received by writeToParcel are passed on to the nested gift.
                dest.writeParcelable(gift, flags);
                dest.writeInt(join_num);
                dest.writeString(note);
                dest.writeInt(obj_id);
                dest.writeString(time);
                dest.writeInt(wish_status);
                dest.writeString(wish_status_name);
            }
            @Override
            public int describeContents() { return 0; }
            /**
             * Rebuilds GoingBean instances and arrays in the same way as FinishBean.CREATOR.
             */
            public static final Creator<GoingBean> CREATOR = new Creator<GoingBean>() {
                @Override
                public GoingBean createFromParcel(Parcel in) { return new GoingBean(in); }
                @Override
                public GoingBean[] newArray(int size) { return new GoingBean[size]; }
            };

            public static class GiftBean implements Parcelable {
                private String image;
                private String link;
                private String title;

                public GiftBean() {}

                public String getImage() { return image; }
                public void setImage(String image) { this.image = image; }
                public String getLink() { return link; }
                public void setLink(String link) { this.link = link; }
                public String getTitle() { return title; }
                public void setTitle(String title) { this.title = title; }

                /**
                 * Three strings are read as image, link and title, the same order writeToParcel
                 * below emits them; swapping two lines on one side only would put the link into
                 * image.
                 */
                protected GiftBean(Parcel in) {
                    image = in.readString();
                    link = in.readString();
                    title = in.readString();
                }
                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeString(image);
                    dest.writeString(link);
                    dest.writeString(title);
                }
                @Override
                public int describeContents() { return 0; }
                public static final Creator<GiftBean> CREATOR = new Creator<GiftBean>() {
                    @Override
                    public GiftBean createFromParcel(Parcel in) { return new GiftBean(in); }
                    @Override
                    public GiftBean[] newArray(int size) { return new GiftBean[size]; }
                };
            }
        }
    }
}
