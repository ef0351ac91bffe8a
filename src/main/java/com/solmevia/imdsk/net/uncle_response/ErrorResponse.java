/*
 * Adds a data object to the msg and ok envelope, holding show_login_android, start_image and
 * status.
 */
package com.solmevia.imdsk.net.uncle_response;

/** What BaseHttpAction returns when ok == 0. */
public class ErrorResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    /**
     * Plain holder with no checks: unset fields stay false, null and 0, so a caller cannot tell a
     * missing status from a zero.
     */
    public static class DataBean {
        private boolean show_login_android;
        private String start_image;
        private int status;

        public boolean isShow_login_android() { return show_login_android; }
        public void setShow_login_android(boolean show_login_android) { this.show_login_android = show_login_android; }
        public String getStart_image() { return start_image; }
        public void setStart_image(String start_image) { this.start_image = start_image; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
    }
}
