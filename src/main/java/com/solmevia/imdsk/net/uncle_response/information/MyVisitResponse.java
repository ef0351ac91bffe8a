/*
 * Returns one page of PeopleInfoTopBean entries in list, plus a data object with has_more for
 * paging and an int status. Paging works as in MessageListResponse: the caller keeps requesting
 * while has_more is true.
 */
package com.solmevia.imdsk.net.uncle_response.information;

import com.solmevia.imdsk.entity.PeopleInfoTopBean;
import com.solmevia.imdsk.net.uncle_response.BaseResponse;

import java.util.List;

public class MyVisitResponse extends BaseResponse {
    private DataBean data;
    private List<PeopleInfoTopBean> list;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }
    public List<PeopleInfoTopBean> getList() { return list; }
    public void setList(List<PeopleInfoTopBean> list) { this.list = list; }

    public static class DataBean {
        private boolean has_more;
        /**
         * status is a bare int, this class fixes no meaning for its values, and it reads 0 unless
         * it is set.
         */
        private int status;

        public boolean isHas_more() { return has_more; }
        public void setHas_more(boolean has_more) { this.has_more = has_more; }
        public int getStatus() { return status; }
        public void setStatus(int status) { this.status = status; }
    }
}
