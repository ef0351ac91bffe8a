/*
 * Shows a pull-to-refresh list of vows under a header view, loading it page by page from the
 * server, and lets the user open a vow, open their own vows, or start publishing after an
 * eligibility check. doBusiness builds the list and sends the first GET_VOW_LIST request. Each
 * request code goes through doInBackground for the network call and then onSuccess or onFailure
 * for the result. The flags isFirst, isRefresh and isLoadMore decide whether a page replaces
 * mVowList or extends it. mPage holds the page to ask for and is rolled back when a load-more
 * fails or returns nothing.
 */
package com.solmevia.imdsk.view.activity.vow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.HeaderAndFooterWrapper;
import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.adapter.vow.VowListRVAdapter;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.conts.UrlPools;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.vow.VowJudgeResponse;
import com.solmevia.imdsk.net.uncle_response.vow.VowListResponse;
import com.solmevia.imdsk.view.custom.refresh.PullToRefreshLayout;
import com.solmevia.imdsk.view.custom.refresh.RefreshRecycleView;
import com.solmevia.imdsk.view.custom.vow.VowHomeHead;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.SpUtils;

/**
 * 功能：心愿主页面
 */
public class VowHomeActivity extends BaseActivity implements PullToRefreshLayout.OnRefreshListener,MultiItemTypeAdapter.OnItemClickListener {

    private static final String TAG = "VowHomeActivity";
    @BindView(R.id.iv_vow_home_back)
    ImageView iv_back;//返回
    @BindView(R.id.rl_vow_home_vow)
    RelativeLayout rl_vow;//我的心愿
    @BindView(R.id.rl_vow_home_base)
    RelativeLayout rl_base;
    @BindView(R.id.rv_vow_home_show)
    RefreshRecycleView rv_show;//展示
    @BindView(R.id.view_vow_home_refresh)
    PullToRefreshLayout view_refresh;//刷新加载
    @BindView(R.id.fb_vow_home_publish)
    FloatingActionButton fb_publish;//发表心愿，去判断接口

    @BindView(R.id.tv_vow_home_title)
    TextView tv_title;//审核心愿状态
    @BindView(R.id.rl_vow_home_audit)
    RelativeLayout rl_audit;

    /**
     * Request codes passed to request(); doInBackground and onSuccess switch on them to pick the
     * call and the result handler.
     */
    private static final int GET_VOW_LIST = 11;
    private static final int JUDGE_CAN_VOW = 21;

    private static final int REQUEST_CODE_WRITE_VOW = 7801;//向写心愿页面跳转
    private static final int REQUEST_CODE_OPEN_MY_VOW = 7802;//向我的心愿跳转

    private LinearLayoutManager mLayoutManager;
    private VowListRVAdapter mVowShowAdapter;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private VowHomeHead mHeadView;

    /**
     * Backing list shared with mVowShowAdapter. The wrapper puts one header at adapter position 0,
     * so adapter position p maps to index p-1 here.
     */
    private List<VowListResponse.ListBean> mVowList = new ArrayList<>();
    /**
     * Compared in onScrolled with the scroll offset to decide when the top title bar appears.
     */
    private int mTitleTextHeight;//标题高度

    /**
     * Page sent to getVowList; set to 0 on refresh and after a deletion, and raised by one for
     * each load-more.
     */
    private int mPage = 0;
    /**
     * True while the header title has scrolled out of view. onActivityResult shows the floating
     * audit bar only then.
     */
    private boolean isShowAudit = false;
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * Marks a load that replaces the list without a toast or a refresh callback: the first load
     * and the reload after a deletion.
     */
    private boolean isFirst = true;

    @Override
    public void initActivityView() {
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_vow_home;
    }

    @Override
    public void initParams(Bundle bundle, Intent intent) {

    }

    @Override
    public void doBusiness(Context mContext) {
        // initView must run before the first request so that onSuccess has a wrapper to notify.
        setStatusWhite(rl_base);
        initView();
        request(GET_VOW_LIST);
        view_refresh.setOnRefreshListener(this);
    }

    /**
     * Adapter position of the last clicked item, header included, kept for the removal in
     * onActivityResult.
     */
    private int mCurrentPosition;//当前点击item的位置

    private void initView() {
        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_show.setLayoutManager(mLayoutManager);
        rv_show.setHasFixedSize(true);

        mVowShowAdapter = new VowListRVAdapter(mContext, mVowList);
        // rv_show is given the wrapper, so every data-change notification in this class goes to
        // the wrapper and not to the inner adapter.
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<>(mVowShowAdapter);

        mHeadView = new VowHomeHead(mContext);
        mTitleTextHeight = mHeadView.getTitleTextHeight();//获取标题高度

        mHeaderAndFooterWrapper.addHeaderView(mHeadView);

        rv_show.setAdapter(mHeaderAndFooterWrapper);
        mVowShowAdapter.setOnItemClickListener(this);

        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        // A 500 ms remove animation applies to the notifyItemRemoved call in onActivityResult.
        defaultItemAnimator.setRemoveDuration(500);
        rv_show.setItemAnimator(defaultItemAnimator);

        // Shows the publish button for SEX_GIRL and hides it for SEX_BOY. A stored value matching
        // neither constant leaves it as the layout sets it.
        switch ((Integer) SpUtils.get("user_sex",0,mContext)) {
            case ConstantPools.SEX_BOY:
                fb_publish.setVisibility(View.GONE);
                break;
            case ConstantPools.SEX_GIRL:
                fb_publish.setVisibility(View.VISIBLE);
                break;
        }

        rv_show.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (mLayoutManager != null) {
                    int position = mLayoutManager.findFirstVisibleItemPosition();

                    View firstVisiableChildView = mLayoutManager.findViewByPosition(position);
                    int itemHeight = firstVisiableChildView.getHeight();
                    // Estimates how far the list has scrolled. For example, at position 0 with the
                    // first child's top at -40, flag is 40; with a title height of 60 the title
                    // stays hidden, and at a top of -80 flag is 80 and the title shows.
                    int flag = (position) * itemHeight - firstVisiableChildView.getTop();
                    if (flag <= mTitleTextHeight) {
                        tv_title.setVisibility(View.GONE);
                        isShowAudit = false;
                    } else {
                        tv_title.setVisibility(View.VISIBLE);
                        isShowAudit = true;
                    }
                }


            }
        });
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case GET_VOW_LIST:
                // mPage is read when the call runs, so callers set it before calling request.
                return mUncleAction.getVowList(mPage);
            case JUDGE_CAN_VOW:
                return mUncleAction.getJudgeVowHome();
        }
        return null;
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        // Only a failed load-more is undone: the page goes back so the same page is asked for next
        // time, and the loading footer is finished.
        if (requestCode == GET_VOW_LIST && isLoadMore) {
            --mPage;
            view_refresh.loadmoreFinish(1);
            isLoadMore = false;
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case GET_VOW_LIST:
                VowListResponse response = (VowListResponse) result;
                // A response with any other ok code leaves the list, page and flags as they were.
                if (response.getOk() == UrlPools.UNCLE_SUCCESS_CODE) {
                    // isFirst is checked first, so a first load or a post-deletion reload takes
                    // this branch even if another flag is set.
                    if (isFirst) {
                        mVowList.clear();
                        mVowList.addAll(response.getList());
                        mHeaderAndFooterWrapper.notifyDataSetChanged();
                        isFirst = false;
                    } else if (isRefresh) {
                        mVowList.clear();
                        mVowList.addAll(response.getList());
                        mHeaderAndFooterWrapper.notifyDataSetChanged();
                        showToast("刷新成功");
                        view_refresh.refreshFinish(PullToRefreshLayout.SUCCEED);
                        isRefresh = false;
                        mPage = 0;

                    } else if (isLoadMore) {
                        // An empty page means there is no more data. The page counter goes back so
                        // the next pull asks for the same page again.
                        if (response.getList().size() > 0) {
                            mVowList.addAll(response.getList());
                            mHeaderAndFooterWrapper.notifyDataSetChanged();
                        } else {
                            showToast("没有更多的数据了");
                            --mPage;
                        }
                        view_refresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);

                        isLoadMore = false;
                    }


                }
                break;
            case JUDGE_CAN_VOW:
                VowJudgeResponse judgeResponse = (VowJudgeResponse) result;
                if (judgeResponse.getOk() == UrlPools.UNCLE_SUCCESS_CODE) {
                    // AUTH_PASS opens the writer for a result. AUTH_DOING and AUTH_NO_PASS open
                    // the judge page. Any other value does nothing.
                    if (judgeResponse.getData().getCan_wish() == ConstantPools.AUTH_PASS) {//1 可以发心愿，2 或 0 跳转判断页面
                        startActivityForResult(VowWriteActivity.class, null, REQUEST_CODE_WRITE_VOW);
                    } else if (judgeResponse.getData().getCan_wish() == ConstantPools.AUTH_DOING||judgeResponse.getData().getCan_wish() == ConstantPools.AUTH_NO_PASS) {
                        startActivity(VowJudgeActivity.class);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CODE_WRITE_VOW://发布心愿
                if (resultCode == VowWriteActivity.RESULT_CODE_PUBLISH_VOW) {
                    // After a publish the header shows its audit view. If the header title has
                    // scrolled away, the top audit bar is shown for 3000 ms instead.
                    mHeadView.showAuditView();
                    if (isShowAudit) {
                        rl_audit.setVisibility(View.VISIBLE);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                rl_audit.setVisibility(View.GONE);
                            }
                        }, 3000);
                    }
                }
                break;
            case REQUEST_CODE_OPEN_MY_VOW://我的心愿
                if (resultCode == VowMyListActivity.RESULT_CODE_DELETE_VOW) {
                    // A deletion on the my-vows page triggers a reload of page 0 through the
                    // isFirst path, so the list is replaced and not appended to.
                    isFirst = true;
                    mPage = 0;
                    request(GET_VOW_LIST);
                }
                break;
            case 7866:
                if (resultCode==7801){
                    // The list index is mCurrentPosition-1 because of the header, but the wrapper
                    // is notified with the adapter position. For example, clicking the first vow
                    // gives position 1, which removes index 0 and notifies position 1.
                    mVowList.remove(mCurrentPosition-1);
                    mHeaderAndFooterWrapper.notifyItemRemoved(mCurrentPosition);
                }
                break;

        }
    }

    @OnClick(R.id.iv_vow_home_back)
    public void back(View view) {
        finish();
    }

    @OnClick(R.id.rl_vow_home_vow)
    public void goVowMyListActivity(View view) {
        startActivityForResult(VowMyListActivity.class, null, REQUEST_CODE_OPEN_MY_VOW);
    }

    @OnClick(R.id.fb_vow_home_publish)
    public void judgeCanVow(View view) {
        request(JUDGE_CAN_VOW);
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // The flag and page are set before the request so that onSuccess takes the isRefresh
        // branch and replaces the list.
        isRefresh = true;
        mPage = 0;
        request(GET_VOW_LIST);
        mHeaderAndFooterWrapper.notifyDataSetChanged();
        view_refresh.refreshFinish(PullToRefreshLayout.SUCCEED);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        // The page goes up before the request. onFailure and an empty result lower it again.
        mPage++;
        request(GET_VOW_LIST);
        isLoadMore = true;
    }


    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // position counts the header, so the first vow arrives as position 1 and reads index 0.
        VowListResponse.ListBean bean = mVowList.get(position - 1);

        VowInfoActivity.startVowInfo(this,bean.getObj_id());
        mCurrentPosition=position;
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Long clicks are not handled here.
        return false;
    }

}
