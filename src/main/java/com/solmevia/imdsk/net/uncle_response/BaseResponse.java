package com.solmevia.imdsk.net.uncle_response;

/** Envelope of every uncle API reply: {"ok", "msg", "data", "callback"}; subclasses add data/list/result. */
public class BaseResponse {
    private String msg;
    private int ok;

    public String getMsg() { return msg; }
    public void setMsg(String msg) { this.msg = msg; }
    public int getOk() { return ok; }
    public void setOk(int ok) { this.ok = ok; }
}
