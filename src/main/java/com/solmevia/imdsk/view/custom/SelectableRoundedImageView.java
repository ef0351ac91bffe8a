/*
 * Reads a corner radius and an oval flag from XML once, then clips all drawing of the view to that
 * shape. It overrides draw rather than onDraw, so the background is clipped too. The path is
 * rebuilt from the current size on each draw.
 */
package com.solmevia.imdsk.view.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.solmevia.imdsk.R;

/**
 * 圆角图片: clips its image (and background) to rounded corners. Attributes (attrs_views.xml):
 * sriv_corner_radius (default 4dp) and sriv_oval (a circle/ellipse instead of corners).
 */
public class SelectableRoundedImageView extends ImageView {

    private final Path mPath = new Path();
    private final RectF mRect = new RectF();
    private float mRadius;
    private boolean isOval;

    public SelectableRoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SelectableRoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SelectableRoundedImageView);
        // Falls back to 4dp in pixels when the attribute is absent, e.g. 12 px at density 3.
        mRadius = a.getDimension(R.styleable.SelectableRoundedImageView_sriv_corner_radius,
                4 * getResources().getDisplayMetrics().density);
        isOval = a.getBoolean(R.styleable.SelectableRoundedImageView_sriv_oval, false);
        // The TypedArray is recycled once both values have been read.
        a.recycle();
    }

    @Override
    public void draw(Canvas canvas) {
        mRect.set(0, 0, getWidth(), getHeight());
        mPath.reset();
        if (isOval) {
            // The oval fills the whole bounds, so a square view gives a circle and a wide one
            // gives an ellipse; the radius is not used in this case.
            mPath.addOval(mRect, Path.Direction.CW);
        } else {
            mPath.addRoundRect(mRect, mRadius, mRadius, Path.Direction.CW);
        }
        int save = canvas.save();
        canvas.clipPath(mPath);
        super.draw(canvas);
        // Restoring to the saved count removes the clip, so drawing done after this view is not
        // clipped.
        canvas.restoreToCount(save);
    }
}
