/*
 * Turns MultiItemTypeAdapter into a single-layout adapter by registering one delegate that accepts
 * every item and passes binding on to convert.
 */
package com.solmevia.imdsk.adapter.base;

import android.content.Context;

import java.util.List;

/**
 * Single-layout MultiItemTypeAdapter: subclasses only bind rows in convert.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {

    public CommonAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Because this delegate takes every item, the view type is always 0, and a
                // delegate added later never gets rows.
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    protected abstract void convert(ViewHolder holder, T t, int position);
}
