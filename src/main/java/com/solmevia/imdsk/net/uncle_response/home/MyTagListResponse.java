/*
 * Declares a nested DataBean that holds only a further nested MyBean, with click and title as
 * strings and obj_id and tagid as ints. The response class itself declares no field of either
 * nested type, only the inherited msg and ok.
 */
package com.solmevia.imdsk.net.uncle_response.home;

import com.solmevia.imdsk.net.uncle_response.BaseResponse;

public class MyTagListResponse extends BaseResponse {
    public static class DataBean {
        public static class MyBean {
            private String click;
            private int obj_id;
            private int tagid;
            private String title;

            public String getClick() { return click; }
            public void setClick(String click) { this.click = click; }
            public int getObj_id() { return obj_id; }
            public void setObj_id(int obj_id) { this.obj_id = obj_id; }
            public int getTagid() { return tagid; }
            public void setTagid(int tagid) { this.tagid = tagid; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
        }
    }
}
