/*
 * Android fragment for the home tab that shows a two-column staggered list of users. The list is
 * fetched page by page through request(GET_HOME), doInBackground and onSuccess/onFailure, which
 * all use one shared HomeInfo. The filter fields (sort type, tag, distance, city, coordinates and
 * page) are copied into HomeInfo before a reload, and the isRefresh/isLoadMore flags tell the
 * result handlers whether to replace the list or append to it. Distance sorting and the
 * first-launch city check both run through requestLocationPermission, then locationCurrentCity,
 * then onLocationChanged. Tag filters are first checked by JUDGE_FIRST_FILTER, which can open a
 * pay dialog. Two TabHomeTopView copies, a list header and a pinned view from the layout, are
 * swapped as the list scrolls.
 */
package com.solmevia.imdsk.view.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.BaseFragment;
import com.solmevia.imdsk.MainUI;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.HeaderAndFooterWrapper;
import com.solmevia.imdsk.adapter.base.LoadMoreWrapper;
import com.solmevia.imdsk.adapter.home.HomeShowAdapter;
import com.solmevia.imdsk.control.UserInfoManager;
import com.solmevia.imdsk.control.helper.DividerSatteredItemDecoration;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.entity.HomeInfo;
import com.solmevia.imdsk.entity.net.LocationBean;
import com.solmevia.imdsk.intf.OnHomeTabClickListener;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.home.HomeResponse;
import com.solmevia.imdsk.net.uncle_response.login.CheckUnclekonTokenResponse;
import com.solmevia.imdsk.net.uncle_response.pay.JudgeCostGoldResponse;
import com.solmevia.imdsk.net.uncle_response.pay.PayGoldResponse;
import com.solmevia.imdsk.util.AMapLocationUtil;
import com.solmevia.imdsk.util.EasyPermissionsEx;
import com.solmevia.imdsk.util.GlobalUtils;
import com.solmevia.imdsk.util.LocationUtils;
import com.solmevia.imdsk.view.activity.perfect.PerfectLocationActivity;
import com.solmevia.imdsk.view.activity.tag.ChooseTagActivity;
import com.solmevia.imdsk.view.custom.LoadMoreView;
import com.solmevia.imdsk.view.custom.home.HomeSearchView;
import com.solmevia.imdsk.view.custom.home.TabHomeTopView;
import com.solmevia.imdsk.view.custom.popup.TestTopTipPopup;
import com.solmevia.imdsk.view.custom.refresh.PullToRefreshLayout;
import com.solmevia.imdsk.view.custom.refresh.RefreshRecycleView;
import com.solmevia.imdsk.view.dialog.BaseCenterDialog;
import com.solmevia.imdsk.view.dialog.HomeChooseTagDialog;
import com.solmevia.imdsk.view.dialog.PayGoldDialog;
import com.solmevia.imdsk.view.dialog.RewardsDayDialog;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.BaseDialog;
import pers.genda.util.CLog;

/**
 * Description:  我的首页  推荐页面
 */
public class TabHomeFragment extends BaseFragment implements AMapLocationListener,
        PullToRefreshLayout.OnRefreshListener, LoadMoreWrapper.OnLoadMoreListener,
        LoadMoreView.OnLoadMoreNoneContentClickListener, OnHomeTabClickListener,
        PayGoldDialog.IOnPayGoldSuccessCallBack, TabHomeTopView.IOnHomeTopViewClickListener,
        HomeChooseTagDialog.IOnChooseTagOkClickListener {

    private static final String TAG = "TabHomeFragment";

    /**
     * Both permissions are checked and requested together with request code 1.
     * onRequestPermissionsResult only looks at grantResults[0], the fine-location entry.
     */
    private String mNeedPermissionsList[] = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
    };

    /**
     * 默认显示刷新页面。
     */
    @BindView(R.id.view_home_refresh)
    PullToRefreshLayout view_refresh;
    /**
     * Displays mLoadMoreWrapper, which wraps mHeaderAndFooterWrapper, which in turn wraps
     * mShowAdapter. The wrapping is built in initView.
     */
    @BindView(R.id.rv_home_show)
    RefreshRecycleView rv_home;


    /**
     * Adds view_tab_middle as the single header row above the user items. Because of this, the
     * adapter and the decoration are told about one added view on the first reply.
     */
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private TabHomeTopView view_tab_middle;      // 往上滑之后的真正上部分 4个item
    private LoadMoreWrapper mLoadMoreWrapper;
    /**
     * Footer supplied to mLoadMoreWrapper. onSuccess and onFailure close it with stopLoading(true)
     * or stopLoading(false).
     */
    private LoadMoreView view_load_more;

    //刚开始的伪上部分 4个Item
    @BindView(R.id.view_tab_home_top)
    TabHomeTopView view_tab_top;


    //网络请求数据的处理
    private HomeInfo mHomeInfo;

    /**
     * Must be called before initData runs. initView passes the listener to both top views once, so
     * a later call no longer reaches them.
     */
    public void setIOnSearchResultListener(HomeSearchView.IOnSearchResultListener IOnSearchResultListener) {
        mIOnSearchResultListener = IOnSearchResultListener;
    }

    private HomeSearchView.IOnSearchResultListener mIOnSearchResultListener;

    /**
     * HOME_SHOW_TYPE_DISTANCE makes requestGetHome obtain a location fix before loading.
     * HOME_SHOW_TYPE_ACTIVE loads at once.
     */
    private int mShowType = ConstantPools.HOME_SHOW_TYPE_ACTIVE; //排序方式 1 距离  2 默认
    /**
     * onLoadMoreRequested increases it and a failed load-more decreases it. It is reset to 0 by a
     * pull refresh, a new filter choice, clearTag and the city picker.
     */
    private int mPage = 0;    //请求下一页页码
    private int mDistance;    //筛选的距离
    private String mChooseTag; //筛选的标签

    private HomeShowAdapter mShowAdapter;
    /**
     * onSuccess never reads this list. refreshData clears it and refills it with the reply's
     * users.
     */
    private List<HomeResponse.DataBean.UserListBean> mUserListBeanList;

    private LoadMoreView.NoneContentInfo mNoneContentInfo;
    private DividerSatteredItemDecoration mDecor;
    private StaggeredGridLayoutManager mStaggeredGridLayoutManager;
    /**
     * Accumulates the negative of every dy, so only its absolute value is used. For example,
     * scrolling 30 and then 20 pixels into the list gives -50.
     */
    private int totalDy = 0;
    /**
     * Only ever set to 0, so onScrolled treats the list as "at the top" only when totalDy is
     * exactly 0.
     */
    private int mGoneViewHeight;
    /**
     * The first successful GET_HOME takes a separate branch. That branch sets up the header
     * offset, records the user's city and starts the location check.
     */
    private boolean isFirstLogin = true;

    //是否是第一次定位
    private boolean isFirstLocation = true;

    //控制刷新提示popup的关键布尔变量
    private boolean isGestureRefresh = true;

    //是否是刷新
    private boolean isRefresh = true;
    //是否是加载更多
    private boolean isLoadMore = false;
    //是否有下一页
    private boolean isHasMore = false;
    //是否有筛选结果
    private boolean isHasData = true;

    //立即刷新弹窗
    private TestTopTipPopup mTopTipPopup;

    //当前定位城市的name
    private String mUserCityName;

    //当前定位城市ID
    private String mSelectCityId;
    /**
     * Built only when the user accepts the city-switch dialog, and sent by the LOCATION_CHANGE
     * request.
     */
    private LocationBean mLocationChangeBean;

    //每日签到弹窗
    private RewardsDayDialog mLoginFirstDialog;
    /**
     * Read from the fragment arguments in initData. It may be null when newInstance was given
     * null.
     */
    private CheckUnclekonTokenResponse.DataBean.RewardBean mRewardBean;

    //是否有奖励
    private boolean isHasReward = false;

    //是否有新版本
    private boolean isHasNewVersion = false;

    //切换城市
    private BaseCenterDialog mChangeLocationDialog;

    /**
     * The three request codes are shared by doInBackground and onSuccess. onFailure only treats
     * GET_HOME specially.
     */
    private static final int GET_HOME = 11;
    private static final int LOCATION_CHANGE = 21;
    private static final int JUDGE_FIRST_FILTER = 31;


    //标签弹窗
    private HomeChooseTagDialog mHomeChooseTagDialog;
    private static final int DIALOG_TYPE_CHOOSE_TAG = 6661;
    /**
     * Used to start ChooseTagActivity. onActivityResult matches it to mark that the user now has
     * their own tag.
     */
    private static final int REQUEST_CODE_CHOOSE_TAG = 9999;

    //升级弹窗
    private CheckUnclekonTokenResponse.DataBean.UpgradeBean mUpgradeBean;


    //是否有自己的标签  是否显示筛选按钮
    private boolean isHasSelfTag = false;

    //是否显示搜索栏
    private boolean isShowSearch = false;

    /**
     * Set when the server accepts a filter (status 0) or a gold payment succeeds. While it is
     * true, a pull refresh keeps the current filters instead of resetting them to defaults.
     */
    private boolean isPayFirstFilter = false;

    /**
     * Written only by later location fixes in onLocationChanged. Until then getHomeResponse sends
     * the string "0.0".
     */
    private double mLng;
    private double mLat;

    /**
     * Makes the cursor of both search fields visible once, on the first scroll past the top.
     */
    private boolean isInitTopView = true;

    private AMapLocationUtil mLocationUtil;

    /**
     * Passed to PayGoldDialog when a tag filter needs payment.
     */
    private String mUserId;

    /**
     * Layout inflated by BaseFragment; it contains view_home_refresh, rv_home_show and
     * view_tab_home_top.
     */
    @Override
    protected int setLayoutId() {
        return R.layout.fragment_my_tab_home;
    }

    @Override
    protected void initFragmentView(BaseActivity activity) {
        
    }

    /**
     * The order matters. showFirstLogin sets isHasNewVersion/isHasReward, which onLocationChanged
     * later checks. initView creates the adapters and views that onSuccess uses. The first
     * GET_HOME is then sent with a fresh HomeInfo whose filters were never set.
     */
    @Override
    public void initData() {
        if (getArguments() != null) {
            mRewardBean = getArguments().getParcelable("everyday_reward");
            mUpgradeBean = getArguments().getParcelable("upgrade_version");
        }
        mHomeInfo = new HomeInfo();
        showFirstLogin();
        initView();
        mUserId = GlobalUtils.getUserId();
        // The reply to this first request supplies the selected city id and the user's own city
        // name.
        request(GET_HOME);
    }

    /**
     * Builds the adapter chain and sets up both top-bar copies. It also registers the scroll and
     * refresh-status listeners, which switch between the header copy and the pinned copy.
     */
    private void initView() {
        // Two vertical columns. GAP_HANDLING_NONE stops the manager from moving items around to
        // close gaps between columns.
        mStaggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mStaggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rv_home.setLayoutManager(mStaggeredGridLayoutManager);

        mUserListBeanList = new ArrayList<>();
        mShowAdapter = new HomeShowAdapter(mContext, mUserListBeanList, ConstantPools.HOME_SHOW_TYPE_ACTIVE);

        //头布局专属adapter
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mShowAdapter);

        // The list header copy is created in code, while view_tab_top comes from the layout. Both
        // report to this fragment, so clicks on either copy run the same handlers.
        view_tab_middle = new TabHomeTopView(mContext);                                 // 往上滑之后的真正上部分 4个item
        view_tab_middle.setIOnHomeTopViewClickListener(this);
        view_tab_top.setIOnHomeTopViewClickListener(this);
        view_tab_middle.setIOnSearchResultListener(mIOnSearchResultListener);
        view_tab_top.setIOnSearchResultListener(mIOnSearchResultListener);

        mHeaderAndFooterWrapper.addHeaderView(view_tab_middle);


        mLoadMoreWrapper = new LoadMoreWrapper(mHeaderAndFooterWrapper);
        view_load_more = new LoadMoreView(mContext);
        view_load_more.setOnLoadMoreNoneContentClickListener(this);
        mLoadMoreWrapper.setLoadMoreView(view_load_more);
        mLoadMoreWrapper.setOnLoadMoreListener(this);

        //默认点击view 是展示所有的
        mNoneContentInfo = new LoadMoreView.NoneContentInfo(LoadMoreView.TYPE_LOAD_MORE_NONE_CONTENT);


        rv_home.setHasFixedSize(true);
        rv_home.setAdapter(mLoadMoreWrapper);
        rv_home.setCanLoadMore(false);

        // Item spacing comes from the margins_base_16 dimension. onSuccess later calls
        // setAddViewNumber(1) so the header row is taken into account.
        mDecor = new DividerSatteredItemDecoration((int) mContext.getResources().getDimension(R.dimen.margins_base_16));
        rv_home.addItemDecoration(mDecor);

        //禁止RecycleView 刷新时候闪烁   去掉各种Item 动画
        rv_home.setItemAnimator(null);

        //非重要弹窗
        mTopTipPopup = new TestTopTipPopup(getActivity());

        mLocationUtil = new AMapLocationUtil(mContext);

        // The following line casts the host activity to MainUI. This fragment therefore has to
        // live inside MainUI, or the cast throws ClassCastException.
        view_refresh.setOnRefreshListener(this, 601);
        ((MainUI) mActivity).setOnHomeTabClickListener(this);

        //滑动时暂停Glide加载，停止滑动后恢复
        rv_home.addOnScrollListener(new RecyclerView.OnScrollListener() {

            /**
             * The minimum amount of scroll distance before firing the recyclerView callback
             */
            int mScrollThreshold;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    Glide.with(mContext).resumeRequests();
                } else {
                    Glide.with(mContext).pauseRequests();
                }
            }

            // Decides which top-bar copy is visible from the accumulated scroll. It also hides or
            // shows the search bar according to scroll direction.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                //获得recyclerView垂直方向上滑动的距离
                totalDy -= dy;
                // For example, after totalDy reaches -50, y is 50. Since mGoneViewHeight is 0, the
                // pinned copy is shown.
                int y = Math.abs(totalDy);

                //Simple util to determine whether the change in X or Y position exceeds the threshold
                boolean isSignificantDelta = Math.abs(dy) > mScrollThreshold;

                // At the top, only the header copy inside the list is visible, and both copies
                // show their labels.
                if (y <= mGoneViewHeight) {
                    //当滚动的距离小于伪上部分的距离的时候      显示忽略的view
                    view_tab_top.showLabel(true);
                    view_tab_middle.showLabel(true);
                    view_tab_top.setVisibility(View.GONE);
                    view_tab_middle.setVisibility(View.VISIBLE);
                } else {
                    view_tab_top.showLabel(false);
                    view_tab_middle.showLabel(false);
                    view_tab_top.setVisibility(View.VISIBLE);
                    view_tab_middle.setVisibility(View.VISIBLE);

                    if (isInitTopView) {
                        view_tab_top.getSearchEditText().setCursorVisible(true);
                        view_tab_middle.getSearchEditText().setCursorVisible(true);
                        isInitTopView = false;
                    }


                    // isShowSearch records the current search-bar state. The refresh-status
                    // listener reads it so it does not show the bar twice.
                    if (isSignificantDelta) {
                        if (dy > 0) {
                            isShowSearch = false;
                            // scroll down
                            view_tab_middle.showSearchView(false);
                            view_tab_top.showSearchView(false);
                        } else {
                            //scroll up
                            isShowSearch = true;
                            view_tab_middle.showSearchView(true);
                            view_tab_top.showSearchView(true);
                        }
                    }

                }

                /**
                 * 到顶了隐藏搜索框（跟下拉搜索什么的冲突）
                 */
                if (!rv_home.canScrollVertically(-1)) {
                    // When the list cannot scroll up any further, it is at the top. The pinned
                    // copy is then hidden even if totalDy has drifted away from 0.
                    view_tab_top.setVisibility(View.GONE);
                }
            }

        });

        // When a pull-to-refresh starts while the search bar is hidden, both copies show it, drop
        // their labels and clear their cursors.
        view_refresh.setIOnRefreshStatusListener(new PullToRefreshLayout.IOnRefreshStatusListener() {
            @Override
            public void onRefreshStatus(int action) {
                if (action == PullToRefreshLayout.REFRESHING & !isShowSearch) {
                    isShowSearch = true;
                    view_tab_top.showSearchView(isShowSearch);
                    view_tab_middle.showSearchView(isShowSearch);
                    view_tab_top.showLabel(false);
                    view_tab_middle.showLabel(false);
                    //去掉光标
                    view_tab_top.clearCursor();
                    view_tab_middle.clearCursor();
                }
            }
        });
    }

    //网络请求相关
    private void getHomeResponse() {
        // Copies every filter field into mHomeInfo and loads with replace semantics. Callers reset
        // mPage first when they want page 0.
        if (!isGestureRefresh) {
            mTopTipPopup.showTop("正在搜索");
        }

        isRefresh = true;
        isLoadMore = false;

        mHomeInfo.setTagid(mChooseTag);
        mHomeInfo.setDistance(mDistance);
        mHomeInfo.setPage(mPage);
        // The sort type is sent as its decimal string, for example HOME_SHOW_TYPE_ACTIVE becomes
        // the text of that constant.
        mHomeInfo.setSelectid(mShowType + "");
        mHomeInfo.setCityid(mSelectCityId);
        mHomeInfo.setLng(String.valueOf(mLng));
        mHomeInfo.setLat(String.valueOf(mLat));
        request(GET_HOME);
    }


    //按排序方式请求主页，按距离排序时先定位
    private void requestGetHome() {

        // In distance mode the request is sent later, from onLocationChanged, and only once
        // isFirstLocation is already false. If permission is missing, nothing loads until the
        // permission flow finishes. Other sort values do nothing.
        switch (mShowType) {
            case ConstantPools.HOME_SHOW_TYPE_DISTANCE:
                if (!isGestureRefresh) {
                    mTopTipPopup.showTop("正在搜索");
                }
                requestLocationPermission();
                break;

            case ConstantPools.HOME_SHOW_TYPE_ACTIVE:
                getHomeResponse();
                break;
        }

    }

    //网络请求
    @Override
    public Object doInBackground(int requestCode, String parameter) throws HttpException {

        // Maps each request code to one mUncleAction call. GET_HOME reads whatever mHomeInfo holds
        // at that moment, and unknown codes return null.
        switch (requestCode) {
            case GET_HOME:         //获取主页
                return mUncleAction.getHomeInfo(mHomeInfo);

            case LOCATION_CHANGE:

                //首页切换城市 location change;
                return mUncleAction.locationChange(mLocationChangeBean);

            case JUDGE_FIRST_FILTER:
                return mUncleAction.homeJudgeCostSelectTag();
        }
        return null;
    }


    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case LOCATION_CHANGE:
                break;

            case GET_HOME:
                HomeResponse homeResponse = (HomeResponse) result;
                // The reply's selected city becomes mSelectCityId, which the next getHomeResponse
                // sends.
                mSelectCityId = homeResponse.getData().getSelect_data().getCityid();

                // The first reply records the user's city before requestLocationPermission runs.
                // This ensures the first location fix has a city to compare against.
                if (isFirstLogin) {
                    view_tab_top.setVisibility(View.VISIBLE);
                    mGoneViewHeight = 0;
                    mShowAdapter.setAddViewNumber(1);
                    mShowAdapter.setRecContent(homeResponse.getData().getData().getRec_index(), homeResponse.getData().getData().getRec_tips());
                    mDecor.setAddViewNumber(1);
                    mUserCityName = homeResponse.getData().getUser_data().getCity_name();
                    refreshData(homeResponse);

                    requestLocationPermission();
                    isFirstLogin = false;

                    //首次数据加载
                    if (isRefresh) {
                        // isRefresh starts out true, so the first reply also closes the
                        // pull-refresh indicator.
                        view_refresh.refreshFinish(PullToRefreshLayout.SUCCEED, homeResponse.getData().getLoading_tip());
                    }
                } else {
                    if (isRefresh) {
                        refreshData(homeResponse);
                        view_refresh.refreshFinish(PullToRefreshLayout.SUCCEED, homeResponse.getData().getLoading_tip());
                        mTopTipPopup.dismissPopup("更新成功");
                    } else if (isLoadMore) {
                        // Appends one page. A null or empty page adds nothing, and this branch
                        // does not call stopLoading.
                        if (homeResponse.getData().getUserList() != null && homeResponse.getData().getUserList().size() > 0) {
                            // A recommendation index of 0 or -1 means the page has no
                            // recommendation slot.
                            if (homeResponse.getData().getData().getRec_index() != -1 && homeResponse.getData().getData().getRec_index() != 0) {
                                mShowAdapter.setRecIndex(homeResponse.getData().getData().getRec_index());
                                // Converts the page-relative index to a position in the whole
                                // list, assuming 20 items per page. For example, mPage 2 with
                                // rec_index 5 gives 45.
                                int recIndex = mPage * 20 + homeResponse.getData().getData().getRec_index();
                                mShowAdapter.setRecTips(recIndex, homeResponse.getData().getData().getRec_tips());
                            }

                            view_load_more.setVisibility(View.VISIBLE);
                            mShowAdapter.addData(homeResponse.getData());
                            view_load_more.stopLoading(true);
                        }
                    }
                }

                // The tag dialog is built once, from the tags of the first successful reply.
                // clearTag sets it to null, so the next reply rebuilds it.
                if (mHomeChooseTagDialog == null) {
                    mHomeChooseTagDialog = new HomeChooseTagDialog(mContext, homeResponse.getData().getTags(), DIALOG_TYPE_CHOOSE_TAG);
                    mHomeChooseTagDialog.setIOnChooseTagOkClickListener(this);
                }
                // onLoadMoreRequested only issues a request while this flag is true.
                isHasMore = homeResponse.getData().isHas_more();
                isHasSelfTag = homeResponse.getData().getData().isHas_tag();
                mHomeInfo.setCityid(homeResponse.getData().getSelect_data().getCityid());
                mHomeInfo.setIs_switch(0);

                break;

            // Status 0 means the filter may be used, and -50 means payment is needed first. Any
            // other status changes nothing. A successful payment continues in onPayGoldSuccess the
            // same way as status 0.
            case JUDGE_FIRST_FILTER:
                JudgeCostGoldResponse judgeCostGoldResponse = (JudgeCostGoldResponse) result;
                if (judgeCostGoldResponse.getData().getStatus() == 0) {
                    isPayFirstFilter = true;
                    //符合
                    mHomeChooseTagDialog.disDialog();
                    requestGetHome();
                } else if (judgeCostGoldResponse.getData().getStatus() == -50) {
                    //未付费
                    PayGoldDialog.InfoBean infoBean = new PayGoldDialog.InfoBean(5, mUserId, "", judgeCostGoldResponse.getMsg());
                    PayGoldDialog payFilterDialog = new PayGoldDialog(mContext, infoBean);
                    payFilterDialog.setIOnPayGoldSuccessCallBack(this);
                    payFilterDialog.showDialog();
                    isPayFirstFilter = false;
                }
                break;
        }
    }

    /**
     * Closes the tag dialog on any failure. It then ends the pull refresh, or rolls back the page
     * and ends the footer loading, depending on which kind of load was running.
     */
    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        if (requestCode == GET_HOME) {
            mHomeInfo.setIs_switch(0);
        }
        if (mHomeChooseTagDialog != null) {
            mHomeChooseTagDialog.disDialog();
        }
        CLog.d(TAG, "...   [][]][][][][][][][[]][][][][[]]       " + isRefresh);
        if (isRefresh) {
            CLog.d(TAG, "...   [][]][][][][][][][[]][][][][[]]");
            view_refresh.refreshFinish(1, "刷新失败，请重试");
        } else if (isLoadMore) {
            if (requestCode == GET_HOME) {
                // For example, onLoadMoreRequested raised mPage from 2 to 3. The failure sets it
                // back to 2, so the next load-more asks for page 3 again.
                mPage--;
            }
            view_load_more.stopLoading(false);
        }
        // The popup closes with the failure text for every request code.
        mTopTipPopup.dismissPopup("更新失败");
    }

    //有定位权限时直接定位，否则申请权限
    private void requestLocationPermission() {
        // With permission granted it goes straight to a location fix, which arrives in
        // onLocationChanged.
        if (EasyPermissionsEx.hasPermissions(mContext, mNeedPermissionsList)) {
            locationCurrentCity();
        } else {
            EasyPermissionsEx.requestPermissions(this, "请允许大叔控开启位置权限", 1, mNeedPermissionsList);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                locationCurrentCity();
            } else {
                // When permission is permanently denied, the settings screen is opened with code
                // 1, and onActivityResult checks permission again on return. isFirstLocation is
                // cleared so the next fix reloads directly instead of offering a city switch.
                if (EasyPermissionsEx.somePermissionPermanentlyDenied(this, mNeedPermissionsList)) {
                    EasyPermissionsEx.goSettings2Permissions(this, "请允许大叔控开启位置权限", "", 1);
                    isFirstLocation = false;
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result from PerfectLocationActivity, started by onLocationClick.
        if (requestCode == 600) {

            // The picked city and coordinates go only into mHomeInfo, not into
            // mSelectCityId/mLng/mLat. A later getHomeResponse therefore copies the older
            // coordinates back, although mSelectCityId is updated from this request's reply.
            if (data != null) {
                //city id and location lng and lat
                String cityID = data.getStringExtra("location_city_id");
                String lng = data.getStringExtra("location_lng");
                String lat = data.getStringExtra("location_lat");

                mHomeInfo.setCityid(cityID);
                mHomeInfo.setLng(lng);
                mHomeInfo.setLat(lat);
                mTopTipPopup.showTop("正在为您切换城市");
                changeRVToTop();
                mPage = 0;
                mHomeInfo.setPage(mPage);
                // Switching city goes back to active sorting with no tag. The dialog's selections
                // are cleared to match.
                mShowType = ConstantPools.HOME_SHOW_TYPE_ACTIVE;
                mHomeInfo.setSelectid(mShowType + "");

                //切换城市需要取消所有的标签，默认
                mHomeInfo.setTagid("");
                mChooseTag = "";
                mHomeInfo.setWhole(false);
                isRefresh = true;
                isLoadMore = false;

                if (mHomeChooseTagDialog != null) {
                    mHomeChooseTagDialog.clearChooseTag();
                }
                request(GET_HOME);
            }
        } else if (requestCode == 1) {
            CLog.d(TAG, "...  开启权限页面  返回  ");
            if (mHomeChooseTagDialog != null) {
                mHomeChooseTagDialog.disDialog();
            }
            isGestureRefresh = false;
            requestLocationPermission();
        } else if (requestCode == REQUEST_CODE_CHOOSE_TAG) {
            // Only a successful result unlocks tag filtering. Otherwise onChooseTagClick asks the
            // user to add a tag again.
            if (resultCode == ChooseTagActivity.RESULT_CODE_SUCCESS) {
                isHasSelfTag = true;
                showToast("可以筛选标签了");
            }
        }
    }

    //设置主页数据展示
    private void refreshData(HomeResponse homeResponse) {
        // Replaces the whole list with the reply. The city name and tag label are updated on both
        // top-bar copies.
        mShowAdapter.setType(mShowType);
        //初始显示所有的数据
        view_tab_middle.showTopInfo(homeResponse.getData().getSelect_data().getCity_name(), homeResponse.getData().getTagid());
        view_tab_top.showTopInfo(homeResponse.getData().getSelect_data().getCity_name(), homeResponse.getData().getTagid());
        if (homeResponse.getData().getUserList() != null) {
            // Feeds onLoadMoreRequested, which passes it to the footer so it can show the
            // empty-result state.
            isHasData = homeResponse.getData().getUserList().size() > 0;

            mShowAdapter.setRecContent(homeResponse.getData().getData().getRec_index(), homeResponse.getData().getData().getRec_tips());
            mShowAdapter.refreshData(homeResponse.getData().getUserList());

            mUserListBeanList.clear();
            mUserListBeanList.addAll(homeResponse.getData().getUserList());

            mLoadMoreWrapper.notifyDataSetChanged();
            // Only a non-empty result scrolls back to the top and resets totalDy. An empty result
            // leaves the scroll position as it was.
            if (homeResponse.getData().getUserList().size() > 0) {
                mStaggeredGridLayoutManager.scrollToPositionWithOffset(0, 0);
                view_tab_top.setVisibility(View.GONE);
                totalDy = 0;
            }
        }
    }

    //列表滚动到顶部
    private void changeRVToTop() {
        // Resets totalDy together with the scroll position, so onScrolled starts counting again
        // from the top.
        totalDy = 0;
        rv_home.scrollToPosition(0);
    }

    /**
     * Resets the filters to their defaults but leaves isPayFirstFilter unchanged. Setting the
     * dialog to null means onSuccess builds a fresh one with no selections.
     */
    private void clearTag() {
        view_tab_middle.clearLabel();
        view_tab_top.clearLabel();
        mHomeChooseTagDialog = null;
        mShowType = ConstantPools.HOME_SHOW_TYPE_ACTIVE;
        mChooseTag = "";
        mDistance = 0;
        mPage = 0;
    }

    //显示首次登陆每日签到奖励
    private void showFirstLogin() {
        // An upgrade with a non-empty title takes precedence: the reward dialog is not shown and
        // isHasReward stays false. With no upgrade, or an empty upgrade title, the reward dialog
        // is shown when a reward exists.
        if (mRewardBean == null) {
            isHasReward = false;
        }

        if (mUpgradeBean == null) {
            isHasNewVersion = false;
        }

        //如果 mUpgradeBean 不为空   奖励不为空的时候显示奖励弹窗  ps:如果需要升级  不应该显示奖励信息  直到升级弹窗消失
        if (mUpgradeBean != null) {
            //has new version;
            if (!TextUtils.isEmpty(mUpgradeBean.getTitle())) {
                isHasNewVersion = true;
            } else {
                if (mRewardBean != null) {
                    showEverydayRewardDialog();
                }
                isHasNewVersion = false;
            }
        } else {
            if (mRewardBean != null) {
                showEverydayRewardDialog();
            }
        }
    }

    /**
     * Requires mRewardBean to be non-null. A reward with an empty title shows nothing.
     */
    private void showEverydayRewardDialog() {
        String loginFirstTitle = mRewardBean.getTitle();
        if (!TextUtils.isEmpty(loginFirstTitle)) {
            isHasReward = true;
            RewardsDayDialog.ShowInfoBean showInfoBean = new RewardsDayDialog.ShowInfoBean(loginFirstTitle, mRewardBean.getContent(), R.mipmap.jinbi);
            mLoginFirstDialog = new RewardsDayDialog(mContext, showInfoBean);
            mLoginFirstDialog.setOnDialogBtnClickListener(new BaseDialog.OnDialogBtnClickListener() {
                @Override
                public void onDialogOkClick(View view, Object obj, int type) {
                    //确定
                    mLoginFirstDialog.disDialog();
                }
            });

            mLoginFirstDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // Clearing isHasReward and then showing mChangeLocationDialog handles a
                    // location fix that arrived while the reward dialog was open. That fix built
                    // the switch dialog but did not show it.
                    isHasReward = false;

                    if (mChangeLocationDialog != null) {
                        mChangeLocationDialog.showDialog();
                    }
                }
            });

            mLoginFirstDialog.showDialog();
        } else {
            isHasReward = false;
        }
    }

    private void locationCurrentCity() {
        Log.e(TAG, "locationCurrentCity: +++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
        // Cancels the "whole" flag that onLoadMoreNoneContentClick sets. The fix is delivered to
        // onLocationChanged because this fragment is the listener.
        mHomeInfo.setWhole(false);
        mLocationUtil.startLocation(true, this);
    }

    public TabHomeTopView getView_tab_top() {
        return view_tab_top;
    }

    public TabHomeTopView getView_tab_middle() {
        return view_tab_middle;
    }

    /**
     * Either bean may be null. initData reads them back from the arguments under the same two
     * keys.
     */
    public static TabHomeFragment newInstance(CheckUnclekonTokenResponse.DataBean.RewardBean rewardBean, CheckUnclekonTokenResponse.DataBean.UpgradeBean upgradeBean) {
        TabHomeFragment tabHomeFragment = new TabHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("everyday_reward", rewardBean);
        bundle.putParcelable("upgrade_version", upgradeBean);
        tabHomeFragment.setArguments(bundle);

        return tabHomeFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mShowAdapter.notifyDataSetChanged();
        mLoadMoreWrapper.notifyDataSetChanged();
    }
    //定位监听

    @Override
    public void onLocationChanged(AMapLocation location) {

        Log.e(TAG, "onLocationChanged: ----------------------------------------------------------------------------------------------------------------");
        // Removes every "市" character so the name can be compared with mUserCityName and looked up
        // by LocationUtils. An empty result only clears isFirstLocation.
        String cityName = location.getCity().replaceAll("市", "").trim();
        if (!TextUtils.isEmpty(cityName)) {

            // Later fixes replace the city id and coordinates and reload the list. This is how
            // distance sorting gets its position.
            if (!isFirstLocation) {
                mSelectCityId = LocationUtils.getCityId(mContext, cityName);
                mLng = location.getLongitude();
                mLat = location.getLatitude();
                getHomeResponse();
            } else {
                isFirstLocation = false;
                // On the first fix, the switch dialog is created once. It is shown at once only if
                // neither the upgrade dialog nor the reward dialog is pending; otherwise the
                // reward dialog's dismiss listener shows it.
                if (!TextUtils.equals(cityName, mUserCityName)) {
                    if (mChangeLocationDialog == null) {
                        mChangeLocationDialog = new BaseCenterDialog(mContext, "你当前定位城市：" + cityName + ",是否切换", false);
                    }
                    //升级弹窗不显示  每日签到的也不显示
                    if (!isHasNewVersion && !isHasReward) {
                        mChangeLocationDialog.showDialog();
                    }
                    mChangeLocationDialog.setOnDialogBtnClickListener(new BaseDialog.OnDialogBtnClickListener() {
                        @Override
                        public void onDialogOkClick(View view, Object obj, int type) {
                            mChangeLocationDialog.disDialog();
                            mSelectCityId = LocationUtils.getCityId(mContext, cityName);
                            // is_switch is 1 only around this switch reload and goes back to 0
                            // when its reply arrives.
                            mHomeInfo.setIs_switch(1);
                            getHomeResponse();
                            // Integer.parseInt needs getCityId to have returned a numeric string,
                            // otherwise it throws. The LOCATION_CHANGE reply is ignored in
                            // onSuccess.
                            mLocationChangeBean = new LocationBean(String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()), Integer.parseInt(mSelectCityId));
                            UserInfoManager.getInstance().updataUserLocation(cityName);
                            request(LOCATION_CHANGE);

                        }
                    });
                }
            }
        } else {
            isFirstLocation = false;
        }
    }

    //刷新接口
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {

        // A pull refresh always starts at page 0. Without a paid or accepted filter, it resets to
        // active sorting with no tag or distance. With one, it keeps the filters and reuses what
        // mHomeInfo already holds, or gets a new location fix in distance mode.
        isGestureRefresh = true;

        mPage = 0;
        mHomeInfo.setPage(mPage);
        isRefresh = true;
        isLoadMore = false;

        if (!isPayFirstFilter) {
            mChooseTag = "";
            mDistance = 0;
            mShowType = ConstantPools.HOME_SHOW_TYPE_ACTIVE;
            requestGetHome();
        } else {
            if (mShowType == ConstantPools.HOME_SHOW_TYPE_DISTANCE) {
                requestLocationPermission();
            } else if (mShowType == ConstantPools.HOME_SHOW_TYPE_ACTIVE) {
                request(GET_HOME);
            } else {
                request(GET_HOME);
            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // The footer is updated on every call. A request is sent only when the last reply reported
        // more pages.
        view_load_more.startLoading(isHasMore, isHasData, mNoneContentInfo);
        if (isHasMore) {
            mPage++;
            mHomeInfo.setPage(mPage);
            isRefresh = false;
            isLoadMore = true;
            request(GET_HOME);
        }
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onLoadMoreNoneContentClick(int type) {
        // Tapping the empty-content footer reloads with whole set to true and the other filters
        // unchanged. locationCurrentCity and the city picker clear it again.
        if (type == LoadMoreView.TYPE_LOAD_MORE_NONE_CONTENT) {
            mHomeInfo.setWhole(true);
            isRefresh = true;
            isLoadMore = false;
            request(GET_HOME);
        }

    }

    @Override
    public void onHomeTabClick(int type, boolean isCurrent) {
        Log.e(TAG, "onDoubleClick: sadasdasdasd " + isCurrent);
        view_tab_top.setVisibility(View.GONE);
        if (type == MainUI.TAB_HOME) {
            isGestureRefresh = true;
            if (isCurrent) {
                changeRVToTop();
                view_refresh.autoRefresh();
            } else {

                if (MainUI.isCanRefresh) {
                    changeRVToTop();
                    view_refresh.autoRefresh();
                    MainUI.isCanRefresh = false;
                }
            }
        }
    }

    @Override
    public void onPayGoldSuccess(PayGoldResponse payGoldResponse) {
        isPayFirstFilter = true;
        if (mHomeChooseTagDialog != null) {
            mHomeChooseTagDialog.disDialog();
        }
        requestGetHome();
    }

    @Override
    public void onChooseTagClick(boolean isAdd) {
        System.out.println(" －－－－－－－ onHomeLabelAddOrDeleteClick " + isAdd + "is has tag " + isHasSelfTag);

        if (isAdd) {
            if (!isHasSelfTag) {
                //提示后跳转标签选择页面
                BaseCenterDialog addSelfTagDialog = new BaseCenterDialog(mContext, "首次筛选，请给自己添加标签", "好的", true);
                addSelfTagDialog.showDialog();
                addSelfTagDialog.setOnDialogBtnClickListener(new BaseDialog.OnDialogBtnClickListener() {
                    @Override
                    public void onDialogOkClick(View view, Object obj, int type) {
                        ChooseTagActivity.startChooseTagActivity(TabHomeFragment.this, 1, REQUEST_CODE_CHOOSE_TAG);
                        addSelfTagDialog.disDialog();
                    }
                });
            } else {
                if (mHomeChooseTagDialog != null) {
                    mHomeChooseTagDialog.showDialog();
                }
            }
        } else {
            //清除所有标签  恢复默认值
            clearTag();
            requestGetHome();
        }
    }

    @Override
    public void onLocationClick() {
        // The picked city returns through onActivityResult with request code 600.
        Intent intent = new Intent(mContext, PerfectLocationActivity.class);
        intent.putExtra("location_type", ConstantPools.LOCATION_TYPE_HOME);
        startActivityForResult(intent, 600);
    }

    @Override
    public void onChooseTagResult(boolean isChooseDistance, int distance, String tags) {
        isGestureRefresh = false;
        mPage = 0;
        mChooseTag = tags;
        mDistance = distance;
        if (isChooseDistance) {
            mShowType = ConstantPools.HOME_SHOW_TYPE_DISTANCE;
        } else {
            mShowType = ConstantPools.HOME_SHOW_TYPE_ACTIVE;
        }
        CLog.d(TAG, "...   " + mChooseTag + "   " + isChooseDistance);
        CLog.d(TAG, "...   " + mDistance);

        if (TextUtils.isEmpty(mChooseTag) && mDistance == 0) {
            requestGetHome();
        } else {
            request(JUDGE_FIRST_FILTER);
        }
    }

}
