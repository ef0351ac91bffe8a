/*
 * Adds a data object with focus_title, a string, and is_focus, an int rather than a boolean, so
 * any integer value is kept as given.
 */
package com.solmevia.imdsk.net.uncle_response.home;

import com.solmevia.imdsk.net.uncle_response.BaseResponse;

public class FocusAddResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String focus_title;
        private int is_focus;

        public String getFocus_title() { return focus_title; }
        public void setFocus_title(String focus_title) { this.focus_title = focus_title; }
        public int getIs_focus() { return is_focus; }
        public void setIs_focus(int is_focus) { this.is_focus = is_focus; }
    }
}
