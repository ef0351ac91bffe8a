/*
 * Builds H5 page addresses from one domain and offers string helpers for scheme links and page
 * addresses. The parsing helpers work only by index and substring on '?', '&' and parameter names.
 * None of them decodes anything.
 */
package com.solmevia.imdsk.conts;

import android.content.Context;

import pers.genda.util.SpUtils;

/**
 * H5 页面地址（与 UrlPools 同一主机）和 H5 跳转协议 "unclekon://动作?参数" 的解析。
 * 协议的参数部分可以是 "url=<编码后的内容>"，也可以直接是内容
 */
public class H5Url {

    /**
     * Read once when the class loads; every address constant below is fixed from it.
     */
    private static final String UNCLEKON_DOMAIN = UrlPools.getUnclekonDomain();

    /**
     * 举报页，已带 "?"，调用方再拼 "&from_uid=..&to_uid=.."
     */
    public static final String URL_H5_REPORT = UNCLEKON_DOMAIN + "/h5/report?source=android";
    public static final String URL_H5_SEARCH_USER = UNCLEKON_DOMAIN + "/h5/search-user";
    public static final String URL_H5_PLEASE_WAITING = UNCLEKON_DOMAIN + "/h5/please-waiting";
    public static final String URL_H5_ARTICLE_LIST = UNCLEKON_DOMAIN + "/h5/article-list";
    public static final String URL_H5_W_TEST_LIST = UNCLEKON_DOMAIN + "/h5/test-list";

    public static String getUnclekonDomain() {
        return UNCLEKON_DOMAIN;
    }

    /**
     * "unclekon://open?url=xxx" 得 "xxx"（仍是编码的）；没有 "url=" 时取 "?" 后的全部
     */
    public static String getToUrl(String schemeUrl) {
        int q = schemeUrl.indexOf('?');
        if (q < 0) {
            return "";
        }
        String query = schemeUrl.substring(q + 1);
        // Only a leading "url=" is stripped, so "a=1&url=x" comes back whole.
        return query.startsWith("url=") ? query.substring(4) : query;
    }

    /**
     * 去掉地址中的 need_uid 参数，其余参数保留
     */
    public static String getBaseUrl(String url) {
        int q = url.indexOf('?');
        if (q < 0) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url.substring(0, q));
        char sep = '?';
        for (String param : url.substring(q + 1).split("&")) {
            if (param.isEmpty() || param.equals("need_uid") || param.startsWith("need_uid=")) {
                continue;
            }
            sb.append(sep).append(param);
            sep = '&';
        }
        return sb.toString();
    }

    /**
     * 要拼到 H5 地址后的本人 uid 参数："?uid=.." 或（地址已有参数时）"&uid=.."
     */
    public static String getNeedUidValue(Context context, boolean urlHasQuery) {
        // The caller picks the separator; true gives "&uid=" followed by the stored user_id
        // preference.
        return (urlHasQuery ? "&" : "?") + "uid=" + SpUtils.get("user_id", "", context);
    }

    /**
     * H5 回调的 JS 函数名："...?callback=fn" 得 "fn"；没有 callback 参数时取 "?" 后的全部
     */
    public static String getCallBackMethod(String schemeUrl) {
        // Goes through getToUrl, so a leading "url=" is removed before the search.
        String query = getToUrl(schemeUrl);
        int i = query.indexOf("callback=");
        if (i < 0) {
            return query;
        }
        int end = query.indexOf('&', i);
        return query.substring(i + 9, end < 0 ? query.length() : end);
    }
}
