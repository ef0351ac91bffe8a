/*
 * Holds a chat message request: a recipient id, content and push text, a message type, an extra
 * string, a named function with untyped data, and a nested SystemInfoBean. It has no logic; every
 * field goes through plain getters and setters, and the flags in SystemInfoBean are stored as
 * strings rather than booleans or ints.
 */
package com.solmevia.imdsk.entity.callback;

public class CallBackSendChatMsgBean {
    private String content;
    private String extra;
    /**
     * Typed as Object so it can hold any value; callers must check its runtime type before a cast,
     * and it may be null.
     */
    private Object funcData;
    private String funcName;
    private String msgType;
    private String pushContent;
    private SystemInfoBean systemInfo;
    private String to_userid;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }
    public Object getFuncData() { return funcData; }
    public void setFuncData(Object funcData) { this.funcData = funcData; }
    public String getFuncName() { return funcName; }
    public void setFuncName(String funcName) { this.funcName = funcName; }
    public String getMsgType() { return msgType; }
    public void setMsgType(String msgType) { this.msgType = msgType; }
    public String getPushContent() { return pushContent; }
    public void setPushContent(String pushContent) { this.pushContent = pushContent; }
    public SystemInfoBean getSystemInfo() { return systemInfo; }
    public void setSystemInfo(SystemInfoBean systemInfo) { this.systemInfo = systemInfo; }
    public String getTo_userid() { return to_userid; }
    public void setTo_userid(String to_userid) { this.to_userid = to_userid; }

    /**
     * is_new and is_send are strings, so a caller must compare text, for example
     * "1".equals(getIs_send()), which also returns false on null instead of throwing.
     */
    public static class SystemInfoBean {
        private String content;
        private String is_new;
        private String is_send;
        private String msg_type;
        private String target_id;
        private String userid;

        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public String getIs_new() { return is_new; }
        public void setIs_new(String is_new) { this.is_new = is_new; }
        public String getIs_send() { return is_send; }
        public void setIs_send(String is_send) { this.is_send = is_send; }
        public String getMsg_type() { return msg_type; }
        public void setMsg_type(String msg_type) { this.msg_type = msg_type; }
        public String getTarget_id() { return target_id; }
        public void setTarget_id(String target_id) { this.target_id = target_id; }
        public String getUserid() { return userid; }
        public void setUserid(String userid) { this.userid = userid; }
    }
}
