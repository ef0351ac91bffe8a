/*
 * Holds shared integer and string codes for payments, setup steps, broadcasts, message navigation,
 * capture requests, vows, focus, sex and authentication. Each group is a run of related values.
 * Several groups reuse the same small numbers (1, 4 and 5 recur), so a value means something only
 * within the group it was read for. Code that compares against these must use the constant and not
 * a literal, since the numbering is often sparse.
 */
package com.solmevia.imdsk.conts;

public class ConstantPools {
    public static final int PAY_REGISTER = 1;
    public static final int REGISTER_GOTO_MAIN = 3321;

    public static final int TYPE_CHECK_FACE_IMGAE_BASE64 = 1;

    /**
     * These payment purposes share the values 4 and 5 with the gold-spend reasons below, so read
     * them only where a payment type is expected.
     */
    public static final int PAY_VOW = 4;            //约会
    public static final int PAY_VOW_SELF = 5;       //自己约会

    /**
     * Gold-spend reasons run 1 to 5; PAY_GOLD (6) follows them as the code for buying gold itself.
     */
    public static final int PAY_GOLD_HELLO = 1;     //打招呼
    public static final int PAY_GOLD_LOOK_WEIXIN = 2;     // 查看微信
    public static final int PAY_GOLD_LOOK_VISIT = 3;    //查看访客
    public static final int PAY_GOLD_SEND_GIFT = 4;     // 赠送礼物
    public static final int PAY_GOLD_FIRST_FILTER = 5;  //第一次筛选

    public static final int PAY_GOLD = 6;           // 购买金币

    /**
     * In payment results only zero means success and every failure is negative: -100 concerns
     * money, while -50 and -51 concern gold.
     */
    public static final int PAY_RESULT_SUCCESS = 0;
    public static final int PAY_RESULT_MONEY_NO = -100;
    public static final int PAY_RESULT_GOLD_SPEND = -50;
    public static final int PAY_RESULT_GOLD_NO = -51;

    public static final String UM_ACCOUNT_SESSION_WEIXIN = "WCHAT_UNCLE";

    /**
     * STEP_FINISH is 0 and the other steps use 2 to 5, so zero alone means the step flow is
     * finished.
     */
    public static final int STEP_FINISH = 0;
    public static final int STEP_BIRTHDAY = 2;     //生日
    public static final int STEP_LOCATION = 3;     //位置
    public static final int STEP_FACE = 4;          //人脸
    public static final int STEP_PAY = 5;           // 付费

    public static final String WEIXIN_APP_ID = "YOUR_WEIXIN_APP_ID";

    /**
     * These two values act as a flag: 0 means no chat yet, 1 means a chat has taken place.
     */
    public static final int TYPE_CHAT_NOT_HAS_CHAT = 0;         //未聊天过
    public static final int TYPE_CHAT_HAS_CHAT = 1;             // 聊过

    public static final int TYPE_SETTING_EXECUTE_LOGOUT = 0;
    public static final int TYPE_SETTING_EXECUTE_URL = 1;
    public static final int TYPE_SETTING_EXECUTE_VERSION = 3;
    public static final int TYPE_SETTING_EXECUTE_PAGENAME = 4;

    public static final String ATY_ACTION_GIFT = "my_gift";
    public static final String ATY_ACTION_GIFT_LIST = "gift_list";

    public static final String BR_DELETE_ALBUM = "br_delete_album";
    /**
     * The string value is message_zan, not the constant's name, so any receiver must match on
     * message_zan.
     */
    public static final String BR_MESSAGE_UNREAD = "message_zan";
    public static final String BR_WEIXIN_PAY = "br_weixin_pay";

    public static final String BR_EXIT = "exit";

    public static final String BR_INTEGER = "br_integer";
    public static final String BR_STRING = "br_string";
    public static final String BR_RESULT = "br_result";

    public static final int ALBUM_TYPE_OPEN = 1;
    public static final int ALBUM_TYPE_ESSENCE = 2;

    public static final int MESSAGE_LIST_GOTO_TRENDS = 1;    //动态
    public static final int MESSAGE_LIST_GOTO_SELF_PEOPLE_HOME = 4;    //个人主页
    public static final int MESSAGE_LIST_GOTO_ALBUM = 5;    // 相册
    public static final int MESSAGE_LIST_GOTO_OTHER_PEOPLE_HOME = 6;
    public static final int MESSAGE_LIST_GOTO_URL = 8;      //URL
    public static final int MESSAGE_LIST_GOTO_ZAN = 10;     // 点赞

    public static final int MESSAGE_SYSTEM_START_TYPE = 77;
    public static final int MESSAGE_ZAN_START_TYPE = 78;

    /**
     * Unread-state kinds run 1 to 5, and include a clean-all and a system reset.
     */
    public static final int TYPE_UNREAD_MESSAGE = 1;
    public static final int TYPE_UNREAD_ME = 2;
    public static final int TYPE_UNREAD_SYSTEM = 3;
    public static final int TYPE_UNREAD_CLEAN = 4;
    public static final int TYPE_UNREAD_SYSTEM_RESET = 5;

    public static final int SYSTEM_MESSAGE_LIST_SYSTEM = 1;
    public static final int SYSTEM_MESSAGE_LIST_ZAN_AND_COMMENT = 4;

    public static final String TYPE_SHOW_PHOTO_SHOW = "show";
    public static final String TYPE_SHOW_PHOTO_NOT_SHOW = "not_show";

    public static final String TYPE_TPL_UPLOAD_ALBUM = "tpl_album";
    public static final String TYPE_TPL_SCROLL_SELECT = "tpl_scroll_select";
    public static final String TYPE_TPL_SHOW_SELECT = "tpl_show_select";
    public static final String TYPE_TPL_SELECT_INPUT = "tpl_select_input";

    /**
     * These start types use large values, 5510 and 5511, that cannot clash with the small codes
     * elsewhere in this class.
     */
    public static final int START_TYPE_LIST_VISIT = 5510;
    public static final int START_TYPE_LIST_FOCUS = 5511;

    public static final int LOCATION_TYPE_HOME = 1;

    /**
     * Picture capture codes use 31 to 38 and video codes use 41 to 45, so the tens digit tells a
     * picture from a video.
     */
    public static final int TAKE_PICTURE_PERFECT = 31;
    public static final int TAKE_PICTURE_VOW = 32;
    public static final int TAKE_PICTURE_AUTH = 33;
    public static final int TAKE_PICTURE_TRENDS = 34;
    public static final int TAKE_PICTURE_CHAT = 35;
    public static final int TAKE_PICTURE_TEST = 36;
    public static final int TAKE_PICTURE_UPLOAD_OTHER = 37;
    public static final int TAKE_PICTURE_UPLOAD_ALBUM = 38;
    public static final int TAKE_VIDEO_PERFECT = 41;
    public static final int TAKE_VIDEO_VOW = 42;
    public static final int TAKE_VIDEO_TRENDS = 43;

    public static final int TAKE_VIDEO_VOW_AUDIT = 44;
    public static final int TAKE_VIDEO_AUDIT = 45;
    public static final int TYPE_START_ME_SECOND_SETTING = 41;

    public static final int HOME_SHOW_TYPE_DISTANCE = 1;
    public static final int HOME_SHOW_TYPE_ACTIVE = 2;

    /**
     * The crop shapes are 1001 for a rectangle and 1002 for a round crop.
     */
    public static final int CROP_TYPE_RECTANGLE = 1001;
    public static final int CROP_TYPE_ROUND = 1002;

    public static final int TAG_TYPE_PEOPLE = 1;
    public static final int TAG_TYPE_TRENDS_ALBUM = 2;
    public static final int TAG_TYPE_PEOPLE_SHOW = 3;
    public static final int TAG_TYPE_TRENDS = 4;
    public static final int TAG_TYPE_PEOPLE_ALBUM = 5;

    /**
     * Vow info types are multiples of 11, from 11 to 44.
     */
    public static final int VOW_INFO_TYPE_PAY = 11;
    public static final int VOW_INFO_TYPE_JOIN = 22;
    public static final int VOW_INFO_TYPE_CHOOSE = 33;
    public static final int VOW_INFO_TYPE_CHECK = 44;

    public static final int REALIZE_VOW_REQUEST = 1;
    public static final int REALIZE_VOW_ACCEPT = 2;
    public static final int REALIZE_VOW_REFUSE = 3;

    public static final int FOCUS_TYPE_ADD_FOCUS = 1;
    public static final int FOCUS_TYPE_HAS_FOCUS = 2;
    public static final int FOCUS_TYPE_BE_MEEK_FOCUS = 3;
    public static final int FOCUS_TYPE_TOGETHER_FOCUS = 4;

    /**
     * Notification types run 10 to 13.
     */
    public static final int NOTF_TYPE_ZAN = 10;         //赞了动态
    public static final int NOTF_TYPE_SYSTEM = 11;      // 系统消息
    public static final int NOTF_TYPE_FOCUS = 12;
    public static final int NOTF_TYPE_TRENDS = 13;

    /**
     * My-vow states run 0 to 5 and then 7; no state uses 6.
     */
    public static final int MY_VOW_TYPE_CHECK = 0;
    public static final int MY_VOW_TYPE_JOIN = 1;
    public static final int MY_VOW_TYPE_CONFIRM = 2;
    public static final int MY_VOW_TYPE_GET = 3;
    public static final int MY_VOW_TYPE_FINISH = 4;
    public static final int MY_VOW_TYPE_OUT = 5;
    public static final int MY_VOW_TYPE_REFUSE = 7;

    /**
     * SEX_SELF (3) is a third value beside boy and girl.
     */
    public static final int SEX_BOY = 1;
    public static final int SEX_GIRL = 2;
    public static final int SEX_SELF = 3;

    /**
     * An int left at its default 0 reads as AUTH_NO_PASS.
     */
    public static final int AUTH_NO_PASS = 0;
    public static final int AUTH_PASS = 1;
    public static final int AUTH_DOING = 2;

    /**
     * Authentication types run 1 to 4, and AUTH_TYPE_OTHER jumps to 10.
     */
    public static final int AUTH_TYPE_CAR = 1;
    public static final int AUTH_TYPE_JOB = 2;
    public static final int AUTH_TYPE_STUDY = 3;
    public static final int AUTH_TYPE_WEIBO = 4;
    public static final int AUTH_TYPE_OTHER = 10;

    public static final int CHOOSE_PICTURE_ONLY = 1;
    public static final int CHOOSE_PICTURE_VOW = 22;
}
