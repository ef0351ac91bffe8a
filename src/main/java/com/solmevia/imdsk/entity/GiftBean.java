/*
 * Holds one gift entry with int gift_id, num and price and text fields for logo, send and receive
 * texts, title and unit; there are accessors only.
 */
package com.solmevia.imdsk.entity;

public class GiftBean {
    /**
     * An int here, while UnclekonGiftMessage keeps giftId as a string; its int obtain overload
     * does the conversion.
     */
    private int gift_id;
    private String logo;
    private int num;
    private int price;
    private String receive;
    private String send;
    private String title;
    private String unit;

    public int getGift_id() { return gift_id; }
    public void setGift_id(int gift_id) { this.gift_id = gift_id; }
    public String getLogo() { return logo; }
    public void setLogo(String logo) { this.logo = logo; }
    public int getNum() { return num; }
    public void setNum(int num) { this.num = num; }
    public int getPrice() { return price; }
    public void setPrice(int price) { this.price = price; }
    public String getReceive() { return receive; }
    public void setReceive(String receive) { this.receive = receive; }
    public String getSend() { return send; }
    public void setSend(String send) { this.send = send; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getUnit() { return unit; }
    public void setUnit(String unit) { this.unit = unit; }
}
