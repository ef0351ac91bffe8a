/*
 * Returns the result of a profile update: a head_pic string and an is_finish flag, both inside
 * data.
 */
package com.solmevia.imdsk.net.uncle_response.information;

import com.solmevia.imdsk.net.uncle_response.BaseResponse;

public class UpdateHomeInfoResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private String head_pic;
        private boolean is_finish;

        public String getHead_pic() { return head_pic; }
        public void setHead_pic(String head_pic) { this.head_pic = head_pic; }
        /**
         * The accessor is named is_finish(), not isIs_finish(), so callers must use this exact
         * name.
         */
        public boolean is_finish() { return is_finish; }
        public void setIs_finish(boolean is_finish) { this.is_finish = is_finish; }
    }
}
