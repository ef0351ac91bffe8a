/*
 * Hosts the trends section of the find screen: a TabLayout over a two-page pager of TrendsFragment
 * instances for same-city and followed trends, plus a write button whose click and long click go
 * to an OnTrendsWriteClickListener. The constructor only inflates the layout and wires the button.
 * initView must run before any tab, refresh or scroll method, because it creates the fragments and
 * the adapter. The selected page is tracked as a type code, 11 or 21, which routes the refresh,
 * scroll and remove calls to the matching fragment. Scroll events from both lists go to one outer
 * listener. Pager touches are relayed to the inherited touch-move listener so the view can slide
 * by its top margin.
 */
package com.solmevia.imdsk.view.custom.find;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.MyPagerAdapter;
import com.solmevia.imdsk.intf.IOnTrendsListScrollChangeListener;
import com.solmevia.imdsk.view.custom.ScrollByViewpager;
import com.solmevia.imdsk.view.fragment.trends.TrendsFragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import pers.genda.util.CLog;

public class TrendsContentView extends TouchMoveView implements ScrollByViewpager.OnViewPagerTouchEvent {

    private static final String TAG = "ContentView";

    private TabLayout mTableLayout;
    private ScrollByViewpager vp_trends;
    private View mView;
    private RelativeLayout rl_write;


    private List<String> mDataList;
    private List<Fragment> mFragments;
    private TrendsFragment mCityFragment;
    private TrendsFragment mFoucsFragment;

    //11：同城动态，21：关注的
    private int mShowTrendsType = 11;
    /**
     * Optional. Both fragment listeners check it for null on every call, so it may be set before
     * or after initView.
     */
    private IOnTrendsListScrollChangeListener mIOnTrendsListScrollChangeListener;
    private OnTrendsWriteClickListener mOnTrendsWriteClickListener;

    public void setIOnTrendsListScrollChangeListener(IOnTrendsListScrollChangeListener iOnTrendsListScrollChangeListener) {
        mIOnTrendsListScrollChangeListener = iOnTrendsListScrollChangeListener;
    }

    public void setOnTrendsWriteClickListener(OnTrendsWriteClickListener onTrendsWriteClickListener) {
        mOnTrendsWriteClickListener = onTrendsWriteClickListener;
    }

    public TrendsContentView(Context context) {
        this(context, null);
    }

    public TrendsContentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrendsContentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mView = inflate(context, R.layout.view_find_content, this);
        vp_trends = (ScrollByViewpager) mView.findViewById(R.id.vp_find_content_trends);
        mTableLayout = (TabLayout) mView.findViewById(R.id.tl_find_content_tab);
        rl_write = (RelativeLayout) mView.findViewById(R.id.rl_find_content_write);
        //跳转 写动态
        rl_write.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnTrendsWriteClickListener != null) {
                    mOnTrendsWriteClickListener.onTrendsWriteClick();
                }
            }
        });

        rl_write.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnTrendsWriteClickListener != null) {
                    mOnTrendsWriteClickListener.onTrendsWriteLongClick();
                }
                // Returning true consumes the long press, so a click is not delivered as well.
                return true;
            }
        });

    }

    public void initView(FragmentManager fragmentManager) {
        // Tab titles, kept in the same order as mFragments: index 0 is the same-city page and
        // index 1 is the followed page.
        mDataList = new ArrayList<>();
        mDataList.add("同城动态");
        mDataList.add("关注的");
        mFragments = new ArrayList<>();
        //创建fragment，传值
        mCityFragment = TrendsFragment.newInstance(false);
        mFoucsFragment = TrendsFragment.newInstance(true);
        //设置CityFragment动态ListView监听器监听
        mCityFragment.setIOnTrendsListScrollChangeListener(new IOnTrendsListScrollChangeListener() {
            @Override
            public void onTrendsListScroll(boolean isUp, int y) {
                if (mIOnTrendsListScrollChangeListener != null) {
                    mIOnTrendsListScrollChangeListener.onTrendsListScroll(isUp, y);
                }
            }

            /**
             * 当停止滑动时
             */
            @Override
            public void onTrendsListScrollStop() {
                if (mIOnTrendsListScrollChangeListener != null) {
                    mIOnTrendsListScrollChangeListener.onTrendsListScrollStop();
                }
            }
        });
        //设置FoucsFragment动态ListView监听器监听
        mFoucsFragment.setIOnTrendsListScrollChangeListener(new IOnTrendsListScrollChangeListener() {
            @Override
            public void onTrendsListScroll(boolean isUp, int y) {
                if (mIOnTrendsListScrollChangeListener != null) {
                    mIOnTrendsListScrollChangeListener.onTrendsListScroll(isUp, y);
                }
            }

            /**
             * 当停止滑动时
             */
            @Override
            public void onTrendsListScrollStop() {
                if (mIOnTrendsListScrollChangeListener != null) {
                    mIOnTrendsListScrollChangeListener.onTrendsListScrollStop();
                }
            }
        });
        //添加两个fragment
        mFragments.add(mCityFragment);
        mFragments.add(mFoucsFragment);

        vp_trends.setAdapter(new MyPagerAdapter(fragmentManager, mDataList, mFragments));
        mTableLayout.setupWithViewPager(vp_trends);
        // Must run after setupWithViewPager, which creates the tab views from the adapter; before
        // that, setIndicator finds no children to adjust.
        setIndicator(mTableLayout, 40, 40);
        // Extends TabLayoutOnPageChangeListener so the super call keeps the selected tab in step
        // with swipes. Any position other than 0 or 1 leaves the type unchanged.
        vp_trends.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(mTableLayout) {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                CLog.d(TAG, "...  vp  change position =  " + position);
                switch (position) {
                    case 0:
                        mShowTrendsType = 11;
                        break;
                    case 1:
                        mShowTrendsType = 21;
                        break;
                }
            }
        });
        mTableLayout.setTabMode(TabLayout.MODE_FIXED);
        // Registers this view as the pager's touch callback, so onTouch below receives its motion
        // events.
        vp_trends.setOnViewPageTouchEvent(this);
    }


    /**
     * 通过反射设置TabLayout每个tab的左右间距（单位dip）
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // Reads a private TabLayout field through reflection to reach the LinearLayout that holds
        // the tab views.
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator"); // design 28 的字段名
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Converts dip to pixels with the system density, truncating the result: at density 3.0,
        // 40 dip gives 120 px, and at density 2.625 it gives 105 px.
        int left = (int) (Resources.getSystem().getDisplayMetrics().density * leftDip);
        int right = (int) (Resources.getSystem().getDisplayMetrics().density * rightDip);
        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            // A width of 0 with weight 1 makes every tab share the strip's width equally after the
            // margins.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }


    public void setOnInterceptTouchEvent(boolean isInterceptTouchEvent) {
        vp_trends.setInterceptTouchEvent(isInterceptTouchEvent);
    }

    public void autoRefreshTrends() {
        // The type starts at 11, so before any page change this call reaches the same-city
        // fragment. The code is passed on to the fragment.
        switch (mShowTrendsType) {
            case 11:
                mCityFragment.autoRefreshTrends(mShowTrendsType);
                break;
            case 21:
                mFoucsFragment.autoRefreshTrends(mShowTrendsType);
                break;
        }
    }

    public void scrollToTop() {
        switch (mShowTrendsType) {
            case 11:
                mCityFragment.scrollToTop();
                break;
            case 21:
                mFoucsFragment.scrollToTop();
                break;
        }
    }

    public void refreshTrendsList() {
        switch (mShowTrendsType) {
            case 11:
                mCityFragment.refreshTrendsList();
                break;
            case 21:
                mFoucsFragment.refreshTrendsList();
                break;
        }
    }

    public void removeTrendsItem() {
        switch (mShowTrendsType) {
            case 11:
                mCityFragment.removeTrendsItem();
                break;
            case 21:
                mFoucsFragment.removeTrendsItem();
                break;
        }
    }

    public TrendsFragment getCityFragment() {
        return mCityFragment;
    }

    public TrendsFragment getFoucsFragment() {
        return mFoucsFragment;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Log.e(TAG, "onTouchEvent: " + super.onTouchEvent(event));
        return super.onTouchEvent(event);
    }

    @Override
    public void onTouch(MotionEvent ev) {
        // Forwards the event only while touch moves are enabled and a listener is set; otherwise
        // pager touches do not move this view.
        if (this.isTouchEventEnable() && mTouchMoveListener != null) {
            mTouchMoveListener.onTouchMoveEvent(ev);
        }
    }


    /**
     * 这边就是实现了。手指移动时 控件的上移 和下移动
     *
     * @param step
     */
    public synchronized void onShowAnimation(float step) {

        if (isShowFinish()) return;
        this.updateMarginTop(-getShowMoveStep(step));
    }


    /**
     * The mirror of onShowAnimation: it adds a positive delta until the margin reaches
     * mHideStopMarginTop.
     */
    public synchronized void onHideAnimation(float step) {

        if (isHideFinish()) return;

        this.updateMarginTop(getHideMoveStep(step));
    }

    /**
     * Distance above the hidden bound: with a hide stop of 300 and a margin of 120, this returns
     * 180.
     */
    public int getShowOffset() {
        return this.mHideStopMarginTop - getMarginTop();
    }

    /**
     * Distance below the shown bound: with a show stop of 0 and a margin of 120, this returns 120.
     */
    public int getHideOffset() {
        return this.getMarginTop() - mShowStopMarginTop;
    }


    /**
     * Receives the write button's click and long click; neither is delivered unless a listener has
     * been set.
     */
    public interface OnTrendsWriteClickListener {

        void onTrendsWriteClick();

        void onTrendsWriteLongClick();
    }
}
