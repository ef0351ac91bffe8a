/*
 * Gathers seven strings: address, content, cover, latitude, link, longitude and tags, all with
 * getters and setters and no checks.
 */
package com.solmevia.imdsk.entity.net;

public class TrendsPublishBean {
    private String address;
    private String content;
    private String cover;
    /**
     * Latitude and longitude are Strings here, unlike the doubles in MessageLocationBean.
     */
    private String lat;
    private String link;
    private String lng;
    /**
     * tags is one String, not a list, so the caller must pack several tags into it.
     */
    private String tags;

    public TrendsPublishBean() {}

    public String getAddress() { return address; }
    public void setAddress(String address) { this.address = address; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getCover() { return cover; }
    public void setCover(String cover) { this.cover = cover; }
    public String getLat() { return lat; }
    public void setLat(String lat) { this.lat = lat; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    public String getLng() { return lng; }
    public void setLng(String lng) { this.lng = lng; }
    public String getTags() { return tags; }
    public void setTags(String tags) { this.tags = tags; }
}
