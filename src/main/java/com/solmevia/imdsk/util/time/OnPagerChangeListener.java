/*
 * Callback fired on a pager change, receiving the date as an int array.
 */
package com.solmevia.imdsk.util.time;

public interface OnPagerChangeListener {
    public void onPagerChanged(int[] date);
}
