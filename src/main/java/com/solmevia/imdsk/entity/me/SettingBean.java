/*
 * Describes one settings entry: title, int type, page name, link, a new-version flag and an
 * upgrade object. The upgrade object's type is taken from the token-check response. Values are
 * only stored; has_new_version is false, type 0 and the rest null until set.
 */
package com.solmevia.imdsk.entity.me;

import com.solmevia.imdsk.net.uncle_response.login.CheckUnclekonTokenResponse;

public class SettingBean {
    private boolean has_new_version;
    private String link;
    private String pagename;
    private String title;
    private int type;
    /**
     * upgrade reuses the nested CheckUnclekonTokenResponse.DataBean.UpgradeBean type, so any
     * change to that class changes what this field holds.
     */
    private CheckUnclekonTokenResponse.DataBean.UpgradeBean upgrade;

    public SettingBean() {}

    public boolean isHas_new_version() { return has_new_version; }
    public void setHas_new_version(boolean has_new_version) { this.has_new_version = has_new_version; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
    public String getPagename() { return pagename; }
    public void setPagename(String pagename) { this.pagename = pagename; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public CheckUnclekonTokenResponse.DataBean.UpgradeBean getUpgrade() { return upgrade; }
    public void setUpgrade(CheckUnclekonTokenResponse.DataBean.UpgradeBean upgrade) { this.upgrade = upgrade; }
}
