/*
 * Same shape as RefreshTrendsBean but a distinct type, so EventBus subscribers for one type do not
 * receive the other; refresh defaults to false.
 */
package com.solmevia.imdsk.entity.event_bus;

/** EventBus event: the followed-trends list should reload. */
public class RefreshTrendsFocusBean {
    private boolean refresh;

    public RefreshTrendsFocusBean() {}
    public RefreshTrendsFocusBean(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() { return refresh; }
    public void setRefresh(boolean refresh) { this.refresh = refresh; }
}
