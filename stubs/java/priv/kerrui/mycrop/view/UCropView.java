// Stand-in for mycrop's UCropView: a frame holding the movable image (GestureCropImageView) under the
// crop frame overlay (OverlayView); the image view tells the overlay where the frame is.
package priv.kerrui.mycrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class UCropView extends FrameLayout {
    private final GestureCropImageView mCropImageView;
    private final OverlayView mOverlayView;

    public UCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCropImageView = new GestureCropImageView(context);
        mOverlayView = new OverlayView(context);
        addView(mCropImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mOverlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCropImageView.setOverlayView(mOverlayView);
    }

    public GestureCropImageView getCropImageView() {
        return mCropImageView;
    }

    public OverlayView getOverlayView() {
        return mOverlayView;
    }
}
