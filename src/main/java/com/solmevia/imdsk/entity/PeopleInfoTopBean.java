/*
 * Plain holder of one person's profile and post fields, with getters and setters and no logic; age
 * and sex are ints while distance and time are kept as strings.
 */
package com.solmevia.imdsk.entity;

public class PeopleInfoTopBean {
    private int age;
    private String author_uid;
    private String content;
    private String distance;
    private String head_pic;
    private String introduce;
    private boolean is_new;
    private String nickname;
    private int sex;
    private String time;
    private String userid;
    private String visit_uid;

    /**
     * Leaves every field at its default: null strings, 0 for age and sex, false for is_new.
     */
    public PeopleInfoTopBean() {}
    /**
     * Sets eight of the twelve fields; author_uid, introduce and visit_uid stay null and is_new
     * stays false until their setters run. Parameter order differs from field order, so positional
     * calls must follow this signature: userid, head_pic, age, nickname, distance, sex, content,
     * time.
     */
    public PeopleInfoTopBean(String userid, String head_pic, int age, String nickname, String distance, int sex, String content, String time) {
        this.userid = userid;
        this.head_pic = head_pic;
        this.age = age;
        this.nickname = nickname;
        this.distance = distance;
        this.sex = sex;
        this.content = content;
        this.time = time;
    }

    public int getAge() { return age; }
    public void setAge(int age) { this.age = age; }
    public String getAuthor_uid() { return author_uid; }
    public void setAuthor_uid(String author_uid) { this.author_uid = author_uid; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getDistance() { return distance; }
    public void setDistance(String distance) { this.distance = distance; }
    public String getHead_pic() { return head_pic; }
    public void setHead_pic(String head_pic) { this.head_pic = head_pic; }
    public String getIntroduce() { return introduce; }
    public void setIntroduce(String introduce) { this.introduce = introduce; }
    public boolean is_new() { return is_new; }
    public void setIs_new(boolean is_new) { this.is_new = is_new; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public int getSex() { return sex; }
    public void setSex(int sex) { this.sex = sex; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getUserid() { return userid; }
    public void setUserid(String userid) { this.userid = userid; }
    public String getVisit_uid() { return visit_uid; }
    public void setVisit_uid(String visit_uid) { this.visit_uid = visit_uid; }
}
