/*
 * Holds a title and a nested RightInfoBean with a big head picture, cover, icon, title, type, a
 * hasHeadPic flag and a RequestBean. Neither class declares a constructor, so all fields start
 * null or false. right_info stays null until setRight_info runs, so code reading through
 * getRight_info must handle null.
 */
package com.solmevia.imdsk.entity.pepleHome;

import com.solmevia.imdsk.entity.net.RequestBean;

public class VideoAuthInfoBean {
    private RightInfoBean right_info;
    private String title;

    public RightInfoBean getRight_info() { return right_info; }
    public void setRight_info(RightInfoBean right_info) { this.right_info = right_info; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }

    /**
     * Static nested, so its instances exist apart from any VideoAuthInfoBean.
     */
    public static class RightInfoBean {
        private String big_head_pic;
        private String cover;
        /**
         * hasHeadPic is stored on its own and is not derived from big_head_pic.
         */
        private boolean hasHeadPic;
        private String icon;
        private RequestBean request;
        private String title;
        private String type;

        public String getBig_head_pic() { return big_head_pic; }
        public void setBig_head_pic(String big_head_pic) { this.big_head_pic = big_head_pic; }
        public String getCover() { return cover; }
        public void setCover(String cover) { this.cover = cover; }
        public boolean isHasHeadPic() { return hasHeadPic; }
        public void setHasHeadPic(boolean hasHeadPic) { this.hasHeadPic = hasHeadPic; }
        public String getIcon() { return icon; }
        public void setIcon(String icon) { this.icon = icon; }
        public RequestBean getRequest() { return request; }
        public void setRequest(RequestBean request) { this.request = request; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
    }
}
