/*
 * Holds a place as an address, an integer city id, and latitude and longitude strings. It
 * implements Parcelable: writeToParcel writes the four fields, the Parcel constructor reads them
 * back in the same order, and CREATOR calls that constructor to rebuild instances.
 */
package com.solmevia.imdsk.entity.net;

import android.os.Parcel;
import android.os.Parcelable;

/** A picked place (coordinates, address, city id), passed between screens. */
public class LocationBean implements Parcelable {
    private String address;
    private int city;
    private String lat;
    private String lng;

    public LocationBean() {}
    /**
     * Takes longitude before latitude and leaves address null.
     */
    public LocationBean(String lng, String lat, int city) {
        this.lng = lng;
        this.lat = lat;
        this.city = city;
    }

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public int getCity() { return city; }
    public void setCity(int city) { this.city = city; }
    public String getLat() { return lat; }
    public void setLat(String lat) { this.lat = lat; }
    public String getLng() { return lng; }
    public void setLng(String lng) { this.lng = lng; }

    protected LocationBean(Parcel in) {
        address = in.readString();
        // The reads must keep the same order and types as writeToParcel (address, city, lat, lng).
        // A new field has to be added to both methods at the same position.
        city = in.readInt();
        lat = in.readString();
        lng = in.readString();
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeInt(city);
        dest.writeString(lat);
        dest.writeString(lng);
    }
    @Override
    public int describeContents() { return 0; }
    public static final Creator<LocationBean> CREATOR = new Creator<LocationBean>() {
        @Override
        public LocationBean createFromParcel(Parcel in) { return new LocationBean(in); }
        @Override
        public LocationBean[] newArray(int size) { return new LocationBean[size]; }
    };
}
