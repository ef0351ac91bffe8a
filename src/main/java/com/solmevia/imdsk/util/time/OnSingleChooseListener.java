/*
 * Callback for single-select, given the chosen view and its DateBean.
 */
package com.solmevia.imdsk.util.time;

import android.view.View;

import com.solmevia.imdsk.entity.time.DateBean;

public interface OnSingleChooseListener {
    public void onSingleChoose(View v, DateBean date);
}
