/*
 * Holds a list of option strings, a unit string and a RequestBean, with only the implicit
 * constructor.
 */
package com.solmevia.imdsk.entity.userInfo;

import com.solmevia.imdsk.entity.net.RequestBean;

import java.util.List;

public class UserFormatScrollSelectBean {
    /**
     * Null, not empty, until setList runs.
     */
    private List<String> list;
    private RequestBean request;
    private String unit;

    public List<String> getList() { return list; }
    public void setList(List<String> list) { this.list = list; }
    public RequestBean getRequest() { return request; }
    public void setRequest(RequestBean request) { this.request = request; }
    public String getUnit() { return unit; }
    public void setUnit(String unit) { this.unit = unit; }
}
