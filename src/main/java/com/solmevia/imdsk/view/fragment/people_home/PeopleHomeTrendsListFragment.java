/*
 * Shows one user's trend items as a paged list with date markers and reports deletions back to the
 * host activity. initData picks the title from judge_self_result, builds the list view and
 * requests page 0. Each success either replaces the list or, once a load-more has begun, appends
 * to it. Before items are added, getTrendsTitleList marks which ones start a new day, carrying the
 * last seen date across pages. Tapping an item opens its detail screen for a result, and a
 * deletion reported from there removes the item and sets isDelete, which the back key and the
 * title-left click turn into RESULT_CODE_TRENDS_DELETE.
 */
package com.solmevia.imdsk.view.fragment.people_home;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.BaseFragment;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.LoadMoreWrapper;
import com.solmevia.imdsk.adapter.page.ItemPeopleHomeTrendsList;
import com.solmevia.imdsk.adapter.page.PeopleHomeTrendsListAdapter;
import com.solmevia.imdsk.control.helper.MyDefaultItemAnimator;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.entity.trends.TrendsInfoStartBean;
import com.solmevia.imdsk.entity.trends.TrendsListBean;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.trends.HomeTrendsListResponse;
import com.solmevia.imdsk.view.activity.trends.TrendsInfoActivity;
import com.solmevia.imdsk.view.custom.LoadMoreView;
import com.solmevia.imdsk.view.custom.NoneContentView;
import com.solmevia.imdsk.view.custom.TitleAndRecycleView;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.CLog;
import pers.genda.util.helper.BackHandlerHelper;

public class PeopleHomeTrendsListFragment extends BaseFragment implements LoadMoreWrapper.OnLoadMoreListener,
        ItemPeopleHomeTrendsList.IOnTrendsItemClickListener, MyDefaultItemAnimator.IOnItemAnimatorCallBack,
        BackHandlerHelper.FragmentBackHandler {

    private static final String TAG = "PeopleHomeTrendsListFragment";
    private static final int GET_TRENDS_LIST = 11;

    /**
     * Request code for the detail screen; onActivityResult acts only on this code paired with
     * TrendsInfoActivity.RESULT_CODE_DELETE_TRENDS.
     */
    private static final int REQUEST_CODE_START_TRENDS_INFO = 9990;
    public static final int RESULT_CODE_TRENDS_DELETE = 9899;

    private String mUserId;
    /**
     * Chooses the title: 0 and the three ConstantPools values each have one, and any other value
     * leaves mTitleContent null.
     */
    private int mJudgeSelfResult;

    private List<TrendsListBean> mTrendsTitleList = new ArrayList<>();
    private PeopleHomeTrendsListAdapter mAdapter;
    private LoadMoreView.NoneContentInfo mNoneContentInfo;

    /**
     * Date of the last item passed through getTrendsTitleList. It is kept across pages so the
     * first item of a new page is compared with the end of the previous page. Starting at 0 means
     * the first item shows its date unless both its month and day parse to 0.
     */
    private int mTrendsDay = 0 ,mTrendsMouth = 0;
    /**
     * Page sent to homeTrendsList. It is raised before each load-more and lowered again if that
     * request fails.
     */
    private int mPage = 0;

    /**
     * isLoadMore is set on the first load-more and never cleared, so every later success appends
     * instead of replacing.
     */
    private boolean isHasMore = false , isLoadMore = false , isHasData = true;

    private TitleAndRecycleView.TitleContent mTitleContent;

    @BindView(R.id.view_trends_list)
    TitleAndRecycleView view_trends_list;

    /**
     * Position from the last item click; onActivityResult treats it as one past that item's list
     * index.
     */
    private int mChooseIndex;
    /**
     * Set once an item is deleted, so that back and title-left exits report
     * RESULT_CODE_TRENDS_DELETE.
     */
    private boolean isDelete = false;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_people_home_trends_list;
    }

    @Override
    protected void initFragmentView(BaseActivity activity) {

    }

    @Override
    public void initData() {
        if(getArguments() != null){
            mJudgeSelfResult = getArguments().getInt("judge_self_result",0);
            mUserId = getArguments().getString("user_id");
        }


        switch (mJudgeSelfResult){
            case 0:
                mTitleContent = new TitleAndRecycleView.TitleContent("动态列表");
                break;
            case ConstantPools.SEX_BOY:
                mTitleContent = new TitleAndRecycleView.TitleContent("他的动态");
                break;
            case ConstantPools.SEX_GIRL:
                mTitleContent = new TitleAndRecycleView.TitleContent("她的动态");
                break;
            case ConstantPools.SEX_SELF:
                mTitleContent = new TitleAndRecycleView.TitleContent("我的动态");
                break;
            default:
                break;
        }

        initView();

        request(GET_TRENDS_LIST);
    }

    private void initView() {

        mNoneContentInfo = new LoadMoreView.NoneContentInfo(NoneContentView.TYPE_NONE_CONTENT_ESSAY,"暂未发现动态");
        mAdapter = new PeopleHomeTrendsListAdapter(getContext(),mTrendsTitleList,this);
        view_trends_list.showContent(mAdapter, null,true, mTitleContent, null, this);
        view_trends_list.setDeleteAnim(this);

        view_trends_list.setTitleLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(isDelete){
                    // The title-left click always closes the activity, and it adds the delete
                    // result only when something was removed.
                    getActivity().setResult(RESULT_CODE_TRENDS_DELETE);
                }
                getActivity().finish();
            }
        });
    }

    private List<TrendsListBean> getTrendsTitleList(List<TrendsListBean> list){

        // Example starting from 0/0 with items dated 03-05, 03-05, 03-06: showDate becomes true,
        // false, true, and the state ends at month 3, day 6.
        for (int i=0;i<list.size();i++){

            if(getNumber(list.get(i).getMonth()) != mTrendsMouth ||
                    getNumber(list.get(i).getDay()) != mTrendsDay ) {
                list.get(i).setShowDate(true);
            }
            else {
                list.get(i).setShowDate(false);
            }

            mTrendsDay = getNumber(list.get(i).getDay());
            mTrendsMouth = getNumber(list.get(i).getMonth());
        }

        return list;
    }

    /**
     * Drops one leading '0' before parsing, so "07" is parsed as "7" and gives 7; any other string
     * is parsed as it is.
     */
    private int getNumber(String number){
        if(number.startsWith("0")){
            return Integer.parseInt(number.substring(1,number.length()));
        }
        else {
            return Integer.parseInt(number);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String parameter) throws HttpException {
        switch (requestCode){
            case GET_TRENDS_LIST:
                return mUncleAction.homeTrendsList(mUserId,mPage);
            default:
                break;
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode){
            case GET_TRENDS_LIST:
                HomeTrendsListResponse homeTrendsListResponse = (HomeTrendsListResponse) result;

                // An empty page sets isHasData to false, and onLoadMoreRequested passes that to
                // the footer.
                isHasData = homeTrendsListResponse.getList().size() > 0;
                isHasMore = homeTrendsListResponse.getData().getHas_more();

                if(isLoadMore){
                    mTrendsTitleList.addAll(getTrendsTitleList(homeTrendsListResponse.getList()));

                }
                else {
                    // A success outside load-more replaces the whole list, and the footer is
                    // stopped only when the page had items.
                    mTrendsTitleList.clear();
                    mTrendsTitleList.addAll(getTrendsTitleList(homeTrendsListResponse.getList()));

                    if(homeTrendsListResponse.getList().size() > 0){
                        view_trends_list.getView_load_more().stopLoading(true);
                    }
                }

               view_trends_list.changeAdapter(true);
                break;

            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        // Only a failed load-more updates the footer and steps the page number back, beyond what
        // super.onFailure does.
        if(isLoadMore){
            // Undoes the increment from onLoadMoreRequested, so the next load-more asks for the
            // same page again.
            mPage --;
            view_trends_list.getView_load_more().startLoading(false);
        }
    }

    /**
     * Stores the two values under the keys initData reads; judge_self_result defaults to 0 there
     * when absent.
     */
    public static PeopleHomeTrendsListFragment newInstance(int judgeSelfResult, String userId) {
        PeopleHomeTrendsListFragment trendsTitleListFragment = new PeopleHomeTrendsListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("user_id",userId);
        bundle.putInt("judge_self_result",judgeSelfResult);
        trendsTitleListFragment.setArguments(bundle);
        return trendsTitleListFragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a deletion reported by the detail screen changes the list here.
        if(requestCode == REQUEST_CODE_START_TRENDS_INFO && resultCode == TrendsInfoActivity.RESULT_CODE_DELETE_TRENDS){
            CLog.d(TAG,"... onActivityResult delete trends " + mChooseIndex + "list size = " + mTrendsTitleList.size());
            isDelete = true;

            // If the removed item carried the date marker and is not the last item, the following
            // item takes the marker so that day keeps its header. Example: mChooseIndex 3 removes
            // list index 2, may mark index 3, and notifies adapter position 3.
            if(mTrendsTitleList.get(mChooseIndex -1 ).isShowDate() && (mTrendsTitleList.size() != mChooseIndex)){
                mTrendsTitleList.get(mChooseIndex).setShowDate(true);
            }

            mTrendsTitleList.remove(mChooseIndex-1);
            view_trends_list.getAdapter(true).notifyItemRemoved(mChooseIndex);

        }

    }

    @Override
    public void onLoadMoreRequested() {
        CLog.d(TAG,"...  onLoadMoreRequestedpp[p[p[p[p[p[[p[p[p[[p[p[p[p[p ");
        // The footer state comes from the has-more and has-data flags of the last response.
        view_trends_list.getView_load_more().startLoading(isHasMore,isHasData, mNoneContentInfo);

        // An empty list shows the none-content message instead of a plain footer.
        if(mTrendsTitleList.size() == 0){
            view_trends_list.getView_load_more().changeNoneContent(mNoneContentInfo);
        }

        // With no more pages nothing is requested, and mPage stays as it is.
        if(isHasMore){
            CLog.d(TAG,"...   test message list load more ");
            isLoadMore = true;
            mPage ++;
            request(GET_TRENDS_LIST);
        }
    }

    @Override
    public void onTrendsItemClick(int position,boolean isSelf, String objId) {
        // Saved so that onActivityResult knows which item the detail screen deleted.
        this.mChooseIndex = position;
       TrendsInfoStartBean trendsInfoStartBean
               = new TrendsInfoStartBean(objId,mUserId, TrendsInfoActivity.START_TRENDS_INFO_FROM_TRENDS_LIST);
       TrendsInfoActivity.startTrendsInfoAty(this, trendsInfoStartBean,REQUEST_CODE_START_TRENDS_INFO);
    }

    @Override
    public void onRemoveFinish() {
        view_trends_list.changeAdapter(true);
    }

    @Override
    public boolean onBackPressed() {
        if(isDelete){
            getActivity().setResult(RESULT_CODE_TRENDS_DELETE);
            getActivity().finish();
            return true;
        }
        else {
            return false;
        }
    }
}
