package com.solmevia.imdsk.http.entity;

/**
 * HTTPCaller 的配置：agent 为 true 时带 User-Agent 头，debug 为 true 时用 tagName 打日志
 */
public class HttpConfig {

    private boolean mAgent;
    private boolean mDebug;
    private String mTagName = "HTTPCaller";

    public boolean isAgent() {
        return mAgent;
    }

    public void setAgent(boolean agent) {
        mAgent = agent;
    }

    public boolean isDebug() {
        return mDebug;
    }

    public void setDebug(boolean debug) {
        mDebug = debug;
    }

    public String getTagName() {
        return mTagName;
    }

    public void setTagName(String tagName) {
        mTagName = tagName;
    }
}
