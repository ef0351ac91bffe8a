package com.solmevia.imdsk.http.net;

/**
 * HTTPCaller 的回调，在主线程调用：status 200 时 data 是 fastjson 的 JSONObject，
 * 否则 status 为 HTTP 状态码（连接或解析失败为 -1），data 为响应体或异常
 */
public class RequestDataCallback {

    public void dataCallback(int status, Object data) {
    }
}
