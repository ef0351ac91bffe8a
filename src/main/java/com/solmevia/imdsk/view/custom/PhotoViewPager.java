package com.solmevia.imdsk.view.custom;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Pager of the photos being tagged (MyViewPager's listener, HackyViewPager's touch handling).
 */
public class PhotoViewPager extends MyViewPager {

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
