/*
 * Holds a titled group with int is_auth and type flags and a list of AuthInfo items. Each item
 * carries its own audit_status, image addresses, an is_show flag and a title. There are accessors
 * only and no logic.
 */
package com.solmevia.imdsk.entity;

import java.util.List;

public class AuthBean {
    private int is_auth;
    /**
     * May be null until set; nothing here creates an empty list, and the same goes for AuthInfo's
     * image list.
     */
    private List<AuthInfo> list;
    private String title;
    private int type;

    public int getIs_auth() { return is_auth; }
    public void setIs_auth(int is_auth) { this.is_auth = is_auth; }
    public List<AuthInfo> getList() { return list; }
    public void setList(List<AuthInfo> list) { this.list = list; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }

    public static class AuthInfo {
        private int audit_status;
        private List<String> image;
        private boolean is_show;
        private String title;

        public int getAudit_status() { return audit_status; }
        public void setAudit_status(int audit_status) { this.audit_status = audit_status; }
        public List<String> getImage() { return image; }
        public void setImage(List<String> image) { this.image = image; }
        /**
         * The boolean getter keeps the field's name, is_show(), rather than a get or is prefix.
         */
        public boolean is_show() { return is_show; }
        public void setIs_show(boolean is_show) { this.is_show = is_show; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
    }
}
