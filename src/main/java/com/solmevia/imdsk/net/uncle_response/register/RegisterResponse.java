/*
 * Returns a token and uid inside data, both as Strings. LoginResponse.DataBean holds uid as an
 * int, so callers convert when moving it between the two.
 */
package com.solmevia.imdsk.net.uncle_response.register;

import com.solmevia.imdsk.net.uncle_response.BaseResponse;

public class RegisterResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String token;
        private String uid;

        public String getToken() { return token; }
        public void setToken(String token) { this.token = token; }
        public String getUid() { return uid; }
        public void setUid(String uid) { this.uid = uid; }
    }
}
