/*
 * Shows one of two lists of the user's vows, ongoing or finished, in a pull-to-refresh
 * RecyclerView; the isDoing argument set by the two factory methods picks which. The first items
 * come from the fragment arguments. Pulling down fetches page 0 and replaces the list, and pulling
 * up fetches the next page and appends it. Both go through request(GET_MY_VOW_LIST), whose
 * background call and result handlers are keyed by request code. Long-pressing a row records its
 * index and id and opens a confirm dialog; confirming sends DELETE_VOW, and on success the row is
 * removed locally and a RefreshVowList event may be posted.
 */
package com.solmevia.imdsk.view.fragment.vow;

import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.BaseFragment;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.HeaderAndFooterWrapper;
import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.adapter.vow.VowMyDoingAdapter;
import com.solmevia.imdsk.adapter.vow.VowMyOutAdapter;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.conts.UrlPools;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.vow.VowDeleteResponse;
import com.solmevia.imdsk.net.uncle_response.vow.VowMyListResponse;
import com.solmevia.imdsk.view.activity.vow.VowInfoActivity;
import com.solmevia.imdsk.view.activity.vow.VowMyListActivity;
import com.solmevia.imdsk.view.custom.ItemTopView;
import com.solmevia.imdsk.view.custom.refresh.PullToRefreshLayout;
import com.solmevia.imdsk.view.custom.refresh.RefreshRecycleView;
import com.solmevia.imdsk.view.dialog.BaseCenterDialog;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.BaseDialog;

/**
 * 我的愿望页的进行中与已结束列表，共用同一个fragment，由isDoing区分
 */

public class VowMyVowFragment extends BaseFragment implements PullToRefreshLayout.OnRefreshListener, BaseDialog.OnDialogBtnClickListener {

    private static final String TAG = "VowMyVowFragment";
    @BindView(R.id.view_refresh_my_vow_list)
    PullToRefreshLayout view_refresh;
    @BindView(R.id.rv_my_vow_list)
    RefreshRecycleView rv_my_vow;
    /**
     * Spacer header added to whichever wrapper is used; it takes adapter position 0, which is why
     * list indexes are the click position minus one.
     */
    private ItemTopView mItemTopView;

    /**
     * Request codes passed to request() and switched on in doInBackground, onSuccess and
     * onFailure.
     */
    private static final int GET_MY_VOW_LIST = 11;
    private static final int DELETE_VOW = 22;

    //分页mPage从0开始
    private int mPage = 0;
    /**
     * Record which gesture started the current list request, so onSuccess and onFailure know
     * whether to replace or append and which indicator to close; onRefresh and onLoadMore always
     * set one true and the other false.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;

    /**
     * 角标
     */
    private int mCurrentPosition;
    /**
     * Only the adapter pair matching isDoing is created in initView and the other pair stays null,
     * so code that touches an adapter first branches on isDoing.
     */
    private VowMyDoingAdapter mDoingAdapter;
    private HeaderAndFooterWrapper mDoingHeaderWrapper;
    private VowMyOutAdapter mOutAdapter;
    private HeaderAndFooterWrapper mOutHeaderWrapper;
    /**
     * Id of the vow chosen by the last long-press, read by doInBackground when DELETE_VOW runs.
     */
    private int mVowId;
    private BaseCenterDialog mDeleteDialog;

    /**
     * The adapters are built on these same list objects, so onSuccess changes them in place and
     * then notifies the wrapper instead of replacing the references.
     */
    private List<VowMyListResponse.DataBean.GoingBean> mGoingBeanList;
    private List<VowMyListResponse.DataBean.FinishBean> mFinishBeanList;
    private boolean isDoing;
    /**
     * Set by a long-press in the ongoing list; when true, a successful delete posts a
     * RefreshVowList event.
     */
    private boolean isRefreshVowList = false;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_my_vow;
    }

    @Override
    protected void initFragmentView(BaseActivity baseActivity) {

    }

    @Override
    public void initData() {
        // Without arguments both lists stay null and isDoing stays false.
        if (getArguments() != null) {
            mGoingBeanList = getArguments().getParcelableArrayList("my_going_vow_list");
            mFinishBeanList = getArguments().getParcelableArrayList("my_finish_vow_list");
            isDoing = getArguments().getBoolean("isDoing");
        }

        // initView depends on the lists and isDoing read above.
        initView();
    }


    /**
     * 初始化view相关
     */
    private void initView() {
        mItemTopView = new ItemTopView(mContext);

        // The header height comes from a dimension resource, truncated to whole pixels by the
        // cast.
        mItemTopView.setTopHeight((int) mContext.getResources().getDimension(R.dimen.margins_base_16));

        rv_my_vow.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rv_my_vow.setHasFixedSize(true);
        if (isDoing) {
            mDoingAdapter = new VowMyDoingAdapter(mContext, mGoingBeanList);
            mDoingHeaderWrapper = new HeaderAndFooterWrapper(mDoingAdapter);
            mDoingHeaderWrapper.addHeaderView(mItemTopView);
            rv_my_vow.setAdapter(mDoingHeaderWrapper);

            mDoingAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // The header sits at adapter position 0, so position 1 maps to list index 0.
                    VowInfoActivity.startVowInfo((VowMyListActivity) mContext, mGoingBeanList.get(position - 1).getObj_id());
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    // Vows whose status equals MY_VOW_TYPE_GET cannot be chosen for deletion, but
                    // the long-press is still consumed by returning true.
                    if (mGoingBeanList.get(position - 1).getWish_status() != ConstantPools.MY_VOW_TYPE_GET) {
                        //position == 0 是头部，永远不长按
                        mCurrentPosition = position - 1;
                        showToast(mGoingBeanList.get(position - 1).getNote() + position);
                        mVowId = mGoingBeanList.get(position - 1).getObj_id();
                        // mDeleteDialog is only assigned further down in initView; this works
                        // because long-presses can arrive only after initView has returned.
                        mDeleteDialog.showDialog();

                        // Reset on each deletable long-press so an earlier choice does not carry
                        // over; it becomes true for any status other than MY_VOW_TYPE_CHECK.
                        isRefreshVowList = false;
                        if (mGoingBeanList.get(position - 1).getWish_status() != ConstantPools.MY_VOW_TYPE_CHECK) {
                            //愿望状态不为0时，删除后需要通知刷新列表
                            isRefreshVowList = true;
                        }
                    }
                    return true;
                }
            });
        } else {

            mOutAdapter = new VowMyOutAdapter(mContext, mFinishBeanList);
            mOutHeaderWrapper = new HeaderAndFooterWrapper(mOutAdapter);
            mOutHeaderWrapper.addHeaderView(mItemTopView);
            rv_my_vow.setAdapter(mOutHeaderWrapper);

            mOutAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    VowInfoActivity.startVowInfo((VowMyListActivity) mContext, mFinishBeanList.get(position - 1).getObj_id());
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {

                    // Finished vows have no status check, so any row can be chosen for deletion.
                    mCurrentPosition = position - 1;
                    mVowId = mFinishBeanList.get(position - 1).getObj_id();
                    mDeleteDialog.showDialog();

                    return true;
                }
            });
        }
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        // Sets the remove animation to 500 ms; it plays when onSuccess calls notifyItemRemoved
        // after a delete.
        defaultItemAnimator.setRemoveDuration(500);
        rv_my_vow.setItemAnimator(defaultItemAnimator);

        mDeleteDialog = new BaseCenterDialog(mContext, "删除愿望将不会再实现了呦");
        // The dialog reports its OK press back to onDialogOkClick on this fragment.
        mDeleteDialog.setOnDialogBtnClickListener(this);

        view_refresh.setOnRefreshListener(this);
    }


    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Reads mPage and mVowId as they are when the request runs, so the handlers must update
        // them before calling request; any unknown code returns null.
        switch (requestCode) {
            case GET_MY_VOW_LIST:
                return mUncleAction.getMyVowList(mPage);
            case DELETE_VOW:
                return mUncleAction.deleteVow(mVowId);
            default:
                return null;
        }
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        switch (requestCode) {
            case GET_MY_VOW_LIST:
                VowMyListResponse myListResponse = (VowMyListResponse) data;
                // A response whose ok code differs from UNCLE_SUCCESS_CODE leaves both the lists
                // and the page number unchanged.
                if (myListResponse.getOk() == UrlPools.UNCLE_SUCCESS_CODE) {
                    if (isRefresh) {
                        if (isDoing) {
                            // The contents are replaced rather than the reference, because the
                            // adapter holds this same list object.
                            mGoingBeanList.clear();
                            mGoingBeanList.addAll(myListResponse.getData().getGoing());
                            mDoingHeaderWrapper.notifyDataSetChanged();
                        } else {
                            mFinishBeanList.clear();
                            mFinishBeanList.addAll(myListResponse.getData().getFinish());
                            mOutHeaderWrapper.notifyDataSetChanged();
                        }
                        view_refresh.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }

                    if (isLoadMore) {
                        if (isDoing) {
                            if (myListResponse.getData().getGoing().size() > 0) {
                                mGoingBeanList.addAll(myListResponse.getData().getGoing());
                                mDoingHeaderWrapper.notifyDataSetChanged();
                            } else {
                                showToast("没有更多数据了");
                                // An empty page rolls mPage back so the next pull-up asks for the
                                // same page again: for example, onLoadMore moves mPage from 1 to
                                // 2, page 2 comes back empty, and mPage returns to 1.
                                mPage--;
                            }
                        } else {
                            if (myListResponse.getData().getFinish().size() > 0) {
                                mFinishBeanList.addAll(myListResponse.getData().getFinish());
                                mOutHeaderWrapper.notifyDataSetChanged();
                            } else {
                                showToast("没有更多数据了");
                                mPage--;
                            }
                        }
                        view_refresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }
                break;
            case DELETE_VOW:
                VowDeleteResponse vowDeleteResponse = (VowDeleteResponse) data;
                if (vowDeleteResponse.getOk() == UrlPools.UNCLE_SUCCESS_CODE) {
                    //删除成功
                    mDeleteDialog.disDialog();

                    //需要时通知刷新愿望列表
                    if (isRefreshVowList) {
                        RefreshVowList refreshVowList = new RefreshVowList(true);
                        EventBus.getDefault().post(refreshVowList);
                    }

                    //只移除对应的item，头部占第0位，所以+1
                    if (isDoing) {
                        // mCurrentPosition is the list index from the long-press, and the wrapper
                        // position is one higher because of the header: index 2 is notified as
                        // position 3.
                        mGoingBeanList.remove(mCurrentPosition);
                        mDoingHeaderWrapper.notifyItemRemoved(mCurrentPosition + 1);
                    } else {
                        mFinishBeanList.remove(mCurrentPosition);
                        mOutHeaderWrapper.notifyItemRemoved(mCurrentPosition + 1);
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        // Only list loads need cleanup here; a failed delete leaves the dialog and the list as
        // they are.
        if (requestCode == GET_MY_VOW_LIST) {
            if (isRefresh) {
                view_refresh.refreshFinish(1);
            }
            if (isLoadMore) {
                // Undoes the increment made in onLoadMore so the failed page is requested again
                // next time.
                mPage--;
                view_refresh.loadmoreFinish(1);
            }
        }
    }

    /**
     * Stores only the going list, so isDoing should be true; with false, initView would read the
     * finish list, which this bundle lacks. The cast needs the list to be an ArrayList at runtime,
     * or a ClassCastException is thrown.
     */
    public static VowMyVowFragment newGoingInstance(List<VowMyListResponse.DataBean.GoingBean> vowGoingBeanList, boolean isDoing) {
        VowMyVowFragment vowMyVowFragment = new VowMyVowFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("my_going_vow_list", (ArrayList<? extends Parcelable>) vowGoingBeanList);
        bundle.putBoolean("isDoing", isDoing);
        vowMyVowFragment.setArguments(bundle);
        return vowMyVowFragment;
    }

    /**
     * Stores only the finish list, so isDoing should be false here; the list must be an ArrayList
     * at runtime for the cast to succeed.
     */
    public static VowMyVowFragment newFinishInstance(List<VowMyListResponse.DataBean.FinishBean> vowFinishBeanList, boolean isDoing) {
        VowMyVowFragment vowMyVowFragment = new VowMyVowFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("my_finish_vow_list", (ArrayList<? extends Parcelable>) vowFinishBeanList);
        bundle.putBoolean("isDoing", isDoing);
        vowMyVowFragment.setArguments(bundle);
        return vowMyVowFragment;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        isRefresh = true;
        isLoadMore = false;
        // A refresh always restarts paging from page 0.
        mPage = 0;
        request(GET_MY_VOW_LIST);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        isLoadMore = true;
        isRefresh = false;
        // mPage is incremented before the request so doInBackground fetches the next page;
        // onSuccess and onFailure step it back when nothing is added.
        mPage++;
        request(GET_MY_VOW_LIST);
    }

    @Override
    public void onDialogOkClick(View view, Object object, int dialogHiddenReason) {
        // Deletes the vow recorded in mVowId by the last long-press; the dialog is dismissed in
        // onSuccess only when the server reports success.
        request(DELETE_VOW);
    }

    /**
     * Event posted on the default EventBus after a qualifying delete; as posted here it always
     * carries true.
     */
    public class RefreshVowList {

        private boolean isRefresh = false;

        public RefreshVowList(boolean isRefresh) {
            this.isRefresh = isRefresh;
        }

        public boolean isRefresh() {
            return isRefresh;
        }
    }
}
