package com.solmevia.imdsk.view.custom.find;

import android.content.Context;

/**
 * Head above UCIndexView's content (its layout is inflated into it by UCIndexView); slides
 * together with the content.
 */
public class ContentHeadView extends TouchMoveView {

    public ContentHeadView(Context context) {
        super(context, null, 0);
    }

    public synchronized void onShowAnimation(float step) {
        if (isShowFinish()) return;
        updateMarginTop(-getShowMoveStep(step));
    }

    public synchronized void onHideAnimation(float step) {
        if (isHideFinish()) return;
        updateMarginTop(getHideMoveStep(step));
    }
}
