/*
 * Adds a top-level list of entries, each holding three strings: emoticon, icon and title.
 */
package com.solmevia.imdsk.net.uncle_response.chat;

import com.solmevia.imdsk.net.uncle_response.BaseResponse;

import java.util.List;

public class EmoticonDownloadAddressResponse extends BaseResponse {
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    /**
     * A list entry with no validation; any of its strings that was never set stays null, and the
     * getters return it as is.
     */
    public static class ListBean {
        private String emoticon;
        private String icon;
        private String title;

        public String getEmoticon() { return emoticon; }
        public void setEmoticon(String emoticon) { this.emoticon = emoticon; }
        public String getIcon() { return icon; }
        public void setIcon(String icon) { this.icon = icon; }
        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
    }
}
