/*
 * Pairs a type string and a description with an integer res value.
 */
package com.solmevia.imdsk.entity.shareModule;

public class ShareItemBean {
    private String des;
    private int res;
    private String type;

    public ShareItemBean() {}
    /**
     * Takes type, des and res in that order, not in the field order.
     */
    public ShareItemBean(String type, String des, int res) {
        this.type = type;
        this.des = des;
        this.res = res;
    }

    public String getDes() { return des; }
    public void setDes(String des) { this.des = des; }
    public int getRes() { return res; }
    public void setRes(int res) { this.res = res; }
    public String getType() { return type; }
    public void setType(String type) { this.type = type; }
}
