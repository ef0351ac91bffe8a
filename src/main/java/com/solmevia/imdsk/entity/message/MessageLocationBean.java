/*
 * Holds one location message: content and extra strings, latitude and longitude as doubles, and a
 * poi string.
 */
package com.solmevia.imdsk.entity.message;

public class MessageLocationBean {
    private String content;
    private String extra;
    /**
     * The coordinates are doubles that default to 0.0, so an unset position reads as 0,0.
     */
    private double latitude;
    private double longitude;
    private String poi;

    public MessageLocationBean() {}
    /**
     * Sets only content and extra; the coordinates and poi stay unset.
     */
    public MessageLocationBean(String content, String extra) {
        this.content = content;
        this.extra = extra;
    }

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }
    public double getLatitude() { return latitude; }
    public void setLatitude(double latitude) { this.latitude = latitude; }
    public double getLongitude() { return longitude; }
    public void setLongitude(double longitude) { this.longitude = longitude; }
    public String getPoi() { return poi; }
    public void setPoi(String poi) { this.poi = poi; }
}
