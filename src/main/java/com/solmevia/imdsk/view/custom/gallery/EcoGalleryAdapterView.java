/*
 * Declares the adapter and selection contract that galleries such as YearGallery implement. It
 * stores the two optional listeners in protected fields, and subclasses fire those listeners
 * themselves when an item is settled on or tapped. Either listener may be null, so every caller
 * must check before use.
 */
package com.solmevia.imdsk.view.custom.gallery;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;

/**
 * Base of the gallery views: an adapter-backed ViewGroup with item-selected and item-click
 * listeners.
 */
public abstract class EcoGalleryAdapterView<T extends Adapter> extends ViewGroup {

    protected OnItemSelectedListener mOnItemSelectedListener;
    protected OnItemClickListener mOnItemClickListener;

    public EcoGalleryAdapterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public abstract void setAdapter(T adapter);

    /**
     * position is an adapter index; what happens outside the adapter's range is left to the
     * subclass.
     */
    public abstract void setSelection(int position);

    public interface OnItemSelectedListener {
        void onItemSelected(EcoGalleryAdapterView<?> parent, View view, int position, long id);

        void onNothingSelected(EcoGalleryAdapterView<?> parent);
    }

    public interface OnItemClickListener {
        void onItemClick(EcoGalleryAdapterView<?> parent, View view, int position, long id);
    }
}
