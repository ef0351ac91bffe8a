/*
 * Holds one gift message: content and extra strings, a gift id, an image URL, an integer price,
 * and separate text for the sending and the receiving side, all set through plain setters.
 */
package com.solmevia.imdsk.entity.message;

public class MessageGiftBean {
    private String content;
    private String extra;
    private String giftId;
    private String imageUrl;
    /**
     * price is an int and reads 0 until set, so an explicit 0 cannot be told apart from an unset
     * price.
     */
    private int price;
    private String receiveContent;
    private String sendContent;

    public MessageGiftBean() {}
    /**
     * Sets only content and extra; the gift fields stay null or 0.
     */
    public MessageGiftBean(String content, String extra) {
        this.content = content;
        this.extra = extra;
    }

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getExtra() { return extra; }
    public void setExtra(String extra) { this.extra = extra; }
    public String getGiftId() { return giftId; }
    public void setGiftId(String giftId) { this.giftId = giftId; }
    public String getImageUrl() { return imageUrl; }
    public void setImageUrl(String imageUrl) { this.imageUrl = imageUrl; }
    public int getPrice() { return price; }
    public void setPrice(int price) { this.price = price; }
    public String getReceiveContent() { return receiveContent; }
    public void setReceiveContent(String receiveContent) { this.receiveContent = receiveContent; }
    public String getSendContent() { return sendContent; }
    public void setSendContent(String sendContent) { this.sendContent = sendContent; }
}
