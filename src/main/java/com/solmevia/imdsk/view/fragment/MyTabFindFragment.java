/*
 * Drives the find tab: a UCIndexView with a collapsible header above a trends list, an image
 * watcher for trend pictures, and an image picker opened after storage permission. List scroll
 * callbacks slide the header by tracking its visible height in mHeight, from 0 up to
 * mFindHeadHeight. mShowType records whether the header is fully shown, shrunk to an icon, or
 * hidden by scrolling, and a double click on the tab refreshes or restores based on it. initData
 * creates the permission helper, registers for EventBus refresh events and wires every listener;
 * onDestroy unregisters. Back presses go to the image watcher.
 */
package com.solmevia.imdsk.view.fragment;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.BaseFragment;
import com.solmevia.imdsk.MainUI;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.ImageWatcherUtil;
import com.solmevia.imdsk.control.MultiImageSelector;
import com.solmevia.imdsk.entity.event_bus.RefreshTrendsBean;
import com.solmevia.imdsk.intf.IOnTrendsListScrollChangeListener;
import com.solmevia.imdsk.intf.OnDoubleClickListener;
import com.solmevia.imdsk.util.UnclePermissionUtil;
import com.solmevia.imdsk.view.activity.photo.MultiImageSelectorActivity;
import com.solmevia.imdsk.view.activity.trends.TrendsPublishActivity;
import com.solmevia.imdsk.view.custom.find.TrendsContentView;
import com.solmevia.imdsk.view.custom.find.UCIndexView;
import com.solmevia.imdsk.view.custom.watcher.ImageWatcher;
import com.solmevia.imdsk.view.dialog.BaseCenterDialog;
import com.solmevia.imdsk.view.fragment.trends.TrendsFragment;

import io.rong.eventbus.EventBus;

import java.util.List;

import pers.genda.util.CLog;
import pers.genda.util.PermissionUtils;
import pers.genda.util.helper.BackHandlerHelper;

/**
 * 发现页面
 */

public class MyTabFindFragment extends BaseFragment implements TrendsContentView.OnTrendsWriteClickListener, UnclePermissionUtil.OnPermissionHaveCallback, UCIndexView.OnViewTopShowStatusListener,
        IOnTrendsListScrollChangeListener, OnDoubleClickListener, ImageWatcher.OnPictureLongPressListener, BackHandlerHelper.FragmentBackHandler {

    /**
     * Request code under which onHavePermission starts the image selector.
     */
    private static final int                REQUEST_CODE_TRENDS_CHOOSE_IMAGE = 9999;
    // 展示全部
    private static final int                TYPE_SHOW_ALL                    = 33;
    // 展示头部
    private static final int                TYPE_SHOW_ICON                   = 34;
    // 隐藏
    private static final int                TYPE_SHOW_TRENDS                 = 35;
    private static final String             TAG                              = "MyTabFindFragment";
    @BindView(R.id.iv_find_show_top)
    ImageView        iv_show_top;
    @BindView(R.id.ucindexview)
    UCIndexView      view_find;
    /**
     * Starts fully shown. The top show/hide callbacks and scroll handling change it, and
     * changeRefresh reads it.
     */
    private int                    mShowType    = TYPE_SHOW_ALL;
    private UnclePermissionUtil    mPermissionUtil;
    private BaseCenterDialog       mPermissionDialog;
    // ImageWatcher
    private ImageWatcher           view_watcher;
    private TrendsContentView      view_trends;
    // 手势
    private int                    mFindHeadHeight;
    /**
     * y from the previous scroll callback, used to turn absolute y values into deltas.
     */
    private int                    mLastY       = 0;
    /**
     * Visible header height in pixels, kept between 0 and mFindHeadHeight by onTrendsListScroll.
     */
    private int                    mHeight      = 0;
    private boolean                isUpContent  = false;
    private boolean                isDownContent = false;
    /**
     * Skip guards: when a guard equals mHeight at the start of a scroll callback in the opposite
     * direction, that callback is dropped and the guard is reset to -1.
     */
    private int                    mScroolY     = 0;
    private int                    mScroolX     = 0;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_my_tab_find;
    }

    @Override
    protected void initFragmentView(BaseActivity activity) {

    }

    @Override
    public void initData() {
        // Dialog that the permission helper is given to explain the storage read request.
        mPermissionDialog = new BaseCenterDialog(mContext, "确认懂先生读取您的手机内存，以便展示您的手机相片");
        mPermissionUtil = new UnclePermissionUtil(getActivity(), this);

        view_find.showInfo(getFragmentManager());
        view_find.getContentView().setOnTrendsWriteClickListener(this);
        view_find.setOnViewTopShowStatusListener(this);

        // Registers for RefreshTrendsBean events. onDestroy undoes this.
        EventBus.getDefault().register(this);
        iv_show_top.setVisibility(View.GONE);

        // {{ init pictrue watcher
        view_trends = view_find.getContentView();
        view_find.getContentView().setIOnTrendsListScrollChangeListener(this);
        // The dimension is truncated to whole pixels. mHeight starts at the same value, so the
        // header counts as fully visible.
        mFindHeadHeight = (int) (mContext.getResources().getDimension(R.dimen.margins_base_64));
        mHeight = mFindHeadHeight;

        // Needs view_trends, which is set just above.
        initPictureWatcher();

        ((MainUI) mActivity).setOnDoubleClickListener(this);
        // }}
    }

    /**
     * EventBus calls this on the main thread for each posted RefreshTrendsBean. A refresh scrolls
     * the list to the top and reloads it; otherwise one trends item is removed.
     */
    public void onEventMainThread(RefreshTrendsBean refreshTrendsBean) {
        if (refreshTrendsBean.isRefresh()) {
            // refresh it
            view_trends.scrollToTop();
            refreshTrendsList();
        } else {
            // delete it
            view_trends.removeTrendsItem();
        }

    }

    /**
     * 外界刷新
     */
    public void refreshTrendsList() {
        // Restores the header before the content view reloads its list.
        view_find.onBackRestoreTop();
        view_find.getContentView().refreshTrendsList();
    }

    /**
     * 初始化 图片查看器
     */
    private void initPictureWatcher() {
        // The city and focus lists share one handler. view_watcher is assigned after both, which
        // works because it is read only when a picture is actually shown.
        view_trends.getCityFragment().setIOnTrendsShowPictureListener(new TrendsFragment.IOnTrendsShowPictureListener() {
            @Override
            public void onShowPicture(ImageView imageView, List<ImageView> imageViewList, List<String> imagePathList) {
                view_watcher.show(imageView, imageViewList, imagePathList);
            }
        });
        view_trends.getFoucsFragment().setIOnTrendsShowPictureListener(new TrendsFragment.IOnTrendsShowPictureListener() {
            @Override
            public void onShowPicture(ImageView imageView, List<ImageView> imageViewList, List<String> imagePathList) {
                view_watcher.show(imageView, imageViewList, imagePathList);
            }
        });

        view_watcher = ImageWatcherUtil.getImageWatcher(getActivity(), this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwards permission results to PermissionUtils with the helper's grant callback.
        PermissionUtils.requestPermissionsResult(getActivity(), requestCode, permissions, grantResults, mPermissionUtil.getPermissionGrant());
    }

    @Override
    public void onTrendsWriteClick() {
        // 获取到读取sd卡权限 并打开gallery
        mPermissionUtil.sdPermission(mContext, this, mPermissionDialog);
    }

    @Override
    public void onTrendsWriteLongClick() {
        // A long press skips image picking and opens text-only publishing.
        TrendsPublishActivity.startTrendsPublishWithOnlyText((BaseActivity) getActivity());
    }

    @Override
    public void onHavePermission(int code, boolean isOpen, int onePermissionCode) {
        // Only a granted permission opens the selector: camera tile shown, multiple selection, at
        // most 9 images, result under request code 9999.
        if (isOpen) {
            CLog.d(TAG, "...  test find fragment permission " + isOpen);
            MultiImageSelector.create()
                              .showCamera(true) // 显示拍照
                              .type(MultiImageSelectorActivity.TYPE_START_TRENDS_PUBLISH)
                              .multi() // 多选模式
                              .count(9) // 最大选择数
                              .start(getActivity(), REQUEST_CODE_TRENDS_CHOOSE_IMAGE);
        }
    }

    @Override
    public void onTopViewHide() {
        // With the header hidden, the content view intercepts touches and the floating icon is
        // shown.
        view_find.getContentView().setOnInterceptTouchEvent(true);
        view_find.showTop(false);
        iv_show_top.setVisibility(View.VISIBLE);

        mShowType = TYPE_SHOW_ICON;
    }

    @Override
    public void onTopViewShow() {
        view_find.getContentView().setOnInterceptTouchEvent(false);
        view_find.showTop(true);
        // Resets the list's stop margin to the full header height to match the shown header.
        view_trends.setShowStopMarginTop(mFindHeadHeight);
        iv_show_top.setVisibility(View.GONE);

        mShowType = TYPE_SHOW_ALL;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDoubleClick(int type, boolean isCurrent) {
        // Only double clicks of type 1 are handled; other types are ignored.
        if (type != 1) {
            return;
        }
        CLog.d(TAG, "...   on double click current = " + isCurrent + "  is can refresh = " + MainUI.isCanRefresh);
        // If this tab is already current, every double click refreshes. Otherwise it refreshes
        // only while MainUI.isCanRefresh is set, and clears the flag so this happens once.
        if (isCurrent) {
            changeRefresh();
        } else {
            if (MainUI.isCanRefresh) {
                changeRefresh();
                MainUI.isCanRefresh = false;
            }
        }

    }

    /**
     * 切换TABBAR刷新
     */
    private void changeRefresh(){
        CLog.d(TAG, "...   show type = " + mShowType);
        switch (mShowType) {
            case MyTabFindFragment.TYPE_SHOW_ALL:
                view_trends.autoRefreshTrends();
                break;
            case MyTabFindFragment.TYPE_SHOW_ICON:
                view_find.onBackRestore();
                break;
            // The header was scrolled fully away. It is moved back to mFindHeadHeight - 2, the
            // hide margin is set to the full height, the state becomes ICON, and then the list
            // refreshes.
            case MyTabFindFragment.TYPE_SHOW_TRENDS:
                view_trends.setShowStopMarginTop(0);
                view_find.viewMove(mFindHeadHeight - 2, true);
                view_trends.setHideStopMarginTop(mFindHeadHeight);
                mShowType = TYPE_SHOW_ICON;
                view_trends.autoRefreshTrends();
                break;
        }
    }
    @Override
    public void onTrendsListScrollStop() {
        // Clears the direction flags that onTrendsListScroll sets while moving.
        isUpContent = false;
        isDownContent = false;
    }

    @Override
    public void onTrendsListScroll(boolean isUp, int y) {
        if (isUp) {
            // A downward pass leaves mScroolX equal to mHeight, so the first upward event after it
            // is swallowed. Example: the pass ends at 128, mScroolX is 128, one up event returns
            // here, and the next one reaches the else branch below.
            if (mScroolX == mHeight) {
                mScroolX = -1;
                return;
            }
            // Shrinks the header by how far y rose. Example: mFindHeadHeight 128, mHeight 127,
            // mLastY 500, y 540 gives mHeight 87, and the header moves to -87.
            if (mHeight < mFindHeadHeight) {
                mHeight -= y - mLastY;
                mLastY = y;
                if (mHeight > 0) {
                    view_trends.setShowStopMarginTop(mHeight);
                    view_find.viewMove(-mHeight, false);

                    isUpContent = true;
                } else {
                    view_trends.setShowStopMarginTop(1);
                    view_find.viewMove(-mFindHeadHeight, false);
                    mHeight = 0;
                    mShowType = TYPE_SHOW_TRENDS;
                    mScroolY = 1;
                }
                // Overwrites the 1 set above, so the downward guard always holds the final
                // mHeight.
                mScroolY = mHeight;
            } else {
                // 当前为展示头部的状态 只记录起始位置
                mHeight = mFindHeadHeight - 1;
                mLastY = y;
            }
        } else {
            if (mScroolY == mHeight) {
                mScroolY = -1;
                return;
            }
            // A fully hidden header restarts at 1 and records y as the start. The growth begins on
            // the next event.
            if (mHeight == 0) {
                mHeight = 1;
                mLastY = y;
                return;
            }
            // 初始化
            if (mLastY == 0) {

            } else {
                // Grows the header by how far y fell. Example: mHeight 1, mLastY 800, y 760 gives
                // 41, below 128, so the header moves to 41.
                mHeight += (mLastY - y);
                mLastY = y;
            }
            if (mHeight < mFindHeadHeight) {
                view_find.viewMove(mHeight, true);
                view_trends.setHideStopMarginTop(mHeight);

                isDownContent = true;
            } else {
                // Clamped to the full header height once growth would pass it.
                mHeight = mFindHeadHeight;
                view_find.viewMove(mHeight, true);
                view_trends.setHideStopMarginTop(mHeight);
                mScroolX = 1;
            }
            mShowType = TYPE_SHOW_ICON;
            // Overwrites the 1 set above; the upward guard holds the final mHeight.
            mScroolX = mHeight;
        }
    }

    @Override
    public void onPictureLongPress(ImageView v, String url, int pos) {

    }

    @Override
    public boolean onBackPressed() {
        // The watcher decides whether it consumes the back press, and its answer is returned
        // as-is.
        return view_watcher.handleBackPressed();
    }
}
