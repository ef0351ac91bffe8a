/*
 * Shows a paged list of messages for one start type, passed in the bundle as "message_start_type",
 * which picks the title, empty-state text and adapter mode. doBusiness builds the view and
 * requests page 0. onLoadMoreRequested advances mPage and requests the next page, and onSuccess
 * either appends or replaces mMessageList before refreshing the adapter. For the system type a
 * title-bar clear action opens a confirm dialog, whose OK sends REQUEST_MESSAGE_CLEAR. onNewIntent
 * reloads from page 0.
 */
package com.solmevia.imdsk.view.activity.message;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.LoadMoreWrapper;
import com.solmevia.imdsk.adapter.message.MessageListAdapter;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.entity.message.MessageItemBean;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.information.MessageListResponse;
import com.solmevia.imdsk.view.custom.LoadMoreView;
import com.solmevia.imdsk.view.custom.NoneContentView;
import com.solmevia.imdsk.view.custom.TitleAndRecycleView;
import com.solmevia.imdsk.view.dialog.BaseCenterDialog;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.BaseDialog;

public class MessageSecondActivity extends BaseActivity implements LoadMoreWrapper.OnLoadMoreListener,TitleAndRecycleView.OnTitleViewRightClickListener,BaseDialog.OnDialogBtnClickListener {

    @BindView(R.id.view_message_second_base)TitleAndRecycleView view_base;

    private static final int REQUEST_MESSAGE_LIST = 11;
    private static final int REQUEST_MESSAGE_CLEAR = 31;
    private static final String TAG = "MessageSecondActivity";
    private List<MessageItemBean> mMessageList = new ArrayList<>();
    private MessageListAdapter mMessageListAdapter;
    /**
     * Zero-based page index. It is raised before each load-more request and lowered again if that
     * request fails.
     */
    private int mPage = 0;
    /**
     * From the server's has_more flag on the last page; it decides whether load-more sends a
     * request.
     */
    private boolean isHasMore = false;
    /**
     * Chooses append over replace in onSuccess. It is set by load-more and cleared only in
     * onNewIntent.
     */
    private boolean isLoadMore = false;
    /**
     * True when the last page returned at least one item; passed to the footer with isHasMore.
     */
    private boolean isHasData = true;
    private List<View> mAddViewList = new ArrayList<>();
    private LoadMoreView.NoneContentInfo mNoneContentInfo;
    private TitleAndRecycleView.TitleContent mTitleContent;
    private int mStartType;
    private BaseCenterDialog mMessageClearDialog;

    @Override
    public int getContentViewId() {
        return R.layout.activity_message_second;
    }

    @Override
    public void initActivityView() {

    }

    @Override
    public void initParams(Bundle bundle, Intent intent) {
        if(bundle != null){
            mStartType = bundle.getInt("message_start_type");
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        setStatusWhite();
        initView();
        request(REQUEST_MESSAGE_LIST);

    }

    private void initView() {
        // Each of the two known types sets its title and empty-state text; other values leave both
        // null.
        switch (mStartType){
            case ConstantPools.MESSAGE_SYSTEM_START_TYPE:
                mTitleContent = new TitleAndRecycleView.TitleContent("系统通知");
                mNoneContentInfo = new LoadMoreView.NoneContentInfo(NoneContentView.TYPE_NONE_CONTENT_ESSAY,"暂未收到通知");
                break;
            case ConstantPools.MESSAGE_ZAN_START_TYPE:
                mTitleContent = new TitleAndRecycleView.TitleContent("赞和评论");
                mNoneContentInfo = new LoadMoreView.NoneContentInfo(NoneContentView.TYPE_NONE_CONTENT_ESSAY,"暂未收到赞和评论");
                break;
            default:
                break;
        }
        mMessageListAdapter = new MessageListAdapter(mContext,mStartType,mMessageList);
        // Only the system type gets the right-side clear action in the title bar.
        if(mStartType == ConstantPools.MESSAGE_SYSTEM_START_TYPE){
            List<String>rightTitleList = new ArrayList<>();
            rightTitleList.add("清空");
            List<Integer>rightResList = new ArrayList<>();
            rightResList.add(R.mipmap.shanchu);
            view_base.setShowTitleRight(rightTitleList,rightResList);
        }
        view_base.setOnTitleViewRightClickListener(this);
        view_base.showContent(mMessageListAdapter,true,mTitleContent,mAddViewList,this);
    }

    /**
     * Starts the screen from an activity through BaseActivity.startActivity, with the type in the
     * bundle.
     */
    public static void startMessageSecondAty(BaseActivity baseActivity,int startType){
        Bundle bundle = new Bundle();
        bundle.putInt("message_start_type",startType);
        baseActivity.startActivity(baseActivity,MessageSecondActivity.class,bundle);
    }
    public static void startMessageSecondAty(Context mContext,int startType){
        Intent intent = new Intent();
        intent.setClass(mContext, MessageSecondActivity.class);
        // 通知栏点击时 mContext 不是 Activity
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Bundle bundle = new Bundle();
        bundle.putInt("message_start_type",startType);
        intent.putExtras(bundle);
        mContext.startActivity(intent);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode){
            case REQUEST_MESSAGE_LIST:
                // Sends the type and current page, so mPage must be set before the request is
                // made.
                return mUncleAction.messageList(mStartType,mPage);
            case REQUEST_MESSAGE_CLEAR:
                return mUncleAction.messageClearList();
            default:
                break;
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode){
            case REQUEST_MESSAGE_CLEAR:
                // After a clear, the list is emptied locally and the footer shows the empty-state
                // info with no more data.
                mMessageList.clear();
                view_base.changeAdapter(true);
                view_base.getView_load_more().startLoading(false,false,mNoneContentInfo);
                break;
            case REQUEST_MESSAGE_LIST:
                MessageListResponse messageListResponse = (MessageListResponse) result;
                // Example: page 1 returns 0 items with has_more false, so isHasData and isHasMore
                // both become false and the next load-more only updates the footer.
                isHasData = messageListResponse.getList().size() > 0;
                isHasMore = messageListResponse.getData().isHas_more();
                if(isLoadMore){
                    mMessageList.addAll(messageListResponse.getList());
                }else{
                    mMessageList.clear();
                    mMessageList.addAll(messageListResponse.getList());
                    if(messageListResponse.getList().size() > 0){
                        view_base.getView_load_more().stopLoading(true);
                    }
                }
                view_base.changeAdapter(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        super.onFailure(requestCode, state, result);
        // Only a failed load-more resets the footer; a failed page is asked for again next time.
        if(isLoadMore){
            if(requestCode == REQUEST_MESSAGE_LIST){
                mPage --;
            }
            view_base.getView_load_more().startLoading(false);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Footer state is updated on every call, even when no request follows.
        view_base.getView_load_more().startLoading(isHasMore,isHasData,mNoneContentInfo);
        if(isHasMore){
            isLoadMore = true;
            // Example: after page 0 with has_more true, reaching the end requests page 1; if that
            // fails, onFailure puts mPage back to 0 so the next attempt asks for page 1 again.
            mPage++;
            request(REQUEST_MESSAGE_LIST);
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        isLoadMore = false;
        mPage = 0;
        request(REQUEST_MESSAGE_LIST);
    }


    @Override
    public void onTitleViewRightClick(boolean isFirst) {
        // Dialog and its listener are created once and reused on later clicks.
        if(mMessageClearDialog == null){
            mMessageClearDialog = new BaseCenterDialog(mContext,"确认清空所有通知");
            mMessageClearDialog.setOnDialogBtnClickListener(this);
        }
        mMessageClearDialog.showDialog();
    }

    @Override
    public void onDialogOkClick(View view, Object obj, int btnCount) {
        // Closes the dialog first, then asks the server to clear; the local list is emptied only
        // after success.
        mMessageClearDialog.disDialog();
        request(REQUEST_MESSAGE_CLEAR);
    }
}
