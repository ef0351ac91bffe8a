package com.solmevia.imdsk.adapter.base;

import android.view.View;

import java.util.List;

/**
 * Supplies the child views of an AutoFlowLayout, one per item.
 */
public abstract class FlowAdapter<T> {

    private final List<T> mDatas;

    public FlowAdapter(List<T> datas) {
        mDatas = datas;
    }

    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    public abstract View getView(int position);
}
