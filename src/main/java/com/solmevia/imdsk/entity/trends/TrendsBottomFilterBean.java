/*
 * Pairs a cover string with a name, set together by the two-argument constructor or one at a time
 * through setters.
 */
package com.solmevia.imdsk.entity.trends;

public class TrendsBottomFilterBean {
    private String cover;
    private String name;

    public TrendsBottomFilterBean() {}
    public TrendsBottomFilterBean(String cover, String name) {
        this.cover = cover;
        this.name = name;
    }

    public String getCover() { return cover; }
    public void setCover(String cover) { this.cover = cover; }
    public String getName() { return name; }
    public void setName(String name) { this.name = name; }
}
