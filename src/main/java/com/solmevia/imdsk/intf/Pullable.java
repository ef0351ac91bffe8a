/*
 * Lets a pull-to-refresh container ask whether its content can be pulled down or pulled up.
 */
package com.solmevia.imdsk.intf;

/**
 * as: 下拉刷新加载接口
 *
 */

public interface Pullable {

	boolean canPullDown();

	boolean canPullUp();
}
