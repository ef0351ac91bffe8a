/*
 * Renders a profile portrait either as a static image with upload or invite controls, or as an
 * animated clip in a card, and handles removing the portrait. showPortrait must be called first.
 * It stores the upload request bean, the original big-picture URL and whether a picture exists,
 * and it wires the click handlers that later read those fields. For the owner, tapping the
 * portrait opens a bottom menu whose choice arrives in onDialogOkClick. Confirming deletion there
 * starts an AsyncTaskManager request under DELETE_HEAD_PIC; its work runs in doInBackground, and
 * onSuccess reloads the image and notifies the registered callback.
 */
package com.solmevia.imdsk.view.custom.people_home;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.control.engine.HttpCallBackEngine;
import com.solmevia.imdsk.control.engine.RequestEngine;
import com.solmevia.imdsk.entity.callback.BaseCallBackBean;
import com.solmevia.imdsk.entity.global.UncleUserInfo;
import com.solmevia.imdsk.intf.OnDataListener;
import com.solmevia.imdsk.net.async.AsyncTaskManager;
import com.solmevia.imdsk.net.async.UncleAction;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.home.PeopleHomeResponse;
import com.solmevia.imdsk.net.uncle_response.information.UpdateHomeInfoResponse;
import com.solmevia.imdsk.view.dialog.BaseBottomDialog;
import com.solmevia.imdsk.view.dialog.BaseCenterDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pers.genda.util.BaseDialog;

/**
 * 头像区域View
 * 增加了对静态图、动态图的判断
 */

public class PeopleHomePortraitView extends RelativeLayout implements BaseDialog.OnDialogBtnClickListener,OnDataListener{
    private static final String TAG = PeopleHomePortraitView.class.getSimpleName();

    /**
     * Request code shared by the deletion request, doInBackground and onSuccess, so each acts only
     * on its own request.
     */
    private static final int DELETE_HEAD_PIC = 31;

    private Context mContext;
    private ImageView iv_video;
    private ImageView iv_portrait;
    private ImageView iv_invite;
    private RelativeLayout rl_camera;
    private CardView cv_video_base;
    private RelativeLayout rl_img;
    private BaseBottomDialog mChooseDialog;
    private HttpCallBackEngine mHttpCallBackEngine;
    private BaseCallBackBean mUploadHeadPicBean;
    private PeopleHomeHeadView.IOnPeopleHeadViewActionCallBack mIOnPeopleHeadViewActionCallBack;
    private String mPortraitOriginal;
    private boolean isHasPortrait;
    private BaseCenterDialog mDeleteDialog;
    private AsyncTaskManager mAsyncTaskManager;
    private UncleAction mUncleAction;
    /**
     * Sent as the body of the deletion request; this class sets only its portrait URI.
     */
    private UncleUserInfo mUncleUserInfo = new UncleUserInfo();
    private RequestEngine mRequestEngine;

    /**
     * Optional receiver for large-picture and portrait-change events; every use checks it for
     * null, so leaving it unset just drops those events.
     */
    public void setIOnPeopleHeadViewActionCallBack(PeopleHomeHeadView.IOnPeopleHeadViewActionCallBack IOnPeopleHeadViewActionCallBack) {
        mIOnPeopleHeadViewActionCallBack = IOnPeopleHeadViewActionCallBack;
    }

    public PeopleHomePortraitView(Context context) {
        this(context, null);
    }

    public PeopleHomePortraitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PeopleHomePortraitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In the layout editor nothing is inflated and every view and engine field stays null, so
        // showPortrait can only be used at runtime.
        if (!isInEditMode()){
            mContext = context;
            //添加布局
            View view = inflate(context, R.layout.view_people_home_portrait, this);
            iv_video = (ImageView) view.findViewById(R.id.iv_people_home_portrait_video);
            iv_portrait = (ImageView) view.findViewById(R.id.iv_people_home_portrait_head);
            iv_invite = (ImageView) view.findViewById(R.id.iv_people_home_portrait_invite);
            rl_camera = (RelativeLayout) view.findViewById(R.id.rl_people_home_portrait_camera);
            cv_video_base = (CardView) view.findViewById(R.id.cv_people_home_portrait_video_base);
            rl_img = (RelativeLayout) view.findViewById(R.id.rl_people_home_portrait_img);
            mAsyncTaskManager = AsyncTaskManager.getInstance(context);
            mUncleAction = new UncleAction(mContext);
            mRequestEngine = new RequestEngine(mContext);
        }
    }

    /**
     * 开始解析数据
     * @param isSelf
     * @param headInfoBean
     */
    public void showPortrait(final boolean isSelf, final PeopleHomeResponse.DataBean.HeaderBean.HeadInfoBean headInfoBean) {
        // These fields outlive this call because the click handlers and dialog actions read them
        // later, so a second call replaces what they act on.
        isHasPortrait = headInfoBean.isHas_head_pic();
        mUploadHeadPicBean = headInfoBean.getUploadHeadPicRequest();

        //此时的url对应的是静态图
        if (TextUtils.equals(headInfoBean.getType(),"img")){
            rl_img.setVisibility(View.VISIBLE);
            mPortraitOriginal = headInfoBean.getBig_head_pic();
            cv_video_base.setVisibility(View.GONE);
            iv_video.setVisibility(View.GONE);
            iv_portrait.setVisibility(View.VISIBLE);
            GlideImageLoader.load(mContext,headInfoBean.getUrl(),iv_portrait);
            //可能是空的数据，需要判断
            if (!isHasPortrait){
                if (isSelf){
                    rl_camera.setVisibility(View.VISIBLE);
                }else{
                    rl_camera.setVisibility(View.GONE);
                    iv_invite.setVisibility(View.VISIBLE);
                    //增加事件
                    iv_invite.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mRequestEngine.executeRequest(headInfoBean.getRequest());
                        }
                    });
                }
            }else{
                //存在头像
                rl_camera.setVisibility(View.GONE);
            }

        }else if (TextUtils.equals(headInfoBean.getType(),"gif")){
            rl_img.setVisibility(View.GONE);
            iv_portrait.setVisibility(View.GONE);
            // The card's height is 1.3 times the dimension-based width, truncated to int; for
            // example, a 100px width gives a 130px height, and the same size is passed to the gif
            // loader.
            int width = (int) mContext.getResources().getDimension(R.dimen.margins_base_112);
            int height = (int) (width * 1.3);
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) cv_video_base.getLayoutParams();
            layoutParams.width = width;
            layoutParams.height = height;
            cv_video_base.setLayoutParams(layoutParams);
            cv_video_base.setVisibility(View.VISIBLE);

            GlideImageLoader.loadGif(mContext,headInfoBean.getUrl(),iv_video,width,height);
            iv_video.setVisibility(View.VISIBLE);

            //增加事件
            iv_video.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mRequestEngine.executeRequest(headInfoBean.getRequest());
                }
            });
        }

        // Installed for both types. A tap runs the upload callback from the stored bean, creating
        // the callback engine on first use, and does nothing if the response gave no upload
        // request.
        rl_camera.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mHttpCallBackEngine == null){
                    mHttpCallBackEngine = new HttpCallBackEngine(mContext);
                }
                if (mUploadHeadPicBean != null){
                    mHttpCallBackEngine.executeCallback(mUploadHeadPicBean.getFuncName(),mUploadHeadPicBean.getFuncData());
                }
            }
        });

        //如果不是自己，就展示用户的大头像;若是自己，就showDialog
        iv_portrait.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visitor gets the large picture through the callback, which receives
                // single-element lists of the view and its original URL; the owner gets the
                // three-option menu, built once and reused on later taps.
                if (!isSelf){
                    if (mIOnPeopleHeadViewActionCallBack != null){
                        mIOnPeopleHeadViewActionCallBack.onPortraitClick(iv_portrait, Collections.singletonList(iv_portrait),Collections.singletonList(mPortraitOriginal));
                    }
                }else{
                    if (mChooseDialog == null){
                        List<String> messageList = new ArrayList<>();
                        messageList.add("看大图");
                        messageList.add("更换头像");
                        messageList.add("删除头像");
                        mChooseDialog = new BaseBottomDialog(mContext, messageList);
                        mChooseDialog.setOnDialogBtnClickListener(PeopleHomePortraitView.this);
                    }
                    mChooseDialog.showDialog();
                }
            }
        });

    }

    /**
     * Handles both dialogs this view registers with: the bottom menu reports TYPE_BOTTOM with the
     * tapped option index in msg, and the delete confirmation reports TYPE_CENTER.
     */
    @Override
    public void onDialogOkClick(View view, Object msg, int flag) {
        if (flag == BaseDialog.TYPE_BOTTOM){
            //是弹框事件
            mChooseDialog.disDialog();
            // msg is cast to int, so the bottom dialog must pass the index as an Integer; 0, 1 and
            // 2 follow the order of the menu entries added in showPortrait.
            int position = (int) msg;
            switch (position){
                case 0:
                    //展示大图
                    if (mIOnPeopleHeadViewActionCallBack != null){
                        mIOnPeopleHeadViewActionCallBack.onPortraitClick(iv_portrait, Collections.singletonList(iv_portrait),Collections.singletonList(mPortraitOriginal));
                    }
                    break;
                // Same action as the camera button, including the lazy engine creation and the
                // null check on the upload bean.
                case 1:
                    //更换头像
                    if (mHttpCallBackEngine == null){
                        mHttpCallBackEngine = new HttpCallBackEngine(mContext);
                    }
                    if (mUploadHeadPicBean != null){
                        mHttpCallBackEngine.executeCallback(mUploadHeadPicBean.getFuncName(),mUploadHeadPicBean.getFuncData());
                    }
                    break;
                case 2:
                    //删除头像
                    if (mDeleteDialog == null){
                        mDeleteDialog = new BaseCenterDialog(mContext, "确认删除头像，将不再对外展示");
                        mDeleteDialog.setOnDialogBtnClickListener(this);
                        mDeleteDialog.showDialog();
                    }else{
                        mDeleteDialog.showDialog();
                    }
                    break;
            }
        }else if (flag == BaseDialog.TYPE_CENTER){
            //确定删除头像
            mDeleteDialog.disDialog();
            // The request body carries "-1" as the portrait URI; the request then runs through
            // doInBackground with the DELETE_HEAD_PIC code.
            mUncleUserInfo.setPortraitUri("-1");
            //请求网络
            mAsyncTaskManager.request(DELETE_HEAD_PIC,this);
        }
    }

    /**
     * Performs the profile update for the deletion request; any other request code returns null
     * without calling the server.
     */
    @Override
    public Object doInBackground(int requestCode, String parameter) throws HttpException {
        if (requestCode != DELETE_HEAD_PIC){
            return null;
        }
        return mUncleAction.updateHomeInfo(mUncleUserInfo);
    }

    /**
     * After deletion, the head picture URL returned by the server replaces the portrait, the flag
     * is cleared and the camera button reappears so the owner can upload again; the callback
     * receives the same URL.
     */
    @Override
    public void onSuccess(int requestCode, Object result) {
        if (requestCode == DELETE_HEAD_PIC){
            isHasPortrait = false;
            UpdateHomeInfoResponse updateHomeInfoResponse = (UpdateHomeInfoResponse) result;
            //修改头像
            GlideImageLoader.load(mContext,updateHomeInfoResponse.getData().getHead_pic(),iv_portrait);
            //展示上传头像
            rl_camera.setVisibility(View.VISIBLE);
            if (mIOnPeopleHeadViewActionCallBack != null){
                mIOnPeopleHeadViewActionCallBack.onPortraitChange(updateHomeInfoResponse.getData().getHead_pic());
            }
        }
    }

    /**
     * Failures of any request code are passed to AsyncTaskManager's shared failure handling.
     */
    @Override
    public void onFailure(int requestCode, int state, Object result) {
        mAsyncTaskManager.httpRequestFail(state,result);
    }
}
