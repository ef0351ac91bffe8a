/*
 * Returns one page of MessageItemBean entries in list, with a separate data object whose has_more
 * flag tells the caller whether a further page can be requested.
 */
package com.solmevia.imdsk.net.uncle_response.information;

import com.solmevia.imdsk.entity.message.MessageItemBean;
import com.solmevia.imdsk.net.uncle_response.BaseResponse;

import java.util.List;

public class MessageListResponse extends BaseResponse {
    private DataBean data;
    private List<MessageItemBean> list;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }
    public List<MessageItemBean> getList() { return list; }
    public void setList(List<MessageItemBean> list) { this.list = list; }

    public static class DataBean {
        /**
         * This flag stays false when it is unset, so a missing value reads the same as a last
         * page.
         */
        private boolean has_more;

        public boolean isHas_more() { return has_more; }
        public void setHas_more(boolean has_more) { this.has_more = has_more; }
    }
}
