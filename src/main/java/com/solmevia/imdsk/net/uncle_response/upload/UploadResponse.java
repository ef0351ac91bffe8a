/*
 * Holds one DataBean whose only value is a single path string, which stays null until setPath
 * runs.
 */
package com.solmevia.imdsk.net.uncle_response.upload;

import com.solmevia.imdsk.net.uncle_response.BaseResponse;

public class UploadResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String path;

        public String getPath() { return path; }
        public void setPath(String path) { this.path = path; }
    }
}
