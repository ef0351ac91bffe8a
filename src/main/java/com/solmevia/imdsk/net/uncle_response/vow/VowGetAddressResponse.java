/*
 * Holds a list of address entries, each a ListBean that can cross Android component boundaries as
 * a Parcelable. writeToParcel emits the seven fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. The no-argument constructor leaves
 * strings null and ints 0 for the setters to fill.
 */
package com.solmevia.imdsk.net.uncle_response.vow;

import android.os.Parcel;
import android.os.Parcelable;

import com.solmevia.imdsk.net.uncle_response.BaseResponse;

import java.util.List;

public class VowGetAddressResponse extends BaseResponse {
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    public static class ListBean implements Parcelable {
        private String address;
        private int area_id;
        private int city_id;
        private String mobile;
        private String name;
        private int obj_id;
        private int province_id;

        public ListBean() {}

        public String getAddress() { return address; }
        public void setAddress(String address) { this.address = address; }
        public int getArea_id() { return area_id; }
        public void setArea_id(int area_id) { this.area_id = area_id; }
        public int getCity_id() { return city_id; }
        public void setCity_id(int city_id) { this.city_id = city_id; }
        public String getMobile() { return mobile; }
        public void setMobile(String mobile) { this.mobile = mobile; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public int getObj_id() { return obj_id; }
        public void setObj_id(int obj_id) { this.obj_id = obj_id; }
        public int getProvince_id() { return province_id; }
        public void setProvince_id(int province_id) { this.province_id = province_id; }

        /**
         * Reads must mirror writeToParcel exactly, because strings and ints are read by position;
         * if one side alone swapped area_id and city_id, the area value would silently land in
         * city_id.
         */
        protected ListBean(Parcel in) {
            address = in.readString();
            area_id = in.readInt();
            city_id = in.readInt();
            mobile = in.readString();
            name = in.readString();
            obj_id = in.readInt();
            province_id = in.readInt();
        }
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(address);
            dest.writeInt(area_id);
            dest.writeInt(city_id);
            dest.writeString(mobile);
            dest.writeString(name);
            dest.writeInt(obj_id);
            dest.writeInt(province_id);
        }
        @Override
        public int describeContents() { return 0; }
        /**
         * Lets Android rebuild ListBean instances and typed arrays from a Parcel; newArray returns
         * an array of nulls of the requested length.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) { return new ListBean(in); }
            @Override
            public ListBean[] newArray(int size) { return new ListBean[size]; }
        };
    }
}
