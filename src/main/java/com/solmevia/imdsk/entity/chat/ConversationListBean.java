/*
 * Holds one conversation row: the counterpart's id, nickname and picture, the last content, its
 * send time and an unread count, with accessors only.
 */
package com.solmevia.imdsk.entity.chat;

/** Last message of a conversation, posted on EventBus to the conversation list. */
public class ConversationListBean {
    private String content;
    private String head_pic;
    /**
     * send_time is a long with no unit fixed here, and it is 0 until set.
     */
    private long send_time;
    private String to_nickname;
    private String to_uid;
    /**
     * unread is a plain int; nothing here keeps it non-negative or caps it.
     */
    private int unread;

    public ConversationListBean() {}

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getHead_pic() { return head_pic; }
    public void setHead_pic(String head_pic) { this.head_pic = head_pic; }
    public long getSend_time() { return send_time; }
    public void setSend_time(long send_time) { this.send_time = send_time; }
    public String getTo_nickname() { return to_nickname; }
    public void setTo_nickname(String to_nickname) { this.to_nickname = to_nickname; }
    public String getTo_uid() { return to_uid; }
    public void setTo_uid(String to_uid) { this.to_uid = to_uid; }
    public int getUnread() { return unread; }
    public void setUnread(int unread) { this.unread = unread; }
}
