/*
 * Shows one paged feed of trends inside a pull-to-refresh layout whose RecyclerView holds a
 * LoadMoreWrapper around TrendsListAdapter. The "trends_focus" argument chooses between the city
 * feed and the focus feed. Refreshes, load-more callbacks and EventBus events set mPage and the
 * isRefresh/isLoadMore flags, then call request with GET_CITY_TRENDS or GET_FOCUS_TRENDS.
 * doInBackground maps that code to the matching server call, and onSuccess then replaces or
 * appends to mTrendsList. The city instance loads as soon as its views are set up, while the focus
 * instance waits for requestFocus, a refresh or a RefreshTrendsFocusBean event.
 */
package com.solmevia.imdsk.view.fragment.trends;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.BaseFragment;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.LoadMoreWrapper;
import com.solmevia.imdsk.adapter.trends.ItemTrendsList;
import com.solmevia.imdsk.adapter.trends.TrendsListAdapter;
import com.solmevia.imdsk.control.helper.MyDefaultItemAnimator;
import com.solmevia.imdsk.conts.UrlPools;
import com.solmevia.imdsk.entity.event_bus.RefreshTrendsFocusBean;
import com.solmevia.imdsk.entity.global.AlbumBean;
import com.solmevia.imdsk.entity.trends.TrendsInfoStartBean;
import com.solmevia.imdsk.intf.IOnTrendsListScrollChangeListener;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.trends.GetTrendsListResponse;
import com.solmevia.imdsk.view.activity.trends.TrendsInfoActivity;
import com.solmevia.imdsk.view.custom.LoadMoreView;
import com.solmevia.imdsk.view.custom.NoneContentView;
import com.solmevia.imdsk.view.custom.refresh.PullToRefreshLayout;
import com.solmevia.imdsk.view.custom.refresh.RefreshRecycleView;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.CLog;

public class TrendsFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener,
        ItemTrendsList.OnTrendsItemClickListener ,LoadMoreWrapper.OnLoadMoreListener{
    private static final String TAG = "TrendsFragment";
    /**
     * Request codes, also accepted by autoRefreshTrends as the feed to switch to.
     */
    public final static int GET_CITY_TRENDS = 11;
    public final static int GET_FOCUS_TRENDS = 21;
    @BindView(R.id.view_trends_refresh_layout)
    PullToRefreshLayout view_trends_layout;
    @BindView(R.id.rv_trends_view)
    RefreshRecycleView rv_trends;
    private LinearLayoutManager mLayoutManager;
    /**
     * Shared with TrendsListAdapter and changed in place, so each change is followed by a notify
     * call on the wrapper the RecyclerView holds.
     */
    private List<GetTrendsListResponse.ListBean> mTrendsList = new ArrayList<>();
    private TrendsListAdapter mTrendsAdapter;
    private LoadMoreView.NoneContentInfo mNoneContentInfo;
    /**
     * Page sent to the server: reset to 0 on refresh, incremented once per load-more and stepped
     * back when that load-more fails.
     */
    private int mPage = 0;
    private IOnTrendsListScrollChangeListener mIOnTrendsListScrollChangeListener;
    private LoadMoreWrapper mLoadMoreWrapper;
    private LoadMoreView view_load_more;
    /**
     * Set by onTrendsItemClick and read by removeTrendsItem, so it must still be a valid index in
     * mTrendsList when the removal happens.
     */
    private int mChoosePosition;
    /**
     * isRefresh and isLoadMore pick the onSuccess branch (append when isLoadMore, otherwise
     * replace); isHasmore comes from the last successful response and gates paging; isHasData
     * records whether that response held items; isFirst marks the first load-more call;
     * isLoadFocus turns true after the first focus response.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    private boolean isHasmore = false;
    private boolean isHasData = true;
    private boolean isFirst = true;
    private boolean isFocus;
    private boolean isLoadFocus = false;
    private IOnTrendsFocusUnreadListener mIOnTrendsFocusUnreadListener;


    public void setIOnTrendsListScrollChangeListener(IOnTrendsListScrollChangeListener onTrendsListScrollChangeListener) {
        this.mIOnTrendsListScrollChangeListener = onTrendsListScrollChangeListener;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_trends;
    }

    @Override
    protected void initFragmentView(BaseActivity baseActivity) {

    }

    @Override
    public void initData() {
        // The arguments are read before initView because it uses isFocus to choose the empty-state
        // type and whether to load at once.
        if (getArguments() != null) {
            isFocus = getArguments().getBoolean("trends_focus");
        }
        initView();
    }

    public void initView() {
        view_load_more = new LoadMoreView(mContext);
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mTrendsAdapter = new TrendsListAdapter(mContext, mTrendsList, this);
        mLoadMoreWrapper = new LoadMoreWrapper(mTrendsAdapter);
        mLoadMoreWrapper.setLoadMoreView(view_load_more);
        mLoadMoreWrapper.setCanLoadMore(true);
        mLoadMoreWrapper.setOnLoadMoreListener(this);
        rv_trends.setHasFixedSize(true);
        // RefreshRecycleView's own load-more is switched off; paging is driven by the wrapper's
        // onLoadMoreRequested callback instead.
        rv_trends.setCanLoadMore(false);
        rv_trends.setLayoutManager(mLayoutManager);
        rv_trends.setAdapter(mLoadMoreWrapper);
        view_trends_layout.setOnRefreshListener(this, 0x29e);
        if (isFocus) {
            mNoneContentInfo = new LoadMoreView.NoneContentInfo(NoneContentView.TYPE_NONE_CONTENT_FOCUS);
        } else {
            mNoneContentInfo = new LoadMoreView.NoneContentInfo(NoneContentView.TYPE_NONE_CONTENT_ESSAY);
        }
        MyDefaultItemAnimator defaultItemAnimator = new MyDefaultItemAnimator();
        defaultItemAnimator.setRemoveDuration(500);
        // When a removal animation ends, the whole list is rebound so rows below the removed one
        // pick up their shifted positions.
        defaultItemAnimator.setIOnItemAnimatorCallBack(new MyDefaultItemAnimator.IOnItemAnimatorCallBack() {
            @Override
            public void onRemoveFinish() {
                mLoadMoreWrapper.notifyDataSetChanged();
            }
        });
        rv_trends.setItemAnimator(defaultItemAnimator);
        // Only focus instances register, and they receive RefreshTrendsFocusBean in
        // onEventMainThread.
        if (isFocus) {
            EventBus.getDefault().register(this);
        }
        // The city feed loads immediately; the focus feed waits until requestFocus, a
        // pull-to-refresh or a refresh event asks for it.
        if (!isFocus) {
            request(GET_CITY_TRENDS);
        }
        rv_trends.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Never assigned, so it stays 0 and any nonzero dy counts as significant.
            int mScrollThreshold;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (mIOnTrendsListScrollChangeListener != null) {
                        mIOnTrendsListScrollChangeListener.onTrendsListScrollStop();
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                boolean isSignificantDelta = false;
                if (mLayoutManager != null) {
                    int position = mLayoutManager.findFirstVisibleItemPosition();
                    View firstVisiableChildView = mLayoutManager.findViewByPosition(position);
                    if (firstVisiableChildView == null) {
                        return;
                    }
                    int itemHeight = firstVisiableChildView.getHeight();
                    // Estimates the scroll offset by assuming every row is as tall as the first
                    // visible one: at position 3 with 200-pixel rows and a top of -50, flag is
                    // 3*200+50 = 650.
                    int flag = position * itemHeight - firstVisiableChildView.getTop();
                    isSignificantDelta = Math.abs(dy) > mScrollThreshold;
                    if (isSignificantDelta) {
                        // Positive dy means the list moved toward later items, which is reported
                        // as true.
                        if (dy > 0) {
                            if (mIOnTrendsListScrollChangeListener != null) {
                                mIOnTrendsListScrollChangeListener.onTrendsListScroll(true, flag);
                            }
                        } else {
                            if (mIOnTrendsListScrollChangeListener != null) {
                                mIOnTrendsListScrollChangeListener.onTrendsListScroll(false, flag);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Picks the feed from isFocus; doInBackground reads the current mPage when the request runs.
     */
    private void requestTrends() {
        if (isFocus) {
            request(GET_FOCUS_TRENDS);
        } else {
            request(GET_CITY_TRENDS);
        }
    }

    /**
     * Maps the request code to the server call for that feed and passes the page held at that
     * moment; any other code returns null.
     */
    @Override
    public Object doInBackground(int what, String tag) throws HttpException {
        switch (what) {
            case GET_CITY_TRENDS:
                return mUncleAction.getTrendsCityList(mPage);
            case GET_FOCUS_TRENDS:
                return mUncleAction.getTrendsFocusList(mPage);
        }
        return null;
    }

    @Override
    public void onSuccess(int what, Object result) {
        // isHasData is set before the ok check, so a response that is not ok still counts as
        // having data if it holds items.
        if (what == GET_CITY_TRENDS || what == GET_FOCUS_TRENDS) {
            GetTrendsListResponse trendsResponse = (GetTrendsListResponse) result;
            if (trendsResponse.getList() != null) {
                isHasData = trendsResponse.getList().size() > 0;
            } else {
                isHasData = false;
            }
            if (trendsResponse.getOk() == UrlPools.UNCLE_SUCCESS_CODE) {
                isHasmore = trendsResponse.getData().isHas_more();
                // A load-more only appends a non-empty page; an empty page leaves the list
                // unchanged.
                if (isLoadMore) {
                    if (trendsResponse.getList() != null && trendsResponse.getList().size() > 0) {
                        mTrendsList.addAll(trendsResponse.getList());
                        mLoadMoreWrapper.notifyDataSetChanged();
                    }
                } else {
                    // A refresh or initial load replaces the whole list; a null list keeps the old
                    // rows but still ends a pending refresh.
                    if (trendsResponse.getList() != null) {
                        mTrendsList.clear();
                        mTrendsList.addAll(trendsResponse.getList());
                        mLoadMoreWrapper.notifyDataSetChanged();
                        if (isRefresh) {
                            view_trends_layout.refreshFinish(PullToRefreshLayout.SUCCEED);
                        } else {
                            if (isRefresh) {
                                view_trends_layout.refreshFinish(PullToRefreshLayout.SUCCEED);
                            }
                        }
                    } else if (isRefresh) {
                        view_trends_layout.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                    // Only the city response carries the new-focus flag that is passed to the
                    // unread listener.
                    if (what == GET_CITY_TRENDS) {
                        if (mIOnTrendsFocusUnreadListener != null) {
                            mIOnTrendsFocusUnreadListener.onFocusUnreadChange(trendsResponse.getData().isNew_focus());
                        }
                    }
                }
                view_trends_layout.setVisibility(View.VISIBLE);
            }
            // Set after any focus response, ok or not, so requestFocus does not fetch again.
            if (what == GET_FOCUS_TRENDS) {
                isLoadFocus = true;
            }
        }
    }

    @Override
    public void onFailure(int what, int state, Object result) {
        super.onFailure(what, state, result);
        // Undoes the increment from onLoadMoreRequested so the next load-more asks for the same
        // page again.
        if (isLoadMore) {
            mPage--;
        }
        // Ends the refresh indicator with a failure message for every failed request, load-more
        // included.
        view_trends_layout.refreshFinish(1, "刷新失败");
    }

    public void requestFocus() {
        // Fetches the focus feed only until its first response arrives, using whatever mPage
        // holds; a call made while that request is still pending sends another one.
        if (!isLoadFocus) {
            request(GET_FOCUS_TRENDS);
        }
    }

    public void autoRefreshTrends(int type) {
        // rv_trends is null before binding and after unbind, when there is nothing to refresh.
        if (rv_trends != null) {
            rv_trends.scrollToPosition(0);
            // Any other type value leaves isFocus unchanged.
            switch (type) {
                case GET_CITY_TRENDS:
                    isFocus = false;
                    break;
                case GET_FOCUS_TRENDS:
                    isFocus = true;
                    break;
            }
            view_trends_layout.autoRefresh();
        }
    }

    /**
     * EventBus calls this on the main thread for each posted RefreshTrendsFocusBean; only refresh
     * requests reload page 0 of the current feed.
     */
    public void onEventMainThread(RefreshTrendsFocusBean refreshBean) {
        if (refreshBean.isRefresh()) {
            mPage = 0;
            isLoadMore = false;
            isRefresh = true;
            requestTrends();
        }
    }

    public void scrollToTop() {
        rv_trends.scrollToPosition(0);
    }

    /**
     * Always reloads the city feed from page 0, whatever isFocus holds.
     */
    public void refreshTrendsList() {
        isRefresh = true;
        isLoadMore = false;
        mPage = 0;
        request(GET_CITY_TRENDS);
    }

    public void removeTrendsItem() {
        // Removes the row opened last through onTrendsItemClick; the animator callback then
        // rebinds the list.
        mTrendsList.remove(mChoosePosition);
        mLoadMoreWrapper.notifyItemRemoved(mChoosePosition);
    }

    /**
     * isLike becomes the "trends_focus" argument read by initData, so passing true builds a
     * focus-feed fragment.
     */
    public static TrendsFragment newInstance(boolean isLike) {
        TrendsFragment myVowFragment = new TrendsFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("trends_focus", isLike);
        myVowFragment.setArguments(bundle);
        return myVowFragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public interface IOnTrendsShowPictureListener {
        void onShowPicture(ImageView view, List<ImageView> mRealImgList, List<String> mUrlList);
    }

    private IOnTrendsShowPictureListener mIOnTrendsShowPictureListener;

    /**
     * A pull-to-refresh restarts the current feed at page 0 and marks the reply as a refresh, so
     * onSuccess replaces the list.
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        CLog.d(TAG, "...   trends refresh  is focus = " + isFocus);
        isRefresh = true;
        isLoadMore = false;
        mPage = 0;
        requestTrends();
    }

    /**
     * Left empty because paging comes from LoadMoreWrapper through onLoadMoreRequested.
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    @Override
    public void onTrendsItemClick(int position) {
        // Opens the detail screen for the clicked row with request code 10000 and keeps the
        // position for removeTrendsItem.
        TrendsInfoActivity.startTrendsInfoAty(this,new TrendsInfoStartBean(mTrendsList.get(position).getObj_id(),mTrendsList.get(position).getUserid()),10000);
        mChoosePosition = position;
    }

    @Override
    public void onTrendsPictureBaseClick(ImageView view, List<ImageView> mRealImgList, List<AlbumBean> mUrlList, int position) {
        Log.e(TAG, "onTrendsPictureBaseClick: ");
        // Converts the albums to their links in the same order; without a registered listener, the
        // click does nothing beyond the log line.
        List<String> url = new ArrayList<>();
        for (int i = 0;i< mUrlList.size();i++){
            url.add(mUrlList.get(i).getLink());
        }
        if (mIOnTrendsShowPictureListener != null){
            mIOnTrendsShowPictureListener.onShowPicture(view,mRealImgList,url);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // No response has arrived on the first call, so the footer is told more may come; later
        // calls use isHasmore from the last response.
        if (isFirst) {
            view_load_more.startLoading(true, isHasData, mNoneContentInfo);
            isFirst = false;
        } else {
            view_load_more.startLoading(isHasmore, isHasData, mNoneContentInfo);
        }
        // The page is advanced before the request is sent, and onFailure steps it back if the
        // request fails.
        if (isHasmore) {
            isLoadMore = true;
            isRefresh = false;
            mPage++;
            requestTrends();
        } else {
            return;
        }
    }

    public void setIOnTrendsShowPictureListener(IOnTrendsShowPictureListener onTrendsShowPictureListener) {
        mIOnTrendsShowPictureListener = onTrendsShowPictureListener;
    }

    public interface IOnTrendsFocusUnreadListener {
        void onFocusUnreadChange(boolean isNewFocus);
    }

    public void setIOnTrendsFocusUnreadListener(IOnTrendsFocusUnreadListener onTrendsFocusUnreadListener) {
        mIOnTrendsFocusUnreadListener = onTrendsFocusUnreadListener;
    }
}
