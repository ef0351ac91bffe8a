/*
 * Adds a top-level list of entries, each with a name and an obj_id, both strings. getList returns
 * the stored list itself, so changes to it show up in the response object.
 */
package com.solmevia.imdsk.net.uncle_response.auth;

import com.solmevia.imdsk.net.uncle_response.BaseResponse;

import java.util.List;

public class AuthOtherTypeResponse extends BaseResponse {
    private List<ListBean> list;

    public List<ListBean> getList() { return list; }
    public void setList(List<ListBean> list) { this.list = list; }

    public static class ListBean {
        private String name;
        private String obj_id;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getObj_id() { return obj_id; }
        public void setObj_id(String obj_id) { this.obj_id = obj_id; }
    }
}
