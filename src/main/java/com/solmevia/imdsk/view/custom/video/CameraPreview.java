/*
 * Drives the legacy Camera API inside a SurfaceView. The surface callbacks open the camera once a
 * surface exists and release it when the surface goes, and setCameraType reopens it with the other
 * facing. Capture and tap-to-focus both act only while mCamera is open. mTakingPicture keeps one
 * capture in flight at a time. The capture callback decodes, rotates and writes the image,
 * restarts the preview, and only then calls the listener.
 */
package com.solmevia.imdsk.view.custom.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Camera preview (back = 0 / front = 1). A touch focuses there (showing the FocusView);
 * takePicture saves a JPEG to the cache folder and hands the upright bitmap and file path to
 * OnCameraTakeListener, then the preview goes on.
 */
@SuppressWarnings("deprecation")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {

    private Camera mCamera;
    private int mCameraType = Camera.CameraInfo.CAMERA_FACING_BACK;
    private FocusView mFocusView;
    private OnCameraTakeListener mOnCameraTakeListener;
    private boolean mTakingPicture;

    public CameraPreview(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        getHolder().addCallback(this);
    }

    /**
     * The frame is hidden at once and appears only while a focus runs; the argument must not be
     * null.
     */
    public void setFocusView(FocusView focusView) {
        mFocusView = focusView;
        mFocusView.setVisibility(View.GONE);
    }

    public void setCameraType(int type) {
        mCameraType = type;
        // Before the surface is ready only the type is stored, and surfaceCreated opens the chosen
        // camera later.
        if (getHolder().getSurface() != null && getHolder().getSurface().isValid()) {
            closeCamera();
            openCamera();
        }
    }

    public int getCameraType() {
        return mCameraType;
    }

    public void setOnCameraTakeListener(OnCameraTakeListener listener) {
        mOnCameraTakeListener = listener;
    }

    /**
     * Takes the first camera with the wanted facing. It falls back to camera 0 when none matches,
     * e.g. front requested on a back-only device, and returns -1 when there is no camera.
     */
    private int findCameraId() {
        Camera.CameraInfo info = new Camera.CameraInfo();
        for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
            Camera.getCameraInfo(i, info);
            if (info.facing == mCameraType) return i;
        }
        return Camera.getNumberOfCameras() > 0 ? 0 : -1;
    }

    private void openCamera() {
        int id = findCameraId();
        // Without a camera, mCamera stays null, which makes takePicture and touch focus do
        // nothing.
        if (id < 0) return;
        try {
            mCamera = Camera.open(id);
            // The preview is turned a fixed 90 degrees for portrait display.
            mCamera.setDisplayOrientation(90);
            Camera.Parameters parameters = mCamera.getParameters();
            // Continuous picture focus is set only when the camera lists it; otherwise the default
            // mode stays.
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                mCamera.setParameters(parameters);
            }
            mCamera.setPreviewDisplay(getHolder());
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            // 相机被占用或没有权限
            e.printStackTrace();
            // On any failure, whatever was opened is released, so mCamera is null again.
            closeCamera();
        }
    }

    private void closeCamera() {
        if (mCamera == null) return;
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
        // Reset here so that a capture in flight when the camera closed does not block later
        // captures.
        mTakingPicture = false;
    }

    public void takePicture() {
        // Calls with no camera, or while a capture is pending, are ignored; the flag is cleared in
        // the callback or by closeCamera.
        if (mCamera == null || mTakingPicture) return;
        mTakingPicture = true;
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                mTakingPicture = false;
                Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
                Matrix matrix = new Matrix();
                // Back images turn 90 degrees; front images turn 270 degrees and are then mirrored
                // horizontally.
                matrix.postRotate(mCameraType == Camera.CameraInfo.CAMERA_FACING_FRONT ? 270 : 90);
                if (mCameraType == Camera.CameraInfo.CAMERA_FACING_FRONT) matrix.postScale(-1, 1);
                // When decoding gives null, the bitmap is not transformed or written, and the
                // listener gets null together with the path.
                if (bitmap != null) bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // A millisecond timestamp gives each shot its own file in the app cache folder.
                File file = new File(getContext().getCacheDir(), "camera_" + System.currentTimeMillis() + ".jpg");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    if (bitmap != null) bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The camera stops its preview for a capture, so the preview is restarted before
                // the result is handed over.
                camera.startPreview();
                if (mOnCameraTakeListener != null) mOnCameraTakeListener.onCameraStop(bitmap, file.getAbsolutePath());
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Focus starts when the finger lifts; every touch event is consumed.
        if (event.getAction() == MotionEvent.ACTION_UP && mCamera != null) {
            if (mFocusView != null) {
                // Centres the frame on the touch point in parent coordinates by adding this view's
                // own position, which holds when FocusView shares this view's parent.
                mFocusView.setX(getX() + event.getX() - mFocusView.getWidth() / 2f);
                mFocusView.setY(getY() + event.getY() - mFocusView.getHeight() / 2f);
                mFocusView.setVisibility(View.VISIBLE);
            }
            try {
                // autoFocus can throw, for instance when the camera is not previewing; either way
                // the frame is hidden again.
                mCamera.autoFocus(new Camera.AutoFocusCallback() {
                    @Override
                    public void onAutoFocus(boolean success, Camera camera) {
                        if (mFocusView != null) mFocusView.setVisibility(View.GONE);
                    }
                });
            } catch (RuntimeException e) {
                if (mFocusView != null) mFocusView.setVisibility(View.GONE);
            }
        }
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releases the camera whenever the surface goes, e.g. on leaving the screen;
        // surfaceCreated reopens it on return.
        closeCamera();
    }

    public interface OnCameraTakeListener {
        void onCameraStop(Bitmap bitmap, String path);
    }
}
