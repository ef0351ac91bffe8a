/*
 * Callback for multi-select, given the view, its DateBean and a choose flag.
 */
package com.solmevia.imdsk.util.time;

import android.view.View;

import com.solmevia.imdsk.entity.time.DateBean;

public interface OnMultiChooseListener {
    public void onMultiChoose(View v, DateBean date, boolean chooseFlag);
}
