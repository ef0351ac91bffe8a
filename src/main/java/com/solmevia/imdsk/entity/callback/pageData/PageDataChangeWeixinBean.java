/*
 * Holds an is_refresh int with two strings, weixin and weixin_qr; it declares is_refresh itself
 * instead of extending PageDataBaseBean, so it is not Parcelable.
 */
package com.solmevia.imdsk.entity.callback.pageData;

public class PageDataChangeWeixinBean {
    private int is_refresh;
    private String weixin;
    private String weixin_qr;

    public int getIs_refresh() { return is_refresh; }
    public void setIs_refresh(int is_refresh) { this.is_refresh = is_refresh; }
    public String getWeixin() { return weixin; }
    public void setWeixin(String weixin) { this.weixin = weixin; }
    public String getWeixin_qr() { return weixin_qr; }
    public void setWeixin_qr(String weixin_qr) { this.weixin_qr = weixin_qr; }
}
