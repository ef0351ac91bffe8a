/*
 * Shows a user's profile page, for the signed-in user or for someone else, as a column of module
 * views laid out in the order of the server's sort list. initParams picks the user id. doBusiness
 * then wires up the title bar, image watcher, callback engine, event bus and presenter, and asks
 * for the profile. setUserInfoPageBean stores the reply and runs initView. Every later reload sets
 * isRefresh first, so initView reuses the views it already has, counts them in mAddViewCount and
 * inserts only modules that are new. Album, portrait and trends pictures share one ImageWatcher.
 * For other users, a bottom bar sends a hello, may ask for gold, and then opens a private chat.
 */
package com.solmevia.imdsk.view.activity.me;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.BaseFragment;
import com.solmevia.imdsk.MyApp;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.broadcast.BroadcastManager;
import com.solmevia.imdsk.control.engine.HttpCallBackEngine;
import com.solmevia.imdsk.control.engine.PerfectUserInfoEngine;
import com.solmevia.imdsk.control.engine.UploadModuleEngine;
import com.solmevia.imdsk.control.helper.TitleBuilder;
import com.solmevia.imdsk.control.module.ImageWatcherModule;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.conts.H5Url;
import com.solmevia.imdsk.entity.PictureTagBean;
import com.solmevia.imdsk.entity.TagBean;
import com.solmevia.imdsk.entity.callback.CallbackRefreshBean;
import com.solmevia.imdsk.entity.callback.pageData.PageDataHomePageBean;
import com.solmevia.imdsk.entity.global.AlbumBean;
import com.solmevia.imdsk.intf.IOnActivityResult;
import com.solmevia.imdsk.intf.IOnHttpCallBackListener;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.chat.HelloResponse;
import com.solmevia.imdsk.net.uncle_response.home.PeopleHomeResponse;
import com.solmevia.imdsk.net.uncle_response.pay.PayGoldResponse;
import com.solmevia.imdsk.util.AnimUtils;
import com.solmevia.imdsk.view.activity.date.DateDetailMineUI;
import com.solmevia.imdsk.view.activity.date.DateDetailUI;
import com.solmevia.imdsk.view.activity.h5.MeH5Activity;
import com.solmevia.imdsk.view.custom.ItemBottomView;
import com.solmevia.imdsk.view.custom.NoneContentView;
import com.solmevia.imdsk.view.custom.PeopleHomeScrollView;
import com.solmevia.imdsk.view.custom.TagShowView;
import com.solmevia.imdsk.view.custom.people_home.AlbumBottomView;
import com.solmevia.imdsk.view.custom.people_home.PeopleHomeAlbumView;
import com.solmevia.imdsk.view.custom.people_home.PeopleHomeAuthView;
import com.solmevia.imdsk.view.custom.people_home.PeopleHomeDateView;
import com.solmevia.imdsk.view.custom.people_home.PeopleHomeGiftView;
import com.solmevia.imdsk.view.custom.people_home.PeopleHomeHeadView;
import com.solmevia.imdsk.view.custom.people_home.PeopleHomeIntroduceView;
import com.solmevia.imdsk.view.custom.people_home.PeopleHomeTestView;
import com.solmevia.imdsk.view.custom.people_home.PeopleHomeTipsView;
import com.solmevia.imdsk.view.custom.people_home.PeopleHomeTrendsView;
import com.solmevia.imdsk.view.custom.people_home.PeopleHomeUserInfoView;
import com.solmevia.imdsk.view.custom.people_home.PeopleHomeVideoView;
import com.solmevia.imdsk.view.custom.refresh.PullToRefreshLayout;
import com.solmevia.imdsk.view.custom.video.VideoPreviewView;
import com.solmevia.imdsk.view.custom.watcher.ImageWatcher;
import com.solmevia.imdsk.view.dialog.BaseBottomDialog;
import com.solmevia.imdsk.view.dialog.BaseCenterDialog;
import com.solmevia.imdsk.view.dialog.BlackCenterDialog;
import com.solmevia.imdsk.view.dialog.CannotEnterDialog;
import com.solmevia.imdsk.view.dialog.ChatHelloChooseDialog;
import com.solmevia.imdsk.view.dialog.PayGoldDialog;
import com.solmevia.imdsk.view.fragment.people_home.PeopleHomeTrendsListFragment;
import com.solmevia.imdsk.view.fragment.people_home.UserInfoChooseFragment;

import io.rong.eventbus.EventBus;
import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import pers.genda.util.AppInfoUtil;
import pers.genda.util.BaseDialog;
import pers.genda.util.CLog;
import pers.genda.util.SpUtils;

/**
 * The page implements many listener interfaces itself, so each child view and dialog can report
 * straight back to it. Most of these callbacks end in a reload through mUserInfoDetailP with
 * isRefresh set to true.
 */
public class UserInfoDetailUI extends BaseActivity implements BaseDialog.OnDialogBtnClickListener,
        PeopleHomeAlbumView.IOnPeopleHomeAlbumItemClickListener, AlbumBottomView.IOnPeopleHomeAlbumOpenCallBack, PeopleHomeHeadView.IOnPeopleHeadViewActionCallBack,
        BaseCenterDialog.IOnCenterDialogResultCallback, PeopleHomeAlbumView.IOnPeopleHomeAlbumDeleteCallBack, PeopleHomeUserInfoView.IOnNicknameChangeListener,
        View.OnLongClickListener, PayGoldDialog.IOnPayGoldSuccessCallBack, PullToRefreshLayout.OnRefreshListener, IOnHttpCallBackListener,
        PeopleHomeTrendsView.IOnPeopleHomeTrendsItemClickListener, AlbumBottomView.IOnPeopleHomeAlbumActionListener, UserInfoDetailP.UserInfoDetailFace {

    /**
     * Created only when the album module first finds a non-empty dating list, and null until then.
     * addNewView uses that null state to decide whether a refresh must insert the view rather than
     * just count it.
     */
    private PeopleHomeDateView mDateView;
    //发送的打招呼的内容,空的时候,代表没有选择内容
    private String mHelloContent;
    /**
     * mUserId comes from the start bundle or the page data. mNickName and mPortrait are copied
     * from the header on each load, and are reused when the chat user cache is updated after a
     * nickname or portrait change.
     */
    private String mUserId, mNickName, mPortrait;
    private static final String TAG = "UserInfoDetailUI";
    @BindView(R.id.sv_people_home)
    PeopleHomeScrollView sv_people_home;
    @BindView(R.id.ll_people_home_base)
    LinearLayout ll_base;
    @BindView(R.id.rl_people_home_bottom)
    RelativeLayout rl_bottom;
    @BindView(R.id.rl_people_home_chat_hello_guide)
    RelativeLayout rl_chat_hello_guide;
    @BindView(R.id.rl_people_home_album_delete_base)
    RelativeLayout rl_album_delete_base;
    @BindView(R.id.rl_people_home_hello)
    RelativeLayout rl_hello;
    @BindView(R.id.tv_people_home_chat)
    TextView tv_chat;
    @BindView(R.id.tv_people_home_video_tag)
    TextView tv_video_tag;
    @BindView(R.id.iv_people_home_album_delete)
    ImageView iv_album_delete;
    @BindView(R.id.iv_people_home_hello_light)
    ImageView iv_hello_light;
    @BindView(R.id.view_people_home_refresh_layout)
    PullToRefreshLayout view_refresh;
    @BindView(R.id.view_people_home_loading)
    NoneContentView view_loading;
    @BindView(R.id.view_album_bottom)
    AlbumBottomView view_album_bottom;
    @BindView(R.id.view_image_watcher)
    ImageWatcher view_watcher;
    /**
     * mDeleteIndex is the position in mAlbumBeanList of the album picture currently shown in the
     * watcher. The delete button removes that picture, and onAlbumDeleteSuccess picks a neighbour
     * of it to show next.
     */
    private int mSex, mChatType, mDeleteIndex;
    private TagShowView mTagView;
    private List<TagBean> mTagList;
    private PageDataHomePageBean mHomePageBean;
    private PeopleHomeResponse mPeopleHomeResponse;
    private PeopleHomeAlbumView mAlbumView;
    private List<AlbumBean> mAlbumBeanList;
    private BaseCenterDialog mNoticeDialog;

    /**
     * Request code that ties request(), doInBackground and onSuccess together when sending a
     * hello.
     */
    private static final int NOTICE_HEY = 91;
    private PeopleHomeResponse.DataBean mUserInfoDataBean;
    private TitleBuilder mTitleBuilder;
    private PeopleHomeUserInfoView mUserInfoView;
    /**
     * isRefresh makes initView reuse existing views instead of creating them. isSelf marks the
     * signed-in user's own profile. isFirstEnter defers album rendering until the first-visit
     * notice is confirmed. isTrendsImageShow marks that the watcher holds non-album pictures.
     * isShowTitle marks that the solid title and light status bar are active.
     */
    private boolean isFirstEnter, isRefresh, isSelf, isTrendsImageShow, isShowTitle;
    /**
     * Three instances of the same view class. initView removes and nulls the face and video views
     * whenever their keys leave the sort list. The weixin view is kept for reuse.
     */
    private PeopleHomeVideoView mFaceView, mVideoView, mWeixinView;
    private PeopleHomeGiftView mGiftView;
    //举报  拉黑  dialog
    private BaseBottomDialog mMoreDialog;
    private BlackCenterDialog mBlackDialog;
    /**
     * Kept after a hello reply asks for payment, so that onPayGoldSuccess can read back its type.
     */
    private PayGoldDialog.InfoBean mPayGoldInfoBean;
    private static final int TYPE_DIALOG_CHAT_HELLO_CHOOSE = 128;
    private ChatHelloChooseDialog mChatHelloChooseDialog;
    public static final int EDIT_MY_DATE = 555;
    //网络回调类
    private HttpCallBackEngine mHttpCallBackEngine;
    private PeopleHomeHeadView mHeadView;
    private PeopleHomeIntroduceView mIntroduceView;
    private PeopleHomeTrendsView mTrendsView;
    private PeopleHomeTipsView mTipsView;
    /**
     * A tag click that comes sooner than this many milliseconds after the last accepted click is
     * dropped.
     */
    private static final int FAST_CLICK_DELAY_TIME = 300;
    private long lastClickTime = 0;
    private PeopleHomeAuthView mAuthView;
    /**
     * Number of views initView has placed or counted so far in the current pass. During a refresh
     * it is the index in ll_base where a newly needed view is inserted.
     */
    private int mAddViewCount;
    private static final int CLICK_TARGET = 12;

    @Override
    public int getContentViewId() {
        return R.layout.activity_people_home;
    }

    @Override
    public void initActivityView() {

    }

    /**
     * If both are present, the page-data bean wins over the plain user_id extra, because its user
     * id is read last and overwrites the first.
     */
    @Override
    public void initParams(Bundle parms, Intent data) {
        if (parms != null) {
            mUserId = parms.getString("user_id");
            mHomePageBean = getPageData(parms, PageDataHomePageBean.class);
        }

        if (mHomePageBean != null) {
            mUserId = mHomePageBean.getUserid();
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        // The status bar starts translucent because the title bar begins transparent over the top
        // of the page.
        AppInfoUtil.setStatusAlpha(this, true);
        initTitleView();
        initWatcher();
        mHttpCallBackEngine = new HttpCallBackEngine(mContext);
        mHttpCallBackEngine.setIOnHttpCallBackListener(this);
        //注册事件总线
        EventBus.getDefault().register(this);
        // The presenter must exist before any reload, and onDestroy detaches and nulls it. This
        // first getUserInfo runs with isRefresh false, so initView builds every module from
        // scratch.
        mUserInfoDetailP = new UserInfoDetailP(this, this);
        mUserInfoDetailP.getUserInfo(mUserId);
    }

    /**
     * Sets up the transparent title bar, the scroll rule that swaps it for a solid one,
     * pull-to-refresh, and the listeners for the album bottom panel.
     */
    private void initTitleView() {
        mTitleBuilder = new TitleBuilder(this);
        //初始化时状态浅一点  background    0
        mTitleBuilder.setTitleDes("")
                .setLeftOnClickListener(true)
                .setRightRes(R.mipmap.caozuo)
                .setTitleBackground(0).setTitlePaddingStatus().build();
        // Up to the margins_base_200 dimension the title stays transparent. Past it, the title
        // gets a white background and the status bar switches to light mode. isShowTitle records
        // which state is active, so closing the image watcher can restore it.
        sv_people_home.setOnScrollListener(new PeopleHomeScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int scrollX, int scrollY, int oldX, int oldY, int range) {
                if (scrollY <= mContext.getResources().getDimension(R.dimen.margins_base_200)) {
                    mTitleBuilder.setTitleBackground(0);
                    AppInfoUtil.setStatusAlpha(UserInfoDetailUI.this, true);
                    isShowTitle = false;
                } else {
                    mTitleBuilder.setTitleBackground(R.drawable.bg_white_rectangle);
                    AppInfoUtil.setStatusAlpha(UserInfoDetailUI.this, false);
                    AppInfoUtil.StatusBarLightMode(UserInfoDetailUI.this);
                    isShowTitle = true;
                }
            }
        });
        view_refresh.setOnRefreshListener(this, 657);
        // The title bar is hidden while the refresh header is pulled out, and shown again once the
        // header returns.
        view_refresh.setIOnRefreshLayoutChangeListener(new PullToRefreshLayout.IOnRefreshLayoutChangeListener() {
            @Override
            public void onRefreshChange(boolean isChange) {
                mTitleBuilder.showTitle(!isChange);
            }
        });
        // Pull-to-refresh stays off until setUserInfoPageBean delivers the first data. Load more
        // is never turned on, so onLoadMore has nothing to do.
        sv_people_home.setCanLoadMore(false);
        sv_people_home.setCanRefresh(false);
        mTitleBuilder.showTitle();
        view_album_bottom.setIOnPeopleHomeAlbumOpenCallBack(this);
        view_album_bottom.setIOnPeopleHomeAlbumActionListener(this);
    }

    //初始化图片浏览器
    private void initWatcher() {
        // When the watcher is dismissed, the light status bar comes back only if the page is
        // scrolled past the title threshold. The album panel, delete button and video tag are
        // always hidden.
        ImageWatcherModule.initImageWatcher(mContext, view_watcher, new ImageWatcher.IOnPictureWatcherChangeStatusListener() {
            @Override
            public void onPictureWatcherDimiss() {
                if (isShowTitle) {
                    AppInfoUtil.setStatusAlpha(UserInfoDetailUI.this, false);
                    AppInfoUtil.StatusBarLightMode(UserInfoDetailUI.this);
                }
                view_album_bottom.setVisibility(View.GONE);
                rl_album_delete_base.setVisibility(View.GONE);
                tv_video_tag.setVisibility(View.GONE);
                isTrendsImageShow = false;
            }

            @Override
            public void onPictureChangeSelected(int index) {
                // Skipped while trends or portrait images are open, because mAlbumBeanList and
                // mDeleteIndex belong to the album and the index would point into the wrong list.
                if (!isTrendsImageShow) {
                    // mDeleteIndex follows whichever page the user swipes to, so the delete button
                    // and the tag panel act on the picture that is actually visible.
                    mDeleteIndex = index;
                    view_album_bottom.setVisibility(View.VISIBLE);
                    view_album_bottom.initShowInfo(index, mAlbumBeanList.get(index), mAlbumBeanList.get(index).is_open());
                    showAlbumTag(mAlbumBeanList.get(index).getVideo_tag());
                }
            }
        });
    }

    /**
     * Cases that end in return are not forwarded to sOnActivityResult. Cases that end in break,
     * and any request code not listed here, reach the forwarding step at the end.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CLog.d(TAG, "...   people home activity result info requestCode = " + requestCode + "   " + resultCode);
        switch (requestCode) {
            // Coming back from the info editor or an upload flow with RESULT_OK reloads the
            // profile. It also sets RESULT_CODE_REFRESH_VIEW so that the page which opened this
            // one refreshes too.
            case PerfectUserInfoEngine.REQUEST_CODE_SELECT_INPUT:
            case UploadModuleEngine.REQUEST_CODE_START_ALBUM:
            case UploadModuleEngine.REQUEST_CODE_START_CAMERA_VIDEO:
            case UploadModuleEngine.REQUEST_CODE_START_CAMERA_PHOTO:
                if (resultCode == RESULT_OK) {
                    CLog.d(TAG, "... call back upload module return start refresh ....... ");
                    isRefresh = true;
                    mUserInfoDetailP.getUserInfo(mUserId);
                    //刷新页面
                    if (((BaseActivity) mContext).isHasView()) {
                        goneAddView();
                    }

                    setResult(RESULT_CODE_REFRESH_VIEW);
                }
                return;
            case 9186:
                // This path always closes the image watcher first. The page reloads only when the
                // returned intent carries open_refresh_result set to true.
                view_watcher.handleBackPressed();
                if (data != null) {
                    isRefresh = data.getBooleanExtra("open_refresh_result", false);
                    if (isRefresh) {
                        CLog.d(TAG, "... call back open activity return start refresh ....... ");
                        mUserInfoDetailP.getUserInfo(mUserId);
                        AppInfoUtil.setStatusAlpha(this, true);
                        setResult(RESULT_CODE_REFRESH_VIEW);
                    }
                }
                return;
            case SKIP_EDIT_TAG:
                //编辑标签的页面
                if (resultCode == EditTagUI.HAS_DELETE_TAGS) {
                    // Each returned tag id is matched against mTagList. Matches are gathered into
                    // a separate list and removed after the loops, because removing inside a
                    // for-each over mTagList would throw ConcurrentModificationException. When no
                    // tags remain, the tag view is taken out of ll_base.
                    int[] integers = data.getIntArrayExtra("deleteTagIdArray");
                    List<TagBean> deleteTagBeanList = new ArrayList<>();
                    for (int i : integers) {
                        for (TagBean tagBean : mTagList) {
                            if (tagBean.getTagid() == i) {
                                deleteTagBeanList.add(tagBean);
                            }
                        }
                    }
                    mTagList.removeAll(deleteTagBeanList);
                    if (mTagList.size() != 0) {
                        mTagView.showTagInfo(isSelf, mSex, mTagList);
                    } else {
                        ll_base.removeView(mTagView);
                    }
                }
                break;
            case 1905:
                // Only a birthday change reloads the page, and that path returns without
                // forwarding. Any other result for this request falls through to forwarding.
                if (resultCode == UserInfoChooseFragment.RESULT_CODE_INFO_BIRTHDAY) {
                    isRefresh = true;
                    mUserInfoDetailP.getUserInfo(mUserId);
                    CLog.d(TAG, "... 修改了顶部生日 is refresh ....... ");
                    return;
                }
                break;
            case PeopleHomeSecondActivity.REQUEST_CODE_TRENDS_LIST:
                // Deleting a trend only redraws the trends module; the rest of the profile is not
                // reloaded.
                if (resultCode == PeopleHomeTrendsListFragment.RESULT_CODE_TRENDS_DELETE) {
                    //直接刷新动态标记
                    mTrendsView.refreshTrendsView();
                    return;
                }
                break;
            case EDIT_MY_DATE:
                if (resultCode == RESULT_OK) {
                    //约会被删除时,从数据中移除后重新布局
                    String datingId = data.getStringExtra("dating_id");
                    if (!TextUtils.isEmpty(datingId)) {
                        List<PeopleHomeResponse.DataBean.DatingBean.DatingListBean> datingListBeans = mUserInfoDataBean.getDating().getList();
                        // The iterator removes the first dating entry whose id matches and then
                        // stops. The column is then rebuilt from cached data, with no network
                        // call.
                        Iterator<PeopleHomeResponse.DataBean.DatingBean.DatingListBean> iterator = datingListBeans.iterator();
                        while (iterator.hasNext()) {
                            PeopleHomeResponse.DataBean.DatingBean.DatingListBean datingListBean = iterator.next();
                            if (TextUtils.equals(datingId, datingListBean.getDating_id())) {
                                iterator.remove();
                                break;
                            }
                        }
                        // 重置约会模块布局
                        ll_base.removeAllViews();
                        // isRefresh must be false here. Otherwise addView would only count views,
                        // and the ll_base that was just cleared would stay empty.
                        isRefresh = false;
                        initView();

                    }

                }
                break;
            case PeopleHomeIntroduceView.REQUEST_CODE_CHANGE_INTRODUCE:
                // An emptied introduction shows a fixed placeholder flagged as empty. Otherwise
                // the new text is shown and also written into the cached data, so a rebuild from
                // the cache keeps it.
                if (data != null) {
                    String introduce = data.getStringExtra("home_user_info_introduce");
                    if (TextUtils.isEmpty(introduce)) {  //用户简介被清空
                        mIntroduceView.changeIntroduce("这个人很懒，什么都没有留下", true);
                    } else {
                        mIntroduceView.changeIntroduce(data.getStringExtra("home_user_info_introduce"), false);
                        mUserInfoDataBean.getIntroduce().setValue(introduce);
                    }
                }
                break;

        }

        //最终会将android 的返回值传递到外层页面调用,实现回调
        if (sOnActivityResult != null) {
            sOnActivityResult.onActivityResult(requestCode, resultCode, data);
        }
    }

    //有关回调,返回数据到外页面时候处理
    public static IOnActivityResult sOnActivityResult;

    public static void setPeopleHomeOnActivityResult(IOnActivityResult onActivityResult) {
        sOnActivityResult = onActivityResult;

    }

    @Override
    public Object doInBackground(int requestCode, String TAG) throws HttpException {
        switch (requestCode) {
            case NOTICE_HEY:
                return mUncleAction.sendHello(mUserId);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object obj) {
        switch (requestCode) {
            case NOTICE_HEY:
                HelloResponse heyResponse = (HelloResponse) obj;
                // Status 0 opens the chat at once. Status -50 opens a gold payment dialog of type
                // 1, whose success callback then opens the chat. Any other status does nothing.
                switch (heyResponse.getData().getStatus()) {
                    case 0:
                        startChat();
                        break;
                    case -50:
                        mPayGoldInfoBean = new PayGoldDialog.InfoBean(1, mUserId, "聊天", heyResponse.getMsg());
                        PayGoldDialog payGoldDialog = new PayGoldDialog(mContext, mPayGoldInfoBean);
                        payGoldDialog.setIOnPayGoldSuccessCallBack(this);
                        payGoldDialog.showDialog();
                        break;
                }
                break;
        }
    }

    @Override
    public void setUserInfoPageBean(PeopleHomeResponse.DataBean pageDataBean) {
        dismissProgressDialog();
        view_loading.dismissNoneContentView();
        sv_people_home.setCanRefresh(true);
        this.mUserInfoDataBean = pageDataBean;
        this.mSex = mUserInfoDataBean.getHeader().getSex();
        initView();
    }

    private void initView() {
        // Face and video views whose keys are no longer in the sort list are removed and nulled
        // first. Their branches below can then tell that a fresh view must be inserted if the
        // module comes back.
        if (!mUserInfoDataBean.getSort().contains("videoauth")&&mVideoView!=null) {
            ll_base.removeView(mVideoView);
            mVideoView = null;
        }
        if (!mUserInfoDataBean.getSort().contains("face")&&mFaceView!=null) {
            ll_base.removeView(mFaceView);
            mFaceView = null;
        }
        // A non-empty is_pulled_black value blocks the page: the dialog is shown and no module is
        // built. The dialog offers remove-black or add-black, depending on whether this user is
        // already blacklisted.
        if (!TextUtils.isEmpty(mUserInfoDataBean.getCommon_data().getIs_pulled_black())) {
            CannotEnterDialog cannotEnterDialog = new CannotEnterDialog(mContext, this, mUserInfoDataBean.getCommon_data().getIs_pulled_black(),
                    new CannotEnterDialog.InfoBean(mUserInfoDataBean.getCommon_data().isIs_black() ?
                            BaseCenterDialog.TYPE_REMOVE_BLACK : BaseCenterDialog.TYPE_ADD_BLACK, mUserId));
            cannotEnterDialog.showDialog();
        } else {
            initHomeFromHttp();
            //解析数据,添加对应模块,如果数据结构没有此模块,则不添加
            mAddViewCount = 0;
            // Worked example: the sort list is header, introduce, videoauth, and an earlier
            // refresh removed the video view. Header and introduce are only counted, leaving
            // mAddViewCount at 2. The null mVideoView is then created and inserted at index 2, and
            // the count goes to 3.
            for (int i = 0; i < mUserInfoDataBean.getSort().size(); i++) {
                if (TextUtils.equals(mUserInfoDataBean.getSort().get(i), "header")) {
                    if (!isRefresh) {
                        mHeadView = new PeopleHomeHeadView(mContext);
                        mHeadView.setIOnPeopleHeadViewActionCallBack(this);
                    }
                    // During a refresh, the header view kept from the first pass is reused and
                    // only its content changes.
                    mHeadView.showHeadInfo(mUserId, mUserInfoDataBean.getHeader(), isSelf);
                    addView(mHeadView);

                } else if (TextUtils.equals(mUserInfoDataBean.getSort().get(i), "introduce")) {
                    if (!isRefresh) {
                        mIntroduceView = new PeopleHomeIntroduceView(mContext);
                    }
                    mIntroduceView.showIntroduce(mUserInfoDataBean.getIntroduce(), mUserId, isSelf);
                    addView(mIntroduceView);
                } else if (TextUtils.equals(mUserInfoDataBean.getSort().get(i), "videoauth")) {
                    if (!isRefresh) {
                        mVideoView = new PeopleHomeVideoView(mContext);
                    }
                    // On the first load mVideoView was just created, so the else branch appends
                    // it. It is null only during a refresh after the module was removed. It is
                    // then inserted after the views counted for earlier modules, because addView
                    // would skip it while refreshing.
                    if (mVideoView == null) {
                        mVideoView = new PeopleHomeVideoView(mContext);
                        mVideoView.showVideo(mUserInfoDataBean.getVideoauth());
                        addNewView(mVideoView, true);
                    } else {
                        mVideoView.showVideo(mUserInfoDataBean.getVideoauth());
                        addView(mVideoView);
                    }
                } else if (TextUtils.equals(mUserInfoDataBean.getSort().get(i), "album")) {
                    if (!isRefresh) {
                        mAlbumView = new PeopleHomeAlbumView(mContext);
                    }
                    mAlbumView.setIOnPeopleHomeAlbumItemClickListener(this);
                    mAlbumView.setIOnPeopleHomeAlbumDeleteCallBack(this);
                    // On a first visit to one's own profile, the album stays empty until the
                    // notice dialog of type 1000 is confirmed.
                    if (!isFirstEnter) {
                        mAlbumView.showAlbum(mUserInfoDataBean.getAlbum(), isSelf, mSex);
                    }
                    addView(mAlbumView);

                    // Tags and dating are shown as part of the album module, each followed by a
                    // spacer ItemBottomView. The separate tags entry in the sort list is skipped
                    // below.
                    if (mUserInfoDataBean.getTags() == null || mUserInfoDataBean.getTags().size() == 0) {
                    } else {
                        //标签展示的数据
                        mTagList = mUserInfoDataBean.getTags();
                        // A full build always creates a new tag view. A refresh creates one only
                        // when none exists yet, and then inserts it and its spacer at the current
                        // count. Otherwise the existing tag view and spacer are only counted.
                        boolean isNewTagView = mTagView == null;
                        if (!isRefresh || isNewTagView) {
                            mTagView = new TagShowView(mContext, new TagShowView.OnClickTagListener() {
                                @Override
                                public void onClick(TagBean tagBean, int tagIndex) {
                                    //如果是自己,则不响应点击事件
                                    if (isSelf) {
                                        return;
                                    }
                                    //防止快速重复点击
                                    if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
                                        return;
                                    }
                                    lastClickTime = System.currentTimeMillis();
                                    // The click count is raised locally and redrawn at once, then
                                    // sent to the presenter without waiting for a reload.
                                    int click = mTagList.get(tagIndex).getClick();
                                    mTagList.get(tagIndex).setClick(++click);
                                    mTagView.showTagInfo(isSelf, mSex, mTagList);
                                    mUserInfoDetailP.addTagFavor(tagBean.getType(), tagBean.getObject_id(), tagBean.getTagid(), mUserId);
                                }
                            }, new TagShowView.OnClickMoreListener() {
                                @Override
                                public void onClickMoreTag() {
                                    // The more-tags action passes the profile's sex to EditTagUI
                                    // and waits for a SKIP_EDIT_TAG result carrying any deleted
                                    // tag ids.
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("mSex", mSex);
                                    ((BaseActivity) mContext).startActivityForResult(EditTagUI.class, bundle, SKIP_EDIT_TAG);
                                }
                            });
                            mTagView.setMargin((int) getResources().getDimension(R.dimen.dp_16));
                            // One's own profile gets a tag title with a more action. Other
                            // profiles get a title chosen by sex, and a sex value other than
                            // SEX_BOY or SEX_GIRL leaves no title set.
                            if (isSelf) {
                                mTagView.showTagTitle("我的标签", R.mipmap.biaoqian, "更多");
                            } else {
                                switch (mSex) {
                                    case ConstantPools.SEX_BOY:
                                        mTagView.showTagTitle("他的标签", R.mipmap.biaoqian, "");
                                        break;
                                    case ConstantPools.SEX_GIRL:
                                        mTagView.showTagTitle("她的标签", R.mipmap.biaoqian, "");
                                        break;
                                }
                            }
                        }
                        addNewView(mTagView, isNewTagView);
                        ItemBottomView bottomView = new ItemBottomView(mContext);
                        bottomView.setBottomHeight((int) mContext.getResources().getDimension(R.dimen.dp_8));
                        addNewView(bottomView, isNewTagView);
                        mTagView.showTagInfo(isSelf, mSex, mTagList);
                    }

                    //设置约会部分
                    if (mUserInfoDataBean.getDating() != null &&
                            mUserInfoDataBean.getDating().getList() != null &&
                            mUserInfoDataBean.getDating().getList().size() != 0) {
                        // The dating view follows the same create, insert or count rule as the tag
                        // view above.
                        boolean isNewDateView = mDateView == null;
                        if (!isRefresh || isNewDateView) {
                            mDateView = new PeopleHomeDateView(mContext, null, 0, new PeopleHomeDateView.OnDateItemClickListener() {
                                @Override
                                public void onDateItemClick(PeopleHomeResponse.DataBean.DatingBean.DatingListBean datingListBean) {
                                    Bundle bundle = new Bundle();
                                    bundle.putString("userid", datingListBean.getUserid());
                                    bundle.putString("dating_id", datingListBean.getDating_id());
                                    // A date owned by the signed-in user is matched against the
                                    // user_id stored in SpUtils. It opens the owner's detail page
                                    // for a result, so a deletion comes back as EDIT_MY_DATE. Any
                                    // other date opens a plain detail page.
                                    if (TextUtils.equals(datingListBean.getUserid(), SpUtils.get("user_id", "", MyApp.getContext()) + "")) {
                                        startActivityForResult(DateDetailMineUI.class, bundle, EDIT_MY_DATE);
                                    } else {
                                        startActivity(DateDetailUI.class, bundle);
                                    }
                                }
                            });
                        }
                        addNewView(mDateView, isNewDateView);
                        ItemBottomView bottomView = new ItemBottomView(mContext);
                        bottomView.setBottomHeight((int) mContext.getResources().getDimension(R.dimen.dp_8));
                        addNewView(bottomView, isNewDateView);
                        mDateView.showDateInfo(mUserInfoDataBean.getDating().getList());
                    }
                } else if (TextUtils.equals(mUserInfoDataBean.getSort().get(i), "attention")) {
                    if (!isRefresh) {
                        mTrendsView = new PeopleHomeTrendsView(mContext);
                    }
                    // For one's own profile, the trends view receives SEX_SELF instead of the
                    // user's sex.
                    int judgeSelfResult;
                    if (isSelf) {
                        judgeSelfResult = ConstantPools.SEX_SELF;
                    } else {
                        judgeSelfResult = mSex;
                    }
                    mTrendsView.showTrends(mUserInfoDataBean.getAttention(), judgeSelfResult, mUserId);
                    mTrendsView.setIOnPeopleHomeTrendsItemClickListener(this);
                    addView(mTrendsView);
                } else if (TextUtils.equals(mUserInfoDataBean.getSort().get(i), "tags")) {
                    //标签随相册模块一起展示
                } else if (TextUtils.equals(mUserInfoDataBean.getSort().get(i), "auth")) {
                    if (!isRefresh || mAuthView == null) {
                        mAuthView = new PeopleHomeAuthView(mContext);
                    }
                    mAuthView.showAuth(isSelf, mSex, mUserInfoDataBean.getAuth());
                    addView(mAuthView);
                } else if (TextUtils.equals(mUserInfoDataBean.getSort().get(i), "userinfo")) {
                    if (!isRefresh) {
                        mUserInfoView = new PeopleHomeUserInfoView(mContext);
                        mUserInfoView.setIOnNicknameChangeListener(this);
                    }
                    // The reward tips for the user-info module are read from common data, not from
                    // the userinfo module itself.
                    mUserInfoView.showUserInfo(isSelf, mSex, mUserInfoDataBean.getUserinfo(),
                            mUserInfoDataBean.getCommon_data().getReward_tips().getUserinfo());
                    addView(mUserInfoView);
                } else if (TextUtils.equals(mUserInfoDataBean.getSort().get(i), "test")) {
                    PeopleHomeTestView testView = new PeopleHomeTestView(mContext);
                    testView.showTestInfo(mUserInfoDataBean.getTest(), isSelf, mSex);
                    addView(testView);
                } else if (TextUtils.equals(mUserInfoDataBean.getSort().get(i), "gift")) {
                    if (!isRefresh) {
                        mGiftView = new PeopleHomeGiftView(mContext);
                    }
                    mGiftView.showGift(isSelf, mSex, mUserInfoDataBean.getGift());
                    // The gift module also receives the nickname from the header.
                    mGiftView.setUserInfo(mUserInfoDataBean.getHeader().getNickname());
                    addView(mGiftView);
                } else if (TextUtils.equals(mUserInfoDataBean.getSort().get(i), "weixin")) {
                    if (!isRefresh) {
                        mWeixinView = new PeopleHomeVideoView(mContext);
                    }
                    mWeixinView.showWeixin(mUserInfoDataBean.getWeixin());
                    addView(mWeixinView);
                } else if (TextUtils.equals(mUserInfoDataBean.getSort().get(i), "face")) {
                    if (!isRefresh) {
                        mFaceView = new PeopleHomeVideoView(mContext);
                        mFaceView.setIOnPeopleHeadViewActionCallBack(this);
                    }
                    // Same re-insert rule as the video module. Null here means the face module was
                    // removed by an earlier refresh and has come back. It goes in after the views
                    // counted for earlier modules.
                    if (mFaceView == null) {
                        mFaceView = new PeopleHomeVideoView(mContext);
                        mFaceView.showFace(isSelf, mUserInfoDataBean.getFace(), mUserInfoDataBean.getHeader().getHead_info().getUploadHeadPicRequest());
                        addNewView(mFaceView, true);
                    } else {
                        mFaceView.showFace(isSelf, mUserInfoDataBean.getFace(), mUserInfoDataBean.getHeader().getHead_info().getUploadHeadPicRequest());
                        addView(mFaceView);
                    }
                } else if (TextUtils.equals(mUserInfoDataBean.getSort().get(i), "adBanner")) {
                    if (!isRefresh) {
                        mTipsView = new PeopleHomeTipsView(mContext);
                    }
                    // Banner titles are collected into a list for the rotating tips view. On
                    // click, the handler takes the banner at the view's current show index and
                    // runs its request through the callback engine. With no banners no listener is
                    // set, but the view is still placed or counted.
                    List<String> tips = new ArrayList<>();
                    for (int j = 0; j < mUserInfoDataBean.getAdBanner().size(); j++) {
                        tips.add(mUserInfoDataBean.getAdBanner().get(j).getTitle());
                    }
                    if (tips.size() > 0) {
                        mTipsView.showTips(tips);
                        mTipsView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mHttpCallBackEngine.executeCallback(mUserInfoDataBean.getAdBanner().get(mTipsView.getShowIndex()).getRequest().getFuncName(),
                                        mUserInfoDataBean.getAdBanner().get(mTipsView.getShowIndex()).getRequest().getFuncData());
                            }
                        });
                    }
                    addView(mTipsView);
                }
            }
            // The refresh header is closed as successful only after a reload; the first load never
            // opened it.
            if (isRefresh) {
                view_refresh.refreshFinish(PullToRefreshLayout.SUCCEED);
            }
        }
    }

    /**
     * Result code handed back to the opening page whenever profile data changed, so that page can
     * refresh.
     */
    public static final int RESULT_CODE_REFRESH_VIEW = 8881;

    @Override
    public void onFailure(int requestCode, int errorNo, Object obj) {
        // After the base handling, a failed reload closes the refresh header with a failure state
        // and message. A failed first load leaves the header alone.
        super.onFailure(requestCode, errorNo, obj);
        if (isRefresh) {
            view_refresh.refreshFinish(1, "刷新失败");
        }
    }

    /**
     * Copies the header values used elsewhere, puts the nickname in the title, and sets up the
     * own-profile or other-profile layout. An is_self value other than 0 or 1 leaves isSelf
     * unchanged.
     */
    private void initHomeFromHttp() {
        this.mSex = mUserInfoDataBean.getHeader().getSex();
        this.mNickName = mUserInfoDataBean.getHeader().getNickname();
        this.mPortrait = mUserInfoDataBean.getHeader().getHead_pic();
        this.mChatType = mUserInfoDataBean.getChatMsg().getHas_chat();
        mTitleBuilder.setTitleDes(mNickName);
        if (mUserInfoDataBean.getIs_self() == 1) {
            isSelf = true;
            // isFirstEnter is read only for one's own profile. The notice dialog uses type 1000,
            // and onDialogOkClick answers that type by rendering the album.
            isFirstEnter = mUserInfoDataBean.getCommon_data().isIs_first();
            if (isFirstEnter) {
                mNoticeDialog = new BaseCenterDialog(mContext, mUserInfoDataBean.getCommon_data().getFirst_msg(), "好的，知道了", true);
                mNoticeDialog.setType(1000);
                mNoticeDialog.setOnDialogBtnClickListener(this);
                mNoticeDialog.showDialog();
            }
            // One's own profile has no chat bar and no right-hand menu.
            rl_bottom.setVisibility(View.GONE);
            mTitleBuilder.goneIVRight();
        } else if (mUserInfoDataBean.getIs_self() == 0) {
            isSelf = false;
            initSendChat();
        }
    }

    //聊天布局处理
    private void initSendChat() {
        // Only the two known chat states change the button text and background. The light
        // animation runs only while no chat has started yet.
        rl_bottom.setVisibility(View.VISIBLE);
        switch (mChatType) {
            case ConstantPools.TYPE_CHAT_NOT_HAS_CHAT:
                tv_chat.setText("打招呼");
                rl_hello.setBackgroundResource(R.drawable.bg_radius_green_rectangle_);
                //开启动画
                AnimUtils.startHelloLightAnim(mContext, iv_hello_light);
                break;
            case ConstantPools.TYPE_CHAT_HAS_CHAT:
                tv_chat.setText("打开聊天");
                rl_hello.setBackgroundResource(R.drawable.bg_radius_blue_rectangle_);
                break;

        }
    }

    private boolean showChatGuide() {
        // Because this returns false, a hello click clears mHelloContent, and a long press opens
        // the hello dialog directly.
        return false;
    }

    private void showChatHelloDialog() {
        // The dialog is built once, using the chat message list from the time it is first shown,
        // and reused after that. changeContent(false) runs before every show.
        if (mChatHelloChooseDialog == null) {
            mChatHelloChooseDialog = new ChatHelloChooseDialog(mContext, TYPE_DIALOG_CHAT_HELLO_CHOOSE, mUserInfoDataBean.getChatMsg().getList());
            mChatHelloChooseDialog.setCanceledOnTouchOutside(false);
            mChatHelloChooseDialog.setOnDialogBtnClickListener(this);
        }
        mChatHelloChooseDialog.changeContent(false);
        mChatHelloChooseDialog.showDialog();
    }

    @Override
    public void onDialogOkClick(View v, Object objClickIndex, int dialogType) {
        // One handler serves three dialogs, told apart by dialogType: the more menu (TYPE_BOTTOM),
        // the hello choice dialog, and the first-visit notice (1000).
        switch (dialogType) {
            case BaseDialog.TYPE_BOTTOM:
                // The indexes match the order built in onClickRightMenu: 0 is report and 1 is the
                // blacklist action.
                switch ((int) objClickIndex) {
                    case 0:
                        // The report page receives the signed-in user's id and this profile's id,
                        // appended as query parameters to the base report URL.
                        String url = H5Url.URL_H5_REPORT + "&from_uid=" + (String) SpUtils.get("user_id", "", mContext) + "&to_uid=" + mUserId;
                        MeH5Activity.startMeH5Aty(this, url);
                        mMoreDialog.disDialog();
                        break;
                    case 1:
                        mMoreDialog.disDialog();
                        // The blacklist dialog is created once, with the blacklist state at that
                        // moment, and reused on later taps.
                        if (mBlackDialog == null) {
                            mBlackDialog = new BlackCenterDialog(mContext, mUserInfoDataBean.getCommon_data().isIs_black(), mUserId);
                            mBlackDialog.setIOnCenterDialogResultCallback(this);
                        }
                        mBlackDialog.showBlackDialog();
                        break;
                }
                break;
            case TYPE_DIALOG_CHAT_HELLO_CHOOSE:
                //记录选择的打招呼内容
                mHelloContent = (String) objClickIndex;
                break;
            case 1000:
                mNoticeDialog.disDialog();
                mAlbumView.showAlbum(mUserInfoDataBean.getAlbum(), isSelf, mSex);
                break;
        }
    }

    @Override
    public void onAlbumItemClick(ImageView defaultImageView, List<ImageView> imageViewList,
                                 List<String> stringList, List<AlbumBean> albumBeanList, int index) {
        if (isShowTitle) {
            AppInfoUtil.setStatusAlpha(this, true);
        }
        isTrendsImageShow = false;
        mAlbumBeanList = albumBeanList;
        if (isSelf) {
            rl_album_delete_base.setVisibility(View.VISIBLE);
        } else {
            rl_album_delete_base.setVisibility(View.GONE);
        }
        String openType;
        String videoTag = albumBeanList.get(index).getVideo_tag();
        // When the server sent a viewAlbum rule, only the type show opens the watcher, but the
        // rule's request runs for every type. Without a rule, the picture always opens.
        if (mUserInfoDataBean.getCommon_data().getViewAlbum() != null) {
            openType = mUserInfoDataBean.getCommon_data().getViewAlbum().getType();
            switch (openType) {
                case "show":
                    // The bottom panel and mDeleteIndex are set here only when the first picture
                    // is opened; for any other start index this method does not set them.
                    if (index == 0) {
                        view_album_bottom.setVisibility(View.VISIBLE);
                        view_album_bottom.initShowInfo(index, albumBeanList.get(index), albumBeanList.get(index).is_open());
                        mDeleteIndex = 0;
                    }
                    view_watcher.show(defaultImageView, imageViewList, stringList);
                    showAlbumTag(videoTag);
                    break;
            }
            mHttpCallBackEngine.executeCallback(mUserInfoDataBean.getCommon_data().getViewAlbum().getRequest().getFuncName(),
                    mUserInfoDataBean.getCommon_data().getViewAlbum().getRequest().getFuncData());
        } else {
            if (index == 0) {
                view_album_bottom.setVisibility(View.VISIBLE);
                view_album_bottom.initShowInfo(index, albumBeanList.get(index), albumBeanList.get(index).is_open());
                mDeleteIndex = 0;
            }
            view_watcher.show(defaultImageView, imageViewList, stringList);
            showAlbumTag(videoTag);
        }
    }

    @Override
    public void onTrendsItemClick(ImageView defaultImageView, List<ImageView> imageViewList,
                                  List<String> stringList, List<AlbumBean> albumBeanList, int index) {
        if (isShowTitle) {
            AppInfoUtil.setStatusAlpha(this, true);
        }
        isTrendsImageShow = true;
        view_watcher.show(defaultImageView, imageViewList, stringList);
    }

    @Override
    public void onAlbumDeleteSuccess(String albumId, boolean hasShowReward) {
        //显示下一张照片,如果没有,则显示上一张照片
        int showNextAlbumIndex;
        // Example with three pictures: deleting index 2 shows index 1, while deleting index 0 or 1
        // shows the next picture. With a single picture the result is -1, and nothing switches.
        if (mDeleteIndex == mAlbumBeanList.size() - 1) {
            showNextAlbumIndex = mDeleteIndex - 1;
        } else {
            showNextAlbumIndex = mDeleteIndex + 1;
        }
        CLog.d(TAG, "... onAlbumDeleteSuccess  show next album index  =  " +
                showNextAlbumIndex + "       " + mDeleteIndex + "   " + mAlbumBeanList.size());
        //没有可显示的照片时,不切换
        if (showNextAlbumIndex != -1) {
            CLog.d(TAG, "...  删除 相册后     下一张相册的标签  ＝  " + mAlbumBeanList.get(showNextAlbumIndex).getVideo_tag());
            // The next picture's info is read before the deleted bean is dropped from
            // mAlbumBeanList, because removing it shifts every later index down by one.
            view_album_bottom.initShowInfo(showNextAlbumIndex, mAlbumBeanList.get(showNextAlbumIndex),
                    mAlbumBeanList.get(showNextAlbumIndex).is_open());
            showAlbumTag(mAlbumBeanList.get(showNextAlbumIndex).getVideo_tag());
            view_watcher.changeImage(mDeleteIndex);
            //同时,改变数据源
            mAlbumBeanList.remove(mDeleteIndex);
        }
        // When hasShowReward is true, the watcher is closed.
        if (hasShowReward) {
            view_watcher.handleBackPressed();
        }
        // The profile is always reloaded after a delete, whether or not a neighbouring picture was
        // shown.
        isRefresh = true;
        mUserInfoDetailP.getUserInfo(mUserId);
    }

    @Override
    public void onAlbumOpenFinish() {
        mAlbumView.changeAlbumOpen();
    }

    private void showAlbumTag(String tag) {
        // TextUtils.isEmpty treats null and empty the same, so either one hides the tag label.
        if (TextUtils.isEmpty(tag)) {
            tv_video_tag.setVisibility(View.GONE);
        } else {
            tv_video_tag.setText(tag);
            tv_video_tag.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPortraitClick(ImageView defaultImageView, List<ImageView> imageViewList, List<String> stringList) {
        isTrendsImageShow = true;
        if (isShowTitle) {
            AppInfoUtil.setStatusAlpha(this, true);
        }
        String openType;
        if (isSelf) {
            view_watcher.show(defaultImageView, imageViewList, stringList);
        } else {
            if (mUserInfoDataBean.getCommon_data().getViewHeadPicOrigin() != null) {
                openType = mUserInfoDataBean.getCommon_data().getViewHeadPicOrigin().getType();
                switch (openType) {
                    case "show":
                        view_watcher.show(defaultImageView, imageViewList, stringList);
                        break;
                    case "not_show":
                        mHttpCallBackEngine.executeCallback(mUserInfoDataBean.getCommon_data().getViewHeadPicOrigin().getRequest().getFuncName(),
                                mUserInfoDataBean.getCommon_data().getViewHeadPicOrigin().getRequest().getFuncData());
                        break;
                }
            } else {
                view_watcher.show(defaultImageView, imageViewList, stringList);
            }
        }
    }

    @Override
    public void onPortraitChange(String portraitUrl) {
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(mUserId, mNickName, Uri.parse(portraitUrl)));
        isRefresh = true;
        mUserInfoDetailP.getUserInfo(mUserId);
        setResult(RESULT_CODE_REFRESH_VIEW);
    }

    @Override
    public void onCenterDialogResult(Object obj) {
    }

    @Override
    public void onNicknameChange(String nickname) {
        this.mNickName = nickname;
        mTitleBuilder.setTitleDes(mNickName);
        RongIM.getInstance().refreshUserInfoCache(new UserInfo(mUserId, nickname, Uri.parse(mPortrait)));
        //刷新页面
        setResult(RESULT_CODE_REFRESH_VIEW);
    }

    @Override
    public void onUserInfoChange() {
        isRefresh = true;
        mUserInfoDetailP.getUserInfo(mUserId);

    }

    @Override
    public void onPayGoldSuccess(PayGoldResponse payGoldResponse) {
        switch (mPayGoldInfoBean.getType()) {
            case 1:
                startChat();
                break;
        }
    }

    @OnClick(R.id.iv_people_home_titlebar_right)
    public void onClickRightMenu(View v) {
        if (mUserInfoDataBean == null) {
            return;
        }
        List<String> moreMessageList = new ArrayList<>();
        moreMessageList.add("举报");
        if (mUserInfoDataBean.getCommon_data().isIs_black()) {
            moreMessageList.add("移除黑名单");
        } else {
            moreMessageList.add("拉黑");
        }
        mMoreDialog = new BaseBottomDialog(mContext, moreMessageList);
        mMoreDialog.setOnDialogBtnClickListener(this);
        mMoreDialog.showDialog();
    }

    @Override
    public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
        isRefresh = true;
        mUserInfoDetailP.getUserInfo(mUserId);
    }

    @Override
    public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {

    }

    @OnClick(R.id.iv_people_home_album_delete)
    public void onClickDeleteAlbum(View v) {
        mAlbumView.deleteAlbum(mDeleteIndex);
    }

    @OnClick(R.id.rl_people_home_hello)
    public void onClickSayHelle(View v) {
        if (!showChatGuide()) {
            mHelloContent = "";
        }
        request(NOTICE_HEY);
    }

    @OnClick(R.id.iv_people_home_hello_icon)
    public void onClickHelloIcon(View v) {
    }

    @OnClick(R.id.rl_people_home_chat_hello_guide)
    public void onClickHelloGuide(View v) {
        rl_hello.setOnLongClickListener(this);
        rl_chat_hello_guide.setVisibility(View.GONE);
        SpUtils.put("chat_hello_guide", false, mContext);
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.id.rl_people_home_hello:
                //如果是需要指南的情况下,先不弹出对话框
                if (!showChatGuide()) {
                    showChatHelloDialog();
                }
                break;
        }
        return false;
    }

    @Override
    public void onAlbumZan(int index, int zanNumber) {
        mUserInfoDataBean.getAlbum().getOpen().get(index).setIs_zan(true);
        mUserInfoDataBean.getAlbum().getOpen().get(index).setZan(zanNumber);
    }

    @Override
    public void onAlbumTagSelect(int outIndex, int innerIndex,
                                 int type, String click, PictureTagBean pictureTagBean) {
        switch (type) {
            case AlbumBottomView.TYPE_TAG_ADD:
                mUserInfoDataBean.getAlbum().getOpen().get(outIndex).getTags().add(pictureTagBean);
                //此时按钮应该消失
                mUserInfoDataBean.getAlbum().getOpen().get(outIndex).setCan_add_tag(false);
                break;
            case AlbumBottomView.TYPE_TAG_CLICK:
                mUserInfoDataBean.getAlbum().getOpen().get(outIndex).getTags().get(innerIndex).setIs_click(true);
                mUserInfoDataBean.getAlbum().getOpen().get(outIndex).getTags().get(innerIndex).setClick(click);
                break;

        }

    }

    @Override
    public void onAlbumCommentClick() {
        // Pauses playback when the watcher's current page is a video preview. Any exception is
        // only printed.
        try {
            View view = view_watcher.getCurrentView();
            if (view instanceof VideoPreviewView) {
                VideoPreviewView videoPreviewView = (VideoPreviewView) view;
                videoPreviewView.onPauseVideo();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final int SKIP_EDIT_TAG = 100;


    @Override
    protected void onDestroy() {
        // Stops the tips animation and releases the br_delete_album broadcast. It also undoes the
        // event bus registration made in doBusiness and detaches the presenter, which is null
        // afterwards.
        super.onDestroy();
        if (mTipsView != null) {
            mTipsView.cancelAnim();
        }
        BroadcastManager.getInstance(mContext).destory("br_delete_album");
        EventBus.getDefault().unregister(this);
        mUserInfoDetailP.detachView();
        mUserInfoDetailP = null;
    }

    /**
     * The event bus calls this on the main thread for a CallbackRefreshBean, finding it by the
     * onEventMainThread method name. It closes the watcher, reloads the page and flags the opening
     * page to refresh.
     */
    public void onEventMainThread(CallbackRefreshBean callbackRefreshBean) {
        CLog.d(TAG, "...  call back  refresh   start  ........    ");
        view_watcher.handleBackPressed();
        isRefresh = true;
        mUserInfoDetailP.getUserInfo(mUserId);
        //刷新页面
        setResult(RESULT_CODE_REFRESH_VIEW);
    }

    private void startChat() {
        // Opens a private conversation with this user, passing user_id and chat_from_hello in the
        // bundle. The title argument is empty.
        Bundle bundle = new Bundle();
        bundle.putString("user_id", mUserId);
        bundle.putBoolean("chat_from_hello", true);
        RongIM.getInstance().startConversation(mContext, Conversation.ConversationType.PRIVATE,
                mUserId, "", bundle);
    }


    @Override
    public void onBackPressed() {
        //图片浏览器没有处理返回事件时关闭页面,否则只关闭图片浏览器
        if (!view_watcher.handleBackPressed()) {
            super.onBackPressed();
        } else {
            // Closing the watcher restores the light status bar only if the page is scrolled past
            // the title threshold.
            if (isShowTitle) {
                AppInfoUtil.setStatusAlpha(this, false);
                AppInfoUtil.StatusBarLightMode(this);
            }
            view_album_bottom.setVisibility(View.GONE);
            goneAddView();
        }
    }

    /**
     * The context must be a BaseActivity, because it is cast to one to start the page.
     */
    public static void startPeopleHomeAty(Context context, String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        ((BaseActivity) context).startActivity(UserInfoDetailUI.class, bundle);
    }

    public static void startPeopleHomeAtyFromNotif(Context context, String userId) {
        Intent intent = new Intent();
        intent.setClass(context, UserInfoDetailUI.class);
        // FLAG_ACTIVITY_NEW_TASK is needed because Android requires it when an activity is started
        // from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void addView(View view) {
        // On a full build, views are appended in order. During a refresh the view is already in
        // place, so only the counter moves. Calling this for every module keeps mAddViewCount
        // equal to the index of the next module.
        if (!isRefresh)
            ll_base.addView(view);
        mAddViewCount++;
    }

    private void addNewView(View view, boolean isNew) {
        // During a refresh, a view that did not exist before is inserted at mAddViewCount and then
        // counted. An existing view is only counted. Outside a refresh, addView appends as usual.
        if (isRefresh && isNew) {
            ll_base.addView(view, mAddViewCount);
        }
        addView(view);
    }

    public static void startPeopleHomeAty(BaseFragment baseFragment, String userId, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", userId);
        // The fragment variant starts the page for a result, so the fragment can receive
        // RESULT_CODE_REFRESH_VIEW.
        baseFragment.startActivityForResult(UserInfoDetailUI.class, bundle, requestCode);
    }

    /**
     * Created in doBusiness and set to null in onDestroy.
     */
    private UserInfoDetailP mUserInfoDetailP;

}
