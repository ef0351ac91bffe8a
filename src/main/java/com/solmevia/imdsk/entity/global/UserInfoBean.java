/*
 * Holds a short user summary: id, nickname, picture and distance as strings, and age and sex as
 * ints that read 0 when never set. Values are stored and returned without checks.
 */
package com.solmevia.imdsk.entity.global;

public class UserInfoBean {
    private int age;
    /**
     * distance is text, not a number, so sorting by it needs a conversion first.
     */
    private String distance;
    private String head_pic;
    private String nickname;
    private int sex;
    private String userid;

    public int getAge() { return age; }
    public void setAge(int age) { this.age = age; }
    public String getDistance() { return distance; }
    public void setDistance(String distance) { this.distance = distance; }
    public String getHead_pic() { return head_pic; }
    public void setHead_pic(String head_pic) { this.head_pic = head_pic; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public int getSex() { return sex; }
    public void setSex(int sex) { this.sex = sex; }
    public String getUserid() { return userid; }
    public void setUserid(String userid) { this.userid = userid; }
}
