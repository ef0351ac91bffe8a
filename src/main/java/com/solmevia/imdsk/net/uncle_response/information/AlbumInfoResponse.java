/*
 * Holds the body of one album-item response: a DataBean with the poster's profile fields,
 * counters, tags, comments and a list of track entries. Comments reuse the CommentBean type nested
 * in TrendsInfoResponse rather than a type of their own, so the two responses share that shape.
 * Everything is a private field behind accessors, with no logic. On a fresh object, references are
 * null, ints are 0 and booleans are false.
 */
package com.solmevia.imdsk.net.uncle_response.information;

import com.solmevia.imdsk.net.uncle_response.BaseResponse;
import com.solmevia.imdsk.net.uncle_response.trends.TrendsInfoResponse;

import java.util.List;

public class AlbumInfoResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    /**
     * A getter for any section returns its default value unless the matching setter ran first.
     */
    public static class DataBean {
        private int age;
        private boolean can_add_tag;
        /**
         * Tied to TrendsInfoResponse.DataBean.CommentBean, so any change to that nested class also
         * changes how comments appear here.
         */
        private List<TrendsInfoResponse.DataBean.CommentBean> comment;
        /**
         * cover, link and head_pic are plain strings that are stored as given, with no format
         * checks.
         */
        private String cover;
        private String distance;
        private String head_pic;
        /**
         * A primitive boolean, so an absent value reads as false rather than null.
         */
        private boolean is_zan;
        private String link;
        private String nickname;
        /**
         * obj_id is a String while TagsBean.object_id is an int, so comparing the two needs a
         * conversion.
         */
        private String obj_id;
        private int sex;
        private List<TagsBean> tags;
        /**
         * distance and time are kept as strings, so any arithmetic or sorting on them needs
         * parsing first.
         */
        private String time;
        private List<TrackBean> track;
        /**
         * userid is a String here but an int in TrackBean, so matching a track entry to the poster
         * needs a conversion.
         */
        private String userid;
        /**
         * Stored as a plain int and never kept in step with is_zan here; keeping the two
         * consistent is left to the caller.
         */
        private int zan_num;

        public int getAge() { return age; }
        public void setAge(int age) { this.age = age; }
        public boolean isCan_add_tag() { return can_add_tag; }
        public void setCan_add_tag(boolean can_add_tag) { this.can_add_tag = can_add_tag; }
        public List<TrendsInfoResponse.DataBean.CommentBean> getComment() { return comment; }
        public void setComment(List<TrendsInfoResponse.DataBean.CommentBean> comment) { this.comment = comment; }
        public String getCover() { return cover; }
        public void setCover(String cover) { this.cover = cover; }
        public String getDistance() { return distance; }
        public void setDistance(String distance) { this.distance = distance; }
        public String getHead_pic() { return head_pic; }
        public void setHead_pic(String head_pic) { this.head_pic = head_pic; }
        public boolean is_zan() { return is_zan; }
        public void setIs_zan(boolean is_zan) { this.is_zan = is_zan; }
        public String getLink() { return link; }
        public void setLink(String link) { this.link = link; }
        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
        public String getObj_id() { return obj_id; }
        public void setObj_id(String obj_id) { this.obj_id = obj_id; }
        public int getSex() { return sex; }
        public void setSex(int sex) { this.sex = sex; }
        public List<TagsBean> getTags() { return tags; }
        public void setTags(List<TagsBean> tags) { this.tags = tags; }
        public String getTime() { return time; }
        public void setTime(String time) { this.time = time; }
        public List<TrackBean> getTrack() { return track; }
        public void setTrack(List<TrackBean> track) { this.track = track; }
        public String getUserid() { return userid; }
        public void setUserid(String userid) { this.userid = userid; }
        public int getZan_num() { return zan_num; }
        public void setZan_num(int zan_num) { this.zan_num = zan_num; }

        public static class TagsBean {
            /**
             * click is a String while is_click is an int; the two are stored separately and never
             * checked against each other.
             */
            private String click;
            private int is_click;
            private int object_id;
            private String tagid;
            private String title;
            private int type;

            /**
             * Acts like the implicit default constructor and keeps no-argument creation available
             * if other constructors are added.
             */
            public TagsBean() {}

            public String getClick() { return click; }
            public void setClick(String click) { this.click = click; }
            public int getIs_click() { return is_click; }
            public void setIs_click(int is_click) { this.is_click = is_click; }
            public int getObject_id() { return object_id; }
            public void setObject_id(int object_id) { this.object_id = object_id; }
            public String getTagid() { return tagid; }
            public void setTagid(String tagid) { this.tagid = tagid; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            public int getType() { return type; }
            public void setType(int type) { this.type = type; }
        }

        /**
         * Each entry pairs a picture string with a numeric user id, and both read as defaults when
         * unset.
         */
        public static class TrackBean {
            private String head_pic;
            private int userid;

            public String getHead_pic() { return head_pic; }
            public void setHead_pic(String head_pic) { this.head_pic = head_pic; }
            public int getUserid() { return userid; }
            public void setUserid(int userid) { this.userid = userid; }
        }
    }
}
