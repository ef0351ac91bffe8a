/*
 * Returns a single new_tag flag inside data, which reads false whenever it was not set.
 */
package com.solmevia.imdsk.net.uncle_response.tag;

import com.solmevia.imdsk.net.uncle_response.BaseResponse;

public class TagSelectResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private boolean new_tag;

        public boolean isNew_tag() { return new_tag; }
        public void setNew_tag(boolean new_tag) { this.new_tag = new_tag; }
    }
}
