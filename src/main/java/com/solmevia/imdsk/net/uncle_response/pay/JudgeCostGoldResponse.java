/*
 * Returns one int status inside data. This class fixes no meaning for its values, and it reads 0
 * when unset.
 */
package com.solmevia.imdsk.net.uncle_response.pay;

import com.solmevia.imdsk.net.uncle_response.BaseResponse;

public class JudgeCostGoldResponse extends BaseResponse {
    private DataBean data;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }

    public static class DataBean {
        private int status;

        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
    }
}
