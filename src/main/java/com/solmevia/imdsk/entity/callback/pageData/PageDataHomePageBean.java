/*
 * Holds a single userid string, kept as text rather than a number.
 */
package com.solmevia.imdsk.entity.callback.pageData;

public class PageDataHomePageBean {
    private String userid;

    public String getUserid() { return userid; }
    public void setUserid(String userid) { this.userid = userid; }
}
