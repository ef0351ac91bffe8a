/*
 * A collapsing "find" screen built from stacked children in a FrameLayout: a navigation view, a
 * page head view that can start pushed above the top edge, and a content view added later by
 * showInfo. The navigation and content children hand their touch events back through
 * onTouchMoveEvent, which moves every child by the finger's vertical delta. On release it calls
 * slip, which keeps stepping on a timer until every active child reaches its stop margin. Each
 * child holds a show stop, a hide stop and a height it needs to move, and viewMove scales each
 * child's step by that height so they all arrive together. viewMove, slip and the restore methods
 * read mContentView, so they rely on showInfo having run first.
 */
package com.solmevia.imdsk.view.custom.find;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.activity.h5.FindH5Activity;

import java.util.List;

import pers.genda.util.CLog;
import pers.genda.util.DisplayUtil;

/**
 * Implements TouchMoveListener so the navigation and content children can pass their raw touch
 * events up to this view.
 */
public class UCIndexView extends FrameLayout implements TouchMoveView.TouchMoveListener {

    private static final String TAG = "UCIndexView";

    private PageHeadView mPageHeadView;
    private FindTopView_ mFindMiddleView;
    private ContentHeadView mContentHeadView;
    /**
     * Set by showInfo; its move height is the divisor that viewMove uses to scale every other
     * child's step.
     */
    private TrendsContentView mContentView;

    private Context mContext;

    /**
     * When true, the page head keeps its place and is left out of every move and every finished
     * check.
     */
    private boolean mIsPageHeadViewFixed = false;
    private boolean mIsContentHeadViewEnable = true;
    private boolean mIsPullRestoreEnable = false;

    private int mPageHeadViewHeight = 0;
    private int mContentHeadViewHeight = 0;
    /**
     * Starts as the attribute at index 10, but addPageNavigationView replaces it with the
     * navigation view's measured height, which then becomes the content view's top margin.
     */
    private float mPageNavigationViewHeight;

    private int mAutoSlipStep = 40;     //每次自动运动的单位
    private int mAutoSlipTimeStep = 1;  //每次自动运动的时间间隔

    /**
     * Cleared when an upward slip finishes with a listener registered, and set again by
     * onBackRestore.
     */
    private boolean isShowMiddle = true;

    /**
     * Raw screen Y of the previous touch event, used to turn each ACTION_MOVE into a delta; mDelY
     * keeps the latest delta so ACTION_UP can choose the slip direction.
     */
    private float mLastTouchY = 0;
    private float mDelY = 0;
    private TextView tv_top_title;
    private LinearLayout ll_top_icon;

    public UCIndexView(Context context) {
        super(context);
        init(context, null);
    }

    public UCIndexView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public UCIndexView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 初始化一些数据,写在最先
     *
     * @param context
     * @param attrs
     */
    private void init(Context context, AttributeSet attrs) {
        mContext = context;

        // 索引为 R.styleable.UCIndexView 中属性的位置
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.UCIndexView);

        // Adding 0.5f before the int cast rounds a non-negative dimension to the nearest pixel,
        // e.g. 120.6 becomes 121; the unrounded float is still passed to addPageHeadView.
        float pageHeadViewHeight = typeArray.getDimension(8, 0);
        mPageHeadViewHeight = (int) (pageHeadViewHeight + 0.5f);

        mIsPageHeadViewFixed = typeArray.getBoolean(6, false);
        int pageHeadViewLayoutId = typeArray.getResourceId(9, 0);

        mPageNavigationViewHeight = typeArray.getDimension(10, 0);
        int pageNavigationViewLayoutId = typeArray.getResourceId(11, 0);

        float contentHeadViewHeight = typeArray.getDimension(2, 0);
        mContentHeadViewHeight = (int) (contentHeadViewHeight + 0.5f);
        mIsContentHeadViewEnable = typeArray.getBoolean(5, false);
        typeArray.getResourceId(3, 0);

        typeArray.getResourceId(4, 0);

        // When these attributes are absent, the field defaults apply: a 40 px step every 1 ms, the
        // delay being what postDelayed receives in slip.
        mAutoSlipStep = (int) (typeArray.getDimension(0, mAutoSlipStep) + 0.5f);
        mAutoSlipTimeStep = typeArray.getInt(1, mAutoSlipTimeStep);

        mIsPullRestoreEnable = typeArray.getBoolean(7, false);

        // Every attribute is read before the recycle, because the TypedArray must not be used
        // after it.
        typeArray.recycle();

        // The navigation view is added first, so the FrameLayout draws the head over it; both
        // methods depend on the head height and fixed flag read above.
        addPageNavigationView(pageNavigationViewLayoutId, mPageNavigationViewHeight);
        addPageHeadView(pageHeadViewLayoutId, pageHeadViewHeight);
    }

    /**
     * Places the content view below the navigation view, using its measured height as the top
     * margin; each call creates and adds another content view.
     */
    public void showInfo(FragmentManager fragmentManager) {
        addContentView(fragmentManager, 0, mPageNavigationViewHeight);
    }

    /**
     * 这个是UC 伸缩头部的View
     *
     * @param pageHeadViewLayoutId 自定义的View的布局
     * @param pageHeadViewHeight   自定义的View的高度
     */
    private void addPageHeadView(int pageHeadViewLayoutId, float pageHeadViewHeight) {

        // Without a head layout, construction fails, so the attribute at index 9 is required.
        if (pageHeadViewLayoutId == 0)
            throw new IllegalArgumentException("please set attribution pageHeadViewLayoutId int UCIndexView");

        mPageHeadView = new PageHeadView(mContext);

        // A 120.4 px head becomes 120 px tall and, when not fixed, gets a top margin of -120 so it
        // starts fully above the top edge; a fixed head keeps margin 0, so both its stops are 0.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (pageHeadViewHeight + 0.5f));
        if (!mIsPageHeadViewFixed)      //头部不固定时先隐藏在上方
            layoutParams.topMargin = -(int) (0.5f + pageHeadViewHeight);
        mPageHeadView.setLayoutParams(layoutParams);
        mPageHeadView.setShowStopMarginTop(0);
        mPageHeadView.setHideStopMarginTop(layoutParams.topMargin);
        mPageHeadView.setNeedMoveHeight(mPageHeadViewHeight);

        // The layout is inflated straight into the head view, so the findViewById lookups below
        // search that layout and need these ids to exist in it.
        inflate(mContext, pageHeadViewLayoutId, mPageHeadView);
        addView(mPageHeadView);
        ImageView iv_show = (ImageView) mPageHeadView.findViewById(R.id.iv_find_show_top);
        // Tapping this image runs onBackRestore, which slides everything back down to its starting
        // place.
        iv_show.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CLog.d(TAG, "...   click iv find top ");
                onBackRestore();
            }
        });
        mPageHeadView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                CLog.d(TAG, "...   click view find head view ");
            }
        });

        tv_top_title = (TextView) mPageHeadView.findViewById(R.id.tv_view_find_top_title);
        ll_top_icon = (LinearLayout) mPageHeadView.findViewById(R.id.ll_view_find_top_icon);

        ImageView iv_top_vow = (ImageView) mPageHeadView.findViewById(R.id.iv_view_find_top_vow);
        ImageView iv_top_dating = (ImageView) mPageHeadView.findViewById(R.id.iv_view_find_top_dating);
        ImageView iv_top_love = (ImageView) mPageHeadView.findViewById(R.id.iv_view_find_top_love);
        ImageView iv_top_test = (ImageView) mPageHeadView.findViewById(R.id.iv_view_find_top_test);

        // Each top icon opens FindH5Activity with a type constant; the cast needs the view's
        // context to be a BaseActivity.
        iv_top_vow.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FindH5Activity.startFindH5Activity(((BaseActivity) mContext), FindH5Activity.TYPE_WAITING);
            }
        });
        iv_top_dating.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FindH5Activity.startFindH5Activity(((BaseActivity) mContext), FindH5Activity.TYPE_WAITING);
            }
        });
        iv_top_love.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FindH5Activity.startFindH5Activity(((BaseActivity) mContext), FindH5Activity.TYPE_ARTICLE);
            }
        });
        iv_top_test.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                FindH5Activity.startFindH5Activity(((BaseActivity) mContext), FindH5Activity.TYPE_TEST);
            }
        });

    }

    /**
     * Shows either the head's title or its row of icons, never both; onBackRestore switches to the
     * title.
     */
    public void showTop(boolean isShowTitle) {
        if (isShowTitle) {
            tv_top_title.setVisibility(VISIBLE);
            ll_top_icon.setVisibility(GONE);
        } else {
            tv_top_title.setVisibility(GONE);
            ll_top_icon.setVisibility(VISIBLE);
        }
    }


    private void addPageNavigationView(int pageNavigationViewLayoutId, float pageNavigationViewHeight) {

        // With a fixed head, top padding equal to its height keeps the navigation content below
        // the head.
        mFindMiddleView = new FindTopView_(mContext);
        if (mIsPageHeadViewFixed)
            mFindMiddleView.setPadding(0, mPageHeadViewHeight, 0, 0);

        // The height used for layout and for mPageNavigationViewHeight is the second entry of the
        // list from DisplayUtil, not the attribute value read in init.
        List<Integer> viewHeight = DisplayUtil.getViewHeight(mFindMiddleView);
        mPageNavigationViewHeight = viewHeight.get(1);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (viewHeight.get(1) + 0.5f));
        mFindMiddleView.setLayoutParams(layoutParams);
        mFindMiddleView.setTouchMoveListener(this);
        // The navigation view travels only half the head height: a 121 px head gives, by integer
        // division, a show stop of -60 and a move height of 60, while its hide stop is the default
        // top margin of 0.
        mFindMiddleView.setShowStopMarginTop(-mPageHeadViewHeight / 2);
        mFindMiddleView.setNeedMoveHeight(mPageHeadViewHeight / 2);
        mFindMiddleView.setHideStopMarginTop(layoutParams.topMargin);

        addView(mFindMiddleView);
    }


    private void addContentHeadView(int contentHeadViewLayoutId, float contentHeadViewHeight, float marginTop) {

        // When the content head is disabled, its height is zeroed so the content view's move
        // height leaves it out.
        if (!mIsContentHeadViewEnable) {
            mContentHeadViewHeight = 0;
            return;
        }

        if (contentHeadViewLayoutId == 0)
            throw new IllegalArgumentException("please set attribution contentHeadViewLayoutId int UCIndexView");

        // Positioned by top margin like the page head: it hides at marginTop, shows at the page
        // head height and travels its own height.
        mContentHeadView = new ContentHeadView(mContext);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, (int) (contentHeadViewHeight + 0.5f));
        layoutParams.topMargin = (int) (marginTop + 0.5f);
        mContentHeadView.setLayoutParams(layoutParams);
        mContentHeadView.setShowStopMarginTop(mPageHeadViewHeight);
        mContentHeadView.setHideStopMarginTop(layoutParams.topMargin);
        mContentHeadView.setNeedMoveHeight((int) (contentHeadViewHeight + 0.5f));

        inflate(mContext, contentHeadViewLayoutId, mContentHeadView);

        addView(mContentHeadView);
    }

    private void addContentView(FragmentManager fragmentManager, int contentViewLayoutId, float marginTop) {

        mContentView = new TrendsContentView(mContext);


        mContentView.initView(fragmentManager);

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.topMargin = (int) (marginTop + 0.5f);
        mContentView.setLayoutParams(layoutParams);
        mContentView.setTouchMoveListener(this);
        mContentView.setShowStopMarginTop(mPageHeadViewHeight);
        mContentView.setHideStopMarginTop(layoutParams.topMargin);
        // The content travels from the navigation bottom up to the head bottom, minus any content
        // head: with a 300 px navigation view, a 120 px head and no content head, it moves 180 px
        // between a hide stop of 300 and a show stop of 120.
        mContentView.setNeedMoveHeight(Math.abs(layoutParams.topMargin - mContentHeadViewHeight - mPageHeadViewHeight));

        addView(mContentView);
    }

    @Override
    public void onTouchMoveEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw Y is screen-relative, so the delta stays correct while the child that
                // reported the event is itself being moved.
                mLastTouchY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A positive delta means the finger moved down; each move applies only the change
                // since the previous event, so the children follow the finger in small increments.
                mDelY = event.getRawY() - mLastTouchY;
                viewMove(mDelY, mIsPullRestoreEnable);

                mLastTouchY = event.getRawY();
                break;

            case MotionEvent.ACTION_UP:

                // The direction on release comes from the last move's delta; a downward release
                // with pull restore disabled ends here, and no listener is told anything.
                if (mDelY > 0) {//下滑
                    if (!mIsPullRestoreEnable)
                        return;
                    mContentView.getHideOffset();
                } else {//上滑
                    mContentView.getShowOffset();
                }
                // slip finishes the motion in the same direction; a zero delta counts as upward.
                slip(mDelY, mIsPullRestoreEnable);
                break;
        }
    }

    /**
     * 按着规定单位自动运动
     *
     * @param delY
     */
    public void slip(float delY, final boolean isPullRestoreEnable) {
        // Works as a loop through the message queue: while the target end is not reached, it posts
        // a runnable that moves all children by mAutoSlipStep and calls slip again after
        // mAutoSlipTimeStep ms, so 180 px at the default 40 px step takes at least five posted
        // rounds.
        if (delY > 0)  //down
        {
            // Downward runs end once everything reports hidden, and that end is announced as
            // onTopViewShow.
            if (isHideFinish()) {
                if (mOnViewTopShowStatusListener != null)
                    mOnViewTopShowStatusListener.onTopViewShow();


            } else {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewMove(mAutoSlipStep, isPullRestoreEnable);
                        slip(mAutoSlipStep, isPullRestoreEnable);
                    }
                }, mAutoSlipTimeStep);
            }
        } else    //up
        {
            // Upward runs end once everything reports shown; isShowMiddle is cleared only when a
            // listener is set.
            if (isShowFinish()) {
                if (mOnViewTopShowStatusListener != null) {
                    isShowMiddle = false;
                    mOnViewTopShowStatusListener.onTopViewHide();
                }

            } else {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewMove(-mAutoSlipStep, isPullRestoreEnable);
                        slip(-mAutoSlipStep, isPullRestoreEnable);
                    }
                }, mAutoSlipTimeStep);
            }
        }

    }


    /**
     * Makes the same first check as slip, but every follow-up round is posted to slip itself.
     */
    public void slipScroll(float delY, final boolean isPullRestoreEnable) {
        if (delY > 0)  //down
        {
            if (isHideFinish()) {
                if (mOnViewTopShowStatusListener != null)
                    mOnViewTopShowStatusListener.onTopViewShow();


            } else {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewMove(mAutoSlipStep, isPullRestoreEnable);
                        slip(mAutoSlipStep, isPullRestoreEnable);
                    }
                }, mAutoSlipTimeStep);
            }
        } else    //up
        {
            if (isShowFinish()) {
                if (mOnViewTopShowStatusListener != null) {
                    isShowMiddle = false;
                    mOnViewTopShowStatusListener.onTopViewHide();
                }

            } else {
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        viewMove(-mAutoSlipStep, isPullRestoreEnable);
                        slip(-mAutoSlipStep, isPullRestoreEnable);
                    }
                }, mAutoSlipTimeStep);
            }
        }

    }


    /**
     * 过程中运动
     *
     * @param delY
     * @param isPullRestoreEnable
     */
    public void viewMove(float delY, boolean isPullRestoreEnable) {
        // Each child moves the finger step times its own move height over the content's: with
        // content 180, head 120 and navigation 60, a 40 px step moves the content 40, the head
        // about 26.7 and the navigation about 13.3 px.
        float step = Math.abs(delY);
        float headStep = step * mPageHeadView.getNeedMoveHeight() / mContentView.getNeedMoveHeight();
        float contentStep = step;
        float contentHeadStep = 0;
        // The content head moves the full content step plus its own scaled share.
        if (mIsContentHeadViewEnable)
            contentHeadStep = contentStep + step * mContentHeadView.getNeedMoveHeight() / mContentView.getNeedMoveHeight();
        float middleStep2 = step * mFindMiddleView.getNeedMoveHeight() / mContentView.getNeedMoveHeight();

        if (delY > 0) {//down
            // Downward movement is dropped entirely unless pull restore is enabled.
            if (!isPullRestoreEnable)
                return;
            // The finished check guards the whole batch, so once every active child is at its
            // stop, further deltas in that direction do nothing.
            if (!isHideFinish()) {
                if (!mIsPageHeadViewFixed)
                    mPageHeadView.onHideAnimation(headStep);
                mContentView.onHideAnimation(contentStep);
                if (mIsContentHeadViewEnable)
                    mContentHeadView.onHideAnimation(contentHeadStep);
                mFindMiddleView.onHideAnimation(middleStep2);
            }
        } else {//up
            if (!isShowFinish()) {
                // A fixed head is never moved; the other children still are.
                if (!mIsPageHeadViewFixed)
                    mPageHeadView.onShowAnimation(headStep);
                mContentView.onShowAnimation(contentStep);
                if (mIsContentHeadViewEnable)
                    mContentHeadView.onShowAnimation(contentHeadStep);
                mFindMiddleView.onShowAnimation(middleStep2);
            }
        }

    }

    /**
     * Uses the same step scaling as the two-argument viewMove, but its downward branch moves
     * without checking isHideFinish, while the upward branch keeps the check.
     */
    public void viewMove(float delY, boolean isPullRestoreEnable, int lastTouchY) {
        float step = Math.abs(delY);
        float headStep = step * mPageHeadView.getNeedMoveHeight() / mContentView.getNeedMoveHeight();
        float contentStep = step;
        float contentHeadStep = 0;
        if (mIsContentHeadViewEnable)
            contentHeadStep = contentStep + step * mContentHeadView.getNeedMoveHeight() / mContentView.getNeedMoveHeight();
        float middleStep2 = step * mFindMiddleView.getNeedMoveHeight() / mContentView.getNeedMoveHeight();

        if (delY > 0) {//down
            if (!isPullRestoreEnable)
                return;
            if (!mIsPageHeadViewFixed)
                mPageHeadView.onHideAnimation(headStep);
            mContentView.onHideAnimation(contentStep);
            if (mIsContentHeadViewEnable)
                mContentHeadView.onHideAnimation(contentHeadStep);
            mFindMiddleView.onHideAnimation(middleStep2);
        } else {//up
            if (!isShowFinish()) {
                if (!mIsPageHeadViewFixed)
                    mPageHeadView.onShowAnimation(headStep);
                mContentView.onShowAnimation(contentStep);
                if (mIsContentHeadViewEnable)
                    mContentHeadView.onShowAnimation(contentHeadStep);
                mFindMiddleView.onShowAnimation(middleStep2);
            }
        }

    }

    /**
     * Reports hidden only when every active child does; a fixed head or a disabled content head
     * counts as already done.
     */
    private boolean isHideFinish() {
        boolean isHideFinish1 = mIsPageHeadViewFixed ? true : mPageHeadView.isHideFinish();
        boolean isHideFinish2 = mIsContentHeadViewEnable ? mContentHeadView.isHideFinish() : true;
        return isHideFinish1 && mFindMiddleView.isHideFinish() && isHideFinish2 && mContentView.isHideFinish();
    }

    /**
     * Mirror of isHideFinish for the show stops; slip uses it to end upward runs.
     */
    private boolean isShowFinish() {
        boolean isShowFinish1 = mIsPageHeadViewFixed ? true : mPageHeadView.isShowFinish();
        boolean isShowFinish2 = mIsContentHeadViewEnable ? mContentHeadView.isShowFinish() : true;
        return isShowFinish1 && mFindMiddleView.isShowFinish() && isShowFinish2 && mContentView.isShowFinish();
    }


    /**
     * Shows the title, resets the content's hide stop to the navigation height, and starts a
     * downward slip with pull restore forced on, so it works even when pull restore is off; the
     * run ends with onTopViewShow.
     */
    public void onBackRestore() {
        showTop(true);
        mContentView.setHideStopMarginTop((int) mPageNavigationViewHeight);
        isShowMiddle = true;
        slip(1, true);
    }

    public void onBackRestoreTop() {
        // A zero delta takes slip's upward branch, so this runs everything to the show stops.
        slip(0, true);
    }


    public boolean isPullRestoreEnable() {
        return mIsPullRestoreEnable;
    }

    /**
     * Read on each touch event, so a change applies from the next move or release; onBackRestore
     * does not consult it.
     */
    public void setPullRestoreEnable(boolean isPullRestoreEnable) {
        mIsPullRestoreEnable = isPullRestoreEnable;
    }

    public TrendsContentView getContentView() {
        return mContentView;
    }

    public PageHeadView getPageHeadView() {
        return mPageHeadView;
    }

    public boolean isShowMiddle() {
        return isShowMiddle;
    }

    /**
     * Changes only visibility; the head's margins and stops stay as they are, so a head that is
     * not fixed is still moved and checked.
     */
    public void setHeadViewStatus(boolean isShow) {
        if (isShow) {
            mPageHeadView.setVisibility(View.VISIBLE);
        } else {
            mPageHeadView.setVisibility(View.GONE);
        }
    }

    /**
     * 头部的View显示消失的监听
     */
    private OnViewTopShowStatusListener mOnViewTopShowStatusListener;

    /**
     * Null is allowed; slip then skips the callbacks, and an upward run then leaves isShowMiddle
     * unchanged.
     */
    public void setOnViewTopShowStatusListener(OnViewTopShowStatusListener onViewTopShowStatusListener) {
        this.mOnViewTopShowStatusListener = onViewTopShowStatusListener;
    }

    /**
     * Trend View 对外的监听方法
     */
    public interface OnViewTopShowStatusListener {
        /**
         * Called when a downward slip reaches the hide stops.
         */
        void onTopViewShow();

        /**
         * Called when an upward slip reaches the show stops, just after isShowMiddle is set false.
         */
        void onTopViewHide();
    }

    public interface OnTopIconClickListener {
        void onTopIconClick(int index);
    }

}
