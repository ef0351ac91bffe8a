/*
 * Shows a list of gifts and, when the list is not the user's own, lets a tap on a gift open a gold
 * payment dialog and then send that gift into a private chat. initData reads the launch arguments,
 * builds the list view, and fires one of two requests: the general gift list, or a post to the URL
 * and post data carried by the Funcdata argument. doInBackground runs the matching call, and
 * onSuccess swaps mGiftList for the response list and refreshes the view. A click stores the
 * chosen GiftBean in mGiftBean, and the payment callback reads it back to build the chat message,
 * so the two steps share that field.
 */
package com.solmevia.imdsk.view.fragment.people_home;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.BaseFragment;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.control.rong_message.UnclekonGiftMessage;
import com.solmevia.imdsk.entity.GiftBean;
import com.solmevia.imdsk.entity.OpenCallBackBean;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.information.GiftListResponse;
import com.solmevia.imdsk.net.uncle_response.pay.PayGoldResponse;
import com.solmevia.imdsk.view.custom.TitleAndRecycleView;
import com.solmevia.imdsk.view.custom.people_home.GiftListView;
import com.solmevia.imdsk.view.dialog.PayGoldDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.CLog;

public class GiftListFragment extends BaseFragment implements MultiItemTypeAdapter.OnItemClickListener,
        PayGoldDialog.IOnPayGoldSuccessCallBack {
    private static final String TAG = "GiftListFragment";

    /**
     * Request code for the general gift list. The Funcdata-driven request uses the literal code 88
     * instead, and doInBackground and onSuccess must both handle each code.
     */
    private static final int GIFT_LIST_GET = 11;

    private String mUserId;
    private OpenCallBackBean.Funcdata mFuncdata;
    private int mType;
    private String mNickname;

    /**
     * When true, taps on gifts do nothing. initData forces it to false for TYPE_ALL_GIFT, whatever
     * the argument said.
     */
    private boolean isSelf;

    /**
     * Holds the list currently shown. onItemClick indexes into it by adapter position, so it is
     * replaced with the same list that is handed to refreshGiftList.
     */
    private List<GiftBean> mGiftList = new ArrayList<>();

    private GiftListView view_gift_list;
    /**
     * Gift chosen by the last click, read later by sendGiftMessage once payment succeeds.
     */
    private GiftBean mGiftBean;

    /**
     * Values for the gift_start_type argument: TYPE_ALL_GIFT selects the general gift list
     * request, and any other value selects the Funcdata request.
     */
    public static final int TYPE_ALL_GIFT = 0x12a9;
    public static final int TYPE_USER_GIFT = 4778;

    @BindView(R.id.view_gift_list)
    TitleAndRecycleView view_gift;


    @Override
    protected int setLayoutId() {
        return R.layout.fragment_gift_list;
    }

    @Override
    protected void initFragmentView(BaseActivity activity) {

    }

    @Override
    public void initData() {



        if(getArguments() != null){

            mFuncdata = getArguments().getParcelable("func_data");
            isSelf = getArguments().getBoolean("is_self");
            mType = getArguments().getInt("gift_start_type");
            if(mType == TYPE_ALL_GIFT){
                isSelf = false;
            }
            mNickname = getArguments().getString("user_nickname");
            mUserId = getArguments().getString("user_id");

        }

        // A Funcdata recipient overrides the user_id argument, so the payment and the chat go to
        // its to_uid.
        if(mFuncdata != null){
            mUserId = mFuncdata.getTo_uid();
        }


        String title = isSelf ? "我的礼物" : "购买礼物";
        TitleAndRecycleView.TitleContent titleContent = new TitleAndRecycleView.TitleContent(title);

        view_gift_list = new GiftListView(mContext);
        // The second argument is the negation of isSelf; the click listener set next reports to
        // onItemClick.
        view_gift_list.showGiftList(mGiftList,isSelf == false);
        view_gift_list.getAdapter().setOnItemClickListener(this);
        List<View> headViewList = new ArrayList<>(); headViewList.add(view_gift_list);
        view_gift.showContent(titleContent,headViewList);

        // The list starts empty and fills in once onSuccess runs.
        if(mType == TYPE_ALL_GIFT){
            request(GIFT_LIST_GET);
        }
        else {
            request(88);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String parameter) throws HttpException {
        switch (requestCode){
            case GIFT_LIST_GET:
                return mUncleAction.giftList();

            case 88:
                // Posts the Funcdata post data to its URL and parses the reply as a
                // GiftListResponse; this path needs mFuncdata from the arguments.
                return mUncleAction.requestNet(GiftListResponse.class,mFuncdata.getUrl(),mFuncdata.getPostdata());
            default:
                break;
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode){
            case GIFT_LIST_GET:
                GiftListResponse giftListResponse =(GiftListResponse) result;

                mGiftList = giftListResponse.getList();
                view_gift_list.refreshGiftList(mGiftList);
                break;

            case 88:
                GiftListResponse giftList = (GiftListResponse) result;

                mGiftList = giftList.getList();
                view_gift_list.refreshGiftList(mGiftList);

                break;
            default:
                break;
        }
    }

    /**
     * Packs the launch values into the argument bundle under the keys initData reads back. userId
     * is replaced by the recipient in data whenever data is non-null.
     */
    public static GiftListFragment newInstance(OpenCallBackBean.Funcdata data, boolean isSelf, int startType,
                                               String nickName, String userId){
        GiftListFragment giftListFragment = new GiftListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("func_data",data);
        bundle.putBoolean("is_self",isSelf);
        bundle.putInt("gift_start_type",startType);
        bundle.putString("user_nickname",nickName);
        bundle.putString("user_id",userId);
        giftListFragment.setArguments(bundle);
        return giftListFragment;
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Own gift lists are view-only; only a list for another user opens the payment dialog.
        if(!isSelf){

            mGiftBean = mGiftList.get(position);

            // The dialog text carries the gift title and its price in coins, and the gift id is
            // passed as a string.
            PayGoldDialog.InfoBean infoBean = new PayGoldDialog.InfoBean(4
                    , mUserId,"送礼" + mGiftBean.getTitle()
                    ,"将花费 " + mGiftBean.getPrice() + " 大叔币"
                    , mGiftBean.getGift_id()+"");

            PayGoldDialog payGiftDialog = new PayGoldDialog(mContext,infoBean);
            payGiftDialog.setIOnPayGoldSuccessCallBack(this);
            payGiftDialog.showDialog();
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    /**
     * Called by PayGoldDialog after a successful payment. Sending relies on mGiftBean having been
     * set by the click that opened the dialog.
     */
    @Override
    public void onPayGoldSuccess(PayGoldResponse payGoldResponse) {
        sendGiftMessage();
    }

    private void sendGiftMessage(){
        CLog.d(TAG,"...   发送礼物 gift bean id = " + mGiftBean.getGift_id());

        UnclekonGiftMessage unclekonGiftMessage = UnclekonGiftMessage.obtain(mGiftBean.getTitle(), mGiftBean.getLogo()
                , mGiftBean.getSend(), mGiftBean.getReceive(), mGiftBean.getPrice(), mGiftBean.getGift_id());
        // The recipient id and the gift message travel to the private conversation in this bundle.
        Bundle bundle = new Bundle(); bundle.putString("user_id",mUserId);
        bundle.putParcelable("chat_gift_message",unclekonGiftMessage);

        // Opens the private chat with the recipient id and nickname, then closes the host
        // activity.
        RongIM.getInstance().startConversation(mContext, Conversation.ConversationType.PRIVATE,
                mUserId, mNickname, bundle); mActivity.finish();
    }
}
