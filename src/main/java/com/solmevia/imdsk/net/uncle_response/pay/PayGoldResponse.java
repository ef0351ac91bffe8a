/*
 * Returns data with a pay_url string and an int status. pay_url stays null and status stays 0
 * until the reply sets them, so callers should check both.
 */
package com.solmevia.imdsk.net.uncle_response.pay;

import com.solmevia.imdsk.net.uncle_response.BaseResponse;

public class PayGoldResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String pay_url;
        private int status;

        public String getPay_url() { return pay_url; }
        public void setPay_url(String pay_url) { this.pay_url = pay_url; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
    }
}
