/*
 * Extends the msg and ok envelope with a data object holding one token string; getData returns
 * null when no data was set.
 */
package com.solmevia.imdsk.net.rong_response;

import com.solmevia.imdsk.net.uncle_response.BaseResponse;

public class GetRongTokenResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String token;

        public String getToken() { return token; }
        public void setToken(String token) { this.token = token; }
    }
}
