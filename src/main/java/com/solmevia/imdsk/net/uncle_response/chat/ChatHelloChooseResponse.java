/*
 * Carries a top-level list of ChatHelloItemBean entries beside a data object whose only value is
 * default_id, an int. An unset default_id reads 0, the same as an explicit 0.
 */
package com.solmevia.imdsk.net.uncle_response.chat;

import com.solmevia.imdsk.entity.me.ChatHelloItemBean;
import com.solmevia.imdsk.net.uncle_response.BaseResponse;

import java.util.List;

public class ChatHelloChooseResponse extends BaseResponse {
    private DataBean data;
    private List<ChatHelloItemBean> list;

    public DataBean getData() { return data; }
    public void setData(DataBean data) { this.data = data; }
    public List<ChatHelloItemBean> getList() { return list; }
    public void setList(List<ChatHelloItemBean> list) { this.list = list; }

    public static class DataBean {
        private int default_id;

        public int getDefault_id() { return default_id; }
        public void setDefault_id(int default_id) { this.default_id = default_id; }
    }
}
