/*
 * Checked exception for request failures, with an optional underlying cause kept for getCause.
 */
package com.solmevia.imdsk.net.http;

/**
 * 网络请求或解析失败时抛出
 */
public class HttpException extends Exception {

    public HttpException(String message) {
        super(message);
    }

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }
}
