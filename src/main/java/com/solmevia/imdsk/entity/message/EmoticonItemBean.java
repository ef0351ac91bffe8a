/*
 * Holds one emoticon entry as six values that the constructor sets together: a name, an id, a URL
 * string, an int resource, a package id and a thumbnail string. Each value can later be replaced
 * through its setter, and no field is checked or derived from another.
 */
package com.solmevia.imdsk.entity.message;

public class EmoticonItemBean {


    /**
     * 名字
     */
    private String emoticonName;
    /**
     * 文件ID
     */
    private String emoticonId;
    /**
     * 资源
     */
    private String emoticonUrl;

    /**
     * 本地资源
     */
    private int emoticonRes;

    /**
     * 包ID
     */
    private String emoticonPackageId;
    /**
     * 缩略图
     */
    private String emoticonThumb;


    /**
     * There is no no-argument constructor, so every instance needs all six values up front;
     * nothing checks the strings, so any of them may be null.
     */
    public EmoticonItemBean(String emoticonName, String emoticonId, String emoticonUrl,
                            int emoticonRes, String emoticonPackageId, String emoticonThumb) {
        this.emoticonName = emoticonName;
        this.emoticonId = emoticonId;
        this.emoticonUrl = emoticonUrl;
        this.emoticonRes = emoticonRes;
        this.emoticonPackageId = emoticonPackageId;
        this.emoticonThumb = emoticonThumb;
    }

    public String getEmoticonPackageId() {
        return emoticonPackageId;
    }

    public void setEmoticonPackageId(String emoticonPackageId) {
        this.emoticonPackageId = emoticonPackageId;
    }

    public String getEmoticonName() {
        return emoticonName;
    }

    public void setEmoticonName(String emoticonName) {
        this.emoticonName = emoticonName;
    }

    public String getEmoticonId() {
        return emoticonId;
    }

    public void setEmoticonId(String emoticonId) {
        this.emoticonId = emoticonId;
    }

    public String getEmoticonUrl() {
        return emoticonUrl;
    }

    public void setEmoticonUrl(String emoticonUrl) {
        this.emoticonUrl = emoticonUrl;
    }

    /**
     * The value is a plain int with no null state, so it is whatever the constructor or setter
     * last stored.
     */
    public int getEmoticonRes() {
        return emoticonRes;
    }

    public void setEmoticonRes(int emoticonRes) {
        this.emoticonRes = emoticonRes;
    }

    public String getEmoticonThumb() {
        return emoticonThumb;
    }

    public void setEmoticonThumb(String emoticonThumb) {
        this.emoticonThumb = emoticonThumb;
    }
}
