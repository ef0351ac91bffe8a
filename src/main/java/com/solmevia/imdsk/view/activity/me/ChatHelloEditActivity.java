/*
 * A screen where the user enters one chat greeting and saves it with a background request.
 * initParams restores the page-data bean from the saved-state bundle. doBusiness builds a single
 * TemplateEditView from that bean's placeholder and limit and shows it as the head view of the
 * TitleAndRecycleView. The save button checks that the text is not empty, then calls
 * request(ADD_CHAT_HELLO_CHOOSE), which runs doInBackground to send the text. On success,
 * onSuccess passes the bean's is_refresh flag back through HttpCallBackEngine.setRefreshResult.
 */
package com.solmevia.imdsk.view.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.engine.HttpCallBackEngine;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.entity.callback.pageData.PageDataChatHelloEditBean;
import com.solmevia.imdsk.entity.template.TemplateEditBean;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.util.MyUiUtils;
import com.solmevia.imdsk.view.custom.TitleAndRecycleView;
import com.solmevia.imdsk.view.custom.template.TemplateEditView;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.SpUtils;

public class ChatHelloEditActivity extends BaseActivity{
    private static final String TAG = "ChatHelloEditActivity";
    private PageDataChatHelloEditBean mChatHelloEditBean;
    private TitleAndRecycleView.TitleContent mTitleContent;
    private TemplateEditView mEditView;
    private List<View> mHeadViewList = new ArrayList<>();
    /**
     * The request code shared by request, doInBackground and onSuccess, so all three handle the
     * same call.
     */
    private static final int ADD_CHAT_HELLO_CHOOSE = 11;
    @BindView(R.id.view_chat_hello_edit_content)
    TitleAndRecycleView view_content;
    @BindView(R.id.btn_chat_hello_edit_save)
    Button btn_save;

    @Override
    public int getContentViewId() {
        return R.layout.activity_chat_hello_edit;
    }

    @Override
    public void initActivityView() {
    }

    @Override
    public void initParams(Bundle savedInstanceState, Intent intent) {
        // The page data is read only from savedInstanceState. The intent is not consulted here.
        if (savedInstanceState != null) {
            mChatHelloEditBean = getPageData(savedInstanceState,PageDataChatHelloEditBean.class);
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        setStatusWhite();
        initView();
    }
    private void initView() {
        // initView reads the title, placeholder and limit from mChatHelloEditBean, so it depends
        // on initParams having restored that bean first.
        mTitleContent = new TitleAndRecycleView.TitleContent(mChatHelloEditBean.getTitle());
        mEditView = new TemplateEditView(mContext);
        mEditView.setMargin((int)mContext.getResources().getDimension(R.dimen.margins_base_16));
        TemplateEditBean templateEditBean = new TemplateEditBean("",
                mChatHelloEditBean.getPlaceholder(),mChatHelloEditBean.getLimit());
        mEditView.showEditInfo(templateEditBean);
        mHeadViewList.add(mEditView);

        view_content.showContent(mTitleContent,mHeadViewList);
        // Reads user_sex from SpUtils, falling back to ConstantPools.SEX_GIRL when nothing is
        // stored. MyUiUtils.changeColorBg uses the value to colour the save button.
        int sex = (Integer) SpUtils.get("user_sex",Integer.valueOf(ConstantPools.SEX_GIRL),mContext);
        MyUiUtils.changeColorBg(sex,btn_save);
    }

    @Override
    public Object doInBackground(int requestCode, String ip) throws HttpException {
        switch (requestCode) {
            case ADD_CHAT_HELLO_CHOOSE:
                // The text is read when the background call runs, not when the button was pressed.
                // Any other request code falls through and returns null.
                return mUncleAction.addChatHelloChoose(mEditView.getEtString());
            default:
                break;
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case ADD_CHAT_HELLO_CHOOSE:
                // Only this request code is handled. The bean's is_refresh value is reported back
                // so the calling screen can decide whether to reload.
                HttpCallBackEngine.setRefreshResult(ChatHelloEditActivity.this,mChatHelloEditBean.getIs_refresh());
                break;
        }
    }

    @OnClick(R.id.btn_chat_hello_edit_save)
    public void saveHelleEdit(View view) {
        // TextUtils.isEmpty is true for null or zero-length text, so a string of spaces still
        // passes. When it is empty, a toast is shown and no request is made.
        if (TextUtils.isEmpty(mEditView.getEtString())){
            showToast("招呼语不能为空");
            return;
        }
        request(ADD_CHAT_HELLO_CHOOSE);
    }
}
