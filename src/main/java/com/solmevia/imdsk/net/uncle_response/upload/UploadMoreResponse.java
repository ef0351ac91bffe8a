/*
 * Carries a list of path strings in a DataBean; the list object handed to setPath is stored and
 * returned by reference, not copied.
 */
package com.solmevia.imdsk.net.uncle_response.upload;

import com.solmevia.imdsk.net.uncle_response.BaseResponse;

import java.util.List;

public class UploadMoreResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private List<String> path;

        public List<String> getPath() { return path; }
        public void setPath(List<String> path) { this.path = path; }
    }
}
