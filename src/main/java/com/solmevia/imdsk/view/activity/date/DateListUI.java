/*
 * Activity that shows a paged, pull-to-refresh list of dates of one dating type, opens detail
 * screens and starts the publish flow. Parameters arrive in the bundle. initActivityView builds
 * the RecyclerView around a LoadMoreWrapper and requests page 0 through DateListP. Every result
 * comes back through setDateList, where the isRefresh and isLoadMore flags decide whether the list
 * is replaced or extended. Publishing runs from the subject dialog to a permission check, then to
 * DatePublishUI for a result, then to an animated success banner. Cover taps open an ImageWatcher,
 * which also gets the first claim on the back button.
 */
package com.solmevia.imdsk.view.activity.date;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.MyApp;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.LoadMoreWrapper;
import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.adapter.date.DateListAdapter;
import com.solmevia.imdsk.adapter.date.ItemDateList;
import com.solmevia.imdsk.control.ImageWatcherUtil;
import com.solmevia.imdsk.entity.date.DateListItemBean;
import com.solmevia.imdsk.entity.date.DateSubjectListBean;
import com.solmevia.imdsk.view.custom.LoadMoreView;
import com.solmevia.imdsk.view.custom.NoneContentView;
import com.solmevia.imdsk.view.custom.refresh.PullToRefreshLayout;
import com.solmevia.imdsk.view.custom.refresh.RefreshRecycleView;
import com.solmevia.imdsk.view.custom.watcher.ImageWatcher;
import com.solmevia.imdsk.view.dialog.date.DatePublishSubjectDialog;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.SpUtils;

public class DateListUI extends BaseActivity implements DateListP.DateListFace,
        MultiItemTypeAdapter.OnItemClickListener, LoadMoreView.OnLoadMoreNoneContentClickListener,
        LoadMoreWrapper.OnLoadMoreListener, PullToRefreshLayout.OnRefreshListener,
        DatePublishSubjectDialog.OnChoosePublishSubjectListener, ImageWatcher.OnPictureLongPressListener,
        ItemDateList.OnDateCoverClickListener {
    @BindView(R.id.ll_date_list_root)
    LinearLayout llRoot;// 根容器

    @BindView(R.id.ncv_date_list_loading)
    NoneContentView ncvLoading;// 加载提示

    @BindView(R.id.fl_date_list_content)
    FrameLayout flContent;// 内容

    @BindView(R.id.tv_date_list_top_title)
    TextView tvTitle;// 标题

    @BindView(R.id.tv_date_list_top_publish)
    TextView tvPublish;// 发布

    @BindView(R.id.tv_publish_success_toast)
    TextView tvPublishSuccessToast;// 发布成功提示

    @BindView(R.id.ptr_date_list_refresh)
    PullToRefreshLayout ptrRefresh;// 刷新布局

    @BindView(R.id.rv_date_list)
    RefreshRecycleView rvDateList;// 列表

    private DatePublishSubjectDialog mPublishDialog;// 选择发布主题Dialog

    private ImageWatcher view_watcher;// 图片查看器

    private DateListAdapter mAdapter;// 列表Adapter
    private LoadMoreWrapper mLoadMoreWrapper;// LoadMore装饰器
    private LoadMoreView view_load_more;// 加载更多

    /**
     * 标题
     */
    private String dating_title;

    /**
     * 约会类型
     */
    private String dating_type;

    /**
     * Index of the last page merged into mDateList. It moves only when a result arrives, so a
     * load-more request still in flight does not change it.
     */
    private int page = 0;
    /**
     * Set from each response's has_more; onLoadMoreRequested sends a request only while this is
     * true.
     */
    private boolean isHasMore = false;
    /**
     * These two flags are set just before a request so setDateList knows how to merge the reply;
     * when both are false, as on the initial load, the reply is simply appended.
     */
    private boolean isRefresh = false;
    private boolean isLoadMore = false;
    /**
     * Guards the one-time switch from the loading placeholder to the content area when the first
     * result arrives.
     */
    private boolean hasInit = false;

    /**
     * Backing list shared with DateListAdapter. It is changed in place and the wrapper is
     * notified, and it is never reassigned, so the adapter keeps seeing the same instance.
     */
    private List<DateListItemBean> mDateList = new ArrayList<>();
    private ArrayList<DateSubjectListBean.PublishConfigBean> publishConfig;
    private DateListP mDateListP;

    @Override
    public void initParams(Bundle bundle, Intent intent) {
        // All three values come from the launching bundle; initPublishDialog later builds the
        // dialog from publishConfig, so it depends on this having run first.
        dating_type = bundle.getString("dating_type");
        dating_title = bundle.getString("dating_title");
        publishConfig = bundle.getParcelableArrayList("publish_config");
    }

    @Override
    public int getContentViewId() {
        return R.layout.ui_date_list;
    }

    @Override
    public void initActivityView() {
        // Created first because the request at the end of this method goes through it.
        mDateListP = new DateListP(this, this);
        setStatusWhite(llRoot);
        tvTitle.setText(dating_title);
        initPublishDialog();

        rvDateList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // 初始化列表
        mAdapter = new DateListAdapter(this, mDateList, this);
        // 设置列表Item事件监听
        mAdapter.setOnItemClickListener(this);
        // 初始化加载更多
        mLoadMoreWrapper = new LoadMoreWrapper<>(mAdapter);
        // 设置加载更多View
        view_load_more = new LoadMoreView(mContext);
        mLoadMoreWrapper.setLoadMoreView(view_load_more);
        // 设置加载更多监听
        mLoadMoreWrapper.setOnLoadMoreListener(this);
        // 展示加载更多
        mLoadMoreWrapper.setCanLoadMore(true);

        rvDateList.setHasFixedSize(true);
        // The RecyclerView's own load-more is turned off; paging is driven by the wrapper's
        // listener, which calls onLoadMoreRequested.
        rvDateList.setCanLoadMore(false);
        rvDateList.setAdapter(mLoadMoreWrapper);
        // 下拉刷新开启
        ptrRefresh.setOnRefreshListener(this, 670);

        view_watcher = ImageWatcherUtil.getImageWatcher(this, this);

        // Initial load of page 0; since neither flag is set, the reply is appended to the empty
        // list.
        mDateListP.getDateList(dating_type, page);
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    /**
     * 设置列表数据
     *
     * @param list 列表数据
     * @param page 当前页码
     * @param has_more 是否还有更多
     */
    @Override
    public void setDateList(List<DateListItemBean> list, int page, int has_more) {
        // The first reply of any kind swaps the loading view for the content.
        if (!hasInit) {
            hasInit = true;
            showView();
        }
        // Only exactly 1 counts as more; any other value stops further load-more requests.
        this.isHasMore = has_more == 1;
        // A refresh reply replaces the list. The counter goes back to 0 and the old items are
        // cleared before the new page is appended below.
        if (isRefresh) {
            this.page = 0;
            mDateList.clear();
            isRefresh = false;
            ptrRefresh.refreshFinish(PullToRefreshLayout.SUCCEED);
        }
        // A load-more reply advances the counter, for example from 0 to 1 once page 1 arrives, so
        // the next request asks for page 2.
        if (isLoadMore) {
            this.page ++;
            isLoadMore = false;
            ptrRefresh.loadmoreFinish(PullToRefreshLayout.SUCCEED);
        }
        // Appending happens in every case, including the first load when neither flag is set.
        mDateList.addAll(list);
        mLoadMoreWrapper.notifyDataSetChanged();
    }

    /**
     * 展示View
     */
    private void showView() {
        ncvLoading.setVisibility(View.GONE);
        flContent.setVisibility(View.VISIBLE);
    }

    /**
     * Item点击事件
     */
    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        Bundle bund = new Bundle();
        bund.putString("userid", mDateList.get(position).getUserid() + "");// 发布人ID

        bund.putString("dating_id", mDateList.get(position).getDating_id() + "");// 约会ID
        bund.putString("dating_type", mDateList.get(position).getDating_type() + "");// 约会类型
        bund.putString("dating_title", mDateList.get(position).getDating_title());// 约会主题标题

        // Raises the interest count locally before opening the detail screen. For "12人感兴趣", the
        // number before the suffix is parsed and increased, giving "13人感兴趣". A null or empty value
        // becomes "1人感兴趣".
        String view_num = mDateList.get(position).getView_num();
        if (view_num != null && !TextUtils.isEmpty(view_num)) {
            String num = view_num.substring(0, view_num.indexOf("人感兴趣"));
            view_num = Integer.valueOf(num) + 1 + "人感兴趣";
        } else {
            view_num = "1人感兴趣";
        }
        mDateList.get(position).setView_num(view_num);
        // Only the clicked row is redrawn, through the wrapper, so the new count is shown.
        mLoadMoreWrapper.notifyItemChanged(position);

        // The item's user id is compared as text with the stored user_id preference to choose
        // between the owner's detail screen and the public one.
        if (TextUtils.equals(mDateList.get(position).getUserid() + "", SpUtils.get("user_id", "", MyApp.getContext()) + "")) {// 跳转我发布的约会详情
            startActivity(DateDetailMineUI.class, bund);
        } else {// 跳转其他人发布的约会详情
            startActivity(DateDetailUI.class, bund);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    public void onLoadMoreNoneContentClick(int type) {
    }

    /**
     * 加载更多监听
     */
    @Override
    public void onLoadMoreRequested() {
        // The loading view is told whether more exists. A request is sent only when it does, and
        // it asks for the page after the last merged one.
        view_load_more.startLoading(isHasMore);
        if (isHasMore) {
            isLoadMore = true;
            mDateListP.getDateList(dating_type, page + 1);
        }
    }

    /**
     * 刷新监听
     */
    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        // isLoadMore is cleared so the reply is handled only as a refresh, which resets page and
        // clears the list.
        isRefresh = true;
        isLoadMore = false;
        mDateListP.getDateList(dating_type, 0);
    }

    /**
     * 加载更多监听
     */
    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
    }

    /**
     * 选择发布主题Dialog
     */
    @OnClick(R.id.tv_date_list_top_publish)
    public void publishDate(View view) {
        // The dialog was built once in initActivityView from the publish config in the bundle.
        mPublishDialog.showDialog();
    }

    private void initPublishDialog() {
        mPublishDialog = new DatePublishSubjectDialog(mContext, publishConfig, this);
    }

    /**
     * Request code that onActivityResult matches to recognise DatePublishUI's result.
     */
    private final static int REQUEST_DATE_PUBLISH = 1984;

    /**
     * 选择发布约会主题
     *
     * @param position 选择位置
     * @param config 发起约会主题数据
     */
    @Override
    public void onChooseSubject(int position, DateSubjectListBean.PublishConfigBean config) {
        // The publish screen is not opened directly. The chosen subject's dating type is first
        // checked with the server, and only a successful check reaches onCheckPermissionSuccess.
        mDateListP.checkPublishDatePermission(config.getDating_type());
    }

    @Override
    public void onCheckPermissionSuccess(JSONObject jsonObject, int dating_type) {
        Bundle bundle = new Bundle();
        // The permission response is forwarded as a JSON string together with the checked type.
        // The screen is started for a result so a successful publish can be reported back.
        bundle.putString("dating_data", jsonObject.toJSONString());
        bundle.putString("dating_type", dating_type + "");
        startActivityForResult(DatePublishUI.class, bundle, REQUEST_DATE_PUBLISH);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to this screen's own request shows the success banner.
        if (requestCode == REQUEST_DATE_PUBLISH && resultCode == RESULT_OK) {
            onPublishSuccess();
        }
    }

    /**
     * 发布成功
     */
    public void onPublishSuccess() {
        // Slides the banner up by its own measured height over 2000 ms; a 120 px banner moves from
        // 0 to -120. Because fillAfter is false it snaps back at the end, and the end listener
        // then hides it.
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -tvPublishSuccessToast.getMeasuredHeight());
        translateAnimation.setFillAfter(false);
        translateAnimation.setDuration(2000);
        translateAnimation.setAnimationListener(new Animation.AnimationListener() {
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
        // Made visible before the animation starts so the slide can be seen.
        tvPublishSuccessToast.setVisibility(View.VISIBLE);
        tvPublishSuccessToast.startAnimation(translateAnimation);
    }

    /**
     * 返回上一页
     */
    @OnClick(R.id.rl_date_list_title_back)
    public void back(View view) {
        finish();
    }

    /**
     * 大图查看-长按
     *
     * @param iv 图片视图
     * @param url 图片Url
     * @param position 图片位置
     */
    @Override
    public void onPictureLongPress(ImageView iv, String url, int position) {

    }

    /**
     * 约会封面图片点击
     *
     * @param v 图片视图
     * @param coverUrl 封面Url
     */
    @Override
    public void onDateCoverClick(ImageView v, String coverUrl) {
        // The viewer receives single-element lists, so only the tapped cover is shown.
        List<ImageView> imageList = new ArrayList<>();
        imageList.add(v);
        List<String> imageUrlList = new ArrayList<>();
        imageUrlList.add(coverUrl);
        view_watcher.show(v, imageList, imageUrlList);
    }

    @Override
    public void onBackPressed() {
        // The image viewer gets the back press first; the activity closes only when the viewer
        // does not consume it.
        if (!view_watcher.handleBackPressed()) {
            super.onBackPressed();
        }
    }
}
