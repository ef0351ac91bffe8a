package com.solmevia.imdsk.entity.callback;

/** Server callback "refresh", posted on EventBus; carries no fields. */
public class CallbackRefreshBean {
    public CallbackRefreshBean() {}

}
