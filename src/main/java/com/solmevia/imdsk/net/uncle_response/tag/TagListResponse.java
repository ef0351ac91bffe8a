/*
 * Carries a list of ChooseTagBean under list, with no has_more flag of its own for paging.
 */
package com.solmevia.imdsk.net.uncle_response.tag;

import com.solmevia.imdsk.entity.global.ChooseTagBean;
import com.solmevia.imdsk.net.uncle_response.BaseResponse;

import java.util.List;

public class TagListResponse extends BaseResponse {
    private List<ChooseTagBean> list;

    public List<ChooseTagBean> getList() { return list; }
    public void setList(List<ChooseTagBean> list) { this.list = list; }
}
