/*
 * Holds the object names messages are tagged with, including the two custom names declared by the
 * MessageTag of UnclekonGiftMessage and UnclekonEmoticonMessage, and maps each name to a local
 * number.
 */
package com.solmevia.imdsk.conts;

/**
 * 融云消息类型名（objectName）与本地消息编号的对应
 */
public class RongPools {

    public static final String MSG_TEXT = "RC:TxtMsg";
    public static final String MSG_VOICE = "RC:VcMsg";
    public static final String MSG_IMAGE = "RC:ImgMsg";
    public static final String MSG_LOCATION = "RC:LBSMsg";
    public static final String MSG_GIFT = "UCN:GiftMsg";
    public static final String MSG_NOTIFY_TIP = "RC:InfoNtf";
    public static final String MSG_EMOTICON = "UCN:EmoticonMsg";
    public static final String MSG_DATE = "UCN:DateMsg";
    /**
     * Shares the InfoNtf suffix with MSG_NOTIFY_TIP but has a different prefix, so the two map to
     * different numbers.
     */
    public static final String MSG_NOT_DISTURB = "UCN:InfoNtf";

    /**
     * 121 文本、122 语音、123 图片、125 位置、126 礼物、127 提示、128 表情、129 约会、130 免打扰提示；其它 -1
     */
    public static int getMessageType(String objectName) {
        // Null is handled first because a switch on a null String throws NullPointerException.
        if (objectName == null) {
            return -1;
        }
        switch (objectName) {
            case MSG_TEXT:
                return 121;
            case MSG_VOICE:
                return 122;
            case MSG_IMAGE:
                return 123;
            case MSG_LOCATION:
                return 125;
            case MSG_GIFT:
                return 126;
            case MSG_NOTIFY_TIP:
                return 127;
            case MSG_EMOTICON:
                return 128;
            case MSG_DATE:
                return 129;
            case MSG_NOT_DISTURB:
                return 130;
            default:
                // Unknown names, including any name differing only in case, fall through to -1.
                return -1;
        }
    }
}
