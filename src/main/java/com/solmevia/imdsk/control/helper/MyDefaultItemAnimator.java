/*
 * Adds one optional removal callback to RecyclerView's default animator: after the superclass
 * finishes its own bookkeeping for a removed item, the registered listener is told.
 */
package com.solmevia.imdsk.control.helper;

import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;

/**
 * DefaultItemAnimator that tells its listener when a removal animation has finished.
 */
public class MyDefaultItemAnimator extends DefaultItemAnimator {

    private IOnItemAnimatorCallBack mIOnItemAnimatorCallBack;

    public void setIOnItemAnimatorCallBack(IOnItemAnimatorCallBack callBack) {
        mIOnItemAnimatorCallBack = callBack;
    }

    @Override
    public void onRemoveFinished(RecyclerView.ViewHolder item) {
        super.onRemoveFinished(item);
        // Fires once per removed holder, so removing three items calls onRemoveFinish three times;
        // with no listener set, removals animate as usual.
        if (mIOnItemAnimatorCallBack != null) {
            mIOnItemAnimatorCallBack.onRemoveFinish();
        }
    }

    public interface IOnItemAnimatorCallBack {
        void onRemoveFinish();
    }
}
