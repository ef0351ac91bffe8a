/*
 * Reports a click on the view with the given id, with a flag set when it was a double click.
 */
package com.solmevia.imdsk.intf;

/**
 * as: 双击监听器
 *
 */

public interface OnDoubleClickListener {

    void onDoubleClick(int id, boolean isDoubleClick);
}
