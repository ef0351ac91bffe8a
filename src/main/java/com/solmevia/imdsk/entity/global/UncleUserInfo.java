/*
 * Holds a user profile: string id, name, portrait uri, birthday, show age, emotion, introduction,
 * and video path, cover and gif, plus an int sex. The six-argument constructor fills sex, id,
 * name, portrait, birthday and video path. The other fields stay null until their setters run, and
 * emotion has only a getter in this class.
 */
package com.solmevia.imdsk.entity.global;

public class UncleUserInfo {
    private String birthday;
    private String emotion;
    private String introduce;
    private String name;
    private String portraitUri;
    /**
     * show_age is kept as a String apart from birthday; no age is derived from the birthday here.
     */
    private String show_age;
    private String userID;
    private String videoCover;
    private String videoGif;
    private String videoPath;
    private int sex;

    public UncleUserInfo() {}
    /**
     * Argument order is sex, userID, name, portraitUri, birthday, videoPath. Because five of the
     * six are strings, passing them in another order still compiles and stores values in the wrong
     * fields.
     */
    public UncleUserInfo(int sex, String userID, String name, String portraitUri, String birthday, String videoPath) {
        this.sex = sex;
        this.userID = userID;
        this.name = name;
        this.portraitUri = portraitUri;
        this.birthday = birthday;
        this.videoPath = videoPath;
    }

    public String getBirthday() { return birthday; }
    public void setBirthday(String birthday) { this.birthday = birthday; }
    public String getEmotion() { return emotion; }
    public String getIntroduce() { return introduce; }
    public void setIntroduce(String introduce) { this.introduce = introduce; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
    public String getPortraitUri() { return portraitUri; }
    public void setPortraitUri(String portraitUri) { this.portraitUri = portraitUri; }
    public String getShow_age() { return show_age; }
    public void setShow_age(String show_age) { this.show_age = show_age; }
    public String getUserID() { return userID; }
    public void setUserID(String userID) { this.userID = userID; }
    public String getVideoCover() { return videoCover; }
    public void setVideoCover(String videoCover) { this.videoCover = videoCover; }
    public String getVideoGif() { return videoGif; }
    public void setVideoGif(String videoGif) { this.videoGif = videoGif; }
    public String getVideoPath() { return videoPath; }
    public void setVideoPath(String videoPath) { this.videoPath = videoPath; }
    public int getSex() { return sex; }
    public void setSex(int sex) { this.sex = sex; }
}
