/*
 * Shows two TrendsFragment feeds in a tabbed pager and sends shared actions to whichever page is
 * showing. mShowTrendsType, 11 for page 0 and 21 for page 1, is set by the page-change listener
 * and read by the tab-reselect handler and by RefreshTrendsBean events. Tapping the write area
 * requests permission through PermissionEngine, and on success opens a multi-image picker; a long
 * press starts a text-only publish instead. Picture taps from either feed open one shared
 * ImageWatcher, which also gets the first chance to handle back presses. The activity registers
 * with EventBus in doBusiness and unregisters in onDestroy.
 */
package com.solmevia.imdsk.view.activity.trends;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.MyPagerAdapter;
import com.solmevia.imdsk.control.ImageWatcherUtil;
import com.solmevia.imdsk.control.MultiImageSelector;
import com.solmevia.imdsk.control.engine.PermissionEngine;
import com.solmevia.imdsk.entity.event_bus.RefreshTrendsBean;
import com.solmevia.imdsk.util.MyUiUtils;
import com.solmevia.imdsk.view.activity.photo.MultiImageSelectorActivity;
import com.solmevia.imdsk.view.custom.ScrollByViewpager;
import com.solmevia.imdsk.view.custom.watcher.ImageWatcher;
import com.solmevia.imdsk.view.fragment.trends.TrendsFragment;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.CLog;
import pers.genda.util.DisplayUtil;

public class TrendsActivity extends BaseActivity implements View.OnLongClickListener,
        PermissionEngine.IOnRequestPermissionCallback, ImageWatcher.OnPictureLongPressListener, TrendsFragment.IOnTrendsFocusUnreadListener {

    private static final String TAG = "TrendsActivity";
    /**
     * Request code given to the image picker so that its result can be matched.
     */
    private final static int REQUEST_CODE_TRENDS_CHOOSE_IMAGE = 9999;

    @BindView(R.id.iv_trends_back)
    ImageView iv_back;

    @BindView(R.id.tl_trends_content_tab)
    TabLayout tl_tab;

    @BindView(R.id.rl_trends_content_write)
    RelativeLayout rl_trends_write;
    @BindView(R.id.vp_trends_content_trends)
    ScrollByViewpager vp_trends;

    @BindView(R.id.iv_trends_focus_unread)
    ImageView iv_focus_unread;

    private PermissionEngine mPermissionEngine;

    private List<String> mDataList;
    private List<Fragment> mFragments;

    /**
     * mCityFragment sits at page 0 and mFoucsFragment at page 1; the page listener and the type
     * switches depend on this order.
     */
    private TrendsFragment mCityFragment, mFoucsFragment;

    /**
     * Starts at 11 because the pager opens on page 0; it is changed only by onPageSelected.
     */
    private int mShowTrendsType = 11;

    /**
     * Assigned at the end of initPictureWatcher; the fragment callbacks read it only when a
     * picture is shown, so the later assignment is still in place by then.
     */
    private ImageWatcher view_watcher;

    @Override
    public int getContentViewId() {
        return R.layout.activity_trends;
    }

    @Override
    public void initActivityView() {

        // Long press opens a text-only publish; the plain click goes through the @OnClick method
        // requestPermission.
        rl_trends_write.setOnLongClickListener(this);
    }

    @Override
    public void initParams(Bundle bundle, Intent intent) {

    }

    @Override
    public void doBusiness(Context mContext) {
        mPermissionEngine = new PermissionEngine(mContext);
        mPermissionEngine.setIOnRequestPermissionCallback(this);
        setStatusWhite();
        // initView must run before initPictureWatcher, because the latter uses the fragments
        // created here.
        initView(getSupportFragmentManager());
        vp_trends.setInterceptTouchEvent(true);
        initPictureWatcher();

        // Pairs with unregister in onDestroy; while registered, RefreshTrendsBean posts reach
        // onEventMainThread.
        EventBus.getDefault().register(this);
    }

    public void initView(FragmentManager fm) {
        // Tab titles in page order; each index must match the fragment at the same index in
        // mFragments.
        mDataList = new ArrayList<>();
        mDataList.add("同城动态");
        mDataList.add("关注的");

        mFragments = new ArrayList<>();
        mCityFragment = TrendsFragment.newInstance(false);
        mFoucsFragment = TrendsFragment.newInstance(true);
        // Only the first-page fragment gets the unread listener, and that listener drives the
        // badge shown near the second tab.
        mCityFragment.setIOnTrendsFocusUnreadListener(this);

        mFragments.add(mCityFragment);
        mFragments.add(mFoucsFragment);

        vp_trends.setAdapter(new MyPagerAdapter(fm, mDataList, mFragments));
        // setupWithViewPager builds the tabs from the adapter, so the titles come from mDataList.
        tl_tab.setupWithViewPager(vp_trends);

        // The same value pads both sides of the tab indicator.
        int padding = DisplayUtil.px2dp(mContext, mContext.getResources().getDimension(R.dimen.margins_base_20));
        MyUiUtils.setIndicator(tl_tab, padding, padding);

        tl_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            // Reselecting the tab already shown refreshes the current page, chosen by
            // mShowTrendsType; any other value does nothing.
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                CLog.d(TAG, "...  bbblblblblblblblblblbll   " + mShowTrendsType);
                switch (mShowTrendsType) {
                    case 11:
                        mCityFragment.autoRefreshTrends(mShowTrendsType);
                        break;
                    case 21:
                        mFoucsFragment.autoRefreshTrends(mShowTrendsType);
                        break;
                }
            }
        });

        // Extending TabLayoutOnPageChangeListener and calling super keeps the tab indicator
        // following swipes; the override only adds type tracking.
        vp_trends.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tl_tab) {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                CLog.d(TAG, "...  vp  change position =  " + position);
                switch (position) {
                    case 0:
                        mShowTrendsType = 11;
                        break;
                    case 1:
                        // Opening the followed page calls requestFocus on it and hides the unread
                        // badge, since the user is now on that page.
                        mFoucsFragment.requestFocus();
                        mShowTrendsType = 21;
                        iv_focus_unread.setVisibility(View.GONE);
                        break;

                }
            }
        });
        tl_tab.setTabMode(TabLayout.MODE_FIXED);
    }

    private void initPictureWatcher() {
        // Both fragments forward to the same watcher, so only one image viewer exists.
        mCityFragment.setIOnTrendsShowPictureListener(new TrendsFragment.IOnTrendsShowPictureListener() {
            @Override
            public void onShowPicture(ImageView iv_pic, List<ImageView> listViews, List<String> listPics) {
                view_watcher.show(iv_pic, listViews, listPics);
            }
        });

        mFoucsFragment.setIOnTrendsShowPictureListener(new TrendsFragment.IOnTrendsShowPictureListener() {
            @Override
            public void onShowPicture(ImageView iv_pic, List<ImageView> listViews, List<String> listPics) {
                view_watcher.show(iv_pic, listViews, listPics);
            }
        });
        view_watcher = ImageWatcherUtil.getImageWatcher(this, this);
    }

    /**
     * A refresh event scrolls the current page to the top and reloads it; any other event removes
     * an item from that page. Types other than 11 or 21 are ignored.
     */
    public void onEventMainThread(RefreshTrendsBean trendsBean) {
        if (trendsBean.isRefresh()) {
            switch (mShowTrendsType) {
                case 11:
                    mCityFragment.scrollToTop();
                    mCityFragment.refreshTrendsList();
                    break;
                case 21:
                    mFoucsFragment.scrollToTop();
                    mFoucsFragment.refreshTrendsList();
                    break;
            }
        } else {
            switch (mShowTrendsType) {
                case 11:
                    mCityFragment.removeTrendsItem();
                    break;
                case 21:
                    mFoucsFragment.removeTrendsItem();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering stops events from reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.iv_trends_back)
    public void back(View view) {
        finish();
    }

    @OnClick(R.id.rl_trends_content_write)
    public void requestPermission(View vie) {
        // When permission is granted, control continues in onRequestPermissionSuccess.
        mPermissionEngine.requestSDPermission();
    }

    @Override
    public boolean onLongClick(View view) {
        TrendsPublishActivity.startTrendsPublishWithOnlyText(this);
        // Returning true consumes the long press, so the write area's click handler does not also
        // run.
        return true;
    }

    @Override
    public void onRequestPermissionSuccess(int requestCode) {
        intentToScanImage();
    }

    private void intentToScanImage() {
        // Opens the picker with the camera shown and multi-select on, allowing at most 9 images.
        MultiImageSelector.create()
                .showCamera(true)// 是否显示相机
                .type(MultiImageSelectorActivity.TYPE_START_TRENDS_PUBLISH)
                .multi()
                .count(9)// 最大选择图片数量
                .start(this, REQUEST_CODE_TRENDS_CHOOSE_IMAGE);
    }

    @Override
    public void onPictureLongPress(ImageView pictureView, String url, int pos) {

    }

    @Override
    public void onBackPressed() {
        // The watcher consumes back while it is showing an image; otherwise the activity handles
        // back as usual.
        if (!view_watcher.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onFocusUnreadChange(boolean showUnread) {
        if (showUnread) {
            CLog.d(TAG, "...  asdsadasdasdasdasdasdasda    " + showUnread);
            iv_focus_unread.setVisibility(View.VISIBLE);
        } else {
            iv_focus_unread.setVisibility(View.GONE);
        }
    }
}
