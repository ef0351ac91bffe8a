/*
 * A screen listing chat greetings, where the user can pick a default, delete one, or run a custom
 * item's action. doBusiness builds a ChatHelloChooseView with an empty list, shows it as the head
 * of a TitleAndRecycleView, and at once requests GET_CHAT_HELLO_CHOOSE. onSuccess then refills the
 * view with the default id and the list. Clicks and long clicks store the object id, and the
 * position for deletes, in fields before calling request, because doInBackground reads those
 * fields rather than taking arguments. The list is fetched again after a removal animation ends or
 * when a returning screen asks for a refresh.
 */
package com.solmevia.imdsk.view.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.engine.HttpCallBackEngine;
import com.solmevia.imdsk.control.helper.MyDefaultItemAnimator;
import com.solmevia.imdsk.entity.me.ChatHelloItemBean;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.chat.ChatHelloChooseResponse;
import com.solmevia.imdsk.view.custom.TitleAndRecycleView;
import com.solmevia.imdsk.view.custom.setting.ChatHelloChooseView;
import com.solmevia.imdsk.view.dialog.BaseCenterDialog;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.BaseDialog;
import pers.genda.util.CLog;

public class ChatHelloSettingActivity extends BaseActivity implements
        ChatHelloChooseView.IOnTemplateChooseItemClick, MyDefaultItemAnimator.IOnItemAnimatorCallBack {
    private static final String TAG = "ChatHelloSettingActivity";
    private HttpCallBackEngine mHttpCallBackEngine;
    private List<ChatHelloItemBean> mChatHelloItemList = new ArrayList<>();
    private String mTitle;
    private TitleAndRecycleView.TitleContent mTitleContent;
    private List<View> mHeadViewList = new ArrayList<>();
    private ChatHelloChooseView mChooseView;
    /**
     * These three request codes route a call through request, doInBackground and onSuccess.
     */
    private static final int GET_CHAT_HELLO_CHOOSE = 11;
    private static final int SET_CHAT_HELLO_CHOOSE = 21;
    private static final int DELETE_CHAT_HELLO_CHOOSE = 31;
    /**
     * Set by onSingleChooseItemClick just before the SET request. It is read both by
     * doInBackground and by onSuccess.
     */
    private int mChooseObjId;
    /**
     * mDeleteObjId and mDeletePosition are filled on long click. The id goes to the server, and
     * the position tells the view which row to remove after success.
     */
    private int mDeleteObjId;
    private int mDeletePosition;
    /**
     * Kept as a field so that both onSuccess and onFailure can close the dialog.
     */
    private BaseCenterDialog mDeleteDialog;
    @BindView(R.id.view_chat_hello_setting_content)
    TitleAndRecycleView view_content;

    @Override
    public int getContentViewId() {
        return R.layout.activity_chat_hello_setting;
    }

    @Override
    public void initActivityView() {
    }

    @Override
    public void initParams(Bundle savedInstanceState, Intent intent) {
        if (savedInstanceState != null) {
            mTitle = savedInstanceState.getString("open_page_name_extra");
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        setStatusWhite();
        mHttpCallBackEngine = new HttpCallBackEngine(mContext);
        mTitleContent = new TitleAndRecycleView.TitleContent(mTitle);
        mChooseView = new ChatHelloChooseView(mContext);
        mChooseView.setMargin((int)mContext.getResources().getDimension(R.dimen.margins_base_16));
        // The view starts with the still-empty list. This activity is also passed as the
        // item-animator callback, which is how onRemoveFinish gets called.
        mChooseView.showChoose(mChatHelloItemList, 0, this);
        mChooseView.setIOnTemplateChooseItemClick(this);
        mHeadViewList.add(mChooseView);

        view_content.showContent(mTitleContent,mHeadViewList);
        //请求页面数据
        request(GET_CHAT_HELLO_CHOOSE);
    }

    @Override
    public Object doInBackground(int requestCode, String ip) throws HttpException {
        switch (requestCode) {
            case GET_CHAT_HELLO_CHOOSE:
                return mUncleAction.getChatHelloChoose();
            case SET_CHAT_HELLO_CHOOSE:
                return mUncleAction.setChatHelloChoose(mChooseObjId);
            case DELETE_CHAT_HELLO_CHOOSE:
                return mUncleAction.deleteChatHelloChoose(mDeleteObjId);
            default:
                break;
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case GET_CHAT_HELLO_CHOOSE:
                ChatHelloChooseResponse chatHelloChooseResponse = (ChatHelloChooseResponse) result;
                // The response supplies both the default id, taken from getData, and the item
                // list, and the view redraws its choice from the two together.
                mChooseView.refreshChooseView(
                        chatHelloChooseResponse.getData().getDefault_id(),
                        chatHelloChooseResponse.getList());
                break;
            case SET_CHAT_HELLO_CHOOSE:
                // The view's selected id changes only after the server confirms the choice.
                mChooseView.setObjId(mChooseObjId);
                break;
            case DELETE_CHAT_HELLO_CHOOSE:
                // On delete success the dialog is closed, then the row at the stored position is
                // removed.
                mDeleteDialog.disDialog();
                mChooseView.deleteChooseItem(mDeletePosition);
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int statusCode, Object result) {
        super.onFailure(requestCode, statusCode, result);
        // A failure can come from GET or SET before any delete dialog was created, hence the null
        // check.
        if (mDeleteDialog != null) {
            mDeleteDialog.disDialog();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 9186 with non-null data is handled. open_refresh_result defaults to
        // false, so a missing extra causes no reload.
        if (requestCode == 9186 && data != null) {
            boolean isRefresh = data.getBooleanExtra("open_refresh_result",false);
            if (isRefresh) {
                CLog.d(TAG,"...  is refresh ....... ");
                request(GET_CHAT_HELLO_CHOOSE);
            }
        }
    }

    @Override
    public void onSingleChooseItemClick(ChatHelloItemBean chooseBean,int position,boolean isCustom) {
        // A custom item does not change the default. It runs the function named in its request,
        // with its data, through HttpCallBackEngine.
        if (isCustom) {
            mHttpCallBackEngine.executeCallback(chooseBean.getRequest().getFuncName(),
                    chooseBean.getRequest().getFuncData());
        } else {
            mChooseObjId = chooseBean.getObj_id();
            request(SET_CHAT_HELLO_CHOOSE);
        }
    }

    @Override
    public void onSingleChooseItemLongClick(ChatHelloItemBean chooseBean, int position) {
        // The position and id are saved before the dialog opens, so the OK click can issue the
        // delete request without any arguments.
        mDeletePosition = position;
        mDeleteObjId = chooseBean.getObj_id();
        // A new confirmation dialog is created on every long click, replacing the previous
        // reference.
        mDeleteDialog = new BaseCenterDialog(mContext,"确认删除此招呼语",false);
        mDeleteDialog.setOnDialogBtnClickListener(new BaseDialog.OnDialogBtnClickListener() {
            @Override
            public void onDialogOkClick(View v, Object data, int status) {
                request(DELETE_CHAT_HELLO_CHOOSE);
            }
        });
        mDeleteDialog.showDialog();
    }

    @Override
    public void onRemoveFinish() {
        // Fetches the list again once the item animator reports that a removal has finished.
        request(GET_CHAT_HELLO_CHOOSE);
    }
}
