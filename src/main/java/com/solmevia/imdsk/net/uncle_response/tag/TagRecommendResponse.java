/*
 * Returns two tag lists inside data, history and recom, whose items have the same shape: a tagid
 * and a title, both Strings. HistoryBean and RecomBean are separate classes, so code that treats
 * both lists alike must handle the two types apart or copy values between them.
 */
package com.solmevia.imdsk.net.uncle_response.tag;

import com.solmevia.imdsk.net.uncle_response.BaseResponse;

import java.util.List;

public class TagRecommendResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private List<HistoryBean> history;
        private List<RecomBean> recom;

        public List<HistoryBean> getHistory() { return history; }
        public void setHistory(List<HistoryBean> history) { this.history = history; }
        public List<RecomBean> getRecom() { return recom; }
        public void setRecom(List<RecomBean> recom) { this.recom = recom; }

        /**
         * Has the same two fields as RecomBean, but a change to one class does not carry over to
         * the other.
         */
        public static class HistoryBean {
            private String tagid;
            private String title;

            public String getTagid() { return tagid; }
            public void setTagid(String tagid) { this.tagid = tagid; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
        }

        /**
         * tagid is a String here, matching the String tagid of TagBean in TrendsInfoResponse.
         */
        public static class RecomBean {
            private String tagid;
            private String title;

            public String getTagid() { return tagid; }
            public void setTagid(String tagid) { this.tagid = tagid; }
            public String getTitle() { return title; }
            public void setTitle(String title) { this.title = title; }
        }
    }
}
