/*
 * Reports a click on a main-screen tab with its index and a double-click flag.
 */
package com.solmevia.imdsk.intf;

/**
 * 【描述】：Main Fragmentation Tab点击监听
 */

public interface OnHomeTabClickListener {
    void onHomeTabClick(int currentTabIndex, boolean isDoubleClick);
}
