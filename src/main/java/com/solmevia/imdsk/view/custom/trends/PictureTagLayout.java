/*
 * Places tag views over a picture and handles every touch itself. onInterceptTouchEvent takes each
 * gesture away from the children. onTouchEvent then tells apart a tap on an empty spot, which is
 * remembered and reported, and a drag past the touch slop, which moves a movable tag by rewriting
 * its margins and reports each step. Tags are positioned only through RelativeLayout margins, kept
 * inside the layout once it has a size.
 */
package com.solmevia.imdsk.view.custom.trends;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

/**
 * Layer over a picture holding PictureTagViews. A tap on a free spot reports a click (a tag added
 * next with addData(name, tagId) goes to that spot); movable tags follow the finger and each move
 * is reported, so the parent scroll view can keep out.
 */
public class PictureTagLayout extends RelativeLayout {

    private final int mTouchSlop;
    private float mDownX, mDownY;
    /**
     * -1 means no tap yet, so addData(name, tagId) falls back to the centre.
     */
    private int mLastTapX = -1, mLastTapY = -1;
    private PictureTagView mMovingTag;
    private int mStartLeft, mStartTop;
    private boolean isMoved;
    private OnPictureTagLayoutClickListener mListener;

    public PictureTagLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PictureTagLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnPictureTagLayoutClickListener(OnPictureTagLayoutClickListener listener) {
        mListener = listener;
    }

    /** 新增可移动的标签, 放在最后点击的位置 (没有时放在中间) */
    public void addData(String name, String tagId) {
        // Before any tap, a width of 1080 gives x = 540.
        int x = mLastTapX >= 0 ? mLastTapX : getWidth() / 2;
        int y = mLastTapY >= 0 ? mLastTapY : getHeight() / 2;
        addTag(new PictureTagView(getContext(), name, tagId, true), x, y);
    }

    public void addData(int x, int y, String name) {
        addData(x, y, name, false);
    }

    public void addData(int x, int y, String name, boolean canMove) {
        addTag(new PictureTagView(getContext(), name, "", canMove), x, y);
    }

    /** (x, y) 是标签圆点的位置: 左边 +8, 垂直居中 */
    private void addTag(PictureTagView tag, int x, int y) {
        // Measures the tag unconstrained before it is attached, so its width and height are known
        // for the margin math below.
        tag.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Shifting left by 8 puts the dot's centre on x. With x 100, tag width 200 and layout
        // width 250, the margin is min(92, 50) = 50.
        params.leftMargin = clamp(x - 8, getWidth() - tag.getMeasuredWidth());
        params.topMargin = clamp(y - tag.getMeasuredHeight() / 2, getHeight() - tag.getMeasuredHeight());
        addView(tag, params);
    }

    private static int clamp(int value, int max) {
        // When max is 0 or less (the layout has no size yet, or the tag is wider than the layout),
        // only the lower bound 0 applies. clamp(-5, 300) gives 0 and clamp(400, 300) gives 300.
        return Math.max(0, max > 0 ? Math.min(value, max) : value);
    }

    public void clearData() {
        removeAllViews();
    }

    private PictureTagView findTag(float x, float y) {
        Rect rect = new Rect();
        // Searches from the last child, so the topmost, latest added tag wins where tags overlap.
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            child.getHitRect(rect);
            if (child instanceof PictureTagView && rect.contains((int) x, (int) y)) return (PictureTagView) child;
        }
        return null;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Because every event is intercepted, tag views never receive touches; all hit testing
        // goes through findTag.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                isMoved = false;
                mMovingTag = findTag(mDownX, mDownY);
                // A fixed tag is hit but not dragged, and since findTag still finds it on lift,
                // touching it never counts as a tap either.
                if (mMovingTag != null && !mMovingTag.isCanMove()) mMovingTag = null;
                if (mMovingTag != null) {
                    mStartLeft = mMovingTag.getLeft();
                    mStartTop = mMovingTag.getTop();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mDownX, dy = event.getY() - mDownY;
                // The gesture stays a possible tap until the finger leaves the slop square on
                // either axis. Once isMoved is set it stays set for the rest of the gesture, even
                // if the finger comes back.
                if (!isMoved && Math.abs(dx) < mTouchSlop && Math.abs(dy) < mTouchSlop) break;
                isMoved = true;
                if (mMovingTag != null) {
                    LayoutParams params = (LayoutParams) mMovingTag.getLayoutParams();
                    // Offsets from the down point are added to the tag's position at down, so the
                    // tag keeps its offset under the finger.
                    params.leftMargin = clamp(mStartLeft + (int) dx, getWidth() - mMovingTag.getWidth());
                    params.topMargin = clamp(mStartTop + (int) dy, getHeight() - mMovingTag.getHeight());
                    mMovingTag.setLayoutParams(params);
                    if (mListener != null) mListener.onPictureTagMoveListener();
                }
                break;
            case MotionEvent.ACTION_UP:
                // A tap counts only without movement and off every tag; its down point becomes the
                // spot for the next addData(name, tagId).
                if (!isMoved && findTag(mDownX, mDownY) == null) {
                    mLastTapX = (int) mDownX;
                    mLastTapY = (int) mDownY;
                    if (mListener != null) mListener.onPictureTagLayoutClick();
                }
                mMovingTag = null;
                break;
        }
        return true;
    }

    public interface OnPictureTagLayoutClickListener {
        void onPictureTagLayoutClick();

        void onPictureTagMoveListener();
    }
}
