/*
 * Holds the detail of one date entry: the publisher's nickname, picture, age and sex, a title,
 * subtitle and icon, cover, cost, time, intro and want text. It also holds an address with
 * coordinates and distance, a view count, several flags, and a list of JoinListBean entries.
 * Fields are only stored and returned; nothing is parsed or checked. Numeric-looking values such
 * as lat, lng, distance and view_num therefore stay strings that callers must convert themselves.
 */
package com.solmevia.imdsk.entity.date;

import java.util.List;

public class DateDetailBean {
    private String address;
    /**
     * age is an int defaulting to 0, while sex below is a String, so code comparing it with the
     * int sex of UserInfoBean must convert one side.
     */
    private int age;
    private String cost;
    private String cover;
    private String dating_icon;
    private String dating_sub_title;
    private String dating_title;
    private String distance;
    private String head_pic;
    private String intro;
    /**
     * is_address and is_join are int flags that read 0 when never set, whereas is_real_auth is
     * kept as a String and may be null.
     */
    private int is_address;
    private int is_join;
    private String is_real_auth;
    /**
     * The getter returns the stored list itself, not a copy, and the value may be null when
     * absent, so callers iterating it should check first.
     */
    private List<JoinListBean> join_list;
    /**
     * lat and lng are strings; turning them into numbers with Double.parseDouble throws
     * NumberFormatException on empty or non-numeric text, and throws NullPointerException on null.
     */
    private String lat;
    private String lng;
    private String nickname;
    private String sex;
    private String time;
    private String view_num;
    private String want;

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public int getAge() { return age; }
    public void setAge(int age) { this.age = age; }
    public String getCost() { return cost; }
    public void setCost(String cost) { this.cost = cost; }
    public String getCover() { return cover; }
    public void setCover(String cover) { this.cover = cover; }
    public String getDating_icon() { return dating_icon; }
    public void setDating_icon(String dating_icon) { this.dating_icon = dating_icon; }
    public String getDating_sub_title() { return dating_sub_title; }
    public void setDating_sub_title(String dating_sub_title) { this.dating_sub_title = dating_sub_title; }
    public String getDating_title() { return dating_title; }
    public void setDating_title(String dating_title) { this.dating_title = dating_title; }
    public String getDistance() { return distance; }
    public void setDistance(String distance) { this.distance = distance; }
    public String getHead_pic() { return head_pic; }
    public void setHead_pic(String head_pic) { this.head_pic = head_pic; }
    public String getIntro() { return intro; }
    public void setIntro(String intro) { this.intro = intro; }
    public int getIs_address() { return is_address; }
    public void setIs_address(int is_address) { this.is_address = is_address; }
    public int getIs_join() { return is_join; }
    public void setIs_join(int is_join) { this.is_join = is_join; }
    public String getIs_real_auth() { return is_real_auth; }
    public void setIs_real_auth(String is_real_auth) { this.is_real_auth = is_real_auth; }
    public List<JoinListBean> getJoin_list() { return join_list; }
    public void setJoin_list(List<JoinListBean> join_list) { this.join_list = join_list; }
    public String getLat() { return lat; }
    public void setLat(String lat) { this.lat = lat; }
    public String getLng() { return lng; }
    public void setLng(String lng) { this.lng = lng; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getSex() { return sex; }
    public void setSex(String sex) { this.sex = sex; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getView_num() { return view_num; }
    public void setView_num(String view_num) { this.view_num = view_num; }
    public String getWant() { return want; }
    public void setWant(String want) { this.want = want; }

    /**
     * Each entry keeps an active time string, a picture, a nickname, an int join_uid and an int
     * status. join_uid is an int while other beans in this package keep user ids as strings.
     */
    public static class JoinListBean {
        private String active_time;
        private String head_pic;
        private int join_uid;
        private String nickname;
        private int status;

        public String getActive_time() { return active_time; }
        public void setActive_time(String active_time) { this.active_time = active_time; }
        public String getHead_pic() { return head_pic; }
        public void setHead_pic(String head_pic) { this.head_pic = head_pic; }
        public int getJoin_uid() { return join_uid; }
        public void setJoin_uid(int join_uid) { this.join_uid = join_uid; }
        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
    }
}
