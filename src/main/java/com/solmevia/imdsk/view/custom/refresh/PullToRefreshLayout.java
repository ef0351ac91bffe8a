/*
 * dispatchTouchEvent drives the layout. It turns finger movement into mPullDownY (positive) or
 * mPullUpY (negative), sets the state from how much of the head or foot is uncovered, and on
 * release starts an action or springs back. onLayout shifts the content by those offsets, with the
 * head just above it and the foot just below. The head and foot are built in code. A drag in one
 * direction must return to zero before the other can start. DONE closes after a delay and becomes
 * INIT once the offsets are back at zero.
 */
package com.solmevia.imdsk.view.custom.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.intf.Pullable;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 下拉刷新/上拉加载: wraps one content view (a Pullable, else any view that scrolls vertically).
 * Pulled down at its top past the head height and released it refreshes (onRefresh), pulled up at
 * its end it loads more (onLoadMore); refreshFinish / loadmoreFinish show the result briefly and
 * close. States: INIT 0, RELEASE_TO_REFRESH 1, REFRESHING 2, RELEASE_TO_LOAD 3, LOADING 4, DONE 5.
 */
public class PullToRefreshLayout extends RelativeLayout {

    public static final int INIT = 0;
    public static final int RELEASE_TO_REFRESH = 1;
    public static final int REFRESHING = 2;
    public static final int RELEASE_TO_LOAD = 3;
    public static final int LOADING = 4;
    public static final int DONE = 5;
    /**
     * Result code for success in refreshFinish and loadmoreFinish; any other value is shown as
     * failure.
     */
    public static final int SUCCEED = 0;

    /**
     * Finger movement is divided by this, so the content follows at half the finger's speed.
     */
    private static final float RATIO = 2f;
    private static final String PREFS = "pull_to_refresh";

    private int mState = INIT;
    /**
     * Downward pull in px, from 0 to the layout height; mPullUpY is the upward pull, from -height
     * to 0. A drag only grows one of them while the other is zero.
     */
    private float mPullDownY;
    private float mPullUpY;
    private float mLastY;
    /**
     * Last value sent to IOnRefreshLayoutChangeListener, so it fires only on the switch between
     * rest and pulled.
     */
    private boolean isChanged;
    /**
     * -1 means no id, so the last-update time is neither saved nor shown.
     */
    private int mRefreshId = -1;
    private View mContent;
    private LinearLayout mHead;
    private TextView tv_head_state;
    private TextView tv_head_time;
    private TextView tv_foot_state;
    private ValueAnimator mAnimator;
    private OnRefreshListener mOnRefreshListener;
    private IOnRefreshLayoutChangeListener mIOnRefreshLayoutChangeListener;
    private IOnRefreshStatusListener mIOnRefreshStatusListener;

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 12dp in pixels, used as vertical padding for the head and foot.
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        mHead = new LinearLayout(context);
        mHead.setOrientation(LinearLayout.VERTICAL);
        mHead.setGravity(Gravity.CENTER);
        mHead.setPadding(0, pad, 0, pad);
        tv_head_state = newText(context, 14);
        tv_head_time = newText(context, 11);
        tv_head_time.setVisibility(GONE);
        mHead.addView(tv_head_state);
        mHead.addView(tv_head_time);
        tv_foot_state = newText(context, 14);
        tv_foot_state.setPadding(0, pad, 0, pad);
    }

    private static TextView newText(Context context, int sp) {
        TextView tv = new TextView(context);
        tv.setTextSize(sp);
        tv.setTextColor(0xFF8E8E93);
        tv.setGravity(Gravity.CENTER);
        return tv;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The loop stops at the first Pullable child. Until one is found it keeps the first child,
        // so a layout without a Pullable uses its first child.
        for (int i = 0; i < getChildCount() && !(mContent instanceof Pullable); i++) {
            if (mContent == null || getChildAt(i) instanceof Pullable) mContent = getChildAt(i);
        }
        // Head and foot are added after the content is chosen, so they are never picked as
        // content.
        addView(mHead, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(tv_foot_state, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Resetting mState lets changeState(INIT) pass its same-state check, so the texts and
        // last-update time get set.
        mState = -1;
        changeState(INIT);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mOnRefreshListener = listener;
    }

    /**
     * @param id 区分页面: 上次刷新时间按此id保存并显示在头部
     */
    public void setOnRefreshListener(OnRefreshListener listener, int id) {
        mOnRefreshListener = listener;
        mRefreshId = id;
        showLastTime();
    }

    public void setIOnRefreshLayoutChangeListener(IOnRefreshLayoutChangeListener listener) {
        mIOnRefreshLayoutChangeListener = listener;
    }

    public void setIOnRefreshStatusListener(IOnRefreshStatusListener listener) {
        mIOnRefreshStatusListener = listener;
    }

    /** 代码触发刷新: 头部展开并回调 onRefresh */
    public void autoRefresh() {
        // Ignored while a refresh or load is already running.
        if (mState == REFRESHING || mState == LOADING) return;
        // Clears any upward pull so that only the head is shown.
        mPullUpY = 0;
        changeState(REFRESHING);
        // Falls back to 1 px when the head has not been measured yet.
        animatePull(mHead.getMeasuredHeight() > 0 ? mHead.getMeasuredHeight() : 1, true);
        if (mOnRefreshListener != null) mOnRefreshListener.onRefresh(this);
    }

    public void refreshFinish(int result) {
        refreshFinish(result, null);
    }

    public void refreshFinish(int result, String message) {
        // The success time is stored before the state check, so it is saved even when the layout
        // is no longer REFRESHING.
        if (result == SUCCEED && mRefreshId != -1) {
            getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                    .putLong("updated_at_" + mRefreshId, System.currentTimeMillis()).apply();
        }
        if (mState != REFRESHING) return;
        changeState(DONE);
        // A non-empty message replaces the default success or failure text.
        tv_head_state.setText(!TextUtils.isEmpty(message) ? message : (result == SUCCEED ? "刷新成功" : "刷新失败"));
        closeLater();
    }

    public void loadmoreFinish(int result) {
        if (mState != LOADING) return;
        changeState(DONE);
        tv_foot_state.setText(result == SUCCEED ? "加载成功" : "加载失败");
        closeLater();
    }

    private void closeLater() {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                // Closes only if the state is still DONE; an autoRefresh started during the delay
                // keeps REFRESHING open. The direction follows whichever offset is non-zero.
                if (mState == DONE) animatePull(0, mPullDownY > 0);
            }
        }, 800);
    }

    private void changeState(int state) {
        // A call with the current state does nothing, so the status listener hears about each
        // change once.
        if (state == mState) return;
        mState = state;
        switch (state) {
            case INIT:
                tv_head_state.setText("下拉刷新");
                tv_foot_state.setText("上拉加载更多");
                showLastTime();
                break;
            case RELEASE_TO_REFRESH:
                tv_head_state.setText("释放立即刷新");
                break;
            case REFRESHING:
                tv_head_state.setText("正在刷新...");
                break;
            case RELEASE_TO_LOAD:
                tv_foot_state.setText("释放立即加载");
                break;
            case LOADING:
                tv_foot_state.setText("正在加载...");
                break;
        }
        if (mIOnRefreshStatusListener != null) mIOnRefreshStatusListener.onRefreshStatus(state);
    }

    private void showLastTime() {
        // 0 means no id or no refresh recorded yet, and the time line is then hidden.
        long time = mRefreshId == -1 ? 0 : getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getLong("updated_at_" + mRefreshId, 0);
        tv_head_time.setVisibility(time == 0 ? GONE : VISIBLE);
        if (time != 0) {
            tv_head_time.setText("上次更新 " + new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(new Date(time)));
        }
    }

    private boolean canPullDown() {
        if (mContent instanceof Pullable) return ((Pullable) mContent).canPullDown();
        // Without a Pullable, a pull down is allowed once the content cannot scroll further up;
        // null content never pulls.
        return mContent != null && !mContent.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        if (mContent instanceof Pullable) return ((Pullable) mContent).canPullUp();
        return mContent != null && !mContent.canScrollVertically(1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getY();
                // A touch stops a closing animation in INIT so the finger takes over from the
                // current offset; refresh and load animations keep running.
                if (mAnimator != null && mAnimator.isRunning() && mState == INIT) mAnimator.cancel();
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: a 40 px finger move gives dy = 20.
                float dy = (ev.getY() - mLastY) / RATIO;
                mLastY = ev.getY();
                // While refreshing, loading or showing a result, movement only updates mLastY and
                // passes on to the content.
                if (mState == REFRESHING || mState == LOADING || mState == DONE) break;
                // Continues an existing pull-down. A new one starts only when there is no pull-up,
                // the finger moves down and the content is at its top.
                if (mPullDownY > 0 || (mPullUpY == 0 && dy > 0 && canPullDown())) {
                    // Clamped to the range 0 to the layout height. Reaching 0 ends the pull-down,
                    // so the next move can choose a direction again.
                    mPullDownY = Math.max(0, Math.min(getHeight(), mPullDownY + dy));
                    // Example: with head height 60, offset 45 stays INIT, and offset 60 or more
                    // switches to RELEASE_TO_REFRESH.
                    changeState(mPullDownY >= mHead.getHeight() ? RELEASE_TO_REFRESH : INIT);
                } else if (mPullUpY < 0 || (dy < 0 && canPullUp())) {
                    mPullUpY = Math.min(0, Math.max(-getHeight(), mPullUpY + dy));
                    changeState(-mPullUpY >= tv_foot_state.getHeight() ? RELEASE_TO_LOAD : INIT);
                } else {
                    break;
                }
                onPullChanged();
                if (mPullDownY > 0 || mPullUpY < 0) {
                    // 拉动时内容不再滚动
                    ev.setAction(MotionEvent.ACTION_CANCEL);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing past the threshold starts the action and holds the head or foot open
                // at its full height.
                if (mState == RELEASE_TO_REFRESH) {
                    changeState(REFRESHING);
                    animatePull(mHead.getHeight(), true);
                    if (mOnRefreshListener != null) mOnRefreshListener.onRefresh(this);
                } else if (mState == RELEASE_TO_LOAD) {
                    changeState(LOADING);
                    animatePull(tv_foot_state.getHeight(), false);
                    if (mOnRefreshListener != null) mOnRefreshListener.onLoadMore(this);
                } else if (mState == INIT && (mPullDownY > 0 || mPullUpY < 0)) {
                    animatePull(0, mPullDownY > 0);
                }
                break;
        }
        // The event, possibly turned into ACTION_CANCEL, still reaches the children. Returning
        // true keeps the gesture coming here even when no child consumes it.
        super.dispatchTouchEvent(ev);
        return true;
    }

    /** 把下拉(down=true)或上拉的距离动画到 target */
    private void animatePull(float target, final boolean down) {
        // Cancelling first stops two animators from writing the offsets at once.
        if (mAnimator != null) mAnimator.cancel();
        // Animates the positive size of the pull; an upward pull is stored negated.
        mAnimator = ValueAnimator.ofFloat(down ? mPullDownY : -mPullUpY, target);
        mAnimator.setDuration(200);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (down) mPullDownY = value;
                else mPullUpY = -value;
                onPullChanged();
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Once a result has closed fully, the layout returns to INIT, ready for the next
                // pull.
                if (mPullDownY == 0 && mPullUpY == 0 && mState == DONE) changeState(INIT);
            }
        });
        mAnimator.start();
    }

    private void onPullChanged() {
        boolean changed = mPullDownY != 0 || mPullUpY != 0;
        if (changed != isChanged) {
            isChanged = changed;
            if (mIOnRefreshLayoutChangeListener != null) mIOnRefreshLayoutChangeListener.onRefreshChange(changed);
        }
        // Every offset change relays out, so onLayout can move the content, head and foot.
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (mContent == null) return;
        // super 已按规则摆好内容, 这里整体下移/上移拉动的距离, 头部在其上方, 底部在其下方
        int w = r - l, top = mContent.getTop() + (int) (mPullDownY + mPullUpY);
        int bottom = top + mContent.getMeasuredHeight();
        mHead.layout(0, top - mHead.getMeasuredHeight(), w, top);
        mContent.layout(mContent.getLeft(), top, mContent.getRight(), bottom);
        tv_foot_state.layout(0, bottom, w, bottom + tv_foot_state.getMeasuredHeight());
    }

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);

        void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
    }

    public interface IOnRefreshLayoutChangeListener {
        void onRefreshChange(boolean isChange);
    }

    public interface IOnRefreshStatusListener {
        void onRefreshStatus(int action);
    }
}
