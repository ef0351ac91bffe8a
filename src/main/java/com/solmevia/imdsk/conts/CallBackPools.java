/*
 * Holds function-name strings: dialogs and pickers, device actions such as telephone and copyText,
 * page control, requests, sharing, uploads, chat sending and upgrade. Anything matching a call by
 * name must use the string value, which can differ from the constant's name.
 */
package com.solmevia.imdsk.conts;

public class CallBackPools {
    public static final String FUNC_NAME_SHOW_TIPS = "showTips";
    public static final String FUNC_NAME_SHOW_ALERT = "showAlert";
    public static final String FUNC_NAME_SHOW_CONFIRM = "showConfirm";
    public static final String FUNC_NAME_SHOW_PICK = "showPick";
    public static final String FUNC_NAME_SHOW_IMAGE = "showImage";

    public static final String FUNC_NAME_SHOW_MULTIPLE = "showMultiple";
    public static final String FUNC_NAME_TELEPHONE = "telephone";
    public static final String FUNC_NAME_COPY = "copyText";

    public static final String FUNC_NAME_OPEN = "open";
    public static final String FUNC_NAME_CLOSE = "close";
    public static final String FUNC_NAME_REFRESH = "refresh";
    public static final String FUNC_NAME_AJAX_REQUEST = "ajaxRequest";
    public static final String FUNC_NAME_SHARE = "share";
    public static final String FUNC_NAME_UPLOAD_COMPONENT = "uploadComponent";
    public static final String FUNC_NAME_SEND_MESSAGE = "sendChatMsg";

    public static final String FC_UPGRADE = "upgrade";

    /**
     * The value is the multi-message form of sendChatMsg, which FUNC_NAME_SEND_MESSAGE holds.
     */
    public static final String FC_SEND_MULTIPLE_MSF = "sendMultipleChatMsg";
}
