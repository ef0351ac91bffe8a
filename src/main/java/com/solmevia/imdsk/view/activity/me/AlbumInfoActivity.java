/*
 * Shows one album photo with its comments and tags, and lets the viewer comment, reply, tag,
 * delete or report. At start-up it reads the album and owner ids, prepares a reusable comment
 * request and asks the server for the album. The first successful reply builds a RecyclerView
 * whose wrapper holds four headers (top view, track view, tag view, empty-state view), then the
 * comments, then one footer. Every server call goes through request() with a code: doInBackground
 * picks the call from that code and from fields set beforehand, and onSuccess handles the reply
 * under the same code. So the comment, tag and delete fields must be filled before their request,
 * and isChangeContent decides whether leaving posts a refresh event.
 */
package com.solmevia.imdsk.view.activity.me;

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
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.HeaderAndFooterWrapper;
import com.solmevia.imdsk.adapter.home.AlbumInfoTrackAdapter;
import com.solmevia.imdsk.adapter.trends.TrendsInfoCommentAdapter;
import com.solmevia.imdsk.control.ImageWatcherUtil;
import com.solmevia.imdsk.control.helper.TitleBuilder;
import com.solmevia.imdsk.conts.H5Url;
import com.solmevia.imdsk.conts.UrlPools;
import com.solmevia.imdsk.entity.callback.CallbackRefreshBean;
import com.solmevia.imdsk.entity.callback.pageData.PageDataAlbumInfoBean;
import com.solmevia.imdsk.entity.global.AlbumBean;
import com.solmevia.imdsk.entity.net.CommentAddBean;
import com.solmevia.imdsk.entity.net.TagSelectBean;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.BaseResponse;
import com.solmevia.imdsk.net.uncle_response.ErrorResponse;
import com.solmevia.imdsk.net.uncle_response.information.AlbumInfoResponse;
import com.solmevia.imdsk.net.uncle_response.tag.TagSelectResponse;
import com.solmevia.imdsk.net.uncle_response.trends.TrendsInfoResponse;
import com.solmevia.imdsk.view.activity.h5.MeH5Activity;
import io.rong.imkit.EmojiEditText;
import com.solmevia.imdsk.view.custom.ItemBottomView;
import com.solmevia.imdsk.view.custom.NoneContentView;
import com.solmevia.imdsk.view.custom.people_home.AlbumInfoTagView;
import com.solmevia.imdsk.view.custom.people_home.AlbumInfoTopView;
import com.solmevia.imdsk.view.custom.trends.TrendsInfoTrackView;
import com.solmevia.imdsk.view.custom.watcher.ImageWatcher;
import com.solmevia.imdsk.view.dialog.BaseBottomDialog;
import com.solmevia.imdsk.view.dialog.BaseCenterDialog;
import com.solmevia.imdsk.view.dialog.CannotEnterDialog;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pers.genda.util.BaseDialog;
import pers.genda.util.CLog;
import pers.genda.util.KeyBoardUtils;
import pers.genda.util.SoftKeyboardStateWatcher;
import pers.genda.util.SpUtils;

public class AlbumInfoActivity extends BaseActivity implements AlbumInfoTrackAdapter.OnAlbumTrackClickListener,
        TrendsInfoCommentAdapter.OnTrendsCommentClickListener, AlbumInfoTopView.OnAlbumInfoZanClickListener,
        SoftKeyboardStateWatcher.SoftKeyboardStateListener, BaseDialog.OnDialogBtnClickListener,
        ImageWatcherUtil.IOnShowImageWatcherClicklistener, AlbumInfoTagView.OnAlbumInfoTagClickListener {

    private static final String TAG = "TrendsInfoActivity";

    /**
     * Request codes passed to request(). Each one selects one server call in doInBackground and
     * its reply handling in onSuccess.
     */
    private static final int GET_ALBUM_INFO = 11;
    private static final int TAG_CLICK = 21;
    private static final int ALBUM_COMMENT = 41;
    private static final int DELETE_COMMENT = 51;
    private static final int DELETE_ALBUM = 61;
    private static final int ADD_TAG = 71;


    @BindView(R.id.rv_album_info_comment)
    RecyclerView rv_comment;
    @BindView(R.id.tv_album_info_secret)
    TextView tv_secret;
    @BindView(R.id.et_album_info_comment)
    EmojiEditText et_comment;
    @BindView(R.id.ll_album_info_base)
    LinearLayout ll_base;

    private int mSex;
    private String mUserId;
    private String mSelfUserId;

    private String mAlbumObjId;
    /**
     * When present, its obj_id and to_uid override the plain bundle strings read in initParams.
     */
    private PageDataAlbumInfoBean mAlbumInfoBean;//前一个页面传递的数据

    /**
     * Adapter data. initView replaces it with a new list before the adapter is built; later
     * refreshes clear and refill it in place so the adapter keeps the same list.
     */
    private List<TrendsInfoResponse.DataBean.CommentBean> mCommentBeanList = new ArrayList<>();
    private HeaderAndFooterWrapper mHeaderAndFooterWrapper;
    private TrendsInfoCommentAdapter mCommentAdapter;
    private BaseCenterDialog mDeleteDialog;//评论删除对话框
    private BaseBottomDialog mChooseDialog;//选择弹窗对话框
    /**
     * Index into mCommentBeanList, with the four headers already subtracted from the adapter
     * position.
     */
    private int mDeletePosition;//删除position
    private int mCommentObjId;//删除的动态评论id
    private String mDeleteFromUid; //删除评论的from_uid
    private String mDeleteToUid; //删除评论的to_uid

    private NoneContentView view_none;
    private AlbumInfoTopView mTopView;//相册介绍
    private AlbumInfoTagView mAlbumInfoTagView;//相册标签
    private ImageWatcher view_watcher;

    private CommentAddBean mCommentAddBean;
    private TrendsInfoResponse.DataBean.TagBean mAddTagBean;//新添加的标签

    private String mAnswerName;//回复人
    private int mAnswerPosition;//回复人的position

    /**
     * Each of these flags changes the shared mCommentAddBean or the screen, so the request sent on
     * "send" reflects whatever the flags last set.
     */
    private boolean isSecret = false;//是否是悄悄话
    private boolean isCommentAnswer = false;//是否是回复评论的人
    /**
     * Never reset to false. After the first refresh, every later GET_ALBUM_INFO reply clears and
     * refills the list instead of rebuilding the headers.
     */
    private boolean isRefresh = false;//是否刷新
    private boolean isChangeContent = false;//是否改变了动态内容
    private boolean isClickPush = false;//是否点了发送


    @Override
    public int getContentViewId() {
        return R.layout.activity_album_info;
    }

    @Override
    public void initActivityView() {

    }


    @Override
    public void initParams(Bundle bundle, Intent intent) {
        // Bundle strings are read first, then replaced by the page-data bean if one was passed.
        // Both paths fill the same two ids that the album request uses.
        if (bundle != null) {
            mAlbumObjId = bundle.getString("obj_id");
            mUserId = bundle.getString("user_id");
            mAlbumInfoBean = getPageData(bundle, PageDataAlbumInfoBean.class);
        }
        if (mAlbumInfoBean != null) {
            mAlbumObjId = mAlbumInfoBean.getObj_id();
            mUserId = mAlbumInfoBean.getTo_uid();
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        setStatusWhite();
        initTitle();
        // initData must run before the request, because it creates mCommentAddBean and
        // mTagSelectBean, which the reply handlers and later clicks write into.
        initData();

        //请求数据
        request(GET_ALBUM_INFO);
    }

    private void initTitle() {
        new TitleBuilder(this)
                .setTitleDes("照片详情")
                .setLeftOnClickListener(true)
                .setRightRes(R.mipmap.caozuo).build();


        //软键盘监听
        SoftKeyboardStateWatcher watcher = new SoftKeyboardStateWatcher(ll_base, this);
        watcher.addSoftKeyboardStateListener(this);
    }


    private void initData() {
        //自己的user_id
        mSelfUserId = (String) SpUtils.get("user_id", "", mContext);

        //初始化评论post
        mCommentAddBean = new CommentAddBean();
        // Defaults describe a public, top-level comment on the album owner: is_secret "0", an
        // empty pid meaning no parent comment, and author and target both set to mUserId. Replies
        // and the secret toggle overwrite pid, toUid and is_secret on this same object.
        mCommentAddBean.setIs_secret("0");//发表悄悄话
        mCommentAddBean.setModule("5");
        mCommentAddBean.setPid("");
        mCommentAddBean.setAuthorId(mUserId);//对方uid
        mCommentAddBean.setToUid(mUserId);//对方uid

        //初始化评论长按删除弹窗
        mDeleteDialog = new BaseCenterDialog(mContext, "确认删除此评论吗？");
        // Type 888 is what onDialogOkClick switches on to recognise a confirmed comment deletion.
        mDeleteDialog.setType(888);
        mDeleteDialog.setCanceledOnTouchOutside(false);
        mDeleteDialog.setOnDialogBtnClickListener(this);

        //标签对象
        mTagSelectBean = new TagSelectBean();

    }

    //UI组装
    @SuppressLint("ClickableViewAccessibility")
    private void initView(AlbumInfoResponse.DataBean dataBean) {
        //评论数据
        mCommentBeanList = new ArrayList<>();

        //创建评论列表
        rv_comment.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rv_comment.setHasFixedSize(true);
        mCommentAdapter = new TrendsInfoCommentAdapter(mContext, mCommentBeanList, this);
        mHeaderAndFooterWrapper = new HeaderAndFooterWrapper<>(mCommentAdapter);
        //appbar生成

        mTopView = new AlbumInfoTopView(mContext);
        mTopView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        mTopView.showAlbumInfoTop(dataBean, this);
        mTopView.setIOnShowImageWatcherClicklistener(this);
        mHeaderAndFooterWrapper.addHeaderView(mTopView);

        TrendsInfoTrackView trackView = new TrendsInfoTrackView(mContext);
        trackView.showAlbumInfoTrack(dataBean, this);
        mHeaderAndFooterWrapper.addHeaderView(trackView);

        //相册标签
        mAlbumInfoTagView = new AlbumInfoTagView(mContext);
        mAlbumInfoTagView.showAlbumInfoTag(dataBean, this);
        mHeaderAndFooterWrapper.addHeaderView(mAlbumInfoTagView);

        ItemBottomView itemBottomView = new ItemBottomView(mContext);
        itemBottomView.setBottomHeight((int) mContext.getResources().getDimension(R.dimen.margins_base_16));
        mHeaderAndFooterWrapper.addFootView(itemBottomView);

        //无评论时出现的界面
        view_none = new NoneContentView(mContext);
        view_none.showNoneInfo(NoneContentView.TYPE_NONE_CONTENT_ESSAY, "还没有收到评论");
        // Added last of the four headers, so it sits directly above the comments. It is shown or
        // hidden by the reply handlers depending on whether any comment exists.
        mHeaderAndFooterWrapper.addHeaderView(view_none);

        rv_comment.setAdapter(mHeaderAndFooterWrapper);

        //改变默认的单条Item效果
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        defaultItemAnimator.setRemoveDuration(500);
        rv_comment.setItemAnimator(defaultItemAnimator);


        //图片组建初始化
        view_watcher = ImageWatcherUtil.getImageWatcher(this, null);

        //滑动取消悄悄话
        rv_comment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Dragging the list while a reply is being typed cancels the reply: the secret
                // toggle goes back to public, the keyboard closes, and pid and toUid are reset to
                // a top-level comment on the owner.
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    if (isCommentAnswer && KeyBoardUtils.isKeyBoardShow(AlbumInfoActivity.this)) {
                        tv_secret.setBackgroundResource(R.drawable.bg_radius_rectangle);
                        tv_secret.setTextColor(0xFF43424A);

                        et_comment.setHint("在此输入评论...");
                        mCommentAddBean.setIs_secret("0");
                        isSecret = false;
                        KeyBoardUtils.closeKeybord(et_comment, AlbumInfoActivity.this);

                        isCommentAnswer = false;
                        mCommentAddBean.setPid("");//动态评论获取评论的id
                        mCommentAddBean.setToUid(mUserId);//对方uid
                    }
                }
                // Returning false leaves the touch to the RecyclerView, so scrolling still
                // happens.
                return false;
            }
        });
    }

    @Override
    public Object doInBackground(int what, String method) throws HttpException {
        // The object returned here for a code is the result that onSuccess casts for that same
        // code. An unknown code yields null.
        Object object = null;
        switch (what) {
            case GET_ALBUM_INFO:
                //请求相册详情数据
                CLog.d(TAG, "...   请求相册详情  obj_id = " + mAlbumObjId + "    to_uid = " + mUserId);
                object = mUncleAction.albumInfo(mAlbumObjId, mUserId);
                break;

            case TAG_CLICK:
                object = mUncleAction.tagClick(mTagSelectBean);
                break;

            case ALBUM_COMMENT:
                object = mUncleAction.commentAdd(mCommentAddBean);
                break;

            case DELETE_COMMENT:
                // Module "5" matches the module set on mCommentAddBean in initData. The ids come
                // from the long-press handler.
                object = mUncleAction.commentDelete(mCommentObjId, "5", mDeleteFromUid, mDeleteToUid);
                break;

            case DELETE_ALBUM:
                object = mUncleAction.albumDelete(mAlbumObjId, mUserId);
                break;

            case ADD_TAG:
                object = mUncleAction.tagSelect(mTagSelectBean);
                break;
            default:
                break;
        }
        return object;


    }

    @Override
    public void onSuccess(int what, Object result) {
        switch (what) {
            case GET_ALBUM_INFO:
                AlbumInfoResponse albumInfoResponse = (AlbumInfoResponse) result;
                // A code other than UNCLE_SUCCESS_CODE is ignored here, and nothing is rebuilt.
                if (albumInfoResponse.getOk() == UrlPools.UNCLE_SUCCESS_CODE) {
                    mSex = albumInfoResponse.getData().getSex();
                    if (isRefresh) {
                        mCommentBeanList.clear();
                    } else {
                        // The first load builds the views; later loads only refresh the list,
                        // because isRefresh decides which path runs.
                        initView(albumInfoResponse.getData());
                    }
                    if (albumInfoResponse.getData().getComment().size() == 0) {
                        view_none.showContent(true);
                    } else {
                        view_none.showContent(false);
                        mCommentBeanList.addAll(albumInfoResponse.getData().getComment());
                    }
                    mHeaderAndFooterWrapper.notifyDataSetChanged();
                    // Every new comment is attached to the object id the server returns, not to
                    // the id the screen was opened with.
                    mCommentAddBean.setObject_id(albumInfoResponse.getData().getObj_id());
                    if (isRefresh) {//评论后刷新才会滚动到评论最下方
                        // With the four headers, the footer sits at size + 4. For example, 3
                        // comments occupy positions 4 to 6 and the footer is at 7.
                        rv_comment.smoothScrollToPosition(mCommentBeanList.size() + 4);//4个头部
                    }
                }
                break;

            case TAG_CLICK:
                BaseResponse tagClickResponse = (BaseResponse) result;
                if (tagClickResponse.getOk() == UrlPools.UNCLE_SUCCESS_CODE) {
                    showToast(tagClickResponse.getMsg());
                } else {
                    showToast(tagClickResponse.getMsg());
                }
                // Marked as changed whatever the reply code, so leaving always asks the list
                // screen to refresh.
                isChangeContent = true;
                break;

            case ALBUM_COMMENT:
                BaseResponse commentResponse = (BaseResponse) result;
                if (commentResponse.getOk() == UrlPools.UNCLE_SUCCESS_CODE) {
                    // After a successful send, the album is reloaded instead of inserting the
                    // comment locally. The input box and reply target go back to a top-level
                    // comment, but the secret state is left as it was.
                    isRefresh = true;
                    request(GET_ALBUM_INFO);
                    showToast(commentResponse.getMsg());

                    et_comment.setText("");
                    et_comment.setHint("在此输入评论...");
                    isCommentAnswer = false;
                    mCommentAddBean.setPid("");
                    mCommentAddBean.setToUid(mUserId);//对方uid
                }
                isChangeContent = true;
                // Cleared on every reply, successful or not, so the send button works again.
                // onFailure clears it as well.
                isClickPush = false;
                break;

            case DELETE_COMMENT:
                BaseResponse deleteCommentResponse = (BaseResponse) result;
                if (deleteCommentResponse.getOk() == UrlPools.UNCLE_SUCCESS_CODE) {
                    showToast(deleteCommentResponse.getMsg());
                    // mDeletePosition is a list index; adding the four headers back gives the
                    // adapter position. For example, list index 0 is adapter row 4.
                    mCommentBeanList.remove(mDeletePosition);
                    mHeaderAndFooterWrapper.notifyItemRemoved(mDeletePosition + 4);
                    if (mCommentBeanList.isEmpty()) {
                        view_none.showContent(true);
                    }
                }
                isChangeContent = true;
                break;

            case DELETE_ALBUM:
                BaseResponse deleteTrendsResponse = (BaseResponse) result;
                if (deleteTrendsResponse.getOk() == UrlPools.UNCLE_SUCCESS_CODE) {
                    showToast(deleteTrendsResponse.getMsg());
                    EventBus.getDefault().post(new CallbackRefreshBean());//刷新相册列表
                    finish();
                }
                break;


            case ADD_TAG:
                TagSelectResponse tagSelectResponse = (TagSelectResponse) result;
                // A new tag is added to the tag view using mAddTagBean, which was filled when the
                // dialog was confirmed, and the sex from the last album load. Otherwise only the
                // server message is shown.
                if (tagSelectResponse.getData().isNew_tag()) {
                    mAlbumInfoTagView.addTagView(mAddTagBean, mSex);
                } else {
                    showToast(tagSelectResponse.getMsg());
                }
                isChangeContent = true;
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int what, int rspCode, Object result) {
        super.onFailure(what, rspCode, result);
        // Re-enables sending after a failed call of any kind.
        isClickPush = false;
        try {
            // An ErrorResponse result opens a dialog saying the photo has been deleted.
            if (result instanceof ErrorResponse) {
                CannotEnterDialog cannotEnterDialog = new CannotEnterDialog(mContext, this, "相片已被删除");
                cannotEnterDialog.showDialog();
            }
        } catch (Exception m) {
            m.printStackTrace();
        }
    }

    /**
     * Starts the screen for a result through BaseActivity. The keys "obj_id" and "user_id" are the
     * ones initParams and onNewIntent read.
     */
    public static void startAlbumInfoAty(BaseActivity baseActivity, String album_obj_id, String userId, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("obj_id", album_obj_id);
        bundle.putString("user_id", userId);

        baseActivity.startActivityForResult(AlbumInfoActivity.class, bundle, requestCode);
    }

    public static void startAlbumInfoAty(Context context, String obj_id, String userId) {
        Intent intent = new Intent();
        intent.setClass(context, AlbumInfoActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets a Context that is not an Activity start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


        Bundle bundle = new Bundle();
        bundle.putString("obj_id", obj_id);
        bundle.putString("user_id", userId);
        intent.putExtras(bundle);

        context.startActivity(intent);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // When the Activity receives a new intent, it switches to the new album ids and reloads
        // with isRefresh set, so the list is refilled instead of rebuilt.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                mAlbumObjId = bundle.getString("obj_id");
                mUserId = bundle.getString("user_id");
                isRefresh = true;
                request(GET_ALBUM_INFO);
            }
        }
    }


    /*******************************************************************     监听    *****************************************************************************/


    //点击右上角
    @OnClick(R.id.iv_toolbar_right)
    public void onClickRightMenu(View view) {

        // The dialog is built once. Its single option is "delete" when viewing one's own album and
        // "report" otherwise, based on the ids at the first click.
        if (mChooseDialog == null) {
            List<String> mDialogMessage = new ArrayList<>();
            if (TextUtils.equals(mUserId, mSelfUserId)) {//自己
                mDialogMessage.add("删除");
            } else {//其他人
                mDialogMessage.add("举报");
            }
            mChooseDialog = new BaseBottomDialog(mContext, mDialogMessage);
            mChooseDialog.setOnDialogBtnClickListener(this);
        }
        mChooseDialog.showDialog();

    }

    @OnClick(R.id.rv_album_info_comment)
    public void onClickInfoComment(View view) {
        if (isCommentAnswer) {
        }
    }

    @OnClick(R.id.tv_album_info_secret)
    public void onClickAlbunInfoSecret(View view) {
        // Toggles between public and secret comments. Turning secret off restores the hint that
        // matches the current state: reply or plain comment.
        if (isSecret) {
            tv_secret.setBackgroundResource(R.drawable.bg_radius_rectangle);
            tv_secret.setTextColor(0xFF43424A);
            if (isCommentAnswer) {
                et_comment.setHint("回复" + mAnswerName + ":");
            } else {
                et_comment.setHint("在此输入评论...");
            }
            mCommentAddBean.setIs_secret("0");
        } else {
            tv_secret.setBackgroundResource(R.drawable.bg_radius_blue_rectangle);
            tv_secret.setTextColor(0xFFFFFFFF);
            et_comment.setHint("您的评论将不会被公开");
            mCommentAddBean.setIs_secret("1");
        }
        isSecret = !isSecret;

    }

    //点击评论发表按钮
    @OnClick(R.id.tv_album_info_send)
    public void onClickSendComment(View view) {

        String commentContent = et_comment.getText().toString();
        if (TextUtils.isEmpty(commentContent)) {
            showToast("评论不能为空");
        } else {
            // isClickPush blocks a second send until onSuccess or onFailure clears it, so repeated
            // taps send one comment.
            if (!isClickPush) {
                isClickPush = true;

                mCommentAddBean.setContent(commentContent);
                request(ALBUM_COMMENT);

                //关闭软键盘
                if (KeyBoardUtils.isKeyBoardShow(this)) {
                    KeyBoardUtils.closeKeybord(et_comment, mContext);
                }
            }
        }

    }

    @Override
    public void onAlbumInfoZanClick(String object_id) {//点赞刷新,这里是相册的id
        isChangeContent = true;
    }

    /*============================================点击头像去个人主页===========================================*/
    @Override
    public void onTrackClick(int userId) {
        //点击头像，去个人主页
        UserInfoDetailUI.startPeopleHomeAty(mContext, userId + "");

    }

    /***********************************************相册标签点击【1】**************************************************/
    private TagSelectBean mTagSelectBean;

    @Override
    public void onAlbumInfoTagClick(TextView tv_tag, AlbumInfoResponse.DataBean.TagsBean tagBean) {
        // The count shown is raised by one locally before the server answers. For example, a tag
        // with 3 clicks now reads "title • 4".
        String content = tagBean.getTitle() + " • " + (tagBean.getClick() + 1);
        tv_tag.setText(content);

        mTagSelectBean = new TagSelectBean();
        mTagSelectBean.setType(tagBean.getType() + "");
        // A fresh mTagSelectBean is filled on each click, so nothing from an earlier add stays
        // in it.
        mTagSelectBean.setObj_id(tagBean.getObject_id() + "");
        mTagSelectBean.setTagid(tagBean.getTagid() + "");
        mTagSelectBean.setToUid(mUserId);
        request(TAG_CLICK);
    }

    /***********************************************相册标签点击【2】**************************************************/
    private BaseCenterDialog mAddTagDialog;

    @Override
    public void onAlbumInfoTagAddClick() {
        if (mAddTagDialog == null) {
            mAddTagDialog = new BaseCenterDialog(mContext, "添加标签", "请输入想定义的标签", "取消", "确定");
            // Input is limited to 7 characters. Type 777 marks this dialog's confirm for
            // onDialogOkClick.
            mAddTagDialog.setMaxInput(7, false);
            mAddTagDialog.setType(777);
            mAddTagDialog.setOnDialogBtnClickListener(this);
        }
        mAddTagDialog.showDialog();

    }

    /*============================================点击评论item  回复人===========================================*/
    @Override
    public void onTrendsCommentItemClick(TrendsInfoResponse.DataBean.CommentBean commentBean, int position) {
        // Replying to one's own comment is refused. Otherwise pid becomes the clicked comment's
        // id, and toUid becomes its author.
        if (!TextUtils.equals(mSelfUserId, commentBean.getFrom_uid())) {//如果不是自己
            mAnswerName = commentBean.getNickname();
            isCommentAnswer = true;
            et_comment.setHint("回复" + commentBean.getNickname() + ":");
            mCommentAddBean.setPid(commentBean.getObj_id() + "");//动态评论获取评论的id
            mCommentAddBean.setToUid(commentBean.getFrom_uid());//回复别人动态的发言人id
            mAnswerPosition = position;

            // If the keyboard is already open, the list scrolls now. Otherwise, opening it
            // triggers onSoftKeyboardOpened, which scrolls to mAnswerPosition.
            if (KeyBoardUtils.isKeyBoardShow(this)) {
                rv_comment.smoothScrollToPosition(position);
            } else {
                KeyBoardUtils.openKeyBord(et_comment, this);
            }
        } else {
            showToast("不能回复自己呦");
        }
    }

    /*============================================长按删除评论===========================================*/
    @Override
    public boolean onTrendsCommentItemLongClick(TrendsInfoResponse.DataBean.CommentBean commentBean, int position) {
        // Only the user's own comments can be deleted. The fields stored here are read later by
        // the DELETE_COMMENT request once the dialog is confirmed.
        if (TextUtils.equals(mSelfUserId, commentBean.getFrom_uid())) {//如果是自己
            // The position received includes the four headers; removing them gives the list index.
            // For example, position 5 becomes index 1.
            mDeletePosition = position - 4;
            mCommentObjId = commentBean.getObj_id();
            mDeleteFromUid = commentBean.getFrom_uid();
            mDeleteToUid = commentBean.getTo_uid();
            mDeleteDialog.showDialog();
        }
        return true;
    }

    /*============================================软键盘打开  关闭===========================================*/
    @Override
    public void onSoftKeyboardOpened(int keyboardHeightInPx) {
        if (isCommentAnswer) {
            rv_comment.smoothScrollToPosition(mAnswerPosition);
        }
        et_comment.requestFocus();
        // Moves the cursor to the end of any text already typed.
        et_comment.setSelection(et_comment.getText().toString().length());//光标在最后面
    }

    @Override
    public void onSoftKeyboardClosed() {

    }


    /*============================================弹窗以及评论删除===========================================*/
    @Override
    public void onDialogOkClick(View btn, Object data, int type) {

        switch (type) {
            /*******************************添加标签********************************/

            case 777:
                // The dialog's data is the typed tag text. The tag request and a local TagBean
                // (click 1) are prepared together, so a new tag can be shown at once when the
                // server reports it as new.
                String inputTage = (String) data;
                if (TextUtils.isEmpty(inputTage)) {
                    showToast("内容不能为空");
                } else {
                    KeyBoardUtils.closeKeybord(mAddTagDialog.getEt_input(), mContext);
                    mAddTagDialog.disDialog();

                    mTagSelectBean = new TagSelectBean();
                    mTagSelectBean.setTagname(inputTage);
                    mTagSelectBean.setObj_id(mAlbumObjId + "");
                    mTagSelectBean.setType("5");
                    mTagSelectBean.setClick(1);
                    mTagSelectBean.setToUid(mUserId);
                    mAddTagBean = new TrendsInfoResponse.DataBean.TagBean();
                    mAddTagBean.setTitle(inputTage);
                    mAddTagBean.setClick(1);
                    request(ADD_TAG);//请求添加标签
                }

                break;


            /*******************************删除评论********************************/
            case 888:
                mDeleteDialog.disDialog();
                request(DELETE_COMMENT);
                break;

            /*******************************弹窗选择********************************/
            case BaseDialog.TYPE_BOTTOM:
                // Data is the chosen option index. The menu holds one entry, so index 0 is either
                // delete or report.
                mChooseDialog.disDialog();
                int click = (int) data;
                switch (click) {
                    case 0:
                        // Deleting asks for confirmation in a separate dialog whose own OK handler
                        // sends DELETE_ALBUM.
                        if (TextUtils.equals(mUserId, mSelfUserId)) {
                            final BaseCenterDialog deleteDialog = new BaseCenterDialog(mContext, "提示", "确认删除此动态？");
                            deleteDialog.setCanceledOnTouchOutside(false);
                            deleteDialog.setOnDialogBtnClickListener(new BaseDialog.OnDialogBtnClickListener() {
                                @Override
                                public void onDialogOkClick(View btn, Object data, int type) {
                                    deleteDialog.disDialog();
                                    request(DELETE_ALBUM);

                                }
                            });
                            deleteDialog.showDialog();
                        } else {
                            // For other users' albums, the report page opens with the viewer's id
                            // as from_uid and the owner's id as to_uid.
                            String url = H5Url.URL_H5_REPORT + "&from_uid=" + mSelfUserId + "&to_uid=" + mUserId;
                            MeH5Activity.startMeH5Aty(this, url);
                        }
                        break;
                }
                break;
        }

    }


    /*============================================点击头像图片===========================================*/
    @Override
    public void OnShowImageWatcherClick(ImageView self, List<ImageView> imageViewList, List<AlbumBean> imgList, int position) {
        // The lists passed in are not used. The viewer is always given a one-element list holding
        // the top view's image link.
        view_watcher.show(self, imageViewList, Collections.singletonList(mTopView.getImageLink()));


    }

    //图片查看器打开时先关闭查看器
    @Override
    public void onBackPressed() {
        // view_watcher exists only after the first album load. Before that, the default back
        // handling runs.
        if (view_watcher != null) {
            // Back first closes the image viewer if it handles the press. Otherwise the screen
            // finishes, and posts a refresh event first if anything was changed.
            if (!view_watcher.handleBackPressed()) {
                if (isChangeContent) {
                    EventBus.getDefault().post(new CallbackRefreshBean());
                }
                finish();
            }
        } else {
            super.onBackPressed();
        }
    }


}
