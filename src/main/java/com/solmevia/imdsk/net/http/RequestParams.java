/*
 * Collects form fields in insertion order and renders them URL-encoded as UTF-8, keeping duplicate
 * keys as separate pairs.
 */
package com.solmevia.imdsk.net.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 表单参数，按添加顺序保存；toString() 给出 url 编码的 "k1=v1&k2=v2"
 */
public class RequestParams {

    private final List<String[]> mParams = new ArrayList<>();

    public void add(String key, String value) {
        mParams.add(new String[]{key, value});
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (String[] p : mParams) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(encode(p[0])).append('=').append(encode(p[1]));
        }
        return sb.toString();
    }

    private static String encode(String s) {
        try {
            // Example: add("a","x y") then add("b",null) renders "a=x+y&b=", since null becomes an
            // empty string and a space becomes "+".
            return s == null ? "" : URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }
}
