/*
 * Holds a voice message: a content string, a MessageExtraVoiceBean extra object and an integer
 * duration.
 */
package com.solmevia.imdsk.entity.message;

public class MessageVoiceBean {
    private MessageExtraVoiceBean extra;
    private String content;
    private int duration;

    public MessageVoiceBean() {}
    /**
     * Sets content and extra only; duration stays 0 until setDuration runs, and the code fixes no
     * unit for it.
     */
    public MessageVoiceBean(String content, MessageExtraVoiceBean extra) {
        this.content = content;
        this.extra = extra;
    }

    public MessageExtraVoiceBean getExtra() { return extra; }
    public void setExtra(MessageExtraVoiceBean extra) { this.extra = extra; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public int getDuration() { return duration; }
    public void setDuration(int duration) { this.duration = duration; }
}
