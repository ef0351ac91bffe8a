/*
 * Holds one image message. Unlike the text-like message beans, its extra is a
 * MessageExtraImageBean object rather than a string, and it sits next to a full flag and an image
 * URI.
 */
package com.solmevia.imdsk.entity.message;

public class MessageImageBean {
    private String content;
    private MessageExtraImageBean extra;
    private boolean full;
    private String imageUri;

    public MessageImageBean() {}
    /**
     * Leaves full false and imageUri null.
     */
    public MessageImageBean(String content, MessageExtraImageBean extra) {
        this.content = content;
        this.extra = extra;
    }

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public MessageExtraImageBean getExtra() { return extra; }
    public void setExtra(MessageExtraImageBean extra) { this.extra = extra; }
    public boolean isFull() { return full; }
    public void setFull(boolean full) { this.full = full; }
    public String getImageUri() { return imageUri; }
    public void setImageUri(String imageUri) { this.imageUri = imageUri; }
}
