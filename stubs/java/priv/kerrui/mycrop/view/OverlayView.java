// Stand-in for mycrop's OverlayView: dims everything outside the crop frame (rectangle or oval) and draws the
// frame and a 3x3 grid. The frame rectangle comes from GestureCropImageView; touches pass through to it.
package priv.kerrui.mycrop.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;

public class OverlayView extends View {
    private final RectF mCropRect = new RectF();
    private final Paint mDimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private boolean mOval;
    private boolean mShowFrame = true;
    private boolean mShowGrid = true;

    public OverlayView(Context context) {
        super(context);
        mDimPaint.setColor(0x8C000000);
        mLinePaint.setColor(Color.WHITE);
        mLinePaint.setStyle(Paint.Style.STROKE);
        mLinePaint.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
    }

    public void setDimmedColor(int color) {
        mDimPaint.setColor(color);
        invalidate();
    }

    public void setOvalDimmedLayer(boolean oval) {
        mOval = oval;
        invalidate();
    }

    public void setShowCropFrame(boolean show) {
        mShowFrame = show;
        invalidate();
    }

    public void setShowCropGrid(boolean show) {
        mShowGrid = show;
        invalidate();
    }

    void setCropRect(RectF rect) {
        mCropRect.set(rect);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCropRect.isEmpty()) return;
        mPath.reset();
        if (mOval) mPath.addOval(mCropRect, Path.Direction.CW);
        else mPath.addRect(mCropRect, Path.Direction.CW);
        mPath.setFillType(Path.FillType.INVERSE_EVEN_ODD);
        canvas.drawPath(mPath, mDimPaint);
        if (mShowGrid) {
            float w = mCropRect.width() / 3, h = mCropRect.height() / 3;
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(mCropRect.left + w * i, mCropRect.top, mCropRect.left + w * i, mCropRect.bottom, mLinePaint);
                canvas.drawLine(mCropRect.left, mCropRect.top + h * i, mCropRect.right, mCropRect.top + h * i, mLinePaint);
            }
        }
        if (mShowFrame) canvas.drawRect(mCropRect, mLinePaint);
    }
}
