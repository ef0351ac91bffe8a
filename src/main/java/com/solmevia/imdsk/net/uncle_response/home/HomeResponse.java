/*
 * Models the home feed reply on top of the msg and ok envelope. Its data object holds has_more and
 * loading_tip, a city in select_data and another in user_data, two ChooseTagBean lists, userList
 * rows of UserListBean and a second nested object also named data. The nested classes are plain
 * holders: unset values stay null, 0 or false, and getters return stored references.
 */
package com.solmevia.imdsk.net.uncle_response.home;

import com.solmevia.imdsk.entity.global.ChooseTagBean;
import com.solmevia.imdsk.entity.net.RequestBean;
import com.solmevia.imdsk.net.uncle_response.BaseResponse;

import java.util.List;

public class HomeResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        /**
         * Reached as response.getData().getData(); this inner data is of type DataBeanX, not
         * another DataBean.
         */
        private DataBeanX data;
        /**
         * Reads false when never set, the same as an explicit false.
         */
        private boolean has_more;
        private String loading_tip;
        private SelectDataBean select_data;
        /**
         * tagid and tags have the same element type, ChooseTagBean, and are stored and returned
         * independently.
         */
        private List<ChooseTagBean> tagid;
        private List<ChooseTagBean> tags;
        private UserDataBean user_data;
        /**
         * Each row is a UserListBean; the list is null, not empty, when never set.
         */
        private List<UserListBean> userList;

        public DataBeanX getData() { return data; }
        public void setData(DataBeanX data) { this.data = data; }
        public boolean isHas_more() { return has_more; }
        public void setHas_more(boolean has_more) { this.has_more = has_more; }
        public String getLoading_tip() { return loading_tip; }
        public void setLoading_tip(String loading_tip) { this.loading_tip = loading_tip; }
        public SelectDataBean getSelect_data() { return select_data; }
        public void setSelect_data(SelectDataBean select_data) { this.select_data = select_data; }
        public List<ChooseTagBean> getTagid() { return tagid; }
        public void setTagid(List<ChooseTagBean> tagid) { this.tagid = tagid; }
        public List<ChooseTagBean> getTags() { return tags; }
        public void setTags(List<ChooseTagBean> tags) { this.tags = tags; }
        public UserDataBean getUser_data() { return user_data; }
        public void setUser_data(UserDataBean user_data) { this.user_data = user_data; }
        public List<UserListBean> getUserList() { return userList; }
        public void setUserList(List<UserListBean> userList) { this.userList = userList; }

        /**
         * Holds has_tag, an int rec_index and rec_tips. rec_index reads 0 when unset, so 0 does
         * not tell a set value from an absent one.
         */
        public static class DataBeanX {
            private boolean has_tag;
            private int rec_index;
            private String rec_tips;

            public boolean isHas_tag() { return has_tag; }
            public void setHas_tag(boolean has_tag) { this.has_tag = has_tag; }
            public int getRec_index() { return rec_index; }
            public void setRec_index(int rec_index) { this.rec_index = rec_index; }
            public String getRec_tips() { return rec_tips; }
            public void setRec_tips(String rec_tips) { this.rec_tips = rec_tips; }
        }

        /**
         * Both city fields are strings, so cityid keeps any leading zeros or letters exactly as
         * received.
         */
        public static class SelectDataBean {
            private String city_name;
            private String cityid;

            public String getCity_name() { return city_name; }
            public void setCity_name(String city_name) { this.city_name = city_name; }
            public String getCityid() { return cityid; }
            public void setCityid(String cityid) { this.cityid = cityid; }
        }

        public static class TalentBean {
            private String cover;
            private String introduce;
            private String nickname;
            private String video;

            public String getCover() { return cover; }
            public void setCover(String cover) { this.cover = cover; }
            public String getIntroduce() { return introduce; }
            public void setIntroduce(String introduce) { this.introduce = introduce; }
            public String getNickname() { return nickname; }
            public void setNickname(String nickname) { this.nickname = nickname; }
            public String getVideo() { return video; }
            public void setVideo(String video) { this.video = video; }
        }

        /**
         * Shares the city_name key with SelectDataBean but is a separate type, so the two values
         * are held and changed independently.
         */
        public static class UserDataBean {
            private String city_name;

            public String getCity_name() { return city_name; }
            public void setCity_name(String city_name) { this.city_name = city_name; }
        }

        /**
         * One row of userList, with mixed types: distance and online_time are strings, has_video,
         * has_weixin and is_real_auth are booleans, sex is an int, and request links to a
         * RequestBean.
         */
        public static class UserListBean {
            /**
             * Kept as text, so no unit conversion or numeric parsing happens here.
             */
            private String distance;
            private String gif;
            private boolean has_video;
            private boolean has_weixin;
            private String head_pic;
            private boolean is_real_auth;
            private String nickname;
            private String online_time;
            private RequestBean request;
            /**
             * An int with no range check; any integer is stored as given, and an unset value reads
             * 0.
             */
            private int sex;
            private String userid;

            /**
             * Explicit no-argument constructor; it remains even if another constructor is added.
             */
            public UserListBean() {}

            public String getDistance() { return distance; }
            public void setDistance(String distance) { this.distance = distance; }
            public String getGif() { return gif; }
            public void setGif(String gif) { this.gif = gif; }
            public boolean isHas_video() { return has_video; }
            public void setHas_video(boolean has_video) { this.has_video = has_video; }
            public boolean isHas_weixin() { return has_weixin; }
            public void setHas_weixin(boolean has_weixin) { this.has_weixin = has_weixin; }
            public String getHead_pic() { return head_pic; }
            public void setHead_pic(String head_pic) { this.head_pic = head_pic; }
            public boolean is_real_auth() { return is_real_auth; }
            public void setIs_real_auth(boolean is_real_auth) { this.is_real_auth = is_real_auth; }
            public String getNickname() { return nickname; }
            public void setNickname(String nickname) { this.nickname = nickname; }
            public String getOnline_time() { return online_time; }
            public void setOnline_time(String online_time) { this.online_time = online_time; }
            /**
             * Returns the stored RequestBean itself, so changes made through it alter this row.
             */
            public RequestBean getRequest() { return request; }
            public void setRequest(RequestBean request) { this.request = request; }
            public int getSex() { return sex; }
            public void setSex(int sex) { this.sex = sex; }
            public String getUserid() { return userid; }
            public void setUserid(String userid) { this.userid = userid; }
        }
    }
}
