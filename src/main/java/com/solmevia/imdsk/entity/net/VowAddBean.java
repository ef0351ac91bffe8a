/*
 * Holds the values of one entry: integer address id and gift id, cover, gift, link, note and price
 * strings, and an integer isVideo value.
 */
package com.solmevia.imdsk.entity.net;

public class VowAddBean {
    private int addressId;
    private String cover;
    private String gift;
    private int giftId;
    /**
     * isVideo is an int rather than a boolean, so whatever number is set is kept as a number.
     */
    private int isVideo;
    private String link;
    private String note;
    /**
     * price is a String, while giftId is an int.
     */
    private String price;

    public VowAddBean() {}

    public int getAddressId() { return addressId; }
    public void setAddressId(int addressId) { this.addressId = addressId; }
    public String getCover() { return cover; }
    public void setCover(String cover) { this.cover = cover; }
    public String getGift() { return gift; }
    public void setGift(String gift) { this.gift = gift; }
    public int getGiftId() { return giftId; }
    public void setGiftId(int giftId) { this.giftId = giftId; }
    public int getIsVideo() { return isVideo; }
    public void setIsVideo(int isVideo) { this.isVideo = isVideo; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    public String getNote() { return note; }
    public void setNote(String note) { this.note = note; }
    public String getPrice() { return price; }
    public void setPrice(String price) { this.price = price; }
}
