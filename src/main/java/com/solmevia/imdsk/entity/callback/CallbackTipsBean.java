/*
 * Holds a message string and an integer wait time, with getters and setters; unlike its neighbours
 * it is not Parcelable.
 */
package com.solmevia.imdsk.entity.callback;

public class CallbackTipsBean {

    private String msg;
    private int waitTime;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }
}
