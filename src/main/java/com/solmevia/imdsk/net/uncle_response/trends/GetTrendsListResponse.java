/*
 * Returns one page of trend posts: list holds the ListBean entries, and data holds has_more for
 * paging plus a new_focus flag. Each ListBean carries author fields (nickname, head_pic, age, sex,
 * userid), the post body (content, album, is_video, href), counters (comment_num, zan_num,
 * track_num) and a RequestBean. TrendsInfoResponse.DataBean describes one post with largely the
 * same names, but several types differ. Values therefore cannot be copied across field by field
 * without conversion.
 */
package com.solmevia.imdsk.net.uncle_response.trends;

import com.solmevia.imdsk.entity.global.AlbumBean;
import com.solmevia.imdsk.entity.net.RequestBean;
import com.solmevia.imdsk.net.uncle_response.BaseResponse;

import java.util.List;

public class GetTrendsListResponse extends BaseResponse {
    private DataBean data;
    private List<ListBean> list;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }
    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    public static class DataBean {
        private boolean has_more;
        /**
         * new_focus is read separately from the paging flag and stays false when unset.
         */
        private boolean new_focus;

        public boolean isHas_more() { return has_more; }
        public void setHas_more(boolean has_more) { this.has_more = has_more; }
        public boolean isNew_focus() { return new_focus; }
        public void setNew_focus(boolean new_focus) { this.new_focus = new_focus; }
    }

    public static class ListBean {
        private String address;
        private int age;
        private List<AlbumBean> album;
        private int comment_num;
        private String content;
        /**
         * distance is a String kept as given; this class does no formatting or unit handling, and
         * the same holds for time.
         */
        private String distance;
        private String head_pic;
        private String href;
        /**
         * is_system and is_video are ints, not booleans, and this class fixes no meaning for their
         * values.
         */
        private int is_system;
        private int is_video;
        /**
         * is_zan is a boolean in this list item but an int in TrendsInfoResponse.DataBean, so the
         * caller must convert it explicitly when syncing one from the other.
         */
        private boolean is_zan;
        private String nickname;
        /**
         * obj_id is a String here, while location nodes and comment items hold it as an int.
         */
        private String obj_id;
        private RequestBean request;
        private int sex;
        private String time;
        /**
         * track_num is a String, unlike the int counters comment_num and zan_num beside it.
         */
        private String track_num;
        private String userid;
        private int zan_num;

        public String getAddress() { return address; }
        public void setAddress(String address) { this.address = address; }
        public int getAge() { return age; }
        public void setAge(int age) { this.age = age; }
        public List<AlbumBean> getAlbum() { return album; }
        public void setAlbum(List<AlbumBean> album) { this.album = album; }
        public int getComment_num() { return comment_num; }
        public void setComment_num(int comment_num) { this.comment_num = comment_num; }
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
        /**
         * The getter is named is_zan(), not isIs_zan().
         */
        public boolean is_zan() { return is_zan; }
        public void setIs_zan(boolean is_zan) { this.is_zan = is_zan; }
        public String getNickname() { return nickname; }
        public void setNickname(String nickname) { this.nickname = nickname; }
        public String getObj_id() { return obj_id; }
        public void setObj_id(String obj_id) { this.obj_id = obj_id; }
        public RequestBean getRequest() { return request; }
        public void setRequest(RequestBean request) { this.request = request; }
        public int getSex() { return sex; }
        public void setSex(int sex) { this.sex = sex; }
        public String getTime() { return time; }
        public void setTime(String time) { this.time = time; }
        public String getTrack_num() { return track_num; }
        public void setTrack_num(String track_num) { this.track_num = track_num; }
        public String getUserid() { return userid; }
        public void setUserid(String userid) { this.userid = userid; }
        public int getZan_num() { return zan_num; }
        public void setZan_num(int zan_num) { this.zan_num = zan_num; }
    }
}
