/*
 * Holds one DataBean with four string values, named for access-key credentials and an expiration,
 * each stored exactly as set and returned as is.
 */
package com.solmevia.imdsk.net.uncle_response.upload;

import com.solmevia.imdsk.net.uncle_response.BaseResponse;

public class GetOssStsTokenResponse extends BaseResponse {
    /**
     * Stays null until setData is called, so a call such as getData().getAccessKeyId() needs that
     * set first.
     */
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String accessKeyId;
        private String accessKeySecret;
        /**
         * Kept as a String rather than a date type, so comparing it with the current time means
         * parsing it first.
         */
        private String expiration;
        private String securityToken;

        public String getAccessKeyId() { return accessKeyId; }
        public void setAccessKeyId(String accessKeyId) { this.accessKeyId = accessKeyId; }
        public String getAccessKeySecret() { return accessKeySecret; }
        public void setAccessKeySecret(String accessKeySecret) { this.accessKeySecret = accessKeySecret; }
        public String getExpiration() { return expiration; }
        public void setExpiration(String expiration) { this.expiration = expiration; }
        public String getSecurityToken() { return securityToken; }
        public void setSecurityToken(String securityToken) { this.securityToken = securityToken; }
    }
}
