/*
 * Extends the msg and ok envelope with a data object carrying is_finish and status. Unset values
 * keep Java defaults: data is null, is_finish is false and status is 0.
 */
package com.solmevia.imdsk.net.uncle_response;

public class CallBackResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private boolean is_finish;
        private int status;

        public boolean is_finish() { return is_finish; }
        public void setIs_finish(boolean is_finish) { this.is_finish = is_finish; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
    }
}
