/*
 * Decides whether an image holds one usable face and reports the answer through
 * ICheckFaceImageCallback. The constructor starts an asynchronous Glide load. When the bitmap
 * arrives, initFaceDetector prepares an even-width RGB_565 copy and a detector for at most
 * mCheckFaceMaxCount faces. detectFace then runs detection and judges the first face by the area
 * of a square built around its eyes. A failed load, no detected face and a face that is too small
 * each report false.
 */
package com.solmevia.imdsk.control;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.media.FaceDetector;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import pers.genda.util.CLog;

public class CheckFace {
    private static final String TAG = "CheckFace";
    private int mCheckFaceMaxCount = 1;//默认1个人脸

    private Bitmap mSrcImg;
    private Bitmap mSrcFace;
    private FaceDetector mFaceDetector;
    private FaceDetector.Face[] mFaces;
    private ICheckFaceImageCallback mICheckFaceImageCallback;
    private Context mContext;

    public CheckFace(Context context, String imgPath, ICheckFaceImageCallback iCheckFaceImageCallback) {

        mContext = context;
        mICheckFaceImageCallback = iCheckFaceImageCallback;
        // Loading with the application context ties the request to the app's lifecycle rather than
        // to an activity's.
        Glide.with(mContext.getApplicationContext())
                .asBitmap()
                .load(imgPath)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        CLog.d(TAG, "...   图片资源  bitmap   生成成功 ");
                        mSrcImg = resource;
                        //人脸检测初始化
                        initFaceDetector();
                        //开始检测人脸
                        detectFace();
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (mICheckFaceImageCallback != null) {
                            mICheckFaceImageCallback.onCheckFaceResult(false);
                        }
                    }
                });

    }


    /**
     * 人脸检测器
     */
    private void initFaceDetector() {
        //人脸检测使用指定的图片
        mSrcFace = mSrcImg.copy(Bitmap.Config.RGB_565, true);
        //图像宽度必须为偶数。
        int width = mSrcFace.getWidth();
        // An odd width is fixed by cropping off the last column, e.g. a 641-pixel-wide image
        // becomes 640 wide with its height unchanged.
        if (width % 2 != 0) {
            width--;
            mSrcFace = Bitmap.createBitmap(mSrcFace, 0, 0, width, mSrcFace.getHeight());
        }
        int height = mSrcFace.getHeight();
        CLog.d(TAG, "...  人脸检测    带检测图像  width =  " + width + "    height = " + height);
        //初始化FaceDetector的MaxFaces表示最多检测的人脸个数
        mFaceDetector = new FaceDetector(width, height, mCheckFaceMaxCount);
        //创建一个保存图片中具体人脸的对象
        mFaces = new FaceDetector.Face[mCheckFaceMaxCount];

    }

    /**
     * //人脸过滤策略:
     * 1. 通过识别人脸信息, 过滤掉没有人脸或者不符合条件脸检测有效人脸
     * 2. 有效人脸：人脸框的面积 >= 10000
     * <p>
     * 检测 Rect 人脸 是否 有效
     *
     * @param faceRect
     * @return true = 有效, false=无效
     */
    private boolean checkFace(Rect faceRect) {
        int w = faceRect.width();
        int h = faceRect.height();
        int s = w * h;//面积
        CLog.i(TAG, "人脸 宽w = " + w + "高h = " + h + "人脸面积 s = " + s);

        // A box passes at 10000 square pixels or more, e.g. 120×90 = 10800 is valid while 100×99 =
        // 9900 is not.
        if (s < 10000) {
            CLog.i(TAG, "无效人脸，舍弃.");
            return false;
        } else {
            CLog.i(TAG, "有效人脸，保存.");
            return true;
        }
    }

    /**
     * 获取人脸上的矩形框 rect
     */
    public void detectFace() {
        //必须是 RGB_565 位图, findFaces返回人脸数量
        int n = mFaceDetector.findFaces(mSrcFace, mFaces);
        // Relies on initFaceDetector having run, which only the load callback does; before that
        // the detector and the bitmap are still null.
        CLog.i(TAG, "检测到人脸：n = " + n);
        // With no face found the callback gets false and the method returns before reading the
        // unfilled array slot.
        if (n == 0) {
            //没有检测到人脸
            if (mICheckFaceImageCallback != null) {
                mICheckFaceImageCallback.onCheckFaceResult(false);
            }
            return;
        }

        // Only the first face is judged, matching the detector's limit of one face.
        FaceDetector.Face f = mFaces[0];
        CLog.d(TAG, "...  人脸 信任度   ＝  " + f.confidence());
        CLog.d(TAG, "...  人脸 双眼之间的距离   ＝  " + f.eyesDistance());
        PointF midPoint = new PointF();
        float dis = f.eyesDistance();
        f.getMidPoint(midPoint);
        // The box is a square centred between the eyes, with a half-side equal to the eye distance
        // cut down to an int; e.g. eyesDistance 60.7 gives dd 60 and a 120×120 box of 14400.
        int dd = (int) dis;
        //计算人脸矩形框
        Rect mFaceRect = new Rect((int) (midPoint.x - dd), (int) (midPoint.y - dd), (int) (midPoint.x + dd), (int) (midPoint.y + dd));

        //判断有效人脸
        int w = mFaceRect.width();
        int h = mFaceRect.height();
        int s = w * h;//面积
        CLog.i(TAG, "人脸 宽w = " + w + "高h = " + h + "人脸面积 s = " + s);

        // With a whole-number midpoint, an eye distance of 50 gives 100×100 = 10000 and is
        // accepted, while 49 gives 98×98 = 9604 and is rejected.
        if (s < 10000) {
            CLog.i(TAG, "无效人脸，舍弃.");
            if (mICheckFaceImageCallback != null) {
                mICheckFaceImageCallback.onCheckFaceResult(false);
            }

        } else {
            CLog.i(TAG, "有效人脸，保存.");
            if (mICheckFaceImageCallback != null) {
                mICheckFaceImageCallback.onCheckFaceResult(true);
            }

        }
    }

    /**
     * 人脸检测回调
     */
    public interface ICheckFaceImageCallback {
        /**
         * 人脸检测结果
         *
         * @param isNormalFace true = 有效人脸, false = 无效人脸
         */
        void onCheckFaceResult(boolean isNormalFace);
    }
}
