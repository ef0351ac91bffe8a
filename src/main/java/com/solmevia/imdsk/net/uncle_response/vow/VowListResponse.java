/*
 * Holds a list of ListBean entries, each describing one wish with owner details, media fields, a
 * join count and a nested GiftBean that carries only a title. Its field names match those of
 * WishBean in the info response, plus obj_id. It is not Parcelable, so entries cannot be written
 * to a Parcel as they are.
 */
package com.solmevia.imdsk.net.uncle_response.vow;

import com.solmevia.imdsk.net.uncle_response.BaseResponse;

import java.util.List;

public class VowListResponse extends BaseResponse {
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    public static class ListBean {
        /**
         * Primitive ints such as age default to 0, which cannot be told apart from a real value of
         * 0.
         */
        private int age;
        private String cover;
        private String distance;
        private GiftBean gift;
        private String head_pic;
        /**
         * Stored as an int with no range enforced, so any value set is returned unchanged.
         */
        private int is_video;
        private int join_num;
        private String link;
        private String nickname;
        private String note;
        /**
         * An int identifier, unlike userid below, which is a String.
         */
        private int obj_id;
        private String time;
        private String userid;

        public int getAge() { return age; }
        public void setAge(int age) { this.age = age; }
        public String getCover() { return cover; }
        public void setCover(String cover) { this.cover = cover; }
        public String getDistance() { return distance; }
        public void setDistance(String distance) { this.distance = distance; }
        public GiftBean getGift() { return gift; }
        public void setGift(GiftBean gift) { this.gift = gift; }
        public String getHead_pic() { return head_pic; }
        public void setHead_pic(String head_pic) { this.head_pic = head_pic; }
        public int getIs_video() { return is_video; }
        public void setIs_video(int is_video) { this.is_video = is_video; }
        public int getJoin_num() { return join_num; }
        public void setJoin_num(int join_num) { this.join_num = join_num; }
        public String getLink() { return link; }
        public void setLink(String link) { this.link = link; }
        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
        public String getNote() { return note; }
        public void setNote(String note) { this.note = note; }
        public int getObj_id() { return obj_id; }
        public void setObj_id(int obj_id) { this.obj_id = obj_id; }
        public String getTime() { return time; }
        public void setTime(String time) { this.time = time; }
        public String getUserid() { return userid; }
        public void setUserid(String userid) { this.userid = userid; }

        /**
         * A separate class from the other GiftBean types; it holds only a title, so there is no
         * field here for an image or link.
         */
        public static class GiftBean {
            private String title;

            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
        }
    }
}
