/*
 * Reports the scroll direction and distance of the trends list, and when its scrolling stops.
 */
package com.solmevia.imdsk.intf;

/**
 * as：动态主Fragment禁止左右滑动处理
 *
 */

public interface IOnTrendsListScrollChangeListener {

    void onTrendsListScroll(boolean isUp, int dy);

    void onTrendsListScrollStop();
}
