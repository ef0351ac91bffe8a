/*
 * Maps a password-login reply without extending BaseResponse, declaring its own int ok and data
 * next to the MsgBean form of msg. data holds step, token and uid, the same shape as in
 * LoginCodeResponse. MsgBean exposes only the errors for the password field.
 */
package com.solmevia.imdsk.net.uncle_response.login;

import java.util.List;

/** Not a BaseResponse: here "msg" is an object of field errors ({"password": [..]}). */
public class LoginPasswordResponse {
    private DataBean data;
    private MsgBean msg;
    private int ok;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }
    public MsgBean getMsg() { return msg; }
    public void setMsg(MsgBean msg) { this.msg = msg; }
    public int getOk() { return ok; }
    public void setOk(int ok) { this.ok = ok; }

    public static class DataBean {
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

    public static class MsgBean {
        /**
         * Each String is one message for the password field. The list stays null until it is set,
         * so check it before iterating.
         */
        private List<String> password;

        public List<String> getPassword() { return password; }
        public void setPassword(List<String> password) { this.password = password; }
    }
}
