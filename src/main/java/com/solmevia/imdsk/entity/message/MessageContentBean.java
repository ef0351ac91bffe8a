/*
 * Holds one chat message record: its content and type strings, integer and string message ids,
 * sender and target ids, send time and two boolean flags. Each field has a matching getter and
 * setter. The class keeps no rules between the fields, so any mix of values can be set.
 */
package com.solmevia.imdsk.entity.message;

public class MessageContentBean {
    private String content;
    private boolean is_new;
    private boolean is_send;
    private int msg_id;
    private String msg_type;
    private String msg_uid;
    /**
     * send_time is a long and reads 0 until it is set; the code fixes no unit for it.
     */
    private long send_time;
    private String target_id;
    private String userid;

    public MessageContentBean() {}

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public boolean isIs_new() { return is_new; }
    public void setIs_new(boolean is_new) { this.is_new = is_new; }
    public boolean isIs_send() { return is_send; }
    public void setIs_send(boolean is_send) { this.is_send = is_send; }
    public int getMsg_id() { return msg_id; }
    public void setMsg_id(int msg_id) { this.msg_id = msg_id; }
    public String getMsg_type() { return msg_type; }
    public void setMsg_type(String msg_type) { this.msg_type = msg_type; }
    public String getMsg_uid() { return msg_uid; }
    public void setMsg_uid(String msg_uid) { this.msg_uid = msg_uid; }
    public long getSend_time() { return send_time; }
    public void setSend_time(long send_time) { this.send_time = send_time; }
    public String getTarget_id() { return target_id; }
    public void setTarget_id(String target_id) { this.target_id = target_id; }
    public String getUserid() { return userid; }
    public void setUserid(String userid) { this.userid = userid; }
}
