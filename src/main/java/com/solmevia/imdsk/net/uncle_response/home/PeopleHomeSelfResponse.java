/*
 * Plain holder types for the body of one response: a wrapper extends BaseResponse and holds a
 * single DataBean, and DataBean nests one small type per section. Values live only in private
 * fields behind getter and setter pairs, with no logic or checks. Field names keep their
 * underscore spelling, so renaming a field changes the name that any field-based mapper looks for.
 * On a fresh object, unset references read as null and unset int fields read as 0.
 */
package com.solmevia.imdsk.net.uncle_response.home;

import com.solmevia.imdsk.entity.pepleHome.VideoAuthInfoBean;
import com.solmevia.imdsk.net.uncle_response.BaseResponse;

import java.util.List;

public class PeopleHomeSelfResponse extends BaseResponse {
    /**
     * Null until setData is called, so callers must check it before reaching into any section.
     */
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    /**
     * Every section is optional in the same way: any getter here returns null unless its setter
     * ran.
     */
    public static class DataBean {
        private AccountBean account;
        private ItemH5Bean charm_score;
        /**
         * FeedbackBean has the same two String fields as AccountBean and ItemH5Bean, but the three
         * are separate classes and cannot stand in for one another.
         */
        private FeedbackBean feedback;
        private FriendBean friend;
        private HeaderBean header;
        /**
         * qr_code and charm_score share the ItemH5Bean type, so changing that class changes both
         * sections.
         */
        private ItemH5Bean qr_code;
        /**
         * A list of plain strings that is stored as given, with no checks on its entries.
         */
        private List<String> sort;
        private SystemSetBean system_set;
        private TestBean test;
        /**
         * Uses a type from the entity package rather than a nested one, so its shape is defined
         * outside this response.
         */
        private VideoAuthInfoBean video_auth_info;
        private VisitBean visit;

        public AccountBean getAccount() { return account; }
        public void setAccount(AccountBean account) { this.account = account; }
        public ItemH5Bean getCharm_score() { return charm_score; }
        public void setCharm_score(ItemH5Bean charm_score) { this.charm_score = charm_score; }
        public FeedbackBean getFeedback() { return feedback; }
        public void setFeedback(FeedbackBean feedback) { this.feedback = feedback; }
        public FriendBean getFriend() { return friend; }
        public void setFriend(FriendBean friend) { this.friend = friend; }
        public HeaderBean getHeader() { return header; }
        public void setHeader(HeaderBean header) { this.header = header; }
        public ItemH5Bean getQr_code() { return qr_code; }
        public void setQr_code(ItemH5Bean qr_code) { this.qr_code = qr_code; }
        public List<String> getSort() { return sort; }
        public void setSort(List<String> sort) { this.sort = sort; }
        public SystemSetBean getSystem_set() { return system_set; }
        public void setSystem_set(SystemSetBean system_set) { this.system_set = system_set; }
        public TestBean getTest() { return test; }
        public void setTest(TestBean test) { this.test = test; }
        public VideoAuthInfoBean getVideo_auth_info() { return video_auth_info; }
        public void setVideo_auth_info(VideoAuthInfoBean video_auth_info) { this.video_auth_info = video_auth_info; }
        public VisitBean getVisit() { return visit; }
        public void setVisit(VisitBean visit) { this.visit = visit; }

        public static class AccountBean {
            private String link;
            private String title;

            public String getLink() { return link; }
            public void setLink(String link) { this.link = link; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
        }

        public static class FeedbackBean {
            private String link;
            private String title;

            public String getLink() { return link; }
            public void setLink(String link) { this.link = link; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
        }

        public static class FriendBean {
            /**
             * An int, so a missing value and a real zero both read as 0.
             */
            private int new_num;
            private String title;

            public int getNew_num() { return new_num; }
            public void setNew_num(int new_num) { this.new_num = new_num; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
        }

        public static class HeaderBean {
            private int age;
            private String head_pic;
            /**
             * An int flag rather than a boolean; no meaning is given to particular values here.
             */
            private int is_vip;
            private String nickname;
            private int sex;

            public int getAge() { return age; }
            public void setAge(int age) { this.age = age; }
            public String getHead_pic() { return head_pic; }
            public void setHead_pic(String head_pic) { this.head_pic = head_pic; }
            public int getIs_vip() { return is_vip; }
            public void setIs_vip(int is_vip) { this.is_vip = is_vip; }
            public String getNickname() { return nickname; }
            public void setNickname(String nickname) { this.nickname = nickname; }
            public int getSex() { return sex; }
            public void setSex(int sex) { this.sex = sex; }
        }

        public static class ItemH5Bean {
            private String link;
            private String title;

            public String getLink() { return link; }
            public void setLink(String link) { this.link = link; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
        }

        public static class SystemSetBean {
            /**
             * Stored as an int like is_vip, so it reads 0 when unset.
             */
            private int has_new_version;
            private String title;

            public int getHas_new_version() { return has_new_version; }
            public void setHas_new_version(int has_new_version) { this.has_new_version = has_new_version; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
        }

        /**
         * Holds only a title, unlike the other link-and-title sections.
         */
        public static class TestBean {
            private String title;

            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
        }

        public static class VisitBean {
            /**
             * The visit section is a list wrapped in an object, so its entries are reached through
             * getVisit().getValue().
             */
            private List<ValueBean> value;

            public List<ValueBean> getValue() { return value; }
            public void setValue(List<ValueBean> value) { this.value = value; }

            public static class ValueBean {
                private String head_pic;
                /**
                 * An int flag on each entry, reading 0 when unset.
                 */
                private int is_new;

                public String getHead_pic() { return head_pic; }
                public void setHead_pic(String head_pic) { this.head_pic = head_pic; }
                public int getIs_new() { return is_new; }
                public void setIs_new(int is_new) { this.is_new = is_new; }
            }
        }
    }
}
