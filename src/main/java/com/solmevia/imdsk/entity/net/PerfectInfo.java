/*
 * Holds a user's profile fields: birthday, city name and city response, cover, gif, head picture,
 * coordinates, nickname, video id and weixin, plus uid, a perfectInfo flag and the integer step
 * and skip values. The Context constructor fills uid from stored preferences and sets perfectInfo
 * to true. The empty constructor leaves uid null and perfectInfo false. Every other field starts
 * null or 0 in both cases and is filled only through setters.
 */
package com.solmevia.imdsk.entity.net;

import android.content.Context;

import pers.genda.util.SpUtils;

/** Profile fields sent by UncleAction.updateUserInfo during the perfect-info steps. */
public class PerfectInfo {
    private String birthday;
    private String cityName;
    private String cityResponse;
    private String cover;
    private String gif;
    private String headPic;
    private String lat;
    private String lng;
    private String nickName;
    private boolean perfectInfo;
    /**
     * skip and step are ints and read 0 until set, the same as an explicit 0.
     */
    private int skip;
    private int step;
    private String uid;
    private String videoId;
    private String weixin;

    public PerfectInfo() {}
    /** Starts for the signed-in user (uid from preferences) with "step" to be sent. */
    public PerfectInfo(Context context) {
        // Passes the key "user_id" with "" as the second argument and casts the result to String,
        // so a stored value of another type would throw ClassCastException here.
        uid = (String) SpUtils.get("user_id", "", context);
        perfectInfo = true;
    }

    public String getBirthday() { return birthday; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public String getCityName() { return cityName; }
    public void setCityName(String cityName) { this.cityName = cityName; }
    public String getCityResponse() { return cityResponse; }
    public void setCityResponse(String cityResponse) { this.cityResponse = cityResponse; }
    public String getCover() { return cover; }
    public void setCover(String cover) { this.cover = cover; }
    public String getGif() { return gif; }
    public void setGif(String gif) { this.gif = gif; }
    public String getHeadPic() { return headPic; }
    public void setHeadPic(String headPic) { this.headPic = headPic; }
    public String getLat() { return lat; }
    public void setLat(String lat) { this.lat = lat; }
    public String getLng() { return lng; }
    public void setLng(String lng) { this.lng = lng; }
    public String getNickName() { return nickName; }
    public void setNickName(String nickName) { this.nickName = nickName; }
    public boolean isPerfectInfo() { return perfectInfo; }
    public void setPerfectInfo(boolean perfectInfo) { this.perfectInfo = perfectInfo; }
    public int getSkip() { return skip; }
    public void setSkip(int skip) { this.skip = skip; }
    public int getStep() { return step; }
    public void setStep(int step) { this.step = step; }
    public String getUid() { return uid; }
    public void setUid(String uid) { this.uid = uid; }
    public String getVideoId() { return videoId; }
    public void setVideoId(String videoId) { this.videoId = videoId; }
    public String getWeixin() { return weixin; }
    public void setWeixin(String weixin) { this.weixin = weixin; }
}
