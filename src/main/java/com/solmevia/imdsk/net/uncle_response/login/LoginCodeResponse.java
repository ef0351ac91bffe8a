/*
 * Returns the outcome of a code login as data holding step, token and uid. uid is a String here,
 * while LoginResponse.DataBean holds it as an int.
 */
package com.solmevia.imdsk.net.uncle_response.login;

import com.solmevia.imdsk.net.uncle_response.BaseResponse;

public class LoginCodeResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        /**
         * Stays 0 when the reply does not set it.
         */
        private int step;
        private String token;
        private String uid;

        public int getStep() { return step; }
        public void setStep(int step) { this.step = step; }
        public String getToken() { return token; }
        public void setToken(String token) { this.token = token; }
        public String getUid() { return uid; }
        public void setUid(String uid) { this.uid = uid; }
    }
}
