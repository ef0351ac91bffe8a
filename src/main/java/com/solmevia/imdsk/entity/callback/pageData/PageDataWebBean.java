/*
 * Carries a single url string, null until set.
 */
package com.solmevia.imdsk.entity.callback.pageData;

public class PageDataWebBean {
    private String url;

    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
