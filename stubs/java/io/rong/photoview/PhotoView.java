// Stand-in for RongCloud's io.rong.photoview.PhotoView: the app only uses it as a plain ImageView
// (setImageBitmap/setImageResource, visibility, layout params).
package io.rong.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {
    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
