/*
 * Models the reply for one person's home page on top of the msg and ok envelope. A single DataBean
 * gathers many independent sections: header, album, attention, chat messages, common flags,
 * dating, gifts, introduction, tests, user info rows and three VideoAuthInfoBean slots, plus lists
 * of AuthBean and TagBean. Many sections are nested classes here, while shared shapes such as
 * RequestBean, BaseCallBackBean, OpenCallBackBean and AlbumBean come from the entity packages. All
 * of them are plain holders: getters return stored references, and nothing is validated or
 * defaulted beyond Java's nulls, zeros and falses.
 */
package com.solmevia.imdsk.net.uncle_response.home;

import com.solmevia.imdsk.entity.AuthBean;
import com.solmevia.imdsk.entity.GiftBean;
import com.solmevia.imdsk.entity.OpenCallBackBean;
import com.solmevia.imdsk.entity.TagBean;
import com.solmevia.imdsk.entity.TestBean;
import com.solmevia.imdsk.entity.callback.BaseCallBackBean;
import com.solmevia.imdsk.entity.global.AlbumBean;
import com.solmevia.imdsk.entity.net.RequestBean;
import com.solmevia.imdsk.entity.pepleHome.VideoAuthInfoBean;
import com.solmevia.imdsk.entity.userInfo.UserFormatBaseBean;
import com.solmevia.imdsk.net.uncle_response.BaseResponse;

import java.util.List;

public class PeopleHomeResponse extends BaseResponse {
    /**
     * Null until setData runs, and every section below is reached only through it, so a reply
     * without data leaves getData returning null.
     */
    private DataBean data;

    /**
     * Returns the stored DataBean itself, so edits made through it change this response.
     */
    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        /**
         * Banner entries, each a title plus a BaseCallBackBean request; the list is null, not
         * empty, when never set.
         */
        private List<AdBannerBean> adBanner;
        /**
         * Album is the nested class below, not the imported AlbumBean; it only holds lists of
         * AlbumBean.
         */
        private Album album;
        /**
         * AttentionBean pairs a count with a list and a more entry.
         */
        private AttentionBean attention;
        /**
         * AuthBean entries are held directly, with no wrapper class of their own here.
         */
        private List<AuthBean> auth;
        private ChatMsgBean chatMsg;
        private CommonDataBean common_data;
        /**
         * DatingBean adds a wrapper level, so its entries are reached as getDating().getList().
         */
        private DatingBean dating;
        /**
         * face, videoauth and weixin share VideoAuthInfoBean, so one set of accessors reads all
         * three, yet each is a separate object that may be null independently.
         */
        private VideoAuthInfoBean face;
        /**
         * Gift is the nested class below; GiftBean is the type of its list entries.
         */
        private Gift gift;
        private HeaderBean header;
        private IntroduceBean introduce;
        /**
         * An int rather than a boolean, so a value such as 2 is stored unchanged; an unset value
         * reads 0, the same as an explicit 0.
         */
        private int is_self;
        /**
         * A list of plain strings; this bean neither checks these strings nor reorders any section
         * by them.
         */
        private List<String> sort;
        /**
         * Holds TagBean entries, while HomeResponse uses ChooseTagBean for its tag lists, so the
         * two replies' tags are different types.
         */
        private List<TagBean> tags;
        /**
         * Test is the nested class below, whose list holds TestBean entries.
         */
        private Test test;
        /**
         * Rows of the nested UseInfoBean type, one object per listed item.
         */
        private List<UseInfoBean> userinfo;
        private VideoAuthInfoBean videoauth;
        private VideoAuthInfoBean weixin;

        public List<AdBannerBean> getAdBanner() { return adBanner; }
        public void setAdBanner(List<AdBannerBean> adBanner) { this.adBanner = adBanner; }
        public Album getAlbum() { return album; }
        public void setAlbum(Album album) { this.album = album; }
        public AttentionBean getAttention() { return attention; }
        public void setAttention(AttentionBean attention) { this.attention = attention; }
        public List<AuthBean> getAuth() { return auth; }
        public void setAuth(List<AuthBean> auth) { this.auth = auth; }
        public ChatMsgBean getChatMsg() { return chatMsg; }
        public void setChatMsg(ChatMsgBean chatMsg) { this.chatMsg = chatMsg; }
        public CommonDataBean getCommon_data() { return common_data; }
        public void setCommon_data(CommonDataBean common_data) { this.common_data = common_data; }
        public DatingBean getDating() { return dating; }
        public void setDating(DatingBean dating) { this.dating = dating; }
        public VideoAuthInfoBean getFace() { return face; }
        public void setFace(VideoAuthInfoBean face) { this.face = face; }
        public Gift getGift() { return gift; }
        public void setGift(Gift gift) { this.gift = gift; }
        public HeaderBean getHeader() { return header; }
        public void setHeader(HeaderBean header) { this.header = header; }
        public IntroduceBean getIntroduce() { return introduce; }
        public void setIntroduce(IntroduceBean introduce) { this.introduce = introduce; }
        public int getIs_self() { return is_self; }
        public void setIs_self(int is_self) { this.is_self = is_self; }
        public List<String> getSort() { return sort; }
        public void setSort(List<String> sort) { this.sort = sort; }
        public List<TagBean> getTags() { return tags; }
        public void setTags(List<TagBean> tags) { this.tags = tags; }
        public Test getTest() { return test; }
        public void setTest(Test test) { this.test = test; }
        public List<UseInfoBean> getUserinfo() { return userinfo; }
        public void setUserinfo(List<UseInfoBean> userinfo) { this.userinfo = userinfo; }
        public VideoAuthInfoBean getVideoauth() { return videoauth; }
        public void setVideoauth(VideoAuthInfoBean videoauth) { this.videoauth = videoauth; }
        public VideoAuthInfoBean getWeixin() { return weixin; }
        public void setWeixin(VideoAuthInfoBean weixin) { this.weixin = weixin; }

        /**
         * Its request is a BaseCallBackBean, the same type used by UserinfoTipBean and the view
         * beans, not the RequestBean used by the header's other nested beans.
         */
        public static class AdBannerBean {
            private BaseCallBackBean request;
            private String title;

            public BaseCallBackBean getRequest() { return request; }
            public void setRequest(BaseCallBackBean request) { this.request = request; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
        }

        /**
         * Two AlbumBean lists, essence and open, each with an int limit beside it. Nothing here
         * trims a list to its limit, so an essence_limit of 3 can sit beside five entries.
         */
        public static class Album {
            /**
             * Holds a whole OpenCallBackBean, whereas Gift.CallbackBean keeps only an
             * OpenCallBackBean.Funcdata.
             */
            private OpenCallBackBean callback;
            private List<AlbumBean> essence;
            private int essence_limit;
            private List<AlbumBean> open;
            private int open_limit;
            /**
             * Besides the callback, the album has a separate BaseCallBackBean request; the two are
             * set and read independently.
             */
            private BaseCallBackBean request;

            public OpenCallBackBean getCallback() { return callback; }
            public void setCallback(OpenCallBackBean callback) { this.callback = callback; }
            public List<AlbumBean> getEssence() { return essence; }
            public void setEssence(List<AlbumBean> essence) { this.essence = essence; }
            public int getEssence_limit() { return essence_limit; }
            public void setEssence_limit(int essence_limit) { this.essence_limit = essence_limit; }
            public List<AlbumBean> getOpen() { return open; }
            public void setOpen(List<AlbumBean> open) { this.open = open; }
            public int getOpen_limit() { return open_limit; }
            public void setOpen_limit(int open_limit) { this.open_limit = open_limit; }
            public BaseCallBackBean getRequest() { return request; }
            public void setRequest(BaseCallBackBean request) { this.request = request; }
        }

        /**
         * count is stored apart from list, so it need not equal list.size(); a count of 12 beside
         * three entries is kept as is.
         */
        public static class AttentionBean {
            private int count;
            private List<ListBean> list;
            /**
             * MoreBean holds only a title; a null more means no such entry was set.
             */
            private MoreBean more;

            public int getCount() { return count; }
            public void setCount(int count) { this.count = count; }
            public List<ListBean> getList() { return list; }
            public void setList(List<ListBean> list) { this.list = list; }
            public MoreBean getMore() { return more; }
            public void setMore(MoreBean more) { this.more = more; }

            /**
             * Each attention entry wraps one AlbumBean and nothing else.
             */
            public static class ListBean {
                private AlbumBean album;

                public AlbumBean getAlbum() { return album; }
                public void setAlbum(AlbumBean album) { this.album = album; }
            }

            public static class MoreBean {
                private String title;

                public String getTitle() { return title; }
                public void setTitle(String title) { this.title = title; }
            }
        }

        /**
         * has_chat is an int flag and list is a list of plain strings. The two are independent, so
         * has_chat may be 0 while list has entries.
         */
        public static class ChatMsgBean {
            private int has_chat;
            private List<String> list;

            public int getHas_chat() { return has_chat; }
            public void setHas_chat(int has_chat) { this.has_chat = has_chat; }
            public List<String> getList() { return list; }
            public void setList(List<String> list) { this.list = list; }
        }

        /**
         * Mixed flag types: is_black and is_first are booleans, while is_pulled_black is a String
         * and keeps whatever text it is given.
         */
        public static class CommonDataBean {
            private String first_msg;
            private boolean is_black;
            private boolean is_first;
            private String is_pulled_black;
            /**
             * RewardTipsBean wraps one userinfo string, unrelated in type to the userinfo list of
             * UseInfoBean rows on DataBean.
             */
            private RewardTipsBean reward_tips;
            private ViewAlbumBean viewAlbum;
            private ViewHeadPicOriginBean viewHeadPicOrigin;

            public String getFirst_msg() { return first_msg; }
            public void setFirst_msg(String first_msg) { this.first_msg = first_msg; }
            public boolean isIs_black() { return is_black; }
            public void setIs_black(boolean is_black) { this.is_black = is_black; }
            public boolean isIs_first() { return is_first; }
            public void setIs_first(boolean is_first) { this.is_first = is_first; }
            public String getIs_pulled_black() { return is_pulled_black; }
            public void setIs_pulled_black(String is_pulled_black) { this.is_pulled_black = is_pulled_black; }
            public RewardTipsBean getReward_tips() { return reward_tips; }
            public void setReward_tips(RewardTipsBean reward_tips) { this.reward_tips = reward_tips; }
            public ViewAlbumBean getViewAlbum() { return viewAlbum; }
            public void setViewAlbum(ViewAlbumBean viewAlbum) { this.viewAlbum = viewAlbum; }
            public ViewHeadPicOriginBean getViewHeadPicOrigin() { return viewHeadPicOrigin; }
            public void setViewHeadPicOrigin(ViewHeadPicOriginBean viewHeadPicOrigin) { this.viewHeadPicOrigin = viewHeadPicOrigin; }

            public static class RewardTipsBean {
                private String userinfo;

                public String getUserinfo() { return userinfo; }
                public void setUserinfo(String userinfo) { this.userinfo = userinfo; }
            }

            /**
             * ViewAlbumBean and ViewHeadPicOriginBean have identical fields, a BaseCallBackBean
             * request and a type string, but they are distinct classes, so one cannot be assigned
             * where the other is expected.
             */
            public static class ViewAlbumBean {
                private BaseCallBackBean request;
                private String type;

                public BaseCallBackBean getRequest() { return request; }
                public void setRequest(BaseCallBackBean request) { this.request = request; }
                public String getType() { return type; }
                public void setType(String type) { this.type = type; }
            }

            public static class ViewHeadPicOriginBean {
                private BaseCallBackBean request;
                private String type;

                public BaseCallBackBean getRequest() { return request; }
                public void setRequest(BaseCallBackBean request) { this.request = request; }
                public String getType() { return type; }
                public void setType(String type) { this.type = type; }
            }
        }

        /**
         * Wraps the dating list in its own object, so dating can be non-null while its list is
         * null.
         */
        public static class DatingBean {
            private List<DatingListBean> list;

            public List<DatingListBean> getList() { return list; }
            public void setList(List<DatingListBean> list) { this.list = list; }

            /**
             * Each entry keeps dating_id, icon, intro and userid as strings, so ids are never
             * parsed as numbers here.
             */
            public static class DatingListBean {
                private String dating_id;
                private String icon;
                private String intro;
                private String userid;

                public String getDating_id() { return dating_id; }
                public void setDating_id(String dating_id) { this.dating_id = dating_id; }
                public String getIcon() { return icon; }
                public void setIcon(String icon) { this.icon = icon; }
                public String getIntro() { return intro; }
                public void setIntro(String intro) { this.intro = intro; }
                public String getUserid() { return userid; }
                public void setUserid(String userid) { this.userid = userid; }
            }
        }

        /**
         * Same count-beside-list shape as AttentionBean; count is not derived from list and may
         * differ from its size.
         */
        public static class Gift {
            private CallbackBean callback;
            private int count;
            private List<GiftBean> list;

            public CallbackBean getCallback() { return callback; }
            public void setCallback(CallbackBean callback) { this.callback = callback; }
            public int getCount() { return count; }
            public void setCount(int count) { this.count = count; }
            public List<GiftBean> getList() { return list; }
            public void setList(List<GiftBean> list) { this.list = list; }

            /**
             * Keeps pagename and only the Funcdata part of an OpenCallBackBean rather than the
             * whole callback.
             */
            public static class CallbackBean {
                private OpenCallBackBean.Funcdata funcdata;
                private String pagename;

                public OpenCallBackBean.Funcdata getFuncdata() { return funcdata; }
                public void setFuncdata(OpenCallBackBean.Funcdata funcdata) { this.funcdata = funcdata; }
                public String getPagename() { return pagename; }
                public void setPagename(String pagename) { this.pagename = pagename; }
            }
        }

        /**
         * Header block of profile values: age and sex are ints, while area, birthday, distance and
         * active_time are strings. Focus, head picture, invite button, real_auth and tip each get
         * a nested bean.
         */
        public static class HeaderBean {
            private String active_time;
            /**
             * age is stored as given and is not computed from birthday, so the two may disagree.
             */
            private int age;
            private String area;
            /**
             * bg_image and head_pic are separate strings, and either may be set without the other.
             */
            private String bg_image;
            private String birthday;
            /**
             * distance is text, so it is kept with whatever unit or formatting it arrives in.
             */
            private String distance;
            private FocusInfoBean focus_info;
            private HeadInfoBean head_info;
            /**
             * head_pic is separate from HeadInfoBean.url and big_head_pic; setting one does not
             * touch the others.
             */
            private String head_pic;
            private InviteButtonBean invite_button;
            private String nickname;
            private RealAuthBean real_auth;
            /**
             * An int with no range check; an unset value reads 0.
             */
            private int sex;
            private UserinfoTipBean userinfo_tip;

            public String getActive_time() { return active_time; }
            public void setActive_time(String active_time) { this.active_time = active_time; }
            public int getAge() { return age; }
            public void setAge(int age) { this.age = age; }
            public String getArea() { return area; }
            public void setArea(String area) { this.area = area; }
            public String getBg_image() { return bg_image; }
            public void setBg_image(String bg_image) { this.bg_image = bg_image; }
            public String getBirthday() { return birthday; }
            public void setBirthday(String birthday) { this.birthday = birthday; }
            public String getDistance() { return distance; }
            public void setDistance(String distance) { this.distance = distance; }
            public FocusInfoBean getFocus_info() { return focus_info; }
            public void setFocus_info(FocusInfoBean focus_info) { this.focus_info = focus_info; }
            public HeadInfoBean getHead_info() { return head_info; }
            public void setHead_info(HeadInfoBean head_info) { this.head_info = head_info; }
            public String getHead_pic() { return head_pic; }
            public void setHead_pic(String head_pic) { this.head_pic = head_pic; }
            public InviteButtonBean getInvite_button() { return invite_button; }
            public void setInvite_button(InviteButtonBean invite_button) { this.invite_button = invite_button; }
            public String getNickname() { return nickname; }
            public void setNickname(String nickname) { this.nickname = nickname; }
            public RealAuthBean getReal_auth() { return real_auth; }
            public void setReal_auth(RealAuthBean real_auth) { this.real_auth = real_auth; }
            public int getSex() { return sex; }
            public void setSex(int sex) { this.sex = sex; }
            public UserinfoTipBean getUserinfo_tip() { return userinfo_tip; }
            public void setUserinfo_tip(UserinfoTipBean userinfo_tip) { this.userinfo_tip = userinfo_tip; }

            /**
             * Pairs an int is_focus with a title, the same types that FocusAddResponse's data uses
             * for is_focus and focus_title.
             */
            public static class FocusInfoBean {
                private int is_focus;
                private String title;

                public int getIs_focus() { return is_focus; }
                public void setIs_focus(int is_focus) { this.is_focus = is_focus; }
                public String getTitle() { return title; }
                public void setTitle(String title) { this.title = title; }
            }

            /**
             * Mixes a RequestBean request with a BaseCallBackBean uploadHeadPicRequest, so the two
             * request fields have different types.
             */
            public static class HeadInfoBean {
                private String big_head_pic;
                /**
                 * has_head_pic is set on its own and is not derived from url or big_head_pic, so
                 * it may be true while both strings are null.
                 */
                private boolean has_head_pic;
                private RequestBean request;
                private String type;
                private BaseCallBackBean uploadHeadPicRequest;
                private String url;

                public String getBig_head_pic() { return big_head_pic; }
                public void setBig_head_pic(String big_head_pic) { this.big_head_pic = big_head_pic; }
                public boolean isHas_head_pic() { return has_head_pic; }
                public void setHas_head_pic(boolean has_head_pic) { this.has_head_pic = has_head_pic; }
                public RequestBean getRequest() { return request; }
                public void setRequest(RequestBean request) { this.request = request; }
                public String getType() { return type; }
                public void setType(String type) { this.type = type; }
                public BaseCallBackBean getUploadHeadPicRequest() { return uploadHeadPicRequest; }
                public void setUploadHeadPicRequest(BaseCallBackBean uploadHeadPicRequest) { this.uploadHeadPicRequest = uploadHeadPicRequest; }
                public String getUrl() { return url; }
                public void setUrl(String url) { this.url = url; }
            }

            /**
             * A title plus one RequestBean request, the same request type that HeadInfoBean uses.
             */
            public static class InviteButtonBean {
                private RequestBean request;
                private String title;

                public RequestBean getRequest() { return request; }
                public void setRequest(RequestBean request) { this.request = request; }
                public String getTitle() { return title; }
                public void setTitle(String title) { this.title = title; }
            }

            /**
             * Two RequestBean fields, first_request and request, sit beside an int is_auth; this
             * bean does not choose between them.
             */
            public static class RealAuthBean {
                private RequestBean first_request;
                private String invite_title;
                /**
                 * An int, so states beyond 0 and 1 are kept unchanged; an unset value reads 0.
                 */
                private int is_auth;
                private RequestBean request;
                private String title;

                public RequestBean getFirst_request() { return first_request; }
                public void setFirst_request(RequestBean first_request) { this.first_request = first_request; }
                public String getInvite_title() { return invite_title; }
                public void setInvite_title(String invite_title) { this.invite_title = invite_title; }
                public int getIs_auth() { return is_auth; }
                public void setIs_auth(int is_auth) { this.is_auth = is_auth; }
                public RequestBean getRequest() { return request; }
                public void setRequest(RequestBean request) { this.request = request; }
                public String getTitle() { return title; }
                public void setTitle(String title) { this.title = title; }
            }

            /**
             * Unlike InviteButtonBean and RealAuthBean, this tip's request is a BaseCallBackBean
             * rather than a RequestBean.
             */
            public static class UserinfoTipBean {
                private BaseCallBackBean request;
                private String tip;

                public BaseCallBackBean getRequest() { return request; }
                public void setRequest(BaseCallBackBean request) { this.request = request; }
                public String getTip() { return tip; }
                public void setTip(String tip) { this.tip = tip; }
            }
        }

        /**
         * is_click is a boolean, while placeHolder and value are independent strings, so value may
         * be empty while placeHolder is set.
         */
        public static class IntroduceBean {
            private boolean is_click;
            private String placeHolder;
            private String value;

            public boolean is_click() { return is_click; }
            public void setIs_click(boolean is_click) { this.is_click = is_click; }
            public String getPlaceHolder() { return placeHolder; }
            public void setPlaceHolder(String placeHolder) { this.placeHolder = placeHolder; }
            public String getValue() { return value; }
            public void setValue(String value) { this.value = value; }
        }

        /**
         * Same count-plus-list shape as Gift, here with TestBean entries; count is not checked
         * against the list length.
         */
        public static class Test {
            private int count;
            private List<TestBean> list;

            public int getCount() { return count; }
            public void setCount(int count) { this.count = count; }
            public List<TestBean> getList() { return list; }
            public void setList(List<TestBean> list) { this.list = list; }
        }

        /**
         * One user info row: title, look_title, type and value strings, an int noWrite, a
         * UserFormatBaseBean formList, and both a BaseCallBackBean request and an OpenCallBackBean
         * callback.
         */
        public static class UseInfoBean {
            private OpenCallBackBean callback;
            private UserFormatBaseBean formList;
            private String look_title;
            /**
             * An int, not a boolean, so any integer is stored; an unset noWrite reads 0, the same
             * as an explicit 0.
             */
            private int noWrite;
            private BaseCallBackBean request;
            private String title;
            private String type;
            private String value;

            /**
             * As in Album, a row may hold both a callback and a request; the getters return them
             * as stored, possibly null.
             */
            public OpenCallBackBean getCallback() { return callback; }
            public void setCallback(OpenCallBackBean callback) { this.callback = callback; }
            public UserFormatBaseBean getFormList() { return formList; }
            public void setFormList(UserFormatBaseBean formList) { this.formList = formList; }
            public String getLook_title() { return look_title; }
            public void setLook_title(String look_title) { this.look_title = look_title; }
            public int getNoWrite() { return noWrite; }
            public void setNoWrite(int noWrite) { this.noWrite = noWrite; }
            public BaseCallBackBean getRequest() { return request; }
            public void setRequest(BaseCallBackBean request) { this.request = request; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
            public String getType() { return type; }
            public void setType(String type) { this.type = type; }
            public String getValue() { return value; }
            public void setValue(String value) { this.value = value; }
        }
    }
}
