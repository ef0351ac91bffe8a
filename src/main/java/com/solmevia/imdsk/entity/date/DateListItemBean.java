/*
 * Holds one row of a date list: the date's id, type, title, subtitle, icon, cover and origin
 * cover, plus the publisher's user id, nickname, picture, age and sex, and the place, time,
 * distance, intro and view count. Only dating_id, dating_type and age are ints. Every other field,
 * including both auth flags and the view count, is a String, and nothing here converts or checks
 * it.
 */
package com.solmevia.imdsk.entity.date;

public class DateListItemBean {
    private String address;
    private int age;
    /**
     * cover and origin_cover are separate fields with separate setters; setting one never updates
     * the other.
     */
    private String cover;
    private String dating_icon;
    /**
     * dating_id is an int while userid is a String, so the two ids cannot be passed
     * interchangeably without conversion.
     */
    private int dating_id;
    private String dating_sub_title;
    private String dating_title;
    private int dating_type;
    private String distance;
    private String head_pic;
    private String intro;
    /**
     * Both auth flags are strings, so checks compare text, and a null value must be handled before
     * calling equals on it.
     */
    private String is_real_auth;
    private String is_video_auth;
    private String nickname;
    private String origin_cover;
    private String sex;
    private String time;
    private String userid;
    private String view_num;

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public int getAge() { return age; }
    public void setAge(int age) { this.age = age; }
    public String getCover() { return cover; }
    public void setCover(String cover) { this.cover = cover; }
    public String getDating_icon() { return dating_icon; }
    public void setDating_icon(String dating_icon) { this.dating_icon = dating_icon; }
    public int getDating_id() { return dating_id; }
    public void setDating_id(int dating_id) { this.dating_id = dating_id; }
    public String getDating_sub_title() { return dating_sub_title; }
    public void setDating_sub_title(String dating_sub_title) { this.dating_sub_title = dating_sub_title; }
    public String getDating_title() { return dating_title; }
    public void setDating_title(String dating_title) { this.dating_title = dating_title; }
    public int getDating_type() { return dating_type; }
    public void setDating_type(int dating_type) { this.dating_type = dating_type; }
    public String getDistance() { return distance; }
    public void setDistance(String distance) { this.distance = distance; }
    public String getHead_pic() { return head_pic; }
    public void setHead_pic(String head_pic) { this.head_pic = head_pic; }
    public String getIntro() { return intro; }
    public void setIntro(String intro) { this.intro = intro; }
    public String getIs_real_auth() { return is_real_auth; }
    public void setIs_real_auth(String is_real_auth) { this.is_real_auth = is_real_auth; }
    public String getIs_video_auth() { return is_video_auth; }
    public void setIs_video_auth(String is_video_auth) { this.is_video_auth = is_video_auth; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getOrigin_cover() { return origin_cover; }
    public void setOrigin_cover(String origin_cover) { this.origin_cover = origin_cover; }
    public String getSex() { return sex; }
    public void setSex(String sex) { this.sex = sex; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getUserid() { return userid; }
    public void setUserid(String userid) { this.userid = userid; }
    public String getView_num() { return view_num; }
    public void setView_num(String view_num) { this.view_num = view_num; }
}
