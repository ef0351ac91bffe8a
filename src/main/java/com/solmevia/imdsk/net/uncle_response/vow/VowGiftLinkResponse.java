/*
 * Wraps one DataBean with an int gift_id and a title string; gift_id reads 0 and title reads null
 * until the matching setter has run.
 */
package com.solmevia.imdsk.net.uncle_response.vow;

import com.solmevia.imdsk.net.uncle_response.BaseResponse;

public class VowGiftLinkResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private int gift_id;
        private String title;

        public int getGift_id() { return gift_id; }
        public void setGift_id(int gift_id) { this.gift_id = gift_id; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
    }
}
