/*
 * Immutable name and value; doPost copies each pair into a RequestParams form field, in list
 * order.
 */
package com.solmevia.imdsk.http.net;

/**
 * 一个表单参数（或请求头）
 */
public class NameValuePair {

    private final String mName;
    private final String mValue;

    public NameValuePair(String name, String value) {
        mName = name;
        mValue = value;
    }

    public String getName() {
        return mName;
    }

    public String getValue() {
        return mValue;
    }
}
