/*
 * Unlike the other pay responses, data here is a single String, not a nested object.
 */
package com.solmevia.imdsk.net.uncle_response.pay;

import com.solmevia.imdsk.net.uncle_response.BaseResponse;

public class AliPayOrdersResponse extends BaseResponse {
    private String data;

    public String getData() { return data; }
    public void setData(String data) { this.data = data; }
}
