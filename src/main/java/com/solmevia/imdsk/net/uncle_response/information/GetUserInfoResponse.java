/*
 * Wraps one user's profile under data, with every profile field carried as a String, so callers
 * parse or compare the values as text.
 */
package com.solmevia.imdsk.net.uncle_response.information;

import com.solmevia.imdsk.net.uncle_response.BaseResponse;

public class GetUserInfoResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    /**
     * Every field is a String, including sex and userid. CheckUnclekonTokenResponse holds sex as
     * an int and TrackBean holds userid as an int, so values need converting before they are
     * compared across these classes.
     */
    public static class DataBean {
        private String birthday;
        private String head_pic;
        private String nickname;
        private String sex;
        private String userid;
        private String video;

        public String getBirthday() { return birthday; }
        public void setBirthday(String birthday) { this.birthday = birthday; }
        public String getHead_pic() { return head_pic; }
        public void setHead_pic(String head_pic) { this.head_pic = head_pic; }
        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
        public String getSex() { return sex; }
        public void setSex(String sex) { this.sex = sex; }
        public String getUserid() { return userid; }
        public void setUserid(String userid) { this.userid = userid; }
        public String getVideo() { return video; }
        public void setVideo(String video) { this.video = video; }
    }
}
