package com.solmevia.imdsk.view.custom.find;

import android.content.Context;

/**
 * Header of UCIndexView (its layout is inflated into it by UCIndexView). It waits above the
 * view (hide stop, a negative margin) and slides down to its show stop as the content is pushed
 * up, so it moves the other way round from the other TouchMoveViews.
 */
public class PageHeadView extends TouchMoveView {

    public PageHeadView(Context context) {
        super(context, null, 0);
    }

    public synchronized void onShowAnimation(float step) {
        if (isShowFinish()) return;
        updateMarginTop(Math.min(step, mShowStopMarginTop - getMarginTop()));
    }

    public synchronized void onHideAnimation(float step) {
        if (isHideFinish()) return;
        updateMarginTop(-Math.min(step, getMarginTop() - mHideStopMarginTop));
    }

    @Override
    public boolean isShowFinish() {
        return getMarginTop() >= mShowStopMarginTop;
    }

    @Override
    public boolean isHideFinish() {
        return getMarginTop() <= mHideStopMarginTop;
    }
}
