/*
 * Lists the vows the user has joined in a pull-to-refresh RecyclerView, loaded page by page
 * through mPage. initData builds the list, the adapter with a header spacer and the listeners,
 * then requests the first page. Refresh goes back to page 0 and load-more moves to the next page;
 * both use the same request code. onSuccess reads the flags to decide whether to add the first
 * page, replace the list or append a page. The page number is stepped back when load-more returns
 * nothing or fails. Tapping a row opens that vow's detail screen.
 */
package com.solmevia.imdsk.view.fragment.vow;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.BaseFragment;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.HeaderAndFooterWrapper;
import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.adapter.vow.VowMyJoinAdapter;
import com.solmevia.imdsk.conts.UrlPools;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.vow.VowMyJoinResponse;
import com.solmevia.imdsk.view.activity.vow.VowInfoActivity;
import com.solmevia.imdsk.view.activity.vow.VowMyListActivity;
import com.solmevia.imdsk.view.custom.ItemTopView;
import com.solmevia.imdsk.view.custom.refresh.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description  : 我参与的誓言 fragment<p>
 */

public class VowMyJoinFragment extends BaseFragment implements MultiItemTypeAdapter.OnItemClickListener, PullToRefreshLayout.OnRefreshListener{

    @BindView(R.id.view_refresh_my_vow_join_list)
    PullToRefreshLayout view_refresh;
    @BindView(R.id.rv_vow_my_join_list)
    RecyclerView rv_join;

    private static final String TAG = "VowMyJoinFragment";

    private static final int GET_VOW_MY_JOIN_LIST = 11;

    /**
     * 是否首次加载
     */
    private boolean isFirst = true;

    /**
     * Page index sent with every request. Load-more raises it before the request and lowers it
     * again on an empty page or a failure, so 2 goes to 3 and back to 2.
     */
    private int mPage = 0;

    /**
     * Set by onRefresh and onLoadMore, never both true at once. On the first load both are false,
     * and isFirst handles that response.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;

    private List<VowMyJoinResponse.DataBean.MyjoinBean> mBeanList;
    private VowMyJoinAdapter mVowMyJoinAdapter;
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_vow_my_join;
    }

    @Override
    protected void initFragmentView(BaseActivity activity) {

    }

    @Override
    public void initData() {
        initView();
        request(GET_VOW_MY_JOIN_LIST);
    }

    private void initView() {
        mBeanList = new ArrayList<>();

        rv_join.setLayoutManager(new LinearLayoutManager(mContext,
                LinearLayoutManager.VERTICAL,
                false));
        rv_join.setHasFixedSize(true);

        mVowMyJoinAdapter = new VowMyJoinAdapter(mContext, mBeanList);
        mVowMyJoinAdapter.setOnItemClickListener(this);
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mVowMyJoinAdapter);

        ItemTopView itemTopView = new ItemTopView(mContext);
        int topHeight = (int) mContext.getResources().getDimension(R.dimen.margins_base_16);
        itemTopView.setTopHeight(topHeight);
        // The wrapper adds one header spacer, margins_base_16 high, above the rows. This shifts
        // every row position by one.
        mHeaderAndFooterWrapper.addHeaderView(itemTopView);

        rv_join.setAdapter(mHeaderAndFooterWrapper);

        view_refresh.setOnRefreshListener(this);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode){
            case GET_VOW_MY_JOIN_LIST:
                // Each request sends the current mPage, so the page counter must be set before
                // request() is called.
                return mUncleAction.getVowMyJoinList(mPage);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode){
            case GET_VOW_MY_JOIN_LIST:
                VowMyJoinResponse vowMyJoinResponse = (VowMyJoinResponse) result;
                if (vowMyJoinResponse.getOk() == UrlPools.UNCLE_SUCCESS_CODE){
                    // The first successful response is appended once. Later responses are handled
                    // only by the refresh or load-more branch that matches the flags.
                    if (isFirst){
                        mBeanList.addAll(vowMyJoinResponse.getData().getMyjoin());
                        mHeaderAndFooterWrapper.notifyDataSetChanged();
                        isFirst = false;
                    }
                    if (isRefresh){
                        mBeanList.clear();
                        mBeanList.addAll(vowMyJoinResponse.getData().getMyjoin());
                        mHeaderAndFooterWrapper.notifyDataSetChanged();
                        view_refresh.refreshFinish(PullToRefreshLayout.SUCCEED);
                    }
                    if (isLoadMore){
                        // An empty page shows a toast and steps mPage back, so the next load-more
                        // asks for the same page again.
                        if (vowMyJoinResponse.getData().getMyjoin().size() > 0){
                            mBeanList.addAll(vowMyJoinResponse.getData().getMyjoin());
                            mHeaderAndFooterWrapper.notifyDataSetChanged();
                        } else {
                            showToast("没有更多数据了");
                            mPage --;
                        }
                        view_refresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        // The pull indicators are closed with state 1 on failure. Load-more also steps mPage back,
        // as it does for an empty page.
        if (isRefresh){
            view_refresh.refreshFinish(1);
        }
        if (isLoadMore){
            mPage --;
            view_refresh.loadmoreFinish(1);
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

        // Subtracts 1 for the header spacer, so position 1 maps to mBeanList index 0. mContext is
        // cast to VowMyListActivity, so this fragment must be hosted there.
        VowInfoActivity.startVowInfo((VowMyListActivity) mContext,mBeanList.get(position - 1).getObj_id());

    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        isRefresh = true;
        isLoadMore = false;
        // Refresh asks for page 0 again. Its result replaces the whole list in onSuccess.
        mPage = 0;

        request(GET_VOW_MY_JOIN_LIST);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
        isRefresh = false;
        isLoadMore = true;
        mPage ++;

        request(GET_VOW_MY_JOIN_LIST);
    }
}
