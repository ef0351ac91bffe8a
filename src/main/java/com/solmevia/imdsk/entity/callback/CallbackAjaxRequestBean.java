/*
 * Holds a target URL and an ordered list of key/value pairs, one PostDataBean per pair; the list
 * keeps duplicates and order as given, since nothing here merges or sorts them.
 */
package com.solmevia.imdsk.entity.callback;

import java.util.List;

public class CallbackAjaxRequestBean {
    private List<PostDataBean> postData;
    private String postUrl;

    public List<PostDataBean> getPostData() { return postData; }
    public void setPostData(List<PostDataBean> postData) { this.postData = postData; }
    public String getPostUrl() { return postUrl; }
    public void setPostUrl(String postUrl) { this.postUrl = postUrl; }

    public static class PostDataBean {
        private String key;
        private String value;

        public String getKey() { return key; }
        public void setKey(String key) { this.key = key; }
        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }
    }
}
