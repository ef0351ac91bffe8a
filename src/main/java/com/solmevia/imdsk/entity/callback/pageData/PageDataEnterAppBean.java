/*
 * Holds a single token string with a getter and setter.
 */
package com.solmevia.imdsk.entity.callback.pageData;

public class PageDataEnterAppBean {
    private String token;

    public String getToken() { return token; }
    public void setToken(String token) { this.token = token; }
}
