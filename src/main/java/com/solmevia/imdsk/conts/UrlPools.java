/*
 * Builds the table of server endpoints and request field names the app sends. A static initializer
 * picks one API host when the class is first loaded, and each URL_ constant below, apart from
 * UNCLEKON_PROTOCOL, is that host followed by a fixed path. The host comes from the app's channel
 * metadata: the exact value 'debug_' selects the test host and anything else selects the
 * production host. An imdsk.api.host system property, when set, replaces either choice. The URL_
 * fields are static finals computed from a variable, so they are evaluated once, in declaration
 * order, during class initialization, and the chosen host is then fixed for the life of the
 * process.
 */
package com.solmevia.imdsk.conts;

import android.text.TextUtils;

import com.solmevia.imdsk.MyApp;

import pers.genda.util.AppInfoUtil;

/**
 * Has only static members. The first access to any field runs the static block and every field
 * initializer, and both call MyApp.getContext(). If that call returns null at that moment,
 * getPackageName() throws a NullPointerException and class initialization fails.
 */
public class UrlPools {

    private static final String TAG = "UrlPools";

    /**
     * Not final because the static block assigns it twice: first from the channel, then possibly
     * from the property. The static block must stay above every URL_ field. Java runs static
     * initializers top to bottom, so a URL_ field declared above the block would read null and
     * produce strings such as 'null/v1/verify'.
     */
    private static String UNCLEKON_DOMAIN;

    static {
        // TextUtils.equals is true only for an exact match or two nulls. A missing channel value,
        // or a spelling such as 'debug' without the underscore, falls through to the production
        // host.
        if (TextUtils.equals(AppInfoUtil.getAppMetaData(MyApp.getContext(), "UMENG_CHANNEL"), "debug_")) {
            // 测试环境
            UNCLEKON_DOMAIN = "https://dev-api.sampleco.example";

        } else {
            // 正式环境
            UNCLEKON_DOMAIN = "https://api.sampleco.example";

        }
        UNCLEKON_DOMAIN = System.getProperty("imdsk.api.host", UNCLEKON_DOMAIN); // the imdsk.api.host setting wins when given
    }

    /** The host chosen above; H5Url builds its pages on it. */
    static String getUnclekonDomain() {
        // Nothing in this class reassigns the host after the static block. The value returned
        // therefore matches the prefix of every URL_ field built from it. The method has package
        // access, so only classes in this package can call it.
        return UNCLEKON_DOMAIN;
    }

    /**
     * This URL does not follow the channel switch. Its scheme and host are fixed (unless the
     * imdsk.api.host setting is given), and only the
     * package name, read at class load, is appended. For example, a package "com.solmevia.imdsk"
     * gives "...readme?package=com.solmevia.imdsk".
     */
    public static final String UNCLEKON_PROTOCOL = System.getProperty("imdsk.api.host", "http://m.sampleco.example") + "/site/readme?package=" + MyApp.getContext().getPackageName();

    /**
     * 'uid' differs from the 'userid' used by KEY_USERID and several endpoint-specific keys, so
     * the two cannot be swapped when building a request.
     */
    public static final String KEY_UID = "uid";

    public static final String KEY_UA = "_ua";

    /**
     * 'object_id' here and 'obj_id' on the next constant are different strings, and each endpoint
     * needs its exact spelling.
     */
    public static final String KEY_OBJECT_ID = "object_id";

    public static final String KEY_OBJ_ID = "obj_id";

    public static final String KEY_GROUP_ID = "group_id";

    public static final String KEY_TO_UID = "to_uid";

    public static final String KEY_FROM_UID = "from_uid";

    public static final String KEY_TARGET_ID = "target_id";

    public static final String KEY_TYPE = "type";

    public static final String KEY_TOKEN = "token";

    /**
     * The same 'userid' string is repeated in KEY_CHECK_TOKEN_UID, KEY_UPLOAD_FILE_UID,
     * KEY_GET_USER_INFO_UID and KEY_PEOPLE_HOME_USER_ID as separate constants. None refers to
     * another, so renaming that server field means changing each one.
     */
    public static final String KEY_USERID = "userid";

    public static final String KEY_PAGE = "page";

    public static final String KEY_MODULE_SHARE_CHAT = "share_type";

    public static final String KEY_CONTENT = "content";

    public static final String KEY_LAT = "lat";

    public static final String KEY_LNG = "lng";

    public static final String KEY_COUNTRY = "country";

    public static final String KEY_PROVINCE = "province";

    public static final String KEY_AREA = "area";

    /**
     * Uses camelCase 'locationType' while most neighbouring keys use snake_case. Server field
     * names must be copied exactly, whatever their style.
     */
    public static final String KEY_ADD_LOCATION_TYPE = "locationType";


    //=================================以下接口为全局接口==================================================================

    /**
     * 获取验证码
     */
    public static final String URL_GET_PHONE_CODE = UNCLEKON_DOMAIN + "/v1/verify";

    public static final String KEY_GET_CODE_PHONE = "mobile";

    /**
     * Same 'type' string as KEY_TYPE and KEY_UPLOAD_FILE_TYPE, kept as its own constant so each
     * can change on its own.
     */
    public static final String KEY_GET_CODE_TYPE = "type";

    /**
     * Each verify type comes as an int code and a string value: 1 with 'login', 2 with 'reg'. They
     * have different Java types, so the caller must choose which form goes under
     * KEY_GET_CODE_TYPE.
     */
    public static final int TYPE_GET_CODE_LOGIN = 1;

    public static final String VALUE_GET_CODE_LOGIN = "login";

    public static final int TYPE_GET_CODE_REGISTER = 2;

    public static final String VALUE_GET_CODE_REGISTER = "reg";

    public static final int TYPE_GET_CODE_FORGET = 3;

    public static final String VALUE_GET_CODE_FORGET = "";


    /**
     * 注册
     */
    public static final String URL_REGISTER = "" + UNCLEKON_DOMAIN;

    public static final String KEY_REGISTER_PHONE = "";

    public static final String KEY_REGISTER_CODE = "";


    /**
     * 验证码登录
     */
    public static final String URL_LOGIN_CODE = "" + UNCLEKON_DOMAIN;

    public static final String KEY_LOGIN_PHONE = "";

    public static final String KEY_LOGIN_CODE = "";


    /**
     * 密码登录
     */
    public static final String URL_LOGIN_PASSWORD = UNCLEKON_DOMAIN + "/v1/token";

    /**
     * Holds the same 'username' and 'password' strings as KEY_LOGIN_PHONE_USERNAME and
     * KEY_LOGIN_PHONE_PASSWORD. Those go with URL_LOGIN_PHONE ('/v1/token/login'), while these go
     * with URL_LOGIN_PASSWORD ('/v1/token').
     */
    public static final String KEY_LOGIN_USER_NAME = "username";

    public static final String KEY_LOGIN_PASSWORD = "password";


    /**
     * 获取黑名单列表
     */
    public static final String URL_GET_BLACK_LIST = "" + UNCLEKON_DOMAIN;

    public static final String KEY_GET_BLACK_LIST = "";

    /**
     * 获取我的喜欢列表
     */
    public static final String URL_GET_MY_LIKE = "" + UNCLEKON_DOMAIN;

    public static final String KEY_GET_MY_LIKE = "";


    /**
     * 验证token
     */
    public static final String URL_CHECK_TOKEN = UNCLEKON_DOMAIN + "/v1/revoke";

    /**
     * Field names for URL_CHECK_TOKEN, whose path is '/v1/revoke'. The constant name describes the
     * use, but that path is what is actually requested.
     */
    public static final String KEY_CHECK_TOKEN_UID = "userid";

    public static final String KEY_CHECK_TOKEN_VERSION_ID = "version_id";

    public static final String KEY_CHECK_TOKEN_MARKET = "market";

    public static final int UNCLE_SUCCESS_CODE = 1;


    /**
     * 手机登录
     */
    public static final String URL_LOGIN_PHONE = UNCLEKON_DOMAIN + "/v1/token/login";

    public static final String KEY_LOGIN_PHONE_USERNAME = "username";

    public static final String KEY_LOGIN_PHONE_PASSWORD = "password";


    /**
     * 微信一键登录
     */
    public static final String URL_WEIXIN_REGISTER_OR_LOGIN = UNCLEKON_DOMAIN + "/v1/weixin-login";

    public static final String KEY_WEIXIN_LOGIN_CODE = "code";

    /**
     * camelCase 'packageName' sits beside snake_case 'device_id'. Both are sent under exactly
     * these spellings.
     */
    public static final String KEY_WEIXIN_LOGIN_PACKAGE_NAME = "packageName";

    public static final String KEY_WEIXIN_LOGIN_DEVICE = "device_id";

    /**
     * Two int modes, 1 named for token and 2 named for code. No key constant in this class is
     * named for sending them.
     */
    public static final int WEIXIN_LOGIN_TYPE_TOKEN = 1;

    public static final int WEIXIN_LOGIN_TYPE_CODE = 2;


    /**
     * 登出
     */
    public static final String URL_LOGOUT = UNCLEKON_DOMAIN + "/v1/token/logout";


    /**
     * 切换角色
     */
    public static final String URL_CHANGE_STEP = UNCLEKON_DOMAIN + "/v1/member/change-step";


    /**
     * 获取融云token
     */
    public static final String URL_RONG_GET_TOKEN = UNCLEKON_DOMAIN + "/v1/rongcloud/get-token";


    /**
     * 上传图片
     */
    public static final String URL_UPLOAD_FILE = UNCLEKON_DOMAIN + "/v1/upload";

    public static final String KEY_UPLOAD_FILE_UID = "userid";

    /**
     * 'file' is the part name for a single upload; URL_UPLOAD_MORE uses KEY_UPLOAD_FILE_MORE
     * instead.
     */
    public static final String KEY_UPLOAD_FILE = "file";

    /**
     * Uploads carry two separate type fields. This 'type' takes the strings 'image', 'other' or
     * 'video' below. 'up_type' takes the ints 0, 1 or 2 named default, video and portrait.
     */
    public static final String KEY_UPLOAD_FILE_TYPE = "type";

    public static final String VALUE_UPLOAD_FILE_IMAGE = "image";

    public static final String VALUE_UPLOAD_FILE_OTHER = "other";

    public static final String VALUE_UPLOAD_FILE_VIDEO = "video";

    public static final String KEY_UPLOAD_UP_TYPE = "up_type";

    public static final int VALUE_UPLOAD_UP_TYPE_DEFAULT = 0;

    public static final int VALUE_UPLOAD_UP_TYPE_VIDEO = 1;

    public static final int VALUE_UPLOAD_UP_TYPE_PORTRAIT = 2;


    /**
     * 上传多张图片
     */
    public static final String URL_UPLOAD_MORE = UNCLEKON_DOMAIN + "/v1/upload/up";

    /**
     * The brackets are part of the field name, so it must be sent exactly as 'file[]' to stay
     * distinct from the single-file key 'file'.
     */
    public static final String KEY_UPLOAD_FILE_MORE = "file[]";


    /**
     * 远程CrashLog
     */
    public static final String URL_CRASH_LOG = UNCLEKON_DOMAIN + "/v2/crash/log";

    public static final String KEY_CRASH_LOG_LOG = "log";


    /**
     * 接口测试
     */
    public static final String URL_TEST_DIALOG_MULTIPLE = "" + UNCLEKON_DOMAIN + "/v2/test/multiple";



    //=================================以下接口为未登录时可用接口========================================================

    /**
     * 获取引导视频内容
     */
    public static final String URL_REVOKE_INIT = UNCLEKON_DOMAIN + "/v2/revoke/init";


    /**
     * 注册获取头像内容
     */
    public static final String URL_REGISTER_HEADPIC_UP = UNCLEKON_DOMAIN + "/v2/register/headpic-up";

    /**
     * 'api_response' is also the value of KEY_REGISTER_PICK_AVATER_FACE_RESULT, though the two
     * constants belong to different register endpoints.
     */
    public static final String KEY_REGISTER_HEADPIC_UP_RESPONSE = "api_response";

    public static final String KEY_REGISTER_HEADPIC_UP_COVER = "cover";


    /**
     * 注册视频选择头像
     */
    public static final String URL_REGISTER_PICK_AVATER = UNCLEKON_DOMAIN + "/v2/register-info/pick-avatar";

    public static final String KEY_REGISTER_PICK_AVATER_FACE_RESULT = "api_response";


    /**
     * 注册过渡页
     */
    public static final String URL_REGISTER_TRANSITION = UNCLEKON_DOMAIN + "/v2/register-info/transition";


    /**
     * 注册视频
     */
    public static final String URL_REGISTER_VIDEO = UNCLEKON_DOMAIN + "/v2/register-info/video";

    /**
     * Plain string values named for skipping or taking a photo at the register video step. Neither
     * has a paired key constant here.
     */
    public static final String VALUE_REGISTER_VIDEO_SKIP = "skip";

    public static final String VALUE_REGISTER_VIDEO_TAKE_PHOTO = "takePhoto";


    /**
     * 获取摄像头 录音权限
     */
    public static final String URL_REGISTER_OPEN_PERMISSION = UNCLEKON_DOMAIN + "/v2/register-info/open-permission";




    //=================================以下接口为登录后可用接口========================================================


    /**
     * 获取用户信息
     */
    public static final String URL_GET_USER_INFO = UNCLEKON_DOMAIN + "/v1/member/info";

    /**
     * Same 'lat' and 'lng' strings as KEY_LAT, KEY_LNG, KEY_HOME_LAT, KEY_HOME_LNG and the
     * KEY_TRENDS_PUBLISH_ pair. Each is a separate constant.
     */
    public static final String KEY_GET_USER_INFO_UID = "userid";

    public static final String KEY_GET_USER_INFO_LAT = "lat";

    public static final String KEY_GET_USER_INFO_LNG = "lng";


    /**
     * 更新用户信息
     */
    public static final String URL_UPDATE_USER_INFO = UNCLEKON_DOMAIN + "/v1/member/";

    /**
     * The update uses 'uid', while the info fetch above uses 'userid'. A user id therefore goes
     * under a different field name for each of these two endpoints.
     */
    public static final String KEY_UPDATE_USER_INFO_UID = "uid";

    public static final String KEY_UPDATE_USER_INFO_HEAD_PIC = "head_pic";

    public static final String KEY_UPDATE_USER_INFO_COVER = "cover";

    public static final String KEY_UPDATE_USER_INFO_NICKNAME = "nickname";

    public static final String KEY_UPDATE_USER_INFO_BIRTHDAY = "birthday";

    public static final String KEY_UPDATE_USER_INFO_GIF = "gif";

    public static final String KEY_UPDATE_USER_INFO_VIDEO = "video";

    /**
     * 'step' and 'skip' here are field names of the update request. They are separate from
     * VALUE_REGISTER_VIDEO_SKIP, which is a value.
     */
    public static final String KEY_UPDATE_USER_INFO_STEP = "step";

    public static final String KEY_UPDATE_USER_INFO_SKIP = "skip";

    public static final String KEY_UPDATE_USER_INFO_WEIXIN = "weixin";

    public static final String KEY_UPDATE_USER_INFO_SHOW_AGE = "show_age";

    public static final String KEY_UPDATE_USER_INFO_INTRODUCE = "introduce";

    public static final String KEY_UPDATE_USER_INFO_EMOTION = "emotion";

    public static final String KEY_UPDATE_USER_INFO_CITY = "city";


    /**
     * 添加拉黑
     */
    public static final String URL_BLACK_ADD = UNCLEKON_DOMAIN + "/v1/notice/add-black-user";

    /**
     * 移除黑名单
     */
    public static final String URL_BLACK_REMOVE = UNCLEKON_DOMAIN + "/v1/notice/remove-black-user";

    /**
     * 获取城市列表
     */
    public static final String URL_GET_CITY = UNCLEKON_DOMAIN + "/v1/area";

    public static final String KEY_GET_CITY_TOKEN = "token";

    /**
     * 悄悄话首页
     */
    public static final String URL_VOW_HOME = UNCLEKON_DOMAIN + "/v1/wish/home";

    /**
     * 悄悄话送礼物列表
     */
    public static final String URL_VOW_GIFT_LIST = UNCLEKON_DOMAIN + "/v1/wish/gift-list";

    public static final String KEY_VOW_GIFT_LIST_PAGE = "page";


    /**
     * 悄悄话地址列表
     */
    public static final String URL_VOW_ADDRESS = UNCLEKON_DOMAIN + "/v1/wish/address-list";


    /**
     * 悄悄话许愿列表
     */
    public static final String URL_VOW_LIST = UNCLEKON_DOMAIN + "/v1/wish/wish-list";

    public static final String KEY_VOW_LIST_PAGE = "page";


    /**
     * 悄悄话我的许愿列表
     */
    public static final String URL_VOW_MY_LIST = UNCLEKON_DOMAIN + "/v1/wish/my-wish-list";


    /**
     * 悄悄话我的点赞列表
     */
    public static final String URL_VOW_MY_JOIN_LIST = UNCLEKON_DOMAIN + "/v1/wish/my-join-list";


    /**
     * 添加地址
     */
    public static final String URL_VOW_ADD_ADDRESS = UNCLEKON_DOMAIN + "/v1/wish/add-address";


    /**
     * 编辑地址
     */
    public static final String URL_VOW_EDIT_ADDRESS = UNCLEKON_DOMAIN + "/v1/wish/edit-address";


    /**
     * 删除地址
     */
    public static final String URL_VOW_DELETE_ADDRESS = UNCLEKON_DOMAIN + "/v1/wish/del-address";


    /**
     * 添加许愿
     */
    public static final String URL_VOW_ADD = UNCLEKON_DOMAIN + "/v1/wish/add";

    /**
     * Field names for URL_VOW_ADD. 'link' and 'cover' repeat strings used by other endpoints'
     * keys, such as KEY_VOW_GIFT_LINK and KEY_TRENDS_PUBLISH_COVER.
     */
    public static final String KEY_VOW_ADD_GIFT_ID = "gift_id";

    public static final String KEY_VOW_ADD_GIFT_LINK = "link";

    public static final String KEY_VOW_ADD_PRICE = "price";

    public static final String KEY_VOW_ADD_NOTE = "note";

    public static final String KEY_VOW_ADD_COVER = "cover";

    public static final String KEY_VOW_ADD_IS_VIDEO = "is_video";

    public static final String KEY_VOW_ADD_ADDRESS_ID = "address_id";


    /**
     * 删除许愿
     */
    public static final String URL_VOW_DELETE = UNCLEKON_DOMAIN + "/v1/wish/del";


    /**
     * 悄悄话许愿详情
     */
    public static final String URL_VOW_INFO = UNCLEKON_DOMAIN + "/v1/wish/wish-detail";


    /**
     * 悄悄话购买链接
     */
    public static final String URL_VOW_GIFT_LINK = UNCLEKON_DOMAIN + "/v1/wish/link";

    public static final String KEY_VOW_GIFT_LINK = "link";

    public static final String KEY_VOW_GIFT_NOTE = "note";


    /**
     * 完成许愿
     */
    public static final String URL_VOW_FINISH = UNCLEKON_DOMAIN + "/v1/wish/finish";


    /**
     * 首页
     */
    public static final String URL_HOME = UNCLEKON_DOMAIN + "/v1/home/home";

    /**
     * 判断消费相机和查看，本地选择标签
     */
    public static final String URL_HOME_JUDGE_COST_SELECT_TAG = UNCLEKON_DOMAIN + "/v1/home/home-select";


    /**
     * 搜索会员
     */
    public static final String URL_SEARCH_MEMBER = UNCLEKON_DOMAIN + "/v2/search/member";


    /**
     * 模块分享
     */
    public static final String URL_MODULE_SHARE = UNCLEKON_DOMAIN + "/v2/info/share";


    /**
     * 获取相机上传配置
     */
    public static final String URL_UP_CONFIG = UNCLEKON_DOMAIN + "/v2/up/config";

    /**
     * Int selectors 1 to 5 for URL_UP_CONFIG. VALUE_HOME_INVITE_* below reuse 1 to 4 with similar
     * names but as strings. Number 4 is named real-auth register here and portrait there, so the
     * two sets are not interchangeable.
     */
    public static final int VALUE_UP_CONFIG_PHOTO = 1;

    public static final int VALUE_UP_CONFIG_VIDEO = 2;

    public static final int VALUE_UP_CONFIG_REAL_AUTH = 3;

    public static final int VALUE_UP_CONFIG_REAL_AUTH_REGISTER = 4;

    public static final int VALUE_UP_CONFIG_REAL_AUTH_PEOPLE_HOME = 5;


    /**
     * 获取动态列表
     */
    public static final String URL_GET_TRENDS_LIST = UNCLEKON_DOMAIN + "/v1/attention/list";

    /**
     * '1' is the only value given for 'is_focus'. VALUE_TRENDS_LIST_CITY, '0', has no key constant
     * named for the trends list.
     */
    public static final String KEY_TRENDS_LIST_IS_FOCUS = "is_focus";

    public static final String VALUE_TRENDS_LIST_IS_FOCUS = "1";

    public static final String KEY_TRENDS_LIST_TO_UID = "to_uid";

    public static final String KEY_TRENDS_LIST_PAGE = "page";

    public static final String VALUE_TRENDS_LIST_CITY = "0";


    /**
     * 发布动态
     */
    public static final String URL_TRENDS_PUBLISH = UNCLEKON_DOMAIN + "/v1/attention/add";

    /**
     * Field names for URL_TRENDS_PUBLISH. 'address' is also the value of KEY_LOCATION_ADD_ADDRESS
     * and KEY_VOW_ADDRESS_ADDRESS.
     */
    public static final String KEY_TRENDS_PUBLISH_CONTENT = "content";

    public static final String KEY_TRENDS_PUBLISH_COVER = "cover";

    public static final String KEY_TRENDS_PUBLISH_TAGS = "tags";

    public static final String KEY_TRENDS_PUBLISH_LNG = "lng";

    public static final String KEY_TRENDS_PUBLISH_LAT = "lat";

    public static final String KEY_TRENDS_PUBLISH_ADDRESS = "address";

    public static final String KEY_TRENDS_PUBLISH_LINK = "link";


    /**
     * 获取动态信息
     */
    public static final String URL_TRENDS_INFO = UNCLEKON_DOMAIN + "/v1/attention/detail";


    /**
     * 删除动态
     */
    public static final String URL_TRENDS_DELETE = UNCLEKON_DOMAIN + "/v1/attention/del";


    /**
     * 判断是否可以发布动态
     */
    public static final String URL_TRENDS_LIMLIT = UNCLEKON_DOMAIN + "/v1/mine/attention-limit";


    /**
     * 增加评论
     */
    public static final String URL_COMMENT_ADD = UNCLEKON_DOMAIN + "/v1/comment/add";

    /**
     * 'module' is also the value of KEY_ZAN_MODULE and KEY_TAG_SELECT_TAG_MODULE. For comments and
     * likes, the named values are the strings '1' and '5' from VALUE_MODULE_*.
     */
    public static final String KEY_COMMENT_MODULE = "module";

    public static final String KEY_COMMENT_CONTENT = "content";

    public static final String KEY_COMMENT_PID = "pid";

    /**
     * The secret flag is a string, '1' or '0', taken from the two VALUE_COMMENT_IS_SECRET_*
     * constants rather than a boolean.
     */
    public static final String KEY_COMMENT_IS_SECRET = "is_secret";

    public static final String KEY_COMMENT_AUTHOR_ID = "author_uid";

    public static final String VALUE_COMMENT_IS_SECRET_TRUE = "1";

    public static final String VALUE_COMMENT_IS_SECRET_FALSE = "0";

    public static final String KEY_ZAN_MODULE = "module";

    /**
     * Module codes here are strings. Trends is '1', while VALUE_TAG_SELECT_TYPE_TRENDS is the int
     * 4, so these codes and the tag-select types form separate sets.
     */
    public static final String VALUE_MODULE_TRENDS = "1";

    public static final String VALUE_MODULE_ALBUM = "5";


    /**
     * 删除评论
     */
    public static final String URL_COMMENT_DELETE = UNCLEKON_DOMAIN + "/v1/comment/del";


    /**
     * 标签点击数据
     */
    public static final String URL_TAG_CLICK = UNCLEKON_DOMAIN + "/v1/tag/click";


    /**
     * 标签列表
     */
    public static final String URL_TAG_LIST = UNCLEKON_DOMAIN + "/v1/tag/list";


    /**
     * 清除历史标签
     */
    public static final String URL_TAG_HISTORY_CLEAR = UNCLEKON_DOMAIN + "/v1/tag/clean-history";


    /**
     * 标签推荐列表
     */
    public static final String URL_TAG_RECOMMEND = UNCLEKON_DOMAIN + "/v1/tag/recom";

    public static final String KEY_TAG_RECOMMEND_LINK = "link";


    /**
     * 选择标签点击事件上报
     */
    public static final String URL_TAG_SELECT = UNCLEKON_DOMAIN + "/v1/tag/select";

    /**
     * Int codes 1 to 5 naming where a tag was selected: people, trends album, picture, trends,
     * people album.
     */
    public static final int VALUE_TAG_SELECT_TYPE_PEOPLE = 1;

    public static final int VALUE_TAG_SELECT_TYPE_TRENDS_ALBUM = 2;

    public static final int VALUE_TAG_SELECT_TYPE_PICTURE = 3;

    public static final int VALUE_TAG_SELECT_TYPE_TRENDS = 4;

    public static final int VALUE_TAG_SELECT_TYPE_PEOPLE_ALBUM = 5;

    public static final String KEY_TAG_SELECT_TAG_MODULE = "module";

    public static final String KEY_TAG_SELECT_TAG_CLICK = "click";

    public static final String KEY_TAG_SELECT_TAG_ID = "tagid";

    public static final String KEY_TAG_SELECT_TAG_NAME = "tagname";

    public static final String KEY_TAG_SELECT_TAG_X = "pos_x";

    public static final String KEY_TAG_SELECT_TAG_Y = "pos_y";


    /**
     * 添加标签点击事件上报
     */
    public static final String URL_TAG_ADD_TO_SELF = UNCLEKON_DOMAIN + "/v1/home/tag-self";


    /**
     * 点赞
     */
    public static final String URL_ZAN = UNCLEKON_DOMAIN + "/v1/zan/zan";

    /**
     * 他人主页
     */
    public static final String URL_PEOPLE_HOME = UNCLEKON_DOMAIN + "/v2/home/homepage";

    public static final String KEY_PEOPLE_HOME_USER_ID = "userid";


    /**
     * 我自己的主页
     */
    public static final String URL_PEOPLE_HOME_SELF = UNCLEKON_DOMAIN + "/v2/home/my";


    /**
     * 修改首页信息
     */
    public static final String URL_HOME_INFO = UNCLEKON_DOMAIN + "/v1/home/info";

    /**
     * Field names for URL_HOME_INFO. 'tagid' equals KEY_TAG_SELECT_TAG_ID. 'cityid' differs from
     * the 'city' of KEY_UPDATE_USER_INFO_CITY and KEY_LOCATION_CHANGE_CITY.
     */
    public static final String KEY_HOME_LNG = "lng";

    public static final String KEY_HOME_LAT = "lat";

    public static final String KEY_HOME_CITY_ID = "cityid";

    public static final String KEY_HOME_INFO_NICKNAME = "nickname";

    public static final String KEY_HOME_WHOLE = "whole";

    public static final String KEY_HOME_DISTANCE = "distance";

    public static final String KEY_HOME_SELECT_ID = "selectid";

    public static final String KEY_HOME_TAGID = "tagid";

    public static final String KEY_HOME_IS_SWITCH = "is_switch";


    /**
     * 关闭视频
     */
    public static final String URL_HOME_CLOSE_VIDEO = UNCLEKON_DOMAIN + "/v1/home/close-video";

    /**
     * The endpoint path is close-video, yet its field 'video_show_home' takes '1', named open, and
     * '0', named close.
     */
    public static final String KEY_HOME_CLOSE_VIDEO = "video_show_home";

    public static final String VALUE_HOME_CLOSE_VIDEO_OPEN = "1";

    public static final String VALUE_HOME_CLOSE_VIDEO_CLOSE = "0";


    /**
     * 我的浏览
     */
    public static final String URL_HOME_VISIT_MY_LOOK = UNCLEKON_DOMAIN + "/v1/mine/my-visited";


    /**
     * 浏览我的
     */
    public static final String URL_HOME_VISIT_LOOK_ME = UNCLEKON_DOMAIN + "/v1/mine/visit";


    /**
     * 邀请
     */
    public static final String URL_HOME_INVITE = UNCLEKON_DOMAIN + "/v1/mine/invit";

    /**
     * Invite types are strings '1' to '4'. Compare with the int VALUE_UP_CONFIG_* set above before
     * reusing either.
     */
    public static final String KEY_HOME_INVITE_TYPE = "type";

    public static final String VALUE_HOME_INVITE_PICTURE = "1";

    public static final String VALUE_HOME_INVITE_VIDEO = "2";

    public static final String VALUE_HOME_INVITE_AUTH_REAL = "3";

    public static final String VALUE_HOME_INVITE_PORTRAIT = "4";


    /**
     * 我的动态列表
     */
    public static final String URL_HOME_TRENDS_LIST = UNCLEKON_DOMAIN + "/v1/mine/attention-list";


    /**
     * 个人介绍点击事件统计上报
     */
    public static final String URL_HOME_INTRODUCE_CLICK = UNCLEKON_DOMAIN + "/v1/home/intro-click";


    /**
     * 删除相册
     */
    public static final String URL_ALBUM_DELETE = UNCLEKON_DOMAIN + "/v1/album/del";


    /**
     * 相册信息
     */
    public static final String URL_ALBUM_INFO = UNCLEKON_DOMAIN + "/v1/album/detail";


    /**
     * 开放相册
     */
    public static final String URL_ALBUM_OPEN = UNCLEKON_DOMAIN + "/v1/mine/open-album";


    /**
     * 其他认证内容分类
     */
    public static final String URL_AUTH_OTHER_TYPE = UNCLEKON_DOMAIN + "/v1/auth/other-cate";


    /**
     * 上传除自拍以外的其他认证
     */
    public static final String URL_AUTH_OTHER =  UNCLEKON_DOMAIN + "/v1/auth/other";

    /**
     * Field names for URL_AUTH_OTHER. 'content' is the same string as KEY_CONTENT and several
     * other content keys.
     */
    public static final String KEY_URL_AUTH_OTHER_CONTENT = "content";

    public static final String KEY_URL_AUTH_OTHER_TITLE = "title";


    /**
     * 删除认证
     */
    public static final String URL_AUTH_DELETE = UNCLEKON_DOMAIN + "/v1/auth/del";


    /**
     * 切换正在使用的认证
     */
    public static final String URL_AUTH_SWITCH = UNCLEKON_DOMAIN + "/v1/auth/switch";


    /**
     * 加入自己位置信息
     */
    public static final String URL_LOCATION_ADD = UNCLEKON_DOMAIN + "/v1/location/add";

    /**
     * Another 'address' key, kept as its own constant for URL_LOCATION_ADD.
     */
    public static final String KEY_LOCATION_ADD_ADDRESS = "address";


    /**
     * 选择城市
     */
    public static final String URL_LOCATION_CHANGE = UNCLEKON_DOMAIN + "/v1/location/change";

    public static final String KEY_LOCATION_CHANGE_CITY = "city";



    /**
     * 礼物列表
     */
    public static final String URL_GIFT_LIST = UNCLEKON_DOMAIN + "/v1/user-gift/list";


    /**
     * 赠送礼物
     */
    public static final String URL_GIFT_SEND = UNCLEKON_DOMAIN + "/v1/user-gift/send-gift";

    /**
     * 'to_uid' also appears as KEY_TO_UID, KEY_TRENDS_LIST_TO_UID and KEY_HELLO_TO_UID. Each
     * constant is separate.
     */
    public static final String KEY_GIFT_SEND_GIFT_ID = "gift_id";

    public static final String KEY_GIFT_SEND_TO_UID = "to_uid";


    /**
     * 分享表情包
     */
    public static final String URL_CHAT_EMOTICON_PACKAGE_SHARE = UNCLEKON_DOMAIN + "/v2/emoticon/share";


    /**
     * 下载表情包
     */
    public static final String URL_CHAT_EMOTICON_PACKAGE_DOWNLOAD = UNCLEKON_DOMAIN + "/v2/emoticon/download";


    /**
     * 聊天列表
     */
    public static final String URL_CHAT_INDEX = UNCLEKON_DOMAIN + "/v2/chat/index";


    /**
     * 删除聊天列表
     */
    public static final String URL_CHAT_DELETE_LIST = UNCLEKON_DOMAIN + "/v2/chat/del-chat";


    /**
     * 清空未读数
     */
    public static final String URL_CHAT_CLEAN_UNREAD = UNCLEKON_DOMAIN + "/v2/chat/clean-unread";


    /**
     * 聊天详情
     */
    public static final String URL_CHAT_DETAIL = UNCLEKON_DOMAIN + "/v2/chat/detail";


    /**
     * 聊天详情回执
     */
    public static final String URL_CHAT_RECEIPT = UNCLEKON_DOMAIN + "/v2/chat/receipt";


    /**
     * 聊天用户信息
     */
    public static final String URL_CHAT_MEM_INFO = UNCLEKON_DOMAIN + "/v2/chat/mem-info";


    /**
     * 是否可以发送私信
     */
    public static final String URL_SEND_CHAT = UNCLEKON_DOMAIN + "/v2/chat/can-send";




    /**
     * 打招呼
     */
    public static final String URL_HELLO = UNCLEKON_DOMAIN + "/v1/notice/hey";

    public static final String KEY_HELLO_TO_UID = "to_uid";


    /**
     * 实时同步聊天内容
     */
    public static final String URL_MESSAGE_CHAT_CONTENT_SYNC = UNCLEKON_DOMAIN + "/v1/chat/chat-content";

    /**
     * Field names for URL_MESSAGE_CHAT_CONTENT_SYNC: send time, sender id, content and
     * 'classname'. These fix the spelling only, not the format of each value.
     */
    public static final String KEY_MESSAGE_CHAT_CONTENT_SEND_TIME = "send_time";

    public static final String KEY_MESSAGE_CHAT_CONTENT_MSG_UID = "msg_uid";

    public static final String KEY_MESSAGE_CHAT_CONTENT_CONTENT = "content";

    public static final String KEY_MESSAGE_CHAT_CONTENT_CLASSNAME = "classname";


    /**
     * 系统消息列表
     */
    public static final String URL_MESSAGE_SYSTEM_LIST = UNCLEKON_DOMAIN + "/v1/message/list";


    /**
     * 评论和点赞列表
     */
    public static final String URL_MESSAGE_ZAN_LIST = UNCLEKON_DOMAIN + "/v1/message/replay";


    /**
     * 清除消息
     */
    public static final String URL_MESSAGE_CLEAR_LIST = UNCLEKON_DOMAIN + "/v1/message/clean";


    /**
     * 关注
     */
    public static final String URL_FOCUS_ADD = UNCLEKON_DOMAIN + "/v1/focus/focus";


    /**
     * 我关注的列表
     */
    public static final String URL_FOCUS_MY_FOCUS_LIST = UNCLEKON_DOMAIN + "/v1/focus/list";


    /**
     * 关注我列表
     */
    public static final String URL_FOCUS_FOCUS_ME_LIST = UNCLEKON_DOMAIN + "/v1/focus/focus-me";



    /**
     * 添加微信
     */
    public static final String URL_WEIXIN_ADD = UNCLEKON_DOMAIN + "/v1/message/add-weixin";

    public static final String KEY_WEIXIN_WEIXIN = "weixin";


    /**
     * 查看微信
     */
    public static final String URL_WEIXIN_LOOK = UNCLEKON_DOMAIN + "/v1/home/view-weixin";

    /**
     * 系统消息
     */
    public static final String URL_HOME_SYSTEM = UNCLEKON_DOMAIN + "/v1/home/system";


    /**
     * 获取招呼语选择列表
     */
    public static final String URL_CHAT_HELLO_CHOOSE = UNCLEKON_DOMAIN + "/v2/chat-default-msg/list";


    /**
     * 删除招呼语选择记录
     */
    public static final String URL_DELETE_CHAT_HELLO_CHOOSE = UNCLEKON_DOMAIN + "/v2/chat-default-msg/del";


    /**
     * 设置默认显示招呼语
     */
    public static final String URL_SET_CHAT_HELLO_CHOOSE = UNCLEKON_DOMAIN + "/v2/chat-default-msg/set";


    /**
     * 增加招呼语
     */
    public static final String URL_ADD_CHAT_HELLO_CHOOSE = UNCLEKON_DOMAIN + "/v2/chat-default-msg/add";


    /**
     * 充值金币
     */
    public static final String URL_PAY_GOLD = UNCLEKON_DOMAIN + "/v1/mine/pay-gold";


    /**
     * 余额支付
     */
    public static final String URL_PAY_ACCOUNT = UNCLEKON_DOMAIN + "/v1/mine/balance-pay";


    /**
     * 请求微信支付订单
     */
    public static final String URL_WEIXIN_PAY_ORDERS = UNCLEKON_DOMAIN + "/v1/weixin-pay";

    /**
     * Order field names declared between URL_WEIXIN_PAY_ORDERS and URL_ALI_PAY_ORDERS. 'wish_id'
     * and 'thank' repeat the values of KEY_VOW_FINISH_WISH_ID and KEY_VOW_FINISH_THANK.
     */
    public static final String KEY_PAY_ORDER_ATTACH = "attach";

    public static final String KEY_PAY_ORDER_DESCRIPTION = "description";

    public static final String KEY_PAY_ORDER_SUBJECT = "subject";

    public static final String KEY_PAY_ORDER_THANK = "thank";

    public static final String KEY_PAY_ORDER_WISH_ID = "wish_id";

    public static final String KEY_PAY_ORDER_WISH_JOIN_ID = "wish_join_id";


    /**
     * 请求支付宝支付
     */
    public static final String URL_ALI_PAY_ORDERS = UNCLEKON_DOMAIN + "/v1/ali-pay";


    /**
     * Field names for URL_VOW_FINISH, declared apart from that URL. 'join_uid' appears nowhere
     * else in this class.
     */
    public static final String KEY_VOW_FINISH_WISH_ID = "wish_id";

    public static final String KEY_VOW_FINISH_JOIN_UID = "join_uid";

    public static final String KEY_VOW_FINISH_THANK = "thank";


    /**
     * Field names for adding or editing a vow address. Region fields use '_id' names such as
     * 'province_id', unlike the plain 'province' and 'area' of KEY_PROVINCE and KEY_AREA.
     */
    public static final String KEY_VOW_ADDRESS_NAME = "name";

    public static final String KEY_VOW_ADDRESS_MOBILE = "mobile";

    public static final String KEY_VOW_ADDRESS_PROVINCE = "province_id";

    public static final String KEY_VOW_ADDRESS_CITY = "city_id";

    public static final String KEY_VOW_ADDRESS_AREA = "area_id";

    public static final String KEY_VOW_ADDRESS_ADDRESS = "address";


    /**
     * Not built from UNCLEKON_DOMAIN, so it stays the same across channels and the imdsk.api.host
     * setting. The same holds for the four constants below.
     */
    public static final String WEIXIN_STATE = "67664462sampleco_weixin_login";

    public static final String WEIXIN_SCOPE = "snsapi_userinfo";

    /**
     * Fixed literal for the package field of a weixin pay request, kept apart from the
     * KEY_PAY_ORDER_* field names.
     */
    public static final String WEIXIN_PACKAGE_VALUE = "Sign=WXPay";

    public static final String KEY_WEIXIN_IMAGE = "image";

    public static final String KEY_WEIXIN_REFRESH_TOKEN = "refresh_token";


}
