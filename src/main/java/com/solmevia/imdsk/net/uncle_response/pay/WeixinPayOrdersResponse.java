/*
 * Returns the parameters of a Weixin pay order inside data: appid, noncestr, partnerid, prepayid,
 * sign and timestamp. The class only stores these values; it neither builds nor checks the sign.
 */
package com.solmevia.imdsk.net.uncle_response.pay;

import com.solmevia.imdsk.net.uncle_response.BaseResponse;

public class WeixinPayOrdersResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String appid;
        private String noncestr;
        private String partnerid;
        private String prepayid;
        private String sign;
        /**
         * timestamp is a long rather than an int, so values beyond the 32-bit range are kept
         * whole. Every other field in this bean is a String.
         */
        private long timestamp;

        public String getAppid() { return appid; }
        public void setAppid(String appid) { this.appid = appid; }
        public String getNoncestr() { return noncestr; }
        public void setNoncestr(String noncestr) { this.noncestr = noncestr; }
        public String getPartnerid() { return partnerid; }
        public void setPartnerid(String partnerid) { this.partnerid = partnerid; }
        public String getPrepayid() { return prepayid; }
        public void setPrepayid(String prepayid) { this.prepayid = prepayid; }
        public String getSign() { return sign; }
        public void setSign(String sign) { this.sign = sign; }
        public long getTimestamp() { return timestamp; }
        public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    }
}
