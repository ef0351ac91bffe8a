/*
 * Returns one page of TrendsListBean entries with has_more in data. The flag is read through
 * getHas_more, not through isHas_more as in the other list responses.
 */
package com.solmevia.imdsk.net.uncle_response.trends;

import com.solmevia.imdsk.entity.trends.TrendsListBean;
import com.solmevia.imdsk.net.uncle_response.BaseResponse;

import java.util.List;

public class HomeTrendsListResponse extends BaseResponse {
    private DataBean data;
    private List<TrendsListBean> list;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }
    public List<TrendsListBean> getList() { return list; }
    public void setList(List<TrendsListBean> list) { this.list = list; }

    public static class DataBean {
        /**
         * Stays false when the reply does not set it.
         */
        private boolean has_more;

        public boolean getHas_more() { return has_more; }
        public void setHas_more(boolean has_more) { this.has_more = has_more; }
    }
}
