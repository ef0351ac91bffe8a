/*
 * Holds the data part of a put-address reply in the vow module: on top of the BaseResponse
 * envelope it carries one DataBean with an integer obj_id.
 */
package com.solmevia.imdsk.net.uncle_response.vow;

import com.solmevia.imdsk.net.uncle_response.BaseResponse;

public class VowPutAddressResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private int obj_id;

        public int getObj_id() { return obj_id; }
        public void setObj_id(int obj_id) { this.obj_id = obj_id; }
    }
}
