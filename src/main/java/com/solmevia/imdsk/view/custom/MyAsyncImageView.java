package com.solmevia.imdsk.view.custom;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.solmevia.imdsk.control.GlideImageLoader;

/**
 * ImageView that loads its picture (a local thumbnail or a remote url) in the background.
 */
public class MyAsyncImageView extends ImageView {

    public MyAsyncImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setResource(Uri uri) {
        if (uri == null) {
            setImageDrawable(null);
        } else {
            GlideImageLoader.load(getContext(), uri, this);
        }
    }
}
