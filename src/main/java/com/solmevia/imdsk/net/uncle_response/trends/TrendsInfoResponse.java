/*
 * Describes one trend post in full. data repeats the author, body and counter fields of a
 * GetTrendsListResponse list item. It adds a comment list, tags, a track list of head_pic and
 * userid pairs, and a can_add_tag flag. CommentBean, TagBean and TrackBean are plain holders
 * nested in DataBean, and none of them refers back to DataBean. Several shared fields differ in
 * type from the list item, which matters when one is updated from the other.
 */
package com.solmevia.imdsk.net.uncle_response.trends;

import com.solmevia.imdsk.entity.global.AlbumBean;
import com.solmevia.imdsk.entity.net.RequestBean;
import com.solmevia.imdsk.net.uncle_response.BaseResponse;

import java.util.List;

public class TrendsInfoResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        /**
         * address, distance and time are Strings kept as given, and this class does no parsing of
         * them.
         */
        private String address;
        private int age;
        private List<AlbumBean> album;
        private boolean can_add_tag;
        /**
         * The comment list stays null until it is set, so callers check it before iterating.
         */
        private List<CommentBean> comment;
        private String content;
        private String distance;
        private String head_pic;
        private String href;
        /**
         * is_system and is_video are ints, as in the list item, and no values for them are fixed
         * here.
         */
        private int is_system;
        private int is_video;
        /**
         * is_zan is an int here but a boolean in GetTrendsListResponse.ListBean, so copying
         * between them needs an explicit conversion chosen by the caller.
         */
        private int is_zan;
        private String nickname;
        private String obj_id;
        private RequestBean request;
        private int sex;
        private List<TagBean> tags;
        private String time;
        /**
         * track is a list of TrackBean entries, not the String track_num counter that the list
         * item carries.
         */
        private List<TrackBean> track;
        private String userid;
        private int zan_num;

        public String getAddress() { return address; }
        public void setAddress(String address) { this.address = address; }
        public int getAge() { return age; }
        public void setAge(int age) { this.age = age; }
        public List<AlbumBean> getAlbum() { return album; }
        public void setAlbum(List<AlbumBean> album) { this.album = album; }
        public boolean isCan_add_tag() { return can_add_tag; }
        public void setCan_add_tag(boolean can_add_tag) { this.can_add_tag = can_add_tag; }
        public List<CommentBean> getComment() { return comment; }
        public void setComment(List<CommentBean> comment) { this.comment = comment; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getDistance() { return distance; }
        public void setDistance(String distance) { this.distance = distance; }
        public String getHead_pic() { return head_pic; }
        public void setHead_pic(String head_pic) { this.head_pic = head_pic; }
        public String getHref() { return href; }
        public void setHref(String href) { this.href = href; }
        public int getIs_system() { return is_system; }
        public void setIs_system(int is_system) { this.is_system = is_system; }
        public int getIs_video() { return is_video; }
        public void setIs_video(int is_video) { this.is_video = is_video; }
        public int getIs_zan() { return is_zan; }
        public void setIs_zan(int is_zan) { this.is_zan = is_zan; }
        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
        public String getObj_id() { return obj_id; }
        public void setObj_id(String obj_id) { this.obj_id = obj_id; }
        public RequestBean getRequest() { return request; }
        public void setRequest(RequestBean request) { this.request = request; }
        public int getSex() { return sex; }
        public void setSex(int sex) { this.sex = sex; }
        public List<TagBean> getTags() { return tags; }
        public void setTags(List<TagBean> tags) { this.tags = tags; }
        public String getTime() { return time; }
        public void setTime(String time) { this.time = time; }
        public List<TrackBean> getTrack() { return track; }
        public void setTrack(List<TrackBean> track) { this.track = track; }
        public String getUserid() { return userid; }
        public void setUserid(String userid) { this.userid = userid; }
        public int getZan_num() { return zan_num; }
        public void setZan_num(int zan_num) { this.zan_num = zan_num; }

        /**
         * Each comment has a from side (from_uid, nickname, head_pic) and a to side (to_uid,
         * to_nickname). Its obj_id is an int, unlike the post's String obj_id.
         */
        public static class CommentBean {
            private String content;
            private String from_uid;
            private String head_pic;
            /**
             * is_secret is a boolean whose getter is named is_secret(), not isIs_secret().
             */
            private boolean is_secret;
            private String nickname;
            private int obj_id;
            private String time;
            private String to_nickname;
            private String to_uid;

            public String getContent() { return content; }
            public void setContent(String content) { this.content = content; }
            public String getFrom_uid() { return from_uid; }
            public void setFrom_uid(String from_uid) { this.from_uid = from_uid; }
            public String getHead_pic() { return head_pic; }
            public void setHead_pic(String head_pic) { this.head_pic = head_pic; }
            public boolean is_secret() { return is_secret; }
            public void setIs_secret(boolean is_secret) { this.is_secret = is_secret; }
            public String getNickname() { return nickname; }
            public void setNickname(String nickname) { this.nickname = nickname; }
            public int getObj_id() { return obj_id; }
            public void setObj_id(int obj_id) { this.obj_id = obj_id; }
            public String getTime() { return time; }
            public void setTime(String time) { this.time = time; }
            public String getTo_nickname() { return to_nickname; }
            public void setTo_nickname(String to_nickname) { this.to_nickname = to_nickname; }
            public String getTo_uid() { return to_uid; }
            public void setTo_uid(String to_uid) { this.to_uid = to_uid; }
        }

        /**
         * Tag holder in which object_id and tagid are both Strings, and click and is_click are
         * separate int fields.
         */
        public static class TagBean {
            private int click;
            private int is_click;
            private String object_id;
            private String tagid;
            private String title;
            private int type;

            /**
             * The no-argument constructor leaves type at 0 and every String null. The int
             * constructor sets only type: for example, new TagBean(2) gives type 2, with click and
             * is_click at 0 and object_id, tagid and title null.
             */
            public TagBean() {}
            public TagBean(int type) {
                this.type = type;
            }

            public int getClick() { return click; }
            public void setClick(int click) { this.click = click; }
            public int getIs_click() { return is_click; }
            public void setIs_click(int is_click) { this.is_click = is_click; }
            public String getObject_id() { return object_id; }
            public void setObject_id(String object_id) { this.object_id = object_id; }
            public String getTagid() { return tagid; }
            public void setTagid(String tagid) { this.tagid = tagid; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            public int getType() { return type; }
            public void setType(int type) { this.type = type; }
        }

        /**
         * Pairs a head_pic String with an int userid, while the post's own userid is a String.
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
