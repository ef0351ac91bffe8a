/*
 * Carries the gift catalogue as a list of GiftBean, and getList returns null until a list is set.
 */
package com.solmevia.imdsk.net.uncle_response.information;

import com.solmevia.imdsk.entity.GiftBean;
import com.solmevia.imdsk.net.uncle_response.BaseResponse;

import java.util.List;

public class GiftListResponse extends BaseResponse {
    private List<GiftBean> list;

    public List<GiftBean> getList() { return list; }
    public void setList(List<GiftBean> list) { this.list = list; }
}
