/*
 * Holds a user's head picture address, nickname and user id, all as strings, with plain accessors
 * and no checks.
 */
package com.solmevia.imdsk.entity;

public class MemInfoBean {
    private String head_pic;
    private String nickname;
    private String userid;

    public String getHead_pic() { return head_pic; }
    public void setHead_pic(String head_pic) { this.head_pic = head_pic; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public String getUserid() { return userid; }
    public void setUserid(String userid) { this.userid = userid; }
}
