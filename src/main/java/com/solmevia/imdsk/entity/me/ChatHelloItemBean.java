/*
 * Pairs a content string and an int obj_id with a BaseCallBackBean request, holding them without
 * logic.
 */
package com.solmevia.imdsk.entity.me;

import com.solmevia.imdsk.entity.callback.BaseCallBackBean;

public class ChatHelloItemBean {
    private String content;
    private int obj_id;
    /**
     * The getter returns this same request object, so changes made through it are seen by every
     * holder of the bean.
     */
    private BaseCallBackBean request;

    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public int getObj_id() { return obj_id; }
    public void setObj_id(int obj_id) { this.obj_id = obj_id; }
    public BaseCallBackBean getRequest() { return request; }
    public void setRequest(BaseCallBackBean request) { this.request = request; }
}
