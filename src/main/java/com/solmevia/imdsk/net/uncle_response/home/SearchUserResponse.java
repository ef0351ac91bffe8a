/*
 * Response type that carries a list of UserInfoBean results on top of BaseResponse.
 */
package com.solmevia.imdsk.net.uncle_response.home;

import com.solmevia.imdsk.entity.global.UserInfoBean;
import com.solmevia.imdsk.net.uncle_response.BaseResponse;

import java.util.List;

public class SearchUserResponse extends BaseResponse {
    /**
     * Null until set; an empty list and an absent list differ.
     */
    private List<UserInfoBean> list;

    public List<UserInfoBean> getList() { return list; }
    public void setList(List<UserInfoBean> list) { this.list = list; }
}
