/*
 * Groups the parameters of a home-list query: position, selection and tag ids, city, page number,
 * a whole-country flag, a switch value and a distance range. The constructor sets only lng, lat,
 * selectid, tagid and cityid. The others stay at 0 or false until their setters run.
 */
package com.solmevia.imdsk.entity;

public class HomeInfo {
    /**
     * Coordinates are kept as strings rather than numbers, so no parsing or range check happens
     * here.
     */
    private String lng;//经度
    private String lat;//纬度
    private String selectid;
    private String tagid;//标签
    private String cityid;//城市id
    private int page;//页数
    /**
     * The getter and setter follow the bean pattern for booleans, isWhole and setWhole, rather
     * than using the field name as it stands.
     */
    private boolean isWhole;//是否全国
    private int is_switch;
    private int distance;// 范围

    public HomeInfo() {

    }

    public HomeInfo(String lng, String lat, String selectid, String tagid, String cityid) {
        this.lng = lng;
        this.lat = lat;
        this.selectid = selectid;
        this.tagid = tagid;
        this.cityid = cityid;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getSelectid() {
        return selectid;
    }

    public void setSelectid(String selectid) {
        this.selectid = selectid;
    }

    public String getTagid() {
        return tagid;
    }

    public void setTagid(String tagid) {
        this.tagid = tagid;
    }

    public String getCityid() {
        return cityid;
    }

    public void setCityid(String cityid) {
        this.cityid = cityid;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public boolean isWhole() {
        return isWhole;
    }

    public void setWhole(boolean whole) {
        isWhole = whole;
    }

    public int getIs_switch() {
        return is_switch;
    }

    public void setIs_switch(int is_switch) {
        this.is_switch = is_switch;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }
}
