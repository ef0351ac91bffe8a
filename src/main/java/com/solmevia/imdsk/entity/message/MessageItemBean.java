/*
 * Describes one row of a message list: text, image and image text, sender nickname, a time string,
 * a type name, a read flag, a BaseCallBackBean request, and a nested HeadInfoBean for the head
 * picture. The row and its head info each carry their own BaseCallBackBean, so the two can hold
 * different requests. With no explicit constructor, the implicit one leaves every field null or
 * false.
 */
package com.solmevia.imdsk.entity.message;

import com.solmevia.imdsk.entity.callback.BaseCallBackBean;

public class MessageItemBean {
    private String content;
    private HeadInfoBean head_info;
    private String image;
    private String img_content;
    private boolean is_read;
    private String nickname;
    private BaseCallBackBean request;
    /**
     * time is kept as a String and never parsed, so its format is whatever the caller sets.
     */
    private String time;
    private String type_name;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public HeadInfoBean getHead_info() { return head_info; }
    public void setHead_info(HeadInfoBean head_info) { this.head_info = head_info; }
    public String getImage() { return image; }
    public void setImage(String image) { this.image = image; }
    public String getImg_content() { return img_content; }
    public void setImg_content(String img_content) { this.img_content = img_content; }
    public boolean is_read() { return is_read; }
    public void setIs_read(boolean is_read) { this.is_read = is_read; }
    public String getNickname() { return nickname; }
    public void setNickname(String nickname) { this.nickname = nickname; }
    public BaseCallBackBean getRequest() { return request; }
    public void setRequest(BaseCallBackBean request) { this.request = request; }
    public String getTime() { return time; }
    public void setTime(String time) { this.time = time; }
    public String getType_name() { return type_name; }
    public void setType_name(String type_name) { this.type_name = type_name; }

    /**
     * Static nested, so it can be created without an outer MessageItemBean instance.
     */
    public static class HeadInfoBean {
        private String head_pic;
        private BaseCallBackBean request;

        public String getHead_pic() { return head_pic; }
        public void setHead_pic(String head_pic) { this.head_pic = head_pic; }
        public BaseCallBackBean getRequest() { return request; }
        public void setRequest(BaseCallBackBean request) { this.request = request; }
    }
}
