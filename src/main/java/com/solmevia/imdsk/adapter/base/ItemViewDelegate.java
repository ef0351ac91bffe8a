/*
 * Contract for one row type: its layout, which items it accepts, and how it binds them.
 */
package com.solmevia.imdsk.adapter.base;

public interface ItemViewDelegate<T> {

    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);

}
