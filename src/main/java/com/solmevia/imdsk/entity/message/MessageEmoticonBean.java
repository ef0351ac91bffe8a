/*
 * Holds one emoticon message: content and extra strings plus an emoticon id, URL and package id,
 * each with a getter and setter.
 */
package com.solmevia.imdsk.entity.message;

public class MessageEmoticonBean {
    private String content;
    private String emoticonId;
    private String emoticonUrl;
    private String extra;
    private String packageId;

    public MessageEmoticonBean() {}
    /**
     * Fills only content and extra; emoticonId, emoticonUrl and packageId stay null until their
     * setters run.
     */
    public MessageEmoticonBean(String content, String extra) {
        this.content = content;
        this.extra = extra;
    }

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getEmoticonId() { return emoticonId; }
    public void setEmoticonId(String emoticonId) { this.emoticonId = emoticonId; }
    public String getEmoticonUrl() { return emoticonUrl; }
    public void setEmoticonUrl(String emoticonUrl) { this.emoticonUrl = emoticonUrl; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }
    public String getPackageId() { return packageId; }
    public void setPackageId(String packageId) { this.packageId = packageId; }
}
