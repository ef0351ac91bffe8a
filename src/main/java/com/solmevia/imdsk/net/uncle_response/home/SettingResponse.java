/*
 * Response type that carries a list of SettingBean entries on top of BaseResponse.
 */
package com.solmevia.imdsk.net.uncle_response.home;

import com.solmevia.imdsk.entity.me.SettingBean;
import com.solmevia.imdsk.net.uncle_response.BaseResponse;

import java.util.List;

public class SettingResponse extends BaseResponse {
    /**
     * Null until set, so callers must check it before iterating.
     */
    private List<SettingBean> list;

    public List<SettingBean> getList() { return list; }
    public void setList(List<SettingBean> list) { this.list = list; }
}
