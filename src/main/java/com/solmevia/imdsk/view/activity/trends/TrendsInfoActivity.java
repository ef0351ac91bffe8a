/*
 * Shows one trend (a post) with its comments, and lets the user comment, reply, keep a comment
 * private, delete their own comments or the trend, and click or add tags. Each user action fills a
 * shared request bean such as mCommentAddBean or mTagSelectBean and passes a request code to
 * request. The same codes are switched on in doInBackground, which makes the network call, and in
 * onSuccess/onFailure, which update the views. The comment list is shown through a header/footer
 * wrapper with four headers ahead of the comments, so list indexes and adapter positions differ by
 * 4. Opening the page again through onNewIntent reloads it for the new trend id.
 */
package com.solmevia.imdsk.view.activity.trends;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.BaseFragment;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.HeaderAndFooterWrapper;
import com.solmevia.imdsk.adapter.trends.TrendsInfoCommentAdapter;
import com.solmevia.imdsk.adapter.trends.TrendsInfoTrackAdapter;
import com.solmevia.imdsk.control.ImageWatcherUtil;
import com.solmevia.imdsk.control.helper.TitleBuilder;
import com.solmevia.imdsk.conts.H5Url;
import com.solmevia.imdsk.conts.UrlPools;
import com.solmevia.imdsk.entity.callback.pageData.PageDataTrendsInfoBean;
import com.solmevia.imdsk.entity.event_bus.RefreshTrendsBean;
import com.solmevia.imdsk.entity.global.AlbumBean;
import com.solmevia.imdsk.entity.net.CommentAddBean;
import com.solmevia.imdsk.entity.net.TagSelectBean;
import com.solmevia.imdsk.entity.trends.TrendsInfoStartBean;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.BaseResponse;
import com.solmevia.imdsk.net.uncle_response.ErrorResponse;
import com.solmevia.imdsk.net.uncle_response.tag.TagSelectResponse;
import com.solmevia.imdsk.net.uncle_response.trends.TrendsInfoResponse;
import com.solmevia.imdsk.view.activity.h5.MeH5Activity;
import com.solmevia.imdsk.view.activity.me.UserInfoDetailUI;
import io.rong.imkit.EmojiEditText;
import com.solmevia.imdsk.view.custom.ItemBottomView;
import com.solmevia.imdsk.view.custom.NoneContentView;
import com.solmevia.imdsk.view.custom.trends.TrendsInfoTagView;
import com.solmevia.imdsk.view.custom.trends.TrendsInfoTopView;
import com.solmevia.imdsk.view.custom.trends.TrendsInfoTrackView;
import com.solmevia.imdsk.view.custom.watcher.ImageWatcher;
import com.solmevia.imdsk.view.dialog.BaseBottomDialog;
import com.solmevia.imdsk.view.dialog.BaseCenterDialog;
import com.solmevia.imdsk.view.dialog.CannotEnterDialog;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.BaseDialog;
import pers.genda.util.CLog;
import pers.genda.util.KeyBoardUtils;
import pers.genda.util.SoftKeyboardStateWatcher;
import pers.genda.util.SpUtils;

/**
 *          功能描述：     动态详情界面
 */
public class TrendsInfoActivity extends BaseActivity implements TrendsInfoTrackAdapter.OnTrendsTrackClickListener, TrendsInfoCommentAdapter.OnTrendsCommentClickListener, SoftKeyboardStateWatcher.SoftKeyboardStateListener, BaseDialog.OnDialogBtnClickListener, ImageWatcherUtil.IOnShowImageWatcherClicklistener, TrendsInfoTagView.OnTrendsInfoTagClickListener {

    private static final String TAG = "TrendsInfoActivity";
    /**
     * Request codes. Each one selects a network call in doInBackground and its result handling in
     * onSuccess.
     */
    private static final int GET_TRENDS_INFO = 11;
    private static final int TAG_CLICK = 21;
    private static final int TRENDS_COMMENT = 41;
    private static final int DELETE_COMMENT = 51;
    private static final int DELETE_TRENDS = 61;
    private static final int ADD_TAG = 71;

    /**
     * The comment list; it also carries the trend's top, track and tag views as wrapper headers.
     */
    @BindView(R.id.rv_trends_info_comment)
    RecyclerView rv_comment;
    @BindView(R.id.tv_trends_info_secret)
    TextView tv_secret;
    @BindView(R.id.tv_trends_info_send)
    TextView tv_send;
    @BindView(R.id.et_trends_info_comment)
    EmojiEditText et_comment;
    @BindView(R.id.ll_trends_info_base)
    LinearLayout ll_base;

    private TrendsInfoTagView mTrendsInfoTagView;
    private BaseBottomDialog mChooseDialog;
    private BaseCenterDialog mDeleteDialog;
    private TrendsInfoTopView mTopView;
    private NoneContentView view_none;
    private ImageWatcher view_watcher;

    /**
     * Replaced in initView and handed to the adapter, then only changed in place (clear, addAll,
     * remove), so the adapter keeps seeing this same list.
     */
    private List<TrendsInfoResponse.DataBean.CommentBean> mCommentBeanList = new ArrayList<>();
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private TrendsInfoCommentAdapter mCommentAdapter;
    /**
     * Draft of the next comment. pid and toUid switch between a reply and a plain comment on the
     * trend, and is_secret is "1" or "0".
     */
    private CommentAddBean mCommentAddBean;
    private PageDataTrendsInfoBean mTrendsInfoBean;
    private TagSelectBean mTagSelectBean;
    private BaseCenterDialog mAddTagDialog;
    /**
     * mAnswerName keeps the reply target's nickname so sendSecretMsg can restore the "回复name:"
     * hint after secret mode is turned off.
     */
    private String mSelfUserId, mAnswerName;
    private String mDeleteFromUid, mDeleteToUid;
    /**
     * True while the draft is a reply to a comment rather than a comment on the trend itself.
     */
    private boolean isCommentAnswer = false;
    private boolean isSecret = false;
    /**
     * When true, a GET_TRENDS_INFO result only replaces the comments and keeps the existing header
     * views.
     */
    private boolean isRefresh = false;
    /**
     * Set when a comment is sent and cleared in onSuccess and onFailure, so only one
     * TRENDS_COMMENT request is in flight at a time.
     */
    private boolean isClickPush = false;
    private int mAnswerPosition;
    private int mDeletePosition;
    private int mCommentObjId;
    private int mStartType;
    /**
     * Taken from the trend details and passed to addTagView when a new tag is added.
     */
    private int mSex;

    private String mTrendsId;
    private String mUserId;

    /**
     * Start-type values read from the "trends_info_start_from" extra. They decide what happens
     * after the trend is deleted.
     */
    public static final int START_TRENDS_INFO_FROM_TRENDS_LIST = 3433;
    public static final int START_TRENDS_INFO_FROM_NOTF = 3434;
    /**
     * Result code set for the caller when the trend is deleted after being opened from the trends
     * list.
     */
    public static final int RESULT_CODE_DELETE_TRENDS= 0x22bb;
    /**
     * Tag built locally from the add-tag dialog and shown only if the server reports it as a new
     * tag.
     */
    private TrendsInfoResponse.DataBean.TagBean mAddTagBean;

    @Override
    public int getContentViewId() {
        return R.layout.activity_trends_info;
    }

    @Override
    public void initActivityView() {

    }

    /**
     * Restores the ids from the saved state when there is one; page data, if present, then
     * overrides mTrendsId and mUserId. The keys match those written by getParamsBundle.
     */
    @Override
    public void initParams(Bundle savedInstanceState, Intent intent) {
        if (savedInstanceState != null) {
            mTrendsId = savedInstanceState.getString("obj_id");
            mUserId = savedInstanceState.getString("user_id");
            mStartType = savedInstanceState.getInt("trends_info_start_from");
            mTrendsInfoBean = getPageData(savedInstanceState,PageDataTrendsInfoBean.class);
        }
        if(mTrendsInfoBean != null){
            mTrendsId = mTrendsInfoBean.getObj_id();
            mUserId = mTrendsInfoBean.getTo_uid();
            CLog.d(TAG,"...   请求动态详情［］［］［］［］［］［］  obj_id = "+mTrendsId + "    to_uid = " + mUserId);
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        // initData must run before the first request because it reads mUserId into the comment
        // draft.
        setStatusWhite();
        initTitle();
        initData();
        request(GET_TRENDS_INFO);
    }

    private void initTitle() {
        new TitleBuilder(this).setTitleDes("详情")
                .setLeftOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(KeyBoardUtils.isKeyBoardShow(TrendsInfoActivity.this)) {
                            KeyBoardUtils.closeKeybord(et_comment, mContext);
                        }
                        finish();
                    }
                })
                .setRightRes(R.mipmap.caozuo)
                .build();
        // Watches the root layout for the soft keyboard opening and closing and reports it to
        // onSoftKeyboardOpened/Closed.
        SoftKeyboardStateWatcher softKeyboardStateWatcher = new SoftKeyboardStateWatcher((View) ll_base, this);
        softKeyboardStateWatcher.addSoftKeyboardStateListener(this);
    }

    /**
     * Sets the draft's defaults: a public, top-level comment addressed to the trend's author. The
     * delete-comment dialog is given type 888, which onDialogOkClick handles.
     */
    private void initData(){
        // An empty string is the default when no user id is stored, so nothing would match the
        // author or commenter checks.
        mSelfUserId = (String) SpUtils.get("user_id","",mContext);
        mCommentAddBean = new CommentAddBean();
        mCommentAddBean.setIs_secret("0");
        mCommentAddBean.setModule("1");
        mCommentAddBean.setPid("");
        mCommentAddBean.setToUid(mUserId);
        mCommentAddBean.setAuthorId(mUserId);

        mDeleteDialog = new BaseCenterDialog(mContext,"确认删除此评论吗？");
        mDeleteDialog.setCanceledOnTouchOutside(false);
        mDeleteDialog.setType(888);
        mDeleteDialog.setOnDialogBtnClickListener(this);

        mTagSelectBean = new TagSelectBean();
    }

    /**
     * Builds the comment list with its headers in a fixed order: top view (0), track view (1), tag
     * view (2), empty hint (3). The +4 and -4 offsets used for comment positions depend on exactly
     * these four headers.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void initView(TrendsInfoResponse.DataBean dataBean) {
        //评论区域      通过装饰者模式 添加头部底部
        mCommentBeanList = new ArrayList<>();
        rv_comment.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
        rv_comment.setHasFixedSize(true);
        mCommentAdapter = new TrendsInfoCommentAdapter(mContext,mCommentBeanList,this);
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper(mCommentAdapter);
        // The top view's image clicks come back to OnShowImageWatcherClick.
        mTopView = new TrendsInfoTopView(mContext);
        //  顶部view
        mTopView.showTrendsInfoTop(dataBean);
        mTopView.setIOnShowImageWatcherClicklistener(this);
        mHeaderAndFooterWrapper.addHeaderView(mTopView);
        //  浏览痕迹
        TrendsInfoTrackView trackView = new TrendsInfoTrackView(mContext);
        trackView.showTrendsInfoTrack(dataBean,this);
        mHeaderAndFooterWrapper.addHeaderView(trackView);
        //  动态标签
        mTrendsInfoTagView = new TrendsInfoTagView(mContext);
        mTrendsInfoTagView.showTrendsInfoTag(dataBean,this);
        mHeaderAndFooterWrapper.addHeaderView(mTrendsInfoTagView);

        // The footer is only spacing, one margins_base_16 dimension high, below the last comment.
        ItemBottomView bottomView = new ItemBottomView(mContext);
        bottomView.setBottomHeight((int) mContext.getResources().getDimension(R.dimen.margins_base_16));
        mHeaderAndFooterWrapper.addFootView(bottomView);
        //  无评论时的提示
        view_none = new NoneContentView(mContext);
        view_none.showNoneInfo(NoneContentView.TYPE_NONE_CONTENT_ESSAY,"还没有收到评论");
        // Added last among the headers, so it sits right above the first comment and onSuccess can
        // toggle it.
        mHeaderAndFooterWrapper.addHeaderView(view_none);

        rv_comment.setAdapter(mHeaderAndFooterWrapper);
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        // The longer remove animation applies to notifyItemRemoved after a comment is deleted.
        defaultItemAnimator.setRemoveDuration(500);
        rv_comment.setItemAnimator(defaultItemAnimator);
        //  初始化watcherView
        if (view_watcher == null) view_watcher = ImageWatcherUtil.getImageWatcher(this,null);
        rv_comment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Dragging the list while a reply is open with the keyboard up drops the reply.
                // Secret mode is turned off and the draft is pointed back at the trend author.
                if(event.getAction() == MotionEvent.ACTION_MOVE && isCommentAnswer) {
                    if(KeyBoardUtils.isKeyBoardShow(TrendsInfoActivity.this)) {
                        tv_secret.setBackgroundResource(R.drawable.bg_radius_rectangle);
                        tv_secret.setTextColor(0xff43424a);
                        et_comment.setHint("在此输入评论...");
                        mCommentAddBean.setIs_secret("0");
                        isSecret = false;

                        KeyBoardUtils.closeKeybord(et_comment, TrendsInfoActivity.this);
                        isCommentAnswer = false;
                        mCommentAddBean.setPid("");
                        mCommentAddBean.setToUid(mUserId);
                    }
                }
                // Returning false lets the RecyclerView go on to scroll normally.
                return false;
            }
        });
    }

    /**
     * Picks the network call for the request code. Each call reads the fields that the matching
     * user action filled in just before.
     */
    @Override
    public Object doInBackground(int code, String requestUrl) throws HttpException {
        switch (code){
            case GET_TRENDS_INFO:
                CLog.d(TAG,"...   请求动态详情  obj_id = "+mTrendsId + "    to_uid = " + mUserId);
                return mUncleAction.getTrendsInfo(mTrendsId,mUserId);
            case TAG_CLICK:
                return mUncleAction.tagClick(mTagSelectBean);
            case TRENDS_COMMENT:
                return mUncleAction.commentAdd(mCommentAddBean);
            case DELETE_COMMENT:
                return mUncleAction.commentDelete(mCommentObjId,"1",mDeleteFromUid,mDeleteToUid);
            case DELETE_TRENDS:
                return mUncleAction.trendsDelete(mTrendsId,mUserId);
            case ADD_TAG:
                return mUncleAction.tagSelect(mTagSelectBean);
        }
        // An unknown code makes no call and returns null.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode){
            case GET_TRENDS_INFO:
                TrendsInfoResponse trendsResponse = (TrendsInfoResponse) result;
                // Nothing is changed unless the response carries the success code.
                if(trendsResponse.getOk() == UrlPools.UNCLE_SUCCESS_CODE){
                    mSex = trendsResponse.getData().getSex();
                    //   刷新时只更新评论区域
                    if(isRefresh){
                        // onNewIntent clears isRefresh, so the headers are rebuilt when it
                        // switches to another trend.
                        mCommentBeanList.clear();
                    } else {
                        // The first load, or the first after onNewIntent, builds every header from
                        // the response.
                        initView(trendsResponse.getData());
                    }
                    //   显示无评论提示
                    if(trendsResponse.getData().getComment().size() == 0){
                        // With no comments, the empty hint is shown and the list stays empty.
                        view_none.showContent(true);
                    } else {
                        view_none.showContent(false);
                        mCommentBeanList.addAll(trendsResponse.getData().getComment());
                    }
                    //  刷新评论
                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                    // The draft takes the trend id from the response, so comments go to the trend
                    // that was actually loaded.
                    mCommentAddBean.setObject_id(trendsResponse.getData().getObj_id());
                    if(isRefresh) {
                        // After a refresh the list scrolls to the footer. With 3 comments, headers
                        // take positions 0–3, comments 4–6, and position 7 is the footer.
                        rv_comment.smoothScrollToPosition(mCommentBeanList.size() + 4);
                    }
                }
                break;
            case TAG_CLICK:
                // The server's message is shown whatever the result.
                BaseResponse tagResponse = (BaseResponse) result;
                if(tagResponse.getOk() == UrlPools.UNCLE_SUCCESS_CODE){
                    showToast(tagResponse.getMsg());
                } else {
                    showToast(tagResponse.getMsg());
                }
                break;
            case TRENDS_COMMENT:
                BaseResponse commentResponse = (BaseResponse) result;
                // The send lock is released before the result is checked, so a failed send can be
                // retried.
                isClickPush = false;
                if(commentResponse.getOk() == UrlPools.UNCLE_SUCCESS_CODE){
                    // The reply target is reset and the comments are reloaded in refresh mode. The
                    // secret setting stays as it was.
                    isRefresh = true;
                    mCommentAddBean.setPid("");
                    mCommentAddBean.setToUid(mUserId);
                    request(GET_TRENDS_INFO);
                    showToast(commentResponse.getMsg());
                    et_comment.setText("");
                    et_comment.setHint("在此输入评论...");
                    isCommentAnswer = false;
                    isClickPush = false;
                }
                break;
            case DELETE_COMMENT:
                BaseResponse deleteCommentResponse = (BaseResponse) result;
                if(deleteCommentResponse.getOk() == UrlPools.UNCLE_SUCCESS_CODE){
                    showToast(deleteCommentResponse.getMsg());
                    // The stored position is a list index. Adding the four headers back gives the
                    // adapter position, e.g. list index 2 becomes position 6.
                    mCommentBeanList.remove(mDeletePosition);
                    mHeaderAndFooterWrapper.notifyItemRemoved(mDeletePosition + 4);
                    // When the last comment is removed, the empty hint comes back.
                    if (mCommentBeanList.isEmpty()) {
                        view_none.showContent(true);
                    }
                }
                break;
            case DELETE_TRENDS:
                BaseResponse deleteTrendsResponse = (BaseResponse) result;
                if(deleteTrendsResponse.getOk() == UrlPools.UNCLE_SUCCESS_CODE){
                    showToast(deleteTrendsResponse.getMsg());
                    // A list caller gets RESULT_CODE_DELETE_TRENDS. Any start type other than the
                    // two constants posts a RefreshTrendsBean(false) event and closes the page.
                    if(mStartType == TrendsInfoActivity.START_TRENDS_INFO_FROM_TRENDS_LIST){
                        setResult(TrendsInfoActivity.RESULT_CODE_DELETE_TRENDS);
                        finish();
                    } else if(mStartType == TrendsInfoActivity.START_TRENDS_INFO_FROM_NOTF){

                    } else {
                        EventBus.getDefault().post(new RefreshTrendsBean(false));
                        finish();
                    }
                }
                break;
            case ADD_TAG:
                TagSelectResponse tagSelectResponse = (TagSelectResponse) result;
                // The tag is added to the view only when the server says it is new. Otherwise its
                // message is shown. The ok code is not checked here.
                if(tagSelectResponse.getData().isNew_tag()){
                    mTrendsInfoTagView.addTagView(mAddTagBean,mSex);
                } else {
                    showToast(tagSelectResponse.getMsg());
                }
                break;
        }
    }

    /**
     * Any failure releases the send lock. An ErrorResponse result shows the "动态已被删除" dialog
     * whatever the request was.
     */
    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        isClickPush = false;
        try {
            if (result instanceof ErrorResponse) {
                CannotEnterDialog cannotEnterDialog = new CannotEnterDialog(mContext,this,"动态已被删除");
                cannotEnterDialog.showDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Extras are read with the same keys as getParamsBundle. Without extras the current trend
        // stays loaded.
        if(intent != null){
            Bundle intentData = intent.getExtras();
            if(intentData != null){
                mTrendsId = intentData.getString("obj_id");
                // The trend id, the author id and the start type change here.
                mUserId = intentData.getString("user_id");
                mCommentAddBean.setToUid(mUserId);
                mCommentAddBean.setAuthorId(mUserId);
                mStartType = intentData.getInt("trends_info_start_from");
                isRefresh = false;
                request(GET_TRENDS_INFO); //   重新请求网络加载数据
            }
        }
    }

    /**
     * 跳转到TrendsInfoActivity的方法
     *
     * @param context
     * @param trendsInfoStartBean
     */

    public static void startTrendsInfoAty(BaseActivity context, TrendsInfoStartBean trendsInfoStartBean,int request) {
        // Starts the page for a result so the caller can receive RESULT_CODE_DELETE_TRENDS. A
        // BaseFragment caller is handled the same way below.
        context.startActivityForResult(TrendsInfoActivity.class, getParamsBundle(trendsInfoStartBean),request);
    }

    public static void startTrendsInfoAty(BaseFragment fragment, TrendsInfoStartBean trendsInfoStartBean,int request) {
        fragment.startActivityForResult(TrendsInfoActivity.class, getParamsBundle(trendsInfoStartBean),request);
    }

    /**
     * Starts the page without expecting a result.
     */
    public static void startTrendsInfoAty(Context context, TrendsInfoStartBean trendsInfoStartBean){
        Intent intent = new Intent();
        intent.setClass(context, TrendsInfoActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the page.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtras(getParamsBundle(trendsInfoStartBean));
        context.startActivity(intent);
    }

    /**
     * Packs the start bean into the extras read by initParams and onNewIntent. The bean's toUid is
     * stored under "user_id".
     */
    private static Bundle getParamsBundle(TrendsInfoStartBean trendsInfoStartBean) {
        Bundle bundle = new Bundle();
        bundle.putString("obj_id", trendsInfoStartBean.getObj_id());
        bundle.putString("user_id", trendsInfoStartBean.getToUid());
        bundle.putInt("trends_info_start_from", trendsInfoStartBean.getStartFromType());
        return bundle;
    }

    /**
     * 显示右标题点击的事件（删除、举报）
     *
     * @param view
     */
    @OnClick(R.id.tv_titlebasetitle_more)  //title右边点击事件
    public void showRightTitle(View view) {
        // The dialog is built once and then reused. Its single item, "删除" for the author or "举报"
        // for anyone else, reflects mUserId at the first tap.
        if (mChooseDialog == null) {
            List<String> dialogMessage = new ArrayList<>();
            if (TextUtils.equals(mUserId, mSelfUserId)) {
                //  删除
                dialogMessage.add("删除");
            } else{
                //  举报
                dialogMessage.add("举报");
            }
            mChooseDialog = new BaseBottomDialog(mContext, dialogMessage);
            mChooseDialog.setOnDialogBtnClickListener(this);
        }
        mChooseDialog.showDialog();
    }

    /**
     * 输入框点击监听
     *
     * @param view
     */
    @OnClick(R.id.et_trends_info_comment)
    public void editComment(View view) {
        if (isCommentAnswer) {

        } else {

        }
    }

    /**
     * 点击发送秘密消息
     *
     * @param view
     */
    @OnClick(R.id.tv_trends_info_secret)
    public void sendSecretMsg(View view) {
        // Toggles secret mode. The button style, the hint and the draft's is_secret flag change
        // together.
        isSecret = !isSecret;
        // Turning it off restores the reply hint when a reply is still open, otherwise the plain
        // comment hint.
        if (!isSecret) {
            tv_secret.setBackgroundResource(R.drawable.bg_radius_rectangle);
            tv_secret.setTextColor(0xff43424a);
            if (isCommentAnswer) {
                et_comment.setHint("回复" + mAnswerName + ":");
            } else {
                et_comment.setHint("在此输入评论...");
            }
            mCommentAddBean.setIs_secret("0");
        } else {
            tv_secret.setBackgroundResource(R.drawable.bg_radius_blue_rectangle);
            tv_secret.setTextColor(0xffffffff);
            et_comment.setHint("您的评论将不会被公开");
            mCommentAddBean.setIs_secret("1");
        }
    }

    /**
     * 点击发送评论
     *
     * @param view
     */
    @OnClick(R.id.tv_trends_info_send)
    public void sendComment(View view) {
        // Only zero-length text is rejected; text made only of spaces is still sent.
        String commentContent = et_comment.getText().toString();
        if (TextUtils.isEmpty(commentContent)) {
            showToast("评论不能为空");
        } else {
            // While a send is in flight, further taps do nothing until onSuccess or onFailure
            // clears the flag.
            if(!isClickPush) {
                isClickPush = true;
                mCommentAddBean.setContent(commentContent);
                request(TRENDS_COMMENT);  //   请求网络地址 mCommentAddBean
                if (KeyBoardUtils.isKeyBoardShow(this)) {
                    KeyBoardUtils.closeKeybord(et_comment, mContext);
                }
            }
        }

    }

    /**
     * 浏览痕迹点击了某个item的事件
     *
     * @param userId
     */
    @Override
    public void onTrackClick(int userId) {
        // The numeric id is turned into a string for the profile page.
        UserInfoDetailUI.startPeopleHomeAty(mContext, "" + userId);
    }

    /**
     * 点击了某个动态标签的监听事件（设置）
     *
     * @param tv_tag
     */
    @Override
    public void onTrendsInfoTagClick(TextView tv_tag,TrendsInfoResponse.DataBean.TagBean tagBean) {
        // The label shows the new count before the server answers. A tag with 4 clicks becomes
        // "title • 5".
        String text = tagBean.getTitle() + " • "+ (tagBean.getClick()+1);
        tv_tag.setText(text);
        // mTagSelectBean is shared with ADD_TAG. Every field the request needs is set again here.
        mTagSelectBean.setType(""+tagBean.getType());
        mTagSelectBean.setObj_id(tagBean.getObject_id());
        mTagSelectBean.setTagid(""+tagBean.getTagid());
        mTagSelectBean.setToUid(mUserId);
        request(TAG_CLICK);
    }

    /**
     * 点击了动态标签添加  设置标签
     */
    @Override
    public void onTrendsInfoTagAddClick() {
        // The add-tag dialog is created once and limited to 7 characters. Its type 777 sends OK
        // clicks to the add-tag branch.
        if (mAddTagDialog == null) {
            mAddTagDialog = new BaseCenterDialog(mContext,"添加标签","不超过7个字","取消","确定");
            mAddTagDialog.setMaxInput(7,false);
            mAddTagDialog.setType(777);
            mAddTagDialog.setOnDialogBtnClickListener(this);
        }
        mAddTagDialog.showDialog();
    }

    /**
     * 评论区域的点击
     * @param commentBean  点击的是哪个item
     * @param position    点击的位置
     */
    @Override
    public void onTrendsCommentItemClick(TrendsInfoResponse.DataBean.CommentBean commentBean, int position) {
        // Replies to one's own comments are refused. Other comments turn the draft into a reply:
        // pid is the comment id and toUid is its author.
        if (!TextUtils.equals(mSelfUserId, commentBean.getFrom_uid())) {
            //  可以回复
            mAnswerName = commentBean.getNickname();
            isCommentAnswer = true;
            et_comment.setHint("回复" + commentBean.getNickname() + ":");
            mCommentAddBean.setPid(""+commentBean.getObj_id());
            mCommentAddBean.setToUid(commentBean.getFrom_uid());
            mAnswerPosition = position;
            // If the keyboard is already up, the list scrolls now. Otherwise the keyboard opens,
            // and onSoftKeyboardOpened scrolls to mAnswerPosition.
            if(KeyBoardUtils.isKeyBoardShow(TrendsInfoActivity.this)) {
                rv_comment.smoothScrollToPosition(position);
            } else {
                KeyBoardUtils.openKeyBord(et_comment, TrendsInfoActivity.this);
                et_comment.requestFocus();
            }

            // Replying to a secret comment turns secret mode on. Replying to a public one leaves
            // the current setting as it is.
            if(commentBean.is_secret()){
                tv_secret.setBackgroundResource(R.drawable.bg_radius_blue_rectangle);
                tv_secret.setTextColor(0xffffffff);
                isSecret = true;
                mCommentAddBean.setIs_secret("1");
            }
        } else {
            //  提示
            showToast("不能回复自己");
        }
    }

    /**
     * 评论区域长按的item事件
     *
     * @param commentBean
     */
    @Override
    public boolean onTrendsCommentItemLongClick(TrendsInfoResponse.DataBean.CommentBean commentBean, int position) {
        // Only one's own comments can be deleted. Others are ignored but the long press is still
        // used up.
        if (TextUtils.equals(mSelfUserId, commentBean.getFrom_uid())) {
            // The four headers are subtracted to get the list index, e.g. position 6 gives index
            // 2. The comment's id and user ids are saved for DELETE_COMMENT.
            mDeletePosition = position - 4;
            mCommentObjId = commentBean.getObj_id();
            mDeleteFromUid = commentBean.getFrom_uid();
            mDeleteToUid = commentBean.getTo_uid();
            mDeleteDialog.showDialog();   //   弹出确认删除框
        }
        return true;
    }

    /**
     * 键盘展起，评论区域滚到当前评论的地方
     *
     * @param keyboardHeightInPx 键盘展起的高度
     */
    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        // Scrolls only while a reply is open.
        if(isCommentAnswer) {
            rv_comment.smoothScrollToPosition(mAnswerPosition);
        }
    }

    /**
     * 键盘关闭
     */
    @Override
    public void onSoftKeyboardClosed() {

    }


    /**
     * 弹出框ok键被点击的监听
     *
     * @param view
     * @param data
     * @param type
     */
    @Override
    public void onDialogOkClick(View view, Object data, int type) {
        // The type tells which dialog's OK was clicked: 111 is the menu, 777 adds a tag and 888
        // deletes a comment.
        switch (type){
            case 111:
                mChooseDialog.disDialog();
                // The menu has one item, so index 0 means delete for the author and report for
                // anyone else.
                int itemPosition = (int) data;
                switch (itemPosition) {
                    case 0:
                        //  点击了删除 或者举报
                        if (TextUtils.equals(mUserId, mSelfUserId)) {
                            //  清空动态
                            final BaseCenterDialog deleteDialog = new BaseCenterDialog(mContext, "提示", "确认删除此动态？");
                            deleteDialog.setCanceledOnTouchOutside(false);
                            // The confirm dialog has its own listener, so its OK starts
                            // DELETE_TRENDS directly and does not come back to this switch.
                            deleteDialog.setOnDialogBtnClickListener(new BaseDialog.OnDialogBtnClickListener() {
                                @Override
                                public void onDialogOkClick(View view, Object data, int type) {
                                    deleteDialog.disDialog();
                                    request(DELETE_TRENDS);
                                }
                            });
                            deleteDialog.showDialog();
                        } else{
                            //  跳转举报界面
                            String URL = H5Url.URL_H5_REPORT + "&from_uid=" + mSelfUserId + "&to_uid=" + mUserId;
                            // The report page URL is the report address with the current user and
                            // the trend author appended as query parameters.
                            MeH5Activity.startMeH5Aty(this,URL);
                        }
                        break;
                }
                break;
            case 777:
                String tag = (String) data;
                // An empty name leaves the dialog open and shows a toast.
                if(!TextUtils.isEmpty(tag)){
                    mAddTagDialog.disDialog();
                    mTagSelectBean.setTagname(tag);
                    // The tag id is left empty because the tag is new. The tag is sent for the
                    // current trend with type "4" and one click.
                    mTagSelectBean.setTagid("");
                    mTagSelectBean.setObj_id(mTrendsId);
                    mTagSelectBean.setType("4");
                    mTagSelectBean.setClick(1);
                    mTagSelectBean.setToUid(mUserId);
                    // Kept until ADD_TAG returns, then shown if the server reports a new tag.
                    mAddTagBean = new TrendsInfoResponse.DataBean.TagBean();
                    mAddTagBean.setTitle(tag);
                    mAddTagBean.setClick(1);
                    request(ADD_TAG);  //   添加标签
                    KeyBoardUtils.closeKeybord(mAddTagDialog.getEt_input(),mContext);
                } else{
                    showToast("内容不能为空");
                }
                break;
            // The comment to delete was chosen earlier by onTrendsCommentItemLongClick.
            case 888:
                mDeleteDialog.disDialog();
                request(DELETE_COMMENT);
                break;
        }
    }

    /**
     * 点击了打开watcherview的某个item的监听事件
     * @param imageView   当前点击的图片
     * @param imageGroupList  同组的图片View
     * @param albumList   图片数据
     * @param position   点击的item的位置
     */
    @Override
    public void OnShowImageWatcherClick(ImageView imageView, List<ImageView> imageGroupList, List<AlbumBean> albumList, int position) {
        // Turns the album entries into their links, in the same order, for the watcher.
        List<String> list = new ArrayList<>();
        for (int i =0;i < albumList.size();i++) {
            list.add(albumList.get(i).getLink());
        }
        //  调用watcher的使用方法
        view_watcher.show(imageView,imageGroupList,list);
    }

    @Override
    public void onBackPressed() {
        // An open image watcher gets the back press first. Before the first load the watcher is
        // null and back works as usual.
        if (view_watcher == null || !view_watcher.handleBackPressed()) {
            super.onBackPressed();
        }
    }
}
