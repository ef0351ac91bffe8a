package com.solmevia.imdsk.net.uncle_response.home;

import com.solmevia.imdsk.net.uncle_response.BaseResponse;

import java.util.List;

public class MyTagListResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private List<MyBean> my;

        public List<MyBean> getMy() { return my; }
        public void setMy(List<MyBean> my) { this.my = my; }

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
