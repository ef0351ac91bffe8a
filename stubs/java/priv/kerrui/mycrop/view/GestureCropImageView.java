// Stand-in for mycrop's GestureCropImageView: shows the image from a Uri behind a centred crop frame of the target
// aspect ratio (0 = the image's own), lets the user drag and pinch-zoom it (the image always covers the frame),
// rotates it in postRotate steps, and cropImage() returns the part of the image under the frame, limited to the
// max result size. Rotation gestures are not supported (the app turns them off).
package priv.kerrui.mycrop.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class GestureCropImageView extends ImageView {
    private static final int MAX_DECODE_SIDE = 2048;
    private static final float MAX_ZOOM = 5f;
    private final Matrix mMatrix = new Matrix();
    private final RectF mCropRect = new RectF();
    private final ScaleGestureDetector mScaleDetector;
    private OverlayView mOverlayView;
    private Bitmap mBitmap;
    private float mTargetAspectRatio;
    private int mMaxResultX, mMaxResultY;
    private boolean mScaleEnabled = true;
    private float mLastX, mLastY;

    public GestureCropImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                if (!mScaleEnabled || mBitmap == null) return false;
                float factor = detector.getScaleFactor();
                if (getCurrentScale() * factor > coverScale() * MAX_ZOOM) factor = coverScale() * MAX_ZOOM / getCurrentScale();
                mMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                keepCovered();
                return true;
            }
        });
    }

    void setOverlayView(OverlayView overlayView) {
        mOverlayView = overlayView;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    public void setRotateEnabled(boolean enabled) {
        // 替身没有旋转手势，只有 postRotate
    }

    public void setImageUri(Uri inputUri) throws IOException {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;
        decode(inputUri, opts);
        int sample = 1;
        while (Math.max(opts.outWidth, opts.outHeight) / sample > MAX_DECODE_SIDE) sample *= 2;
        opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = decode(inputUri, opts);
        if (bitmap == null) throw new IOException("Cannot decode image " + inputUri);
        setBitmap(bitmap);
    }

    private Bitmap decode(Uri uri, BitmapFactory.Options opts) throws IOException {
        InputStream in = getContext().getContentResolver().openInputStream(uri);
        if (in == null) throw new IOException("Cannot open " + uri);
        try {
            return BitmapFactory.decodeStream(in, null, opts);
        } finally {
            in.close();
        }
    }

    private void setBitmap(Bitmap bitmap) {
        mBitmap = bitmap;
        setImageBitmap(bitmap);
        layoutImage();
    }

    public void setTargetAspectRatio(float ratio) {
        mTargetAspectRatio = ratio;
        layoutImage();
    }

    public float getTargetAspectRatio() {
        return mTargetAspectRatio;
    }

    public void setMaxResultImageSizeX(int maxX) {
        mMaxResultX = maxX;
    }

    public void setMaxResultImageSizeY(int maxY) {
        mMaxResultY = maxY;
    }

    public void postRotate(float deltaAngle) {
        if (mBitmap == null) return;
        Matrix m = new Matrix();
        m.postRotate(deltaAngle);
        setBitmap(Bitmap.createBitmap(mBitmap, 0, 0, mBitmap.getWidth(), mBitmap.getHeight(), m, true));
    }

    /** 裁剪框下的图片部分；未布局时按图片自身大小计算 */
    public Bitmap cropImage() {
        if (mBitmap == null) return null;
        if (getWidth() == 0 || getHeight() == 0) layoutImage(mBitmap.getWidth(), mBitmap.getHeight(), 0);
        Matrix inverse = new Matrix();
        if (!mMatrix.invert(inverse)) return null;
        RectF r = new RectF(mCropRect);
        inverse.mapRect(r);
        int left = Math.max(0, Math.round(r.left)), top = Math.max(0, Math.round(r.top));
        int width = Math.min(mBitmap.getWidth(), Math.round(r.right)) - left;
        int height = Math.min(mBitmap.getHeight(), Math.round(r.bottom)) - top;
        if (width <= 0 || height <= 0) return null;
        Bitmap result = Bitmap.createBitmap(mBitmap, left, top, width, height);
        // 调用方会 recycle 结果，不能交出正在显示的图
        if (result == mBitmap) result = mBitmap.copy(mBitmap.getConfig(), false);
        float scale = 1f;
        if (mMaxResultX > 0 && width > mMaxResultX) scale = (float) mMaxResultX / width;
        if (mMaxResultY > 0 && height * scale > mMaxResultY) scale = (float) mMaxResultY / height;
        if (scale < 1f) {
            result = Bitmap.createScaledBitmap(result, Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
        }
        return result;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    private void layoutImage() {
        if (getWidth() > 0 && getHeight() > 0) layoutImage(getWidth(), getHeight(), Math.min(getWidth(), getHeight()) / 16f);
    }

    /** 居中放置裁剪框（留边 pad），图片缩放到刚好盖满裁剪框 */
    private void layoutImage(int w, int h, float pad) {
        if (mBitmap == null) return;
        float availW = w - 2 * pad, availH = h - 2 * pad;
        float ratio = mTargetAspectRatio > 0 ? mTargetAspectRatio : (float) mBitmap.getWidth() / mBitmap.getHeight();
        float cropW = availW, cropH = availW / ratio;
        if (cropH > availH) {
            cropH = availH;
            cropW = availH * ratio;
        }
        mCropRect.set((w - cropW) / 2, (h - cropH) / 2, (w + cropW) / 2, (h + cropH) / 2);
        float scale = coverScale();
        mMatrix.setScale(scale, scale);
        mMatrix.postTranslate(mCropRect.centerX() - mBitmap.getWidth() * scale / 2, mCropRect.centerY() - mBitmap.getHeight() * scale / 2);
        setImageMatrix(mMatrix);
        if (mOverlayView != null) mOverlayView.setCropRect(mCropRect);
    }

    private float coverScale() {
        return Math.max(mCropRect.width() / mBitmap.getWidth(), mCropRect.height() / mBitmap.getHeight());
    }

    private float getCurrentScale() {
        float[] v = new float[9];
        mMatrix.getValues(v);
        return v[Matrix.MSCALE_X];
    }

    /** 不让图片缩得比裁剪框小，也不让框内露出空白 */
    private void keepCovered() {
        float min = coverScale();
        if (getCurrentScale() < min) {
            float f = min / getCurrentScale();
            mMatrix.postScale(f, f, mCropRect.centerX(), mCropRect.centerY());
        }
        RectF img = new RectF(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        mMatrix.mapRect(img);
        float dx = 0, dy = 0;
        if (img.left > mCropRect.left) dx = mCropRect.left - img.left;
        else if (img.right < mCropRect.right) dx = mCropRect.right - img.right;
        if (img.top > mCropRect.top) dy = mCropRect.top - img.top;
        else if (img.bottom < mCropRect.bottom) dy = mCropRect.bottom - img.bottom;
        mMatrix.postTranslate(dx, dy);
        setImageMatrix(mMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mBitmap == null) return false;
        mScaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() == 1 && !mScaleDetector.isInProgress()) {
                    mMatrix.postTranslate(event.getX() - mLastX, event.getY() - mLastY);
                    keepCovered();
                }
                mLastX = event.getX();
                mLastY = event.getY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int keep = event.getActionIndex() == 0 ? 1 : 0;
                mLastX = event.getX(keep);
                mLastY = event.getY(keep);
                break;
        }
        return true;
    }
}
