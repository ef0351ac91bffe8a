package com.solmevia.imdsk.view.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.LoadMoreWrapper;
import com.solmevia.imdsk.adapter.page.MyVisitAdapter;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.entity.PeopleInfoTopBean;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.information.MyVisitResponse;
import com.solmevia.imdsk.net.uncle_response.pay.PayGoldResponse;
import com.solmevia.imdsk.view.custom.LoadMoreView;
import com.solmevia.imdsk.view.custom.NoneContentView;
import com.solmevia.imdsk.view.custom.TitleAndRecycleView;
import com.solmevia.imdsk.view.dialog.PayGoldDialog;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.SpUtils;

/**
 * 描述：谁看过我
 */

public class MyVisitActivity extends BaseActivity implements PayGoldDialog.IOnPayGoldSuccessCallBack {
    private static final String TAG = "MyVisitActivity";

    //请求码
    private static final int GET_VISIT_LOOK_ME = 11;//我的访客
    /**
     * This and the neighbouring GET_ codes are the values passed to request(); doInBackground
     * picks the fetch by them and onSuccess the list to fill. The two first-list codes (11, 41)
     * share one branch in onSuccess, as do the two second-list codes (21, 51).
     */
    private static final int GET_VISIT_MY_LOOK = 21;//我看过的
    private static final int GET_FOCUS_MY_FOCUS = 41;//关注
    private static final int GET_FOCUS_FOCUS_ME = 51;//粉丝

    /**
     * Read from START_LIST_TYPE in initParams and stays 0 when no bundle arrives; every switch on
     * it in this class acts only for START_TYPE_LIST_VISIT or START_TYPE_LIST_FOCUS.
     */
    private int mStartType;//跳转的类型 谁看过我和我的关注


    /**
     * mLookMeAdapter serves the first list and becomes clickable only after onSuccess sees status
     * 0; mMyLookAdapter serves the second list.
     */
    private MyVisitAdapter mLookMeAdapter;
    private MyVisitAdapter mMyLookAdapter;

    /**
     * view_look_me shows the first list and view_my_look the second; the title-right click
     * listeners keep only one of them visible at a time.
     */
    @BindView(R.id.view_visit_look_me_list)
    com.solmevia.imdsk.view.custom.TitleAndRecycleView view_look_me;//谁看过我和我的关注
    @BindView(R.id.view_visit_my_look_list)
    com.solmevia.imdsk.view.custom.TitleAndRecycleView view_my_look;//我看过的和关注我的

    /**
     * Overlay over the first list, shown when a first-list response has status -50 and again
     * whenever the user swaps back to that list while isOpenVisit is false.
     */
    @BindView(R.id.rl_visit_look_me_lock)
    RelativeLayout rl_lock;//没开通谁看过我的时候
    @BindView(R.id.tv_visit_lock_message)
    TextView tv_message;//提示文字
    @BindView(R.id.btn_visit_open_visit)
    Button btn_open;//开通按钮


    private LoadMoreView.NoneContentInfo mNoneContentInfoLookMe;//谁看过我和我的关注 无内容的数据
    private LoadMoreView.NoneContentInfo mNoneContentInfoMyLook;//我看过的和关注我的 无内容的数据

    private TitleAndRecycleView.TitleContent mLookMeTitle;//谁看过我 顶部数据
    private TitleAndRecycleView.TitleContent mMyLookTitle;//我看过的顶部的数据


    private List<PeopleInfoTopBean> mLookMeInfoList = new ArrayList<>();//谁看过我和我的关注的集合
    private List<PeopleInfoTopBean> mMyLookInfoList = new ArrayList<>();//我看过的和关注我的集合

    /**
     * Both counters start at page 0 and each load-more increments one before calling request(), so
     * after two load-mores the first list asks for page 2. The first counter serves both the
     * visitor and the follow fetch, because only one mode runs per screen.
     */
    private int mPageLookMe = 0; //谁看过我和我的关注的页数
    private int mPageMyLook = 0;//我看过的和关注我的页数

    private boolean isHasMoreMyLook = false;//我看过的和关注我的是否有更多数据
    private boolean isHasMoreLookMe = false;//谁看过我和我的关注 是否有更多
    private boolean isLoadMoreLookMe = false;//加载更多谁看过我和我的关注
    private boolean isLoadMoreMyLook = false;//加载更多我看过的和关注我的

    /**
     * These start true because startLoading can receive them before any response has arrived;
     * onSuccess then recomputes them from each page.
     */
    private boolean isHasDataLookMe = true;//谁看过我和我的关注 是否有数据
    private boolean isHasDataMyLook = true;//我看过的和关注我的 是否有数据


    /**
     * Stays false until a first-list response reports status 0, and any other status except -50
     * leaves it unchanged.
     */
    private boolean isOpenVisit = false;


    @Override
    public int getContentViewId() {
        return R.layout.activity_my_visit;
    }

    @Override
    public void initActivityView() {

    }

    @Override
    public void initParams(Bundle bundle, Intent intent) {
        if (bundle != null) {
            mStartType = bundle.getInt("START_LIST_TYPE");
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        setStatusWhite();
        // In follow mode the fans list appears first with the overlay hidden; initVisit then
        // builds both lists and starts their fetches.
        if (mStartType == ConstantPools.START_TYPE_LIST_FOCUS) {//关注类型时先显示粉丝列表
            view_my_look.setVisibility(View.VISIBLE);
            view_look_me.setVisibility(View.GONE);
            rl_lock.setVisibility(View.GONE);
        }
        initVisit();
    }

    /**
     * 谁看过我和我的关注界面初始化
     */

    private void initVisit() {
        // Empty-state text and title of the first list depend on the mode; with any other mode
        // both stay null.
        switch (mStartType) {
            case ConstantPools.START_TYPE_LIST_VISIT://谁看过我
                mNoneContentInfoLookMe = new LoadMoreView.NoneContentInfo(NoneContentView.TYPE_NONE_CONTENT_ESSAY, "没有访客纪录");
                mLookMeTitle = new TitleAndRecycleView.TitleContent("我的访客");
                break;
            case ConstantPools.START_TYPE_LIST_FOCUS://我关注的
                mNoneContentInfoLookMe = new LoadMoreView.NoneContentInfo(NoneContentView.TYPE_NONE_CONTENT_ESSAY, "没有关注任何人");
                mLookMeTitle = new TitleAndRecycleView.TitleContent("关注");
                break;
        }


        mLookMeAdapter = new MyVisitAdapter(mContext, mLookMeInfoList, false, false);
        List<String> lookMeContentList = new ArrayList<>();
        // The first list's title-right button is labelled with the second list's name and icon,
        // because clicking it swaps to the second list; the second list's button mirrors this.
        switch (mStartType) {
            case ConstantPools.START_TYPE_LIST_VISIT://谁看过我
                lookMeContentList.add("我看过的");
                break;
            case ConstantPools.START_TYPE_LIST_FOCUS:
                lookMeContentList.add("粉丝");
                break;
            default:
                break;
        }
        List<Integer> lookMeResList = new ArrayList<>();
        switch (mStartType) {
            case ConstantPools.START_TYPE_LIST_VISIT:
                lookMeResList.add(R.mipmap.kanguode);
                break;
            case ConstantPools.START_TYPE_LIST_FOCUS:
                lookMeResList.add(R.mipmap.fensi);
                break;
        }

        view_look_me.setShowTitleRight(lookMeContentList, lookMeResList);
        view_look_me.setOnTitleViewRightClickListener(new TitleAndRecycleView.OnTitleViewRightClickListener() {
            @Override
            public void onTitleViewRightClick(boolean isFirst) {
                view_my_look.setVisibility(View.VISIBLE);
                view_look_me.setVisibility(View.GONE);
                // The overlay belongs to the first list, so it is hidden along with it.
                rl_lock.setVisibility(View.GONE);
            }
        });


        view_look_me.showContent(mLookMeAdapter, true, mLookMeTitle, new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // startLoading gets the current flags even when no further page exists, so the
                // load-more view can show its end or empty state. Only when has-more is set does
                // the code bump the page and fetch.
                view_look_me.getView_load_more().startLoading(isHasMoreLookMe, isHasDataLookMe, mNoneContentInfoLookMe);
                if (isHasMoreLookMe) {
                    isLoadMoreLookMe = true;
                    // Incremented before request() because doInBackground reads mPageLookMe when
                    // it runs, so the fetch asks for the next page.
                    mPageLookMe++;
                    switch (mStartType) {
                        case ConstantPools.START_TYPE_LIST_VISIT://获取谁看过我
                            request(GET_VISIT_LOOK_ME);
                            break;
                        case ConstantPools.START_TYPE_LIST_FOCUS://我关注的
                            request(GET_FOCUS_MY_FOCUS);
                            break;
                        default:
                            break;
                    }
                }
            }
        });


        switch (mStartType) {
            case ConstantPools.START_TYPE_LIST_VISIT:
                mNoneContentInfoMyLook = new LoadMoreView.NoneContentInfo(NoneContentView.TYPE_NONE_CONTENT_ESSAY, "没有看过任何人");
                mMyLookTitle = new TitleAndRecycleView.TitleContent("我看过的");
                break;
            case ConstantPools.START_TYPE_LIST_FOCUS:
                mNoneContentInfoMyLook = new LoadMoreView.NoneContentInfo(NoneContentView.TYPE_NONE_CONTENT_ESSAY, "还没有人关注");
                mMyLookTitle = new TitleAndRecycleView.TitleContent("粉丝");
                break;
        }


        mMyLookAdapter = new MyVisitAdapter(mContext, mMyLookInfoList, true, true);
        List<Integer> meLookResList = new ArrayList<>();
        List<String> meLookContentList = new ArrayList<>();
        switch (mStartType) {
            case ConstantPools.START_TYPE_LIST_VISIT://谁看过我
                meLookContentList.add("我的访客");
                meLookResList.add(R.mipmap.fangke);
                break;
            case ConstantPools.START_TYPE_LIST_FOCUS:
                meLookContentList.add("关注");
                meLookResList.add(R.mipmap.guanzhu);
                break;
        }
        view_my_look.setShowTitleRight(meLookContentList, meLookResList);
        view_my_look.setOnTitleViewRightClickListener(new TitleAndRecycleView.OnTitleViewRightClickListener() {
            @Override
            public void onTitleViewRightClick(boolean isFirst) {
                view_look_me.setVisibility(View.VISIBLE);
                view_my_look.setVisibility(View.GONE);
                // Coming back to the first list restores the overlay unless the list has been
                // unlocked.
                if (isOpenVisit) {
                    rl_lock.setVisibility(View.GONE);
                } else {
                    rl_lock.setVisibility(View.VISIBLE);
                }
            }
        });

        view_my_look.showContent(mMyLookAdapter, true, mMyLookTitle, new LoadMoreWrapper.OnLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Same order as the first list: update the load-more view, then fetch only if more
                // pages exist.
                view_my_look.getView_load_more().startLoading(isHasMoreMyLook, isHasDataMyLook, mNoneContentInfoMyLook);
                if (isHasMoreMyLook) {
                    isLoadMoreMyLook = true;
                    mPageMyLook++;
                    switch (mStartType) {
                        case ConstantPools.START_TYPE_LIST_VISIT://我看过的
                            request(GET_VISIT_MY_LOOK);
                            break;
                        case ConstantPools.START_TYPE_LIST_FOCUS://关注我的
                            request(GET_FOCUS_FOCUS_ME);
                            break;
                        default:
                            break;
                    }
                }
            }
        });

        // Initial loads of both lists, each at page 0.
        switch (mStartType) {
            case ConstantPools.START_TYPE_LIST_VISIT://谁看过我
                request(GET_VISIT_LOOK_ME);
                request(GET_VISIT_MY_LOOK);
                break;
            case ConstantPools.START_TYPE_LIST_FOCUS:
                request(GET_FOCUS_MY_FOCUS);
                request(GET_FOCUS_FOCUS_ME);
                break;
            default:
                break;
        }
    }

    @Override
    public Object doInBackground(int requestCode, String parameter) throws HttpException {
        switch (requestCode) {
            case GET_VISIT_LOOK_ME://谁看过我的
                // The first list uses mPageLookMe in both modes and the second list uses
                // mPageMyLook, so load-more on one list never moves the other list's page.
                return mUncleAction.getVisitLookMeList(mPageLookMe);

            case GET_VISIT_MY_LOOK://我看过的
                return mUncleAction.getVisitMyLookList(mPageMyLook);

            case GET_FOCUS_MY_FOCUS://我的关注

                return mUncleAction.focusMyFocusList(mPageLookMe);

            case GET_FOCUS_FOCUS_ME://关注我的

                return mUncleAction.focusFocusMeList(mPageMyLook);

        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object data) {
        MyVisitResponse response;
        // The visitor case has no break, so it runs the same code as the follow case below it. The
        // status check therefore also applies to follow-list responses.
        switch (requestCode) {
            case GET_VISIT_LOOK_ME://获取谁看过我

            case GET_FOCUS_MY_FOCUS://我关注的
                response = (MyVisitResponse) data;
                // When status is -50, the overlay gets a half-transparent white background (alpha
                // 0x80) and shows the server message, which getOpenVisit later passes to the pay
                // dialog. Status 0 unlocks clicks on the list.
                if (response.getData().getStatus() == -50) {//没有开通
                    isOpenVisit = false;
                    rl_lock.setBackgroundColor(0x80ffffff);
                    rl_lock.setVisibility(View.VISIBLE);
                    tv_message.setText(response.getMsg());
                } else if (response.getData().getStatus() == 0) {
                    mLookMeAdapter.setCanClick();//开通了可以点击
                    isOpenVisit = true;
                }
                isHasMoreLookMe = response.getData().isHas_more();
                // Computed before the new page is appended, so the size check sees only earlier
                // pages. A load-more returning nothing while 15 rows are shown keeps it true, and
                // a first load with an empty list sets it false.
                isHasDataLookMe = response.getList().size() > 0 || (isLoadMoreLookMe && mLookMeInfoList.size() > 0);
                // Load-more appends the page; otherwise the list is cleared and filled with this
                // page only. changeAdapter refreshes the view in both cases.
                if (isLoadMoreLookMe) {
                    mLookMeInfoList.addAll(response.getList());
                    view_look_me.changeAdapter(true);
                } else {
                    mLookMeInfoList.clear();
                    mLookMeInfoList.addAll(response.getList());
                    view_look_me.changeAdapter(true);
                }
                break;
            case GET_VISIT_MY_LOOK://我看过的
            case GET_FOCUS_FOCUS_ME://关注我的
                response = (MyVisitResponse) data;
                isHasMoreMyLook = response.getData().isHas_more();
                // Same has-data rule as the first list: an empty page counts as data only during
                // load-more with rows already shown.
                isHasDataMyLook = response.getList().size() > 0 || (isLoadMoreMyLook && mMyLookInfoList.size() > 0);
                if (isLoadMoreMyLook) {
                    mMyLookInfoList.addAll(response.getList());
                    view_my_look.changeAdapter(true);
                } else {
                    mMyLookInfoList.clear();
                    mMyLookInfoList.addAll(response.getList());
                    view_my_look.changeAdapter(true);
                }
                break;
        }
    }


    /**
     * 跳转
     *
     * @param startBaseActivity 跳转的Activity
     * @param requestCode       页面跳转的类型
     */
    public static void startTitleAndRecycleAty(BaseActivity startBaseActivity, int requestCode) {
        // requestCode is stored as the START_LIST_TYPE mode; only START_TYPE_LIST_VISIT and
        // START_TYPE_LIST_FOCUS make initVisit fetch anything.
        Bundle bundle = new Bundle();
        bundle.putInt("START_LIST_TYPE", requestCode);
        startBaseActivity.startActivity(startBaseActivity, MyVisitActivity.class, bundle);
    }


    /**
     * 支付成功
     *
     * @param payGoldResponse 支付成功后的返回
     */
    @Override
    public void onPayGoldSuccess(PayGoldResponse payGoldResponse) {
        // After payment the first list is cleared and refetched from its first page. This always
        // uses the visitor request code.
        rl_lock.setVisibility(View.GONE);
        mLookMeInfoList.clear();
        mPageLookMe = 0;
        request(GET_VISIT_LOOK_ME);
    }

    @OnClick(R.id.btn_visit_open_visit)
    public void getOpenVisit(View view) {
        // The prompt text is whatever onSuccess last put into tv_message from a locked response.
        // The user id is read through SpUtils under user_id, defaulting to an empty string.
        PayGoldDialog.InfoBean infoBean = new PayGoldDialog.InfoBean(
                3,//表示开通谁看过我
                (String) SpUtils.get("user_id", "", mContext),//用户id
                "",//默认传空
                tv_message.getText().toString()// 提示开通的文字
        );
        PayGoldDialog payGoldDialog = new PayGoldDialog(mContext, infoBean);
        // Registering this activity as the callback is what routes a successful payment to
        // onPayGoldSuccess.
        payGoldDialog.setIOnPayGoldSuccessCallBack(this);
        payGoldDialog.showDialog();
    }
}
