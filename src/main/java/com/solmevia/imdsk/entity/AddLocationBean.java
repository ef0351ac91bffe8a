/*
 * A plain holder for one location: address, area, city, country and province as text, the
 * coordinates lat and lng also as strings, and an int locationType. Each field has a getter and
 * setter with no checks.
 */
package com.solmevia.imdsk.entity;

public class AddLocationBean {
    private String address;
    private String area;
    private String city;
    private String country;
    /**
     * Stored as text rather than a number, so any arithmetic needs parsing first; the same holds
     * for lng.
     */
    private String lat;
    private String lng;
    private int locationType;
    private String province;

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getArea() { return area; }
    public void setArea(String area) { this.area = area; }
    public String getCity() { return city; }
    public void setCity(String city) { this.city = city; }
    public String getCountry() { return country; }
    public void setCountry(String country) { this.country = country; }
    public String getLat() { return lat; }
    public void setLat(String lat) { this.lat = lat; }
    public String getLng() { return lng; }
    public void setLng(String lng) { this.lng = lng; }
    public int getLocationType() { return locationType; }
    public void setLocationType(int locationType) { this.locationType = locationType; }
    public String getProvince() { return province; }
    public void setProvince(String province) { this.province = province; }
}
