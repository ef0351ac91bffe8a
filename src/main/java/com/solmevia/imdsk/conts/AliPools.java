/*
 * Holds key strings for OSS callback fields (body, body type, host and URL), plus a token URL
 * constant.
 */
package com.solmevia.imdsk.conts;

public class AliPools {
    public static final String ALI_OSS_GET_TOKEN_URL = "";

    // callback server 회신
    public static final String OSS_CALLBACK_BODY = "callbackBody";
    public static final String OSS_CALLBACK_BODY_TYPE = "callbackBodyType";
    public static final String OSS_CALLBACK_HOST = "callbackHost";
    public static final String OSS_CALLBACK_URL = "callbackUrl";
}
