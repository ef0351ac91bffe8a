/*
 * Shows one labelled row of a people-home profile screen: a title on the left and, on the right,
 * one widget picked from the type string of the bean's right info, which is a reward button, text,
 * a video cover or a round portrait. showVideo, showFace and showWeixin are separate entry points
 * that all toggle the same child views and attach click listeners, which either send a RequestBean
 * through RequestEngine or replay a BaseCallBackBean through HttpCallBackEngine. When the owner
 * taps their own portrait, a bottom dialog offers to view, replace or delete it. Deleting goes
 * through a centre confirm dialog; AsyncTaskManager then runs updateHomeInfo, and onSuccess
 * reloads the portrait and notifies the head-view callback. The delete path uses mAsyncTaskManager
 * and mUncleAction, and only the non-text branch of showFace creates them, so that call must come
 * first.
 */
package com.solmevia.imdsk.view.custom.people_home;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.control.engine.HttpCallBackEngine;
import com.solmevia.imdsk.control.engine.RequestEngine;
import com.solmevia.imdsk.entity.callback.BaseCallBackBean;
import com.solmevia.imdsk.entity.global.UncleUserInfo;
import com.solmevia.imdsk.entity.net.RequestBean;
import com.solmevia.imdsk.entity.pepleHome.VideoAuthInfoBean;
import com.solmevia.imdsk.intf.OnDataListener;
import com.solmevia.imdsk.net.async.AsyncTaskManager;
import com.solmevia.imdsk.net.async.UncleAction;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.information.UpdateHomeInfoResponse;
import com.solmevia.imdsk.view.custom.CircleImageView;
import com.solmevia.imdsk.view.dialog.BaseBottomDialog;
import com.solmevia.imdsk.view.dialog.BaseCenterDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pers.genda.util.BaseDialog;

/**
 * Acts as its own dialog button listener and as the OnDataListener for the asynchronous
 * portrait-delete request.
 */
public class PeopleHomeVideoView extends LinearLayout implements BaseDialog.OnDialogBtnClickListener, OnDataListener {

    private static final String TAG = "PeopleHomeVideoView";

    /**
     * Passed to setType on the portrait choice dialog so that onDialogOkClick can tell it apart
     * from the confirm dialog, which reports BaseDialog.TYPE_CENTER.
     */
    private static final int DIALOG_TYPE_FACE = 3441;
    /**
     * Request code given to AsyncTaskManager.request and matched again in doInBackground and
     * onSuccess.
     */
    private static final int DELETE_HEAD_PIC = 31;

    private Context mContext;
    private RelativeLayout rl_base;
    private RelativeLayout rl_video;
    private CircleImageView iv_cover;
    private TextView tv_left;
    private TextView tv_right;
    private View view_line;
    private TextView tv_reward;
    private CircleImageView iv_portrait;
    private ImageView iv_icon;
    private LinearLayout ll_right_base;

    private RequestEngine mRequestEngine;
    private HttpCallBackEngine mHttpCallBackEngine;
    private PeopleHomeHeadView.IOnPeopleHeadViewActionCallBack mIOnPeopleHeadViewActionCallBack;
    private BaseBottomDialog mPortraitChooseDialog;
    private BaseCallBackBean mFaceCallbackBean;

    /**
     * Large-image URL, opened when index 0 of the portrait dialog is chosen.
     */
    private String mPortraitOriginal;
    /**
     * Decides whether tapping your own portrait opens the choice dialog (true) or replays the face
     * callback directly (false); it is cleared after a successful delete.
     */
    private boolean isHasPortrait;

    //删除头像
    private AsyncTaskManager mAsyncTaskManager;
    private UncleAction mUncleAction;
    /**
     * Reused as the update body; only the portrait URI is set, to "-1", before the delete request
     * is sent.
     */
    private UncleUserInfo mUncleUserInfo = new UncleUserInfo();
    private BaseCenterDialog mDeleteDialog;

    public PeopleHomeVideoView(Context context) {
        this(context, null);
    }

    public PeopleHomeVideoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PeopleHomeVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;

        // Passing this as the root attaches the layout as children, so mainView is this view and
        // each lookup below searches its own subtree.
        View mainView
                = inflate(context, R.layout.view_people_home_video, this);

        rl_base = (RelativeLayout) mainView.findViewById(R.id.rl_people_home_video_base);
        rl_video = (RelativeLayout) mainView.findViewById(R.id.rl_view_people_home_video);
        iv_cover = (CircleImageView) mainView.findViewById(R.id.iv_view_people_home_video_cover);
        tv_left = (TextView) mainView.findViewById(R.id.tv_view_people_home_video_left);
        tv_right = (TextView) mainView.findViewById(R.id.tv_view_people_home_video_right);
        view_line = mainView.findViewById(R.id.view_people_home_video_line);
        tv_reward = (TextView) mainView.findViewById(R.id.tv_view_people_home_reward);
        iv_portrait = (CircleImageView) mainView.findViewById(R.id.iv_people_home_video_portrait);
        iv_icon = (ImageView) mainView.findViewById(R.id.iv_people_home_video_icon);
        ll_right_base = (LinearLayout) mainView.findViewById(R.id.ll_people_home_video_right_base);
    }

    /**
     * LayoutParams here resolves to LinearLayout.LayoutParams, the nested type inherited from
     * LinearLayout, so rl_base must sit inside a LinearLayout. The padding becomes its right
     * margin; for example, 20 gives margins (0, 0, 20, 0).
     */
    public void showVideo(VideoAuthInfoBean videoAuthInfoBean, int padding) {
        LayoutParams layoutParams = (LayoutParams) rl_base.getLayoutParams();
        layoutParams.setMargins(0, 0, padding, 0);
        rl_base.setLayoutParams(layoutParams);
        showVideo(videoAuthInfoBean);
    }

    /**
     * Creates a fresh RequestEngine for the listeners below, then dispatches on the case-sensitive
     * type "Button", "text", "video" or "img". Any other type, or a null one, matches no branch
     * and leaves the right side as it was.
     */
    public void showVideo(VideoAuthInfoBean videoBean) {

        mRequestEngine = new RequestEngine(mContext);
        tv_left.setText(videoBean.getTitle());

        if (TextUtils.equals(videoBean.getRight_info().getType(), "Button")) {
            //打赏
            showVideoReward(videoBean.getRight_info().getTitle(),
                    videoBean.getRight_info().getRequest());

        } else if (TextUtils.equals(videoBean.getRight_info().getType(), "text")) {
            //文本
            showVideoText(videoBean.getRight_info().getTitle(),
                    videoBean.getRight_info().getRequest());
        } else if (TextUtils.equals(videoBean.getRight_info().getType(), "video")) {
            //视频
            showVideoInfo(videoBean.getRight_info().getCover(),
                    videoBean.getRight_info().getRequest());
        } else if (TextUtils.equals(videoBean.getRight_info().getType(), "img")) {
            //照片
            showVideoImg(videoBean);
        }
    }

    /**
     * Reward mode shows only the reward label. Its listener uses the mRequestEngine that showVideo
     * has just created.
     */
    private void showVideoReward(String rewardStr, final RequestBean requestBean) {
        tv_reward.setText(rewardStr);
        tv_reward.setVisibility(VISIBLE);
        rl_video.setVisibility(GONE);
        tv_right.setVisibility(GONE);

        tv_reward.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mRequestEngine.executeRequest(requestBean);
            }
        });
    }

    /**
     * Text mode shows the right text block and hides the video, reward and portrait views. Tapping
     * the text runs the given request.
     */
    private void showVideoText(String textStr, final RequestBean requestBean) {
        tv_right.setText(textStr);
        tv_right.setVisibility(VISIBLE);
        rl_video.setVisibility(GONE);
        tv_reward.setVisibility(GONE);
        iv_portrait.setVisibility(GONE);
        ll_right_base.setVisibility(VISIBLE);

        tv_right.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Created lazily because showFace can reach this method without showVideo having
                // set the engine.
                if (mRequestEngine == null) {
                    mRequestEngine = new RequestEngine(mContext);
                }
                mRequestEngine.executeRequest(requestBean);
            }
        });
    }

    /**
     * Video mode loads the cover image, and the whole row rl_base becomes the click target for the
     * request.
     */
    private void showVideoInfo(String coverStr, final RequestBean requestBean) {
        GlideImageLoader.load(mContext, coverStr, iv_cover);
        rl_video.setVisibility(VISIBLE);
        tv_right.setVisibility(GONE);
        tv_reward.setVisibility(GONE);
        ll_right_base.setVisibility(GONE);

        rl_base.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                mRequestEngine.executeRequest(requestBean);
            }
        });
    }

    /**
     * Image mode shows only the portrait; it attaches no click listener and sets the title again
     * from the same bean.
     */
    private void showVideoImg(VideoAuthInfoBean bean) {

        isHasPortrait = bean.getRight_info().isHasHeadPic();
        tv_left.setText(bean.getTitle());

        tv_reward.setVisibility(GONE);
        rl_video.setVisibility(GONE);
        tv_right.setVisibility(GONE);
        GlideImageLoader.load(mContext, bean.getRight_info().getCover(), iv_portrait);
        iv_portrait.setVisibility(VISIBLE);
    }

    /**
     * Text type reuses text mode. Any other type shows the portrait and prepares the state the
     * choice and delete dialogs need. In both cases the portrait gets a click listener that
     * branches on isSelf and isHasPortrait.
     */
    public void showFace(final boolean isSelf, final VideoAuthInfoBean videoAuthInfoBean,
                         final BaseCallBackBean callBackBean) {
        tv_left.setText(videoAuthInfoBean.getTitle());

        if (TextUtils.equals(videoAuthInfoBean.getRight_info().getType(), "text")) {
            //是文本类型
            showVideoText(videoAuthInfoBean.getRight_info().getTitle(),
                    videoAuthInfoBean.getRight_info().getRequest());
            ll_right_base.setVisibility(VISIBLE);
        } else {
            ll_right_base.setVisibility(GONE);

            // Kept so that choice index 1, "replace portrait", can replay the same callback later.
            mFaceCallbackBean = callBackBean;
            mAsyncTaskManager = AsyncTaskManager.getInstance(mContext);
            mUncleAction = new UncleAction(mContext);

            isHasPortrait = videoAuthInfoBean.getRight_info().isHasHeadPic();
            tv_reward.setVisibility(GONE);
            rl_video.setVisibility(GONE);
            tv_right.setVisibility(GONE);
            GlideImageLoader.load(mContext, videoAuthInfoBean.getRight_info().getCover(), iv_portrait);
            iv_portrait.setVisibility(VISIBLE);
        }

        // Read in both branches, so "view large image" has a URL even in text mode.
        mPortraitOriginal = videoAuthInfoBean.getRight_info().getBig_head_pic();

        iv_portrait.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Own profile with a portrait opens the choice dialog; own profile without one
                // replays callBackBean straight away; someone else's profile only forwards the
                // large image to the head-view callback.
                if (isSelf) {
                    if (isHasPortrait) {
                        // Built once and reused. The order of messageList fixes the indices
                        // onDialogOkClick receives: 0 views the large image, 1 replaces the
                        // portrait, 2 deletes it.
                        if (mPortraitChooseDialog == null) {
                            List<String> messageList = new ArrayList<>();
                            messageList.add("看大图");
                            messageList.add("更换头像");
                            messageList.add("删除头像");
                            mPortraitChooseDialog = new BaseBottomDialog(mContext, messageList);
                            mPortraitChooseDialog.setType(DIALOG_TYPE_FACE);
                            mPortraitChooseDialog.setOnDialogBtnClickListener(PeopleHomeVideoView.this);
                        }
                        mPortraitChooseDialog.showDialog();
                    } else {
                        // Uses the callBackBean captured by this listener, which is the same
                        // object stored in mFaceCallbackBean by the non-text branch.
                        if (callBackBean != null) {
                            if (mHttpCallBackEngine == null) {
                                mHttpCallBackEngine = new HttpCallBackEngine(mContext);
                            }
                            mHttpCallBackEngine.executeCallback(callBackBean.getFuncName(), callBackBean.getFuncData());
                        }
                    }
                } else {
                    // Wraps the portrait view and its large-image URL in single-element lists, the
                    // shape onPortraitClick takes.
                    if (mIOnPeopleHeadViewActionCallBack != null) {
                        mIOnPeopleHeadViewActionCallBack.onPortraitClick(
                                iv_portrait, Collections.singletonList(iv_portrait),
                                Collections.singletonList(videoAuthInfoBean.getRight_info().getBig_head_pic()));
                    }
                }
            }
        });
    }

    /**
     * Shows a title line with either text plus an optional icon, or a reward label. The row and
     * the reward label both run the same request only when it is not null; other types show just
     * the title and the divider line.
     */
    public void showWeixin(final VideoAuthInfoBean videoAuthInfoBean) {
        mRequestEngine = new RequestEngine(mContext);

        view_line.setVisibility(VISIBLE);
        tv_left.setText(videoAuthInfoBean.getTitle());

        rl_video.setVisibility(GONE);
        iv_portrait.setVisibility(GONE);

        if (TextUtils.equals(videoAuthInfoBean.getRight_info().getType(), "text")) {
            //文本
            iv_icon.setVisibility(VISIBLE);

            // The icon view is made visible even with an empty icon URL, in which case no image is
            // loaded into it.
            if (!TextUtils.isEmpty(videoAuthInfoBean.getRight_info().getIcon())) {
                GlideImageLoader.load(mContext, videoAuthInfoBean.getRight_info().getIcon(), iv_icon);
            }

            tv_reward.setVisibility(GONE);
            tv_right.setVisibility(VISIBLE);
            tv_right.setText(videoAuthInfoBean.getRight_info().getTitle());

        } else if (TextUtils.equals(videoAuthInfoBean.getRight_info().getType(), "Button")) {
            //打赏
            tv_reward.setText(videoAuthInfoBean.getRight_info().getTitle());
            tv_reward.setVisibility(VISIBLE);
        }

        rl_base.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoAuthInfoBean.getRight_info().getRequest() != null) {
                    mRequestEngine.executeRequest(videoAuthInfoBean.getRight_info().getRequest());
                }
            }
        });

        tv_reward.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (videoAuthInfoBean.getRight_info().getRequest() != null) {
                    mRequestEngine.executeRequest(videoAuthInfoBean.getRight_info().getRequest());
                }
            }
        });
    }

    /**
     * Both dialogs register this view, so it tells them apart by setType: DIALOG_TYPE_FACE is the
     * portrait choice and TYPE_CENTER is the delete confirm.
     */
    @Override
    public void onDialogOkClick(View view, Object setObj, int setType) {
        if (setType == DIALOG_TYPE_FACE) {
            mPortraitChooseDialog.disDialog();

            // setObj carries the chosen row index as a boxed Integer; unboxing would fail for any
            // other type.
            int index = (int) setObj;

            switch (index) {
                case 0:
                    if (mIOnPeopleHeadViewActionCallBack != null) {
                        mIOnPeopleHeadViewActionCallBack
                                .onPortraitClick(iv_portrait,
                                        Collections.singletonList(iv_portrait),
                                        Collections.singletonList(mPortraitOriginal));
                    }
                    break;

                case 1:
                    if (mFaceCallbackBean != null) {
                        if (mHttpCallBackEngine == null) {
                            mHttpCallBackEngine = new HttpCallBackEngine(mContext);
                        }
                        mHttpCallBackEngine.executeCallback(mFaceCallbackBean.getFuncName(), mFaceCallbackBean.getFuncData());
                    }
                    break;

                case 2:
                    // Created once and reused; registering this view means its confirm button
                    // comes back through the TYPE_CENTER branch.
                    if (mDeleteDialog == null) {
                        mDeleteDialog = new BaseCenterDialog(mContext, "确认删除头像，将不再对外展示");
                        mDeleteDialog.setOnDialogBtnClickListener(this);
                    }
                    mDeleteDialog.showDialog();
                    break;
            }
        } else if (setType == BaseDialog.TYPE_CENTER) {
            // Confirming the delete closes the dialog, sends "-1" as the portrait URI and queues
            // DELETE_HEAD_PIC. AsyncTaskManager then calls doInBackground and, afterwards,
            // onSuccess or onFailure on this listener with the same code.
            mDeleteDialog.disDialog();
            mUncleUserInfo.setPortraitUri("-1");
            mAsyncTaskManager.request(DELETE_HEAD_PIC, this);
        }
    }

    @Override
    public Object doInBackground(int what, String id) throws HttpException {
        Object obj = null;

        switch (what) {
            case DELETE_HEAD_PIC:
                obj = mUncleAction.updateHomeInfo(mUncleUserInfo);
                break;
        }

        return obj;
    }

    /**
     * After a successful delete, the flag is cleared so the next tap on your own portrait replays
     * the face callback instead of opening the dialog. The head_pic from the response is loaded
     * into the portrait view and passed to onPortraitChange.
     */
    @Override
    public void onSuccess(int what, Object result) {
        switch (what) {
            case DELETE_HEAD_PIC:
                isHasPortrait = false;

                UpdateHomeInfoResponse updateHomeInfoResponse =
                        (UpdateHomeInfoResponse) result;

                GlideImageLoader.load(mContext, updateHomeInfoResponse.getData().getHead_pic(), iv_portrait);

                if (mIOnPeopleHeadViewActionCallBack != null) {
                    mIOnPeopleHeadViewActionCallBack.onPortraitChange(updateHomeInfoResponse.getData().getHead_pic());
                }

                break;
        }
    }

    /**
     * Hands failures of any request code to the manager's shared failure handling.
     */
    @Override
    public void onFailure(int what, int type, Object result) {
        mAsyncTaskManager.httpRequestFail(type, result);
    }

    /**
     * The callback is used for large-image viewing from both the click path and the dialog path,
     * and for reporting a changed portrait; each use is skipped while it is null.
     */
    public void setIOnPeopleHeadViewActionCallBack(PeopleHomeHeadView.IOnPeopleHeadViewActionCallBack IOnPeopleHeadViewActionCallBack) {
        this.mIOnPeopleHeadViewActionCallBack = IOnPeopleHeadViewActionCallBack;
    }
}
