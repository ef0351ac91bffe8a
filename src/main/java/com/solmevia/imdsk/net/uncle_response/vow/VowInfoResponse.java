/*
 * Models one detail payload as a DataBean that joins a single WishBean with a list of FanBean
 * entries. WishBean nests a GiftBean with image, intro, link and title, so gift details are
 * reached as getData().getWish().getGift(). None of these classes is Parcelable, and none does
 * more than store and return what its setters receive. Each nested reference is therefore null
 * until set, and each int is 0.
 */
package com.solmevia.imdsk.net.uncle_response.vow;

import com.solmevia.imdsk.net.uncle_response.BaseResponse;

import java.util.List;

public class VowInfoResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private WishBean wish;
        /**
         * Lists the fan entries alongside the wish; the list reference is stored as passed, so
         * later changes the caller makes to that list show up here.
         */
        private List<FanBean> fan;

        public WishBean getWish() { return wish; }
        public void setWish(WishBean wish) { this.wish = wish; }
        public List<FanBean> getFan() { return fan; }
        public void setFan(List<FanBean> fan) { this.fan = fan; }

        public static class FanBean {
            private String head_pic;
            /**
             * An int code paired with join_status_name below; the class does not check that the
             * two agree.
             */
            private int join_status;
            private String join_status_name;
            /**
             * join_uid is an int while WishBean.userid is a String, so comparing a fan's id with
             * the wish owner's id needs a conversion.
             */
            private int join_uid;
            private String nickname;
            private String time;

            public String getHead_pic() { return head_pic; }
            public void setHead_pic(String head_pic) { this.head_pic = head_pic; }
            public int getJoin_status() { return join_status; }
            public void setJoin_status(int join_status) { this.join_status = join_status; }
            public String getJoin_status_name() { return join_status_name; }
            public void setJoin_status_name(String join_status_name) { this.join_status_name = join_status_name; }
            public int getJoin_uid() { return join_uid; }
            public void setJoin_uid(int join_uid) { this.join_uid = join_uid; }
            public String getNickname() { return nickname; }
            public void setNickname(String nickname) { this.nickname = nickname; }
            public String getTime() { return time; }
            public void setTime(String time) { this.time = time; }
        }

        public static class WishBean {
            private GiftBean gift;
            private int age;
            private String cover;
            /**
             * Distance is a String, not a number, so sorting by it needs parsing first.
             */
            private String distance;
            private String head_pic;
            /**
             * An int field named like a flag; nothing here limits it to 0 or 1.
             */
            private int is_video;
            /**
             * Held separately from the fan list, so join_num need not equal getFan().size(); the
             * class never compares them.
             */
            private int join_num;
            private String link;
            private String nickname;
            private String note;
            private String time;
            private String userid;

            public GiftBean getGift() { return gift; }
            public void setGift(GiftBean gift) { this.gift = gift; }
            public int getAge() { return age; }
            public void setAge(int age) { this.age = age; }
            public String getCover() { return cover; }
            public void setCover(String cover) { this.cover = cover; }
            public String getDistance() { return distance; }
            public void setDistance(String distance) { this.distance = distance; }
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
            public String getTime() { return time; }
            public void setTime(String time) { this.time = time; }
            public String getUserid() { return userid; }
            public void setUserid(String userid) { this.userid = userid; }

            /**
             * Nested inside WishBean, so its full name is
             * VowInfoResponse.DataBean.WishBean.GiftBean, a separate type from the other GiftBean
             * classes in this package.
             */
            public static class GiftBean {
                private String image;
                private String intro;
                private String link;
                private String title;

                public String getImage() { return image; }
                public void setImage(String image) { this.image = image; }
                public String getIntro() { return intro; }
                public void setIntro(String intro) { this.intro = intro; }
                public String getLink() { return link; }
                public void setLink(String link) { this.link = link; }
                public String getTitle() { return title; }
                public void setTitle(String title) { this.title = title; }
            }
        }
    }
}
