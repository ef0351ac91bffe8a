/*
 * Describes one emoticon package: a list of icon entries, a share flag and share icon, an id, a
 * tab label and a title. The nested ImageIconBean pairs an icon string with a title.
 */
package com.solmevia.imdsk.entity.chat;

import java.util.List;

public class EmoticonPackageBean {
    /**
     * The getter returns this same list object rather than a copy, so changes made through it show
     * up in the bean; the value is null when no list was set.
     */
    private List<ImageIconBean> image_icon;
    /**
     * is_share is an int flag that reads 0 when never set.
     */
    private int is_share;
    private String obj_id;
    private String share_icon;
    private String tab;
    private String title;

    public List<ImageIconBean> getImage_icon() { return image_icon; }
    public void setImage_icon(List<ImageIconBean> image_icon) { this.image_icon = image_icon; }
    public int getIs_share() { return is_share; }
    public void setIs_share(int is_share) { this.is_share = is_share; }
    public String getObj_id() { return obj_id; }
    public void setObj_id(String obj_id) { this.obj_id = obj_id; }
    public String getShare_icon() { return share_icon; }
    public void setShare_icon(String share_icon) { this.share_icon = share_icon; }
    public String getTab() { return tab; }
    public void setTab(String tab) { this.tab = tab; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    public static class ImageIconBean {
        private String icon;
        private String title;

        public String getIcon() { return icon; }
        public void setIcon(String icon) { this.icon = icon; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
    }
}
