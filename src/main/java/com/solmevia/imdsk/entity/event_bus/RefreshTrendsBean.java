/*
 * Carries one boolean; the no-argument constructor leaves refresh false, so only the other
 * constructor or the setter makes it true.
 */
package com.solmevia.imdsk.entity.event_bus;

/** EventBus event: the trends lists should reload. */
public class RefreshTrendsBean {
    private boolean refresh;

    public RefreshTrendsBean() {}
    public RefreshTrendsBean(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() { return refresh; }
    public void setRefresh(boolean refresh) { this.refresh = refresh; }
}
