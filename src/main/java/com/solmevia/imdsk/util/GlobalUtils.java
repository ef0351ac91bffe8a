/*
 * Reads the saved user id and token from SpUtils preferences through the application context, with
 * an empty string as the default when a value was never stored.
 */
package com.solmevia.imdsk.util;

import com.solmevia.imdsk.MyApp;

import pers.genda.util.SpUtils;

public class GlobalUtils {
    private static final String TAG = "GlobalUtils";

    /**
     * 获取User_id
     */
    public static String getUserId() {
        return (String) SpUtils.get("user_id", "",
                MyApp.getContext());
    }

    /**
     * 获取token
     */
    public static String getToken() {
        return (String) SpUtils.get("unclekon_token", "", MyApp.getContext());
    }

}
