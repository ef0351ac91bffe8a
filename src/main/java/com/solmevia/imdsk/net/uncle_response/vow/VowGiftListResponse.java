/*
 * Holds a list of gift entries whose ListBean is Parcelable, so an entry can be put into an Intent
 * or Bundle. Its seven fields travel as strings and ints through writeToParcel and come back
 * through CREATOR and the Parcel constructor, which read them in the same order.
 */
package com.solmevia.imdsk.net.uncle_response.vow;

import android.os.Parcel;
import android.os.Parcelable;

import com.solmevia.imdsk.net.uncle_response.BaseResponse;

import java.util.List;

public class VowGiftListResponse extends BaseResponse {
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    public static class ListBean implements Parcelable {
        private String image;
        private String link;
        private int obj_id;
        /**
         * price and price_limit are strings, so any numeric comparison between them needs parsing
         * first.
         */
        private String price;
        private String price_limit;
        private int show_tip;
        private String title;

        public ListBean() {}

        public String getImage() { return image; }
        public void setImage(String image) { this.image = image; }
        public String getLink() { return link; }
        public void setLink(String link) { this.link = link; }
        public int getObj_id() { return obj_id; }
        public void setObj_id(int obj_id) { this.obj_id = obj_id; }
        public String getPrice() { return price; }
        public void setPrice(String price) { this.price = price; }
        public String getPrice_limit() { return price_limit; }
        public void setPrice_limit(String price_limit) { this.price_limit = price_limit; }
        public int getShow_tip() { return show_tip; }
        public void setShow_tip(int show_tip) { this.show_tip = show_tip; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }

        /**
         * Order here must match writeToParcel: image, link, obj_id, price, price_limit, show_tip,
         * title. Moving show_tip on one side only would make it read data written for a different
         * field.
         */
        protected ListBean(Parcel in) {
            image = in.readString();
            link = in.readString();
            obj_id = in.readInt();
            price = in.readString();
            price_limit = in.readString();
            show_tip = in.readInt();
            title = in.readString();
        }
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(image);
            dest.writeString(link);
            dest.writeInt(obj_id);
            dest.writeString(price);
            dest.writeString(price_limit);
            dest.writeInt(show_tip);
            dest.writeString(title);
        }
        @Override
        public int describeContents() { return 0; }
        /**
         * Lets Android rebuild ListBean instances and typed arrays from a Parcel; newArray returns
         * an array of nulls of the given size.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) { return new ListBean(in); }
            @Override
            public ListBean[] newArray(int size) { return new ListBean[size]; }
        };
    }
}
