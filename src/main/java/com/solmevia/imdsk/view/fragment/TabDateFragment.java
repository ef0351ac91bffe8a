/*
 * Runs the date tab: a top area with six subject blocks fills the page under the title bar, and a
 * pull-to-refresh date list sits below it. A horizontal icon bar fades in as the container scrolls
 * toward the list. TabDateFragmentP does the network requests and reports back through the
 * TabDateFragmentFace callbacks, so initFragmentView must create the presenter, block arrays and
 * adapters before initData fires the first requests. Publishing runs from the subject dialog to a
 * permission check, then DatePublishUI for a result, and ends with a sliding success toast. Paging
 * state lives in page, isRefresh and isLoadMore, which setDateList reads to decide how to merge
 * each reply.
 */
package com.solmevia.imdsk.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.BaseFragment;
import com.solmevia.imdsk.GlideApp;
import com.solmevia.imdsk.MainUI;
import com.solmevia.imdsk.MyApp;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.LoadMoreWrapper;
import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.adapter.date.DateListAdapter;
import com.solmevia.imdsk.adapter.date.ItemDateList;
import com.solmevia.imdsk.control.ImageWatcherUtil;
import com.solmevia.imdsk.entity.date.DateListItemBean;
import com.solmevia.imdsk.entity.date.DateSubjectListBean;
import com.solmevia.imdsk.entity.date.NoSignDateConventionBean;
import com.solmevia.imdsk.view.activity.date.DateDetailMineUI;
import com.solmevia.imdsk.view.activity.date.DateDetailUI;
import com.solmevia.imdsk.view.activity.date.DateListUI;
import com.solmevia.imdsk.view.activity.date.DatePublishUI;
import com.solmevia.imdsk.view.activity.trends.TrendsActivity;
import com.solmevia.imdsk.view.custom.LoadMoreView;
import com.solmevia.imdsk.view.custom.TextSizeAdaptiveTextview;
import com.solmevia.imdsk.view.custom.date.DateScrollViewContainer;
import com.solmevia.imdsk.view.custom.refresh.PullToRefreshLayout;
import com.solmevia.imdsk.view.custom.refresh.RefreshRecycleView;
import com.solmevia.imdsk.view.custom.watcher.ImageWatcher;
import com.solmevia.imdsk.view.dialog.date.DatePublishSubjectDialog;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.SpUtils;
import pers.genda.util.helper.BackHandlerHelper;

public class TabDateFragment extends BaseFragment implements BackHandlerHelper.FragmentBackHandler,
        TabDateFragmentP.TabDateFragmentFace, DatePublishSubjectDialog.OnChoosePublishSubjectListener, MultiItemTypeAdapter.OnItemClickListener,
        LoadMoreWrapper.OnLoadMoreListener, PullToRefreshLayout.OnRefreshListener, DateScrollViewContainer.OnPageScrollListener,
        ImageWatcher.OnPictureLongPressListener, ItemDateList.OnDateCoverClickListener {

    private static final String TAG = "TabDateFragment";
    /**
     * Request code that onActivityResult matches to recognise the return from DatePublishUI.
     */
    public static final int TAB_DATE_PUBLISH = 0x7c0;

    @BindView(R.id.rl_top_title)
    RelativeLayout rlTitle;
    @BindView(R.id.tv_date_top_title)
    TextView tvTitle;
    @BindView(R.id.tv_date_top_publish)
    TextView tvPublish;
    @BindView(R.id.tv_date_top_center_publish)
    TextView tvCenterPublish;
    @BindView(R.id.hsv_scroll_title_icon)
    HorizontalScrollView hsvScrollTitleIcon;
    @BindView(R.id.ll_scroll_title_icon)
    LinearLayout llScrollTitleIcon;


    @BindView(R.id.ll_top_view)
    LinearLayout llTopView;
    @BindView(R.id.svc_date_content)
    DateScrollViewContainer svcContent;
    @BindView(R.id.ll_date_subject_block_1)
    LinearLayout block1;
    @BindView(R.id.ll_date_subject_block_2)
    LinearLayout block2;
    @BindView(R.id.ll_date_subject_block_3)
    LinearLayout block3;
    @BindView(R.id.ll_date_subject_block_4)
    LinearLayout block4;
    @BindView(R.id.ll_date_subject_block_5)
    LinearLayout block5;
    @BindView(R.id.ll_date_subject_block_6)
    LinearLayout block6;

    @BindView(R.id.rv_date_list)
    RefreshRecycleView rvDateList;
    @BindView(R.id.ptr_refresh_layout)
    PullToRefreshLayout ptrRefresh;

    @BindView(R.id.tv_publish_success_toast)
    TextView tvPublishSuccessToast;

    private TabDateFragmentP mTabDateFragmentP;
    private boolean isMeasured = false;
    /**
     * Index-aligned with mIvArray and with the subject bean's dating entries: position i of each
     * array belongs to subject i.
     */
    private LinearLayout[] mBlockArray;
    private int[] mIvArray;
    private LinearLayoutManager mLayoutManager;
    private DateListAdapter mDateAdapter;
    private LoadMoreWrapper mLoadMoreWrapper;
    private LoadMoreView view_load_more;

    private DateSubjectListBean mSubjectListBean;
    private DatePublishSubjectDialog mPublishDialog;

    /**
     * Index of the last page merged into mDateList; it only moves when a refresh or load-more
     * reply arrives.
     */
    private int page = 0;
    private int has_more;
    private boolean isHasMore = false;
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * Backing list handed to the adapter; setDateList fills or clears this same list and then
     * notifies the wrapper.
     */
    private List<DateListItemBean> mDateList = new ArrayList<>();
    private ImageWatcher view_watcher;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_my_tab_date;
    }

    @Override
    protected void initFragmentView(BaseActivity activity) {

        mTabDateFragmentP = new TabDateFragmentP((BaseActivity) getActivity(), this);

        // Both arrays must stay in the same order, because initSubjectBlocks reads block i and
        // icon id i together.
        mBlockArray = new LinearLayout[]{block1, block2, block3, block4, block5, block6};
        mIvArray = new int[]{R.id.iv_date_subject_icon_1, R.id.iv_date_subject_icon_2, R.id.iv_date_subject_icon_3,
                R.id.iv_date_subject_icon_4, R.id.iv_date_subject_icon_5, R.id.iv_date_subject_icon_6};

        // Top area fills the page below the title bar
        llTopView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // The height is computed only while the fragment still has a root view.
                if (getView() != null) {
                    int height = getView().getMeasuredHeight() - rlTitle.getMeasuredHeight();
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) llTopView.getLayoutParams();
                    // Only a changed height asks for a new layout; setting it every time would
                    // lay the window out again on every frame.
                    if (layoutParams.height != height) {
                        layoutParams.height = height;
                        llTopView.setLayoutParams(layoutParams);
                    }
                }
                // Returning true lets the current frame draw.
                return true;
            }
        });

        svcContent.setOnPageScrollListener(this);

        mLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);

        // The adapter is wrapped by LoadMoreWrapper, so notifications go to the wrapper.
        mDateAdapter = new DateListAdapter(getContext(), mDateList, this);
        mDateAdapter.setOnItemClickListener(this);
        mLoadMoreWrapper = new LoadMoreWrapper(mDateAdapter);
        view_load_more = new LoadMoreView(mContext);
        mLoadMoreWrapper.setLoadMoreView(view_load_more);
        mLoadMoreWrapper.setOnLoadMoreListener(this);
        mLoadMoreWrapper.setCanLoadMore(true);

        rvDateList.setHasFixedSize(true);
        // The list view's own load-more is switched off; paging is driven by the wrapper's
        // onLoadMoreRequested instead.
        rvDateList.setCanLoadMore(false);
        rvDateList.setLayoutManager(mLayoutManager);
        rvDateList.setAdapter(mLoadMoreWrapper);
        ptrRefresh.setOnRefreshListener(this, 670);

        // The image viewer shows cover previews and gets the first chance at the back press.
        view_watcher = ImageWatcherUtil.getImageWatcher(getActivity(), this);
    }

    @Override
    public void initData() {
        mTabDateFragmentP.getDateSubjectList();
        // First page with dating type "0"; neither paging flag is set yet, so setDateList just
        // appends the rows and page stays 0.
        mTabDateFragmentP.getDateList("0", 0);
    }

    @Override
    public void onNoSignDateConvention(NoSignDateConventionBean data) {
        ((MainUI) getActivity()).onNotConfirmSignDateConvertion(data);
    }

    @Override
    public void setDateSubjectList(DateSubjectListBean sujectListBean) {
        this.mSubjectListBean = sujectListBean;

        // Runs only when the presenter gets a "city_wide" reply, and builds both the blocks and
        // the publish dialog from the same bean.
        tvTitle.setText(mSubjectListBean.getTitle());
        initSubjectBlocks();
        initPublishDialog();
    }

    private void initSubjectBlocks() {

        // The icon bar is cleared first, so calling this again after a new subject list does not
        // stack duplicate icons.
        llScrollTitleIcon.removeAllViews();
        for (int i = 0; i < mBlockArray.length; i++) {

            final int index = i;
            // The dating list must hold at least six entries, one per block, or this lookup fails.
            DateSubjectListBean.DatingBean datingBean = mSubjectListBean.getDating().get(i);
            LinearLayout block = mBlockArray[i];
            ImageView ivIcon = (ImageView) block.findViewById(mIvArray[i]);
            // Text views are found by tag inside each block; a tag missing from a block just
            // leaves that view unset.
            TextSizeAdaptiveTextview tvTitle = (TextSizeAdaptiveTextview) block.findViewWithTag("title");
            TextView tvCount = (TextView) block.findViewWithTag("count");
            TextView tvDesc = (TextView) block.findViewWithTag("desc");

            if (ivIcon != null) {
                GlideApp.with(mContext).load(datingBean.getIcon()).centerCrop().into(ivIcon);
            }

            if (tvTitle != null) {
                tvTitle.setText(datingBean.getDating_title());
            }

            if (tvCount != null) {
                tvCount.setText(datingBean.getView_num() + "人正在参加");
            }

            if (tvDesc != null) {
                tvDesc.setText(datingBean.getIntro());
            }

            // Each subject also gets a 60dp icon with 15dp padding in the horizontal bar, loaded
            // from the same icon URL as its block.
            ImageView iv = new ImageView(getActivity());
            int hw = (int) mContext.getResources().getDimension(R.dimen.dp_60);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(hw, hw);
            iv.setLayoutParams(layoutParams);
            int padding = (int) mContext.getResources().getDimension(R.dimen.dp_15);
            iv.setPadding(padding, padding, padding, padding);
            iv.setScaleType(ImageView.ScaleType.FIT_XY);
            GlideApp.with(mContext).load(datingBean.getIcon()).centerCrop().into(iv);
            iv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // canScrollIconClick is set by onPageScroll, so taps are ignored until the
                    // page reaches the scrolled state.
                    if (!canScrollIconClick) {
                        return;
                    }

                    // The last icon matches block 6 and opens TrendsActivity; the others open
                    // DateListUI with the same extras as onClickBlock.
                    if (index != mBlockArray.length - 1) {
                        String dating_type = mSubjectListBean.getDating().get(index).getDating_type() + "";
                        String dating_title = mSubjectListBean.getDating().get(index).getDating_title();
                        Bundle bundle = new Bundle();
                        bundle.putString("dating_type", dating_type);
                        bundle.putString("dating_title", dating_title);
                        bundle.putParcelableArrayList("publish_config", mSubjectListBean.getPublishConfig());
                        startActivity(DateListUI.class, bundle);
                    } else {
                        startActivity(TrendsActivity.class);
                    }
                }
            });
            llScrollTitleIcon.addView(iv);
            // A spacer view is appended only after the final icon.
            if (i == mBlockArray.length - 1) {
                View v = new View(getActivity());
                int vh = (int) mContext.getResources().getDimension(R.dimen.dp_56);
                int vw = (int) mContext.getResources().getDimension(R.dimen.dp_20);
                LinearLayout.LayoutParams layoutParamsv = new LinearLayout.LayoutParams(vh, vw);
                v.setLayoutParams(layoutParamsv);
                llScrollTitleIcon.addView(v);
            }
        }
    }

    private void initPublishDialog() {
        // Built from the same publish config; until a subject list arrives the field stays null
        // and publishDate does nothing.
        mPublishDialog = new DatePublishSubjectDialog(mContext, mSubjectListBean.getPublishConfig(), this);
    }

    @Override
    public void setDateList(List<DateListItemBean> list, int page, int has_more) {

        // Only the value 1 counts as more pages; any other value stops further load-more requests.
        isHasMore = has_more == 1;

        // A refresh reply replaces the list: the counter goes back to 0 and old rows are dropped
        // before the new page is added.
        if (isRefresh) {
            this.page = 0;
            mDateList.clear();
            isRefresh = false;
            ptrRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
        }

        // A load-more reply advances the counter, e.g. page 0, then a request for page 1, and
        // after the reply page is 1.
        if (isLoadMore) {
            this.page++;
            isLoadMore = false;
            ptrRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        }

        mDateList.addAll(list);
        mLoadMoreWrapper.notifyDataSetChanged();
    }

    @OnClick({R.id.ll_date_subject_block_publish, R.id.tv_date_top_publish})
    public void publishDate(View v) {
        if (mPublishDialog == null) {
            return;
        }
        // A choice made in the dialog comes back through onChooseSubject.
        mPublishDialog.showDialog();
    }

    @OnClick({R.id.ll_date_subject_block_1, R.id.ll_date_subject_block_2, R.id.ll_date_subject_block_3, R.id.ll_date_subject_block_4,
            R.id.ll_date_subject_block_5})
    public void onClickBlock(View v) {

        // Asks the server for the subject list again; the navigation below still uses the bean
        // already held, not that reply.
        mTabDateFragmentP.getDateSubjectList();

        // Block tag holds the index of its subject
        int i = Integer.valueOf((String) v.getTag());

        // A tag that does not parse as an integer throws here; e.g. tag "2" selects the third
        // dating entry.
        String dating_type = mSubjectListBean.getDating().get(i).getDating_type() + "";
        String dating_title = mSubjectListBean.getDating().get(i).getDating_title();
        Bundle bundle = new Bundle();
        bundle.putString("dating_type", dating_type);
        bundle.putString("dating_title", dating_title);
        bundle.putParcelableArrayList("publish_config", mSubjectListBean.getPublishConfig());
        startActivity(DateListUI.class, bundle);
    }

    @OnClick(R.id.ll_date_subject_block_6)
    public void onClickMoment(View v) {
        startActivity(TrendsActivity.class);
    }

    @Override
    public void onChooseSubject(int position, DateSubjectListBean.PublishConfigBean config) {
        // The permission check's success comes back asynchronously in onCheckPermissionSuccess
        // with the same dating type.
        mTabDateFragmentP.checkPublishDatePermission(config.getDating_type());
    }

    @Override
    public void onCheckPermissionSuccess(JSONObject data, int dating_type) {
        Bundle bundle = new Bundle();
        // The whole permission response is passed on as a JSON string for DatePublishUI to read.
        bundle.putString("dating_data", data.toJSONString());
        bundle.putString("dating_type", dating_type + "");
        startActivityForResult(DatePublishUI.class, bundle, TAB_DATE_PUBLISH);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed publish returns another result code and shows no toast.
        if (requestCode == TAB_DATE_PUBLISH && resultCode == Activity.RESULT_OK) {
            onPublishSuccess();
        }
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

        Bundle bundle = new Bundle();
        bundle.putString("userid", mDateList.get(position).getUserid() + "");
        bundle.putString("dating_id", mDateList.get(position).getDating_id() + "");
        bundle.putString("dating_type", mDateList.get(position).getDating_type() + "");
        bundle.putString("dating_title", mDateList.get(position).getDating_title());

        // The item's user id is compared as a string with the stored "user_id" (empty if unset); a
        // match opens the owner's detail screen.
        if (TextUtils.equals(mDateList.get(position).getUserid() + "",
                "" + SpUtils.get("user_id", "", MyApp.getContext()))) {
            startActivity(DateDetailMineUI.class, bundle);
        } else {
            startActivity(DateDetailUI.class, bundle);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Returning false leaves long presses unhandled.
        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter's reference to the activity when the fragment is destroyed.
        mTabDateFragmentP.detachView();
    }

    public void onPublishSuccess() {
        // The toast slides up by its own measured height over 2000 ms; fill-after is off, so it
        // snaps back and the end listener hides it.
        TranslateAnimation animation = new TranslateAnimation(0, 0, 0, -tvPublishSuccessToast.getMeasuredHeight());
        animation.setFillAfter(false);
        animation.setDuration(2000);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                tvPublishSuccessToast.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        tvPublishSuccessToast.setVisibility(View.VISIBLE);
        tvPublishSuccessToast.startAnimation(animation);
    }


    @Override
    public void onLoadMoreRequested() {
        // The loading view is told whether more pages exist; a request is only made when they do.
        view_load_more.startLoading(isHasMore);
        if (isHasMore) {
            isLoadMore = true;
            // Requests the next page; the counter itself only advances in setDateList when the
            // reply comes back.
            mTabDateFragmentP.getDateList("0", this.page + 1);
        }
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // Marks the next reply as a refresh and clears any pending load-more flag, so setDateList
        // resets the list rather than appending.
        isRefresh = true;
        isLoadMore = false;
        mTabDateFragmentP.getDateList("0", 0);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    /**
     * Gates taps on the horizontal icon bar; it starts false, so icons ignore taps until
     * onPageScroll reports state 2.
     */
    private boolean canScrollIconClick = false;

    @Override
    public void onPageScroll(float percent, int state) {

        // Scroll bar icons are clickable only in state 2
        switch (state) {

            case 0:
            case 1:
            case 3:
                canScrollIconClick = false;
                break;

            case 2:
                canScrollIconClick = true;
                break;

            default:
                break;
        }

        // The two publish labels crossfade around the midpoint: at 0.75 the centre label has alpha
        // 0.5 and the top one 0; at 0.25 the top one has 0.5 and the centre one 0.
        if (percent > 0.5) {
            tvCenterPublish.setAlpha(percent * 2 - 1);
            tvPublish.setAlpha(0);
        } else {
            tvCenterPublish.setAlpha(0);
            tvPublish.setAlpha(1 - percent * 2);
        }

        // The icon bar's opacity follows the scroll fraction directly.
        hsvScrollTitleIcon.setAlpha(percent);

    }

    @Override
    public void onDateCoverClick(ImageView v, String coverUrl) {
        // The viewer gets a one-image group made of the tapped cover and its URL.
        List<ImageView> imageGroupList = new ArrayList<>();
        imageGroupList.add(v);
        List<String> imageUrlList = new ArrayList<>();
        imageUrlList.add(coverUrl);
        view_watcher.show(v, imageGroupList, imageUrlList);
    }

    @Override
    public boolean onBackPressed() {
        // The image viewer's back handling decides the result here, so the viewer sees the back
        // press before the fragment does.
        return view_watcher.handleBackPressed();
    }

    @Override
    public void onPictureLongPress(ImageView v, String url, int pos) {

    }
}
