package com.solmevia.imdsk.view.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.BaseFragment;
import com.solmevia.imdsk.MainUI;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.entity.callback.CallbackRefreshBean;
import com.solmevia.imdsk.intf.IOnMessageUnreadListener;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.home.PeopleHomeSelfResponse;
import com.solmevia.imdsk.view.activity.me.UserInfoDetailUI;
import com.solmevia.imdsk.view.custom.me.MeButtonView;
import com.solmevia.imdsk.view.custom.me.MeHeadView;
import com.solmevia.imdsk.view.custom.people_home.PeopleHomeVideoView;

import io.rong.eventbus.EventBus;

import java.util.List;

import pers.genda.util.CLog;
import pers.genda.util.SpUtils;

public class TabMeFragment extends BaseFragment implements MeHeadView.IOnHeadViewClickListener, MeButtonView.IOnMeButtonUnreadCallBack, TabMeFragmentP.TabMeFragmentFace {

    private static final int PEOPLE_HOME_SELF = 11;
    private static final String TAG = "TabMeFragment";
    private static final int REQUEST_CODE_OPEN_PEOPLE_HOME = 9998;
    private MeHeadView mHeadView;
    private MeButtonView mAccountView;
    private MeButtonView mVisitView;
    private MeButtonView mFeedBackView;
    private MeButtonView mSystemView;
    private MeButtonView mFriendView;
    private MeButtonView mQrCodeView;
    private MeButtonView mCharmScoreView;
    private PeopleHomeVideoView mAuthView;

    private int mUnreadCount;
    private TabMeFragmentP mTabMeFragmentP;
    @BindView(R.id.ll_me_base) LinearLayout ll_base;

    private MeButtonView mTestView;
    private IOnMessageUnreadListener mIOnMessageUnreadListener;

    public void setIOnMessageUnreadListener(IOnMessageUnreadListener iOnMessageUnreadListener) {
        mIOnMessageUnreadListener = iOnMessageUnreadListener;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    protected void initFragmentView(BaseActivity mBaseActivity) {
        mTabMeFragmentP = new TabMeFragmentP(mBaseActivity,this);
    }


    @Override
    public void initData() {
        mHeadView = new MeHeadView(mContext);
        mAuthView = new PeopleHomeVideoView(mContext);
        mVisitView = new MeButtonView(mContext);
        mAccountView = new MeButtonView(mContext);
        mFeedBackView = new MeButtonView(mContext);
        mSystemView = new MeButtonView(mContext);
        mFriendView = new MeButtonView(mContext);
        mTestView = new MeButtonView(mContext);
        mQrCodeView = new MeButtonView(mContext);
        mCharmScoreView = new MeButtonView(mContext);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mUnreadCount = 0;
            mTabMeFragmentP.getUserInfo();
        }
    }

    @Override
    public void setUserInfo(PeopleHomeSelfResponse.DataBean userInfo) {
        List<String> sort = userInfo.getSort();
        for (int j = 0; j < sort.size(); j++) {
            if (TextUtils.equals(sort.get(j), "header")) {
                mHeadView.showMeHeadInfo(userInfo.getHeader(),this);
                addView(j, mHeadView);
            } else if (TextUtils.equals(sort.get(j), "video_auth")) {
                mAuthView.showVideo(userInfo.getVideo_auth_info(), (int) mContext.getResources().getDimension(R.dimen.margins_base_20));
                addView(j, mAuthView);
            } else if (TextUtils.equals(sort.get(j), "visit")) {
                mVisitView.showVisitInfo(userInfo.getVisit());
                mVisitView.setIOnMeButtonUnreadCallBack(this);
                addView(j, mVisitView);
                if (userInfo.getVisit().getValue() != null && userInfo.getVisit().getValue().size()>0){
                    mUnreadCount += userInfo.getVisit().getValue().get(0).getIs_new();
                }

            } else if (TextUtils.equals(sort.get(j), "account")) {
                mAccountView.showButtonInfo(userInfo.getAccount());
                addView(j, mAccountView);
            } else if (TextUtils.equals(sort.get(j), "feedback")) {
                mFeedBackView.showButtonInfo(userInfo.getFeedback());
                addView(j, mFeedBackView);
            } else if (TextUtils.equals(sort.get(j), "system_set")) {
                mSystemView.showButtonInfo(userInfo.getSystem_set());
                mSystemView.setIOnMeButtonUnreadCallBack(this);
                addView(j, mSystemView);
                mUnreadCount += userInfo.getSystem_set().getHas_new_version();
            } else if (TextUtils.equals(sort.get(j), "friend")) {
                mFriendView.showButtonInfo(userInfo.getFriend());
                mFriendView.setIOnMeButtonUnreadCallBack(this);
                addView(j, mFriendView);
                mUnreadCount += userInfo.getFriend().getNew_num();
            }else if (TextUtils.equals(sort.get(j),"test")){
                mTestView.showButtonInfo(userInfo.getTest().getTitle());
                addView(j,mTestView);
            } else if (TextUtils.equals(sort.get(j),"qr_code")){
                mQrCodeView.showButtonItemH5(userInfo.getQr_code());
                addView(j,mQrCodeView);
            } else if (TextUtils.equals(sort.get(j),"charm_score")){
                mCharmScoreView.showButtonItemH5(userInfo.getCharm_score());
                addView(j,mCharmScoreView);
            }
        }
        if (mIOnMessageUnreadListener != null) {
            mIOnMessageUnreadListener.onMessageUnreadChange(MainUI.UNREAD_ME, mUnreadCount);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case PEOPLE_HOME_SELF:
                return mUncleAction.peopleHomeSelf();
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        if (requestCode == PEOPLE_HOME_SELF) {
            setUserInfo(((PeopleHomeSelfResponse) result).getData());
        }
    }
    private void addView(int j, View view) {
        //判断当前布局是否是空的
        if (ll_base.getChildAt(j) == null){
            ll_base.addView(view);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CLog.d(TAG, "...  onActivityResult  requestCode = " + requestCode + "   resultCode = " + resultCode);
        if (resultCode == UserInfoDetailUI.RESULT_CODE_REFRESH_VIEW){
            mUnreadCount = 0;
            request(PEOPLE_HOME_SELF);
        }
    }

    public void refreshMe() {
        CLog.d(TAG,"...  me fragment start refresh ... ");
        mUnreadCount = 0;
        request(PEOPLE_HOME_SELF);
    }
    public void onEventMainThread(CallbackRefreshBean refreshBean){
        mUnreadCount = 0;
        request(PEOPLE_HOME_SELF);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onHeadViewClick() {
        UserInfoDetailUI.startPeopleHomeAty(this, (String) SpUtils.get("user_id", "",mContext), REQUEST_CODE_OPEN_PEOPLE_HOME);
    }

    @Override
    public void onUnreadChange(int isNewType, int isNew) {
        if (isNew == 0){
            mUnreadCount--;
        }
        if (mIOnMessageUnreadListener!=null){
            mIOnMessageUnreadListener.onMessageUnreadChange(MainUI.UNREAD_ME,mUnreadCount);
        }
    }
}
