/*
 * Shows one profile section of a people home page: a title chosen from whether the viewer is the
 * owner and the profile's sex, an optional reward line, and a non-scrolling list of info rows.
 * showUserInfo must run first, since it stores the row list and builds the adapter that every
 * later edit updates. When the owner taps a row, the view records its index in mChooseIndex and
 * then opens a single-choice dialog, runs a CallBackEngine, or runs PerfectUserInfoEngine. Results
 * come back through the dialog listener, the engine callback or onActivityResult into
 * changeUserInfo, which rewrites that row, refreshes the list and tells the listener. When someone
 * else views the profile, a tap only fires the row's request or callback.
 */
package com.solmevia.imdsk.view.custom.people_home;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.adapter.page.PeopleHomeUserInfoAdapter;
import com.solmevia.imdsk.control.CallBackEngine;
import com.solmevia.imdsk.control.engine.HttpCallBackEngine;
import com.solmevia.imdsk.control.engine.PerfectUserInfoEngine;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.entity.OpenCallBackBean;
import com.solmevia.imdsk.intf.IOnActivityResult;
import com.solmevia.imdsk.net.uncle_response.CallBackResponse;
import com.solmevia.imdsk.net.uncle_response.SingleChooseResponse;
import com.solmevia.imdsk.net.uncle_response.home.PeopleHomeResponse;
import com.solmevia.imdsk.view.activity.me.UserInfoDetailUI;
import com.solmevia.imdsk.view.dialog.BaseSingleChooseDialog;
import com.solmevia.imdsk.view.fragment.people_home.UserInfoChooseFragment;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.BaseDialog;
import pers.genda.util.CLog;
import pers.genda.util.ToastUtils;

/**
 * Gets activity results through IOnActivityResult once a tap registers it with UserInfoDetailUI,
 * and gets form results from PerfectUserInfoEngine.
 */
public class PeopleHomeUserInfoView extends LinearLayout implements IOnActivityResult, PerfectUserInfoEngine.IOnPerfectUserInfoResultCallback{

    private final static String TAG = "PeopleHomeUserInfoView";

    private Context mContext;

    private boolean isSelf;

    /**
     * Index into mUseInfoBeanList of the row being edited. Only owner taps on rows with a callback
     * set it, and it stays 0 until one happens. changeUserInfo, onActivityResult and the dialog OK
     * handler all write to this row.
     */
    private int mChooseIndex;//现在选择监听的是第几个view

    /**
     * The same list object is handed to the adapter, so changing its items and calling
     * notifyDataSetChanged is what updates the screen.
     */
    private List<PeopleHomeResponse.DataBean.UseInfoBean> mUseInfoBeanList;

    private PeopleHomeUserInfoAdapter mUserInfoAdapter;

    private BaseSingleChooseDialog mSingleChooseDialog;

    /**
     * Created on the first non-owner tap on a row with a request, then reused for later taps.
     */
    private HttpCallBackEngine mHttpCallBackEngine;

    /**
     * onNicknameChange fires for the nickname row. onUserInfoChange fires for the birthday row and
     * for every PerfectUserInfoEngine result.
     */
    public interface IOnNicknameChangeListener{

        void onNicknameChange(String changeNickname);

        void onUserInfoChange();
    }

    /**
     * May stay null; each call site checks it before calling.
     */
    private IOnNicknameChangeListener mIOnNicknameChangeListener;

    public void setIOnNicknameChangeListener(IOnNicknameChangeListener iOnNicknameChangeListener) {
        mIOnNicknameChangeListener = iOnNicknameChangeListener;
    }

    private TextView tv_title;
    private TextView tv_reward;

    private RecyclerView rv_user_info;

    public PeopleHomeUserInfoView(Context context) {
        this(context,null);
    }

    public PeopleHomeUserInfoView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public PeopleHomeUserInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;

        // Inflating with this as root attaches the layout to this LinearLayout, so the lookups
        // below search its children.
        View view = inflate(context, R.layout.view_people_home_user_info, this);
        tv_title = (TextView) view.findViewById(R.id.tv_view_people_home_user_info_title);
        rv_user_info = (RecyclerView) view.findViewById(R.id.rv_view_people_home_user_info);
        tv_reward = (TextView) view.findViewById(R.id.tv_view_people_home_user_info_reward);

    }

    /**
     * Each call replaces the adapter, the layout manager and the click listener. The title stays
     * empty when isSelf is false and sex matches neither constant. An empty or null reward hides
     * the reward line.
     */
    public void showUserInfo(boolean isSelf, int sex, List<PeopleHomeResponse.DataBean.UseInfoBean> useInfoBean, String reward) {
        this.isSelf = isSelf;
        mUseInfoBeanList = useInfoBean;
        String title = "";
        if (isSelf) {
            title = "我的资料";
        } else {
            switch (sex) {
                case ConstantPools.SEX_BOY:
                    title = "他的资料";
                    break;
                case ConstantPools.SEX_GIRL:
                    title = "她的资料";
                    break;
            }
        }
        tv_title.setText(title);

        if (!TextUtils.isEmpty(reward)) {
            tv_reward.setText(reward);
            tv_reward.setVisibility(VISIBLE);
        } else {
            tv_reward.setVisibility(GONE);
        }

        mUserInfoAdapter = new PeopleHomeUserInfoAdapter(mContext, this.isSelf, mUseInfoBeanList);

        // canScrollVertically returns false, so the list never handles vertical drags itself.
        rv_user_info.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                //todo 直接禁止垂直滑动
                return false;
            }
        });

        rv_user_info.setHasFixedSize(true);

        rv_user_info.setAdapter(mUserInfoAdapter);

        mUserInfoAdapter.notifyDataSetChanged();

        mUserInfoAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {

            // Kept inside the listener, so one engine is created per showUserInfo call and shared
            // by later taps in the list it built.
            private PerfectUserInfoEngine mPerfectUserInfoEngine;

            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (PeopleHomeUserInfoView.this.isSelf) {
                    if (mUseInfoBeanList.get(position).getCallback() != null) {
                        // The view registers itself so that results from UserInfoDetailUI reach
                        // onActivityResult. mChooseIndex is set before any branch, so every later
                        // result lands on this row.
                        UserInfoDetailUI.setPeopleHomeOnActivityResult(PeopleHomeUserInfoView.this);
                        mChooseIndex = position;

                        OpenCallBackBean openCallBackBean = mUseInfoBeanList.get(position).getCallback();

                        boolean isHandleSingle = false;

                        // Only the page name select_one is handled here with a dialog. Any other
                        // name, or an empty one, goes to CallBackEngine.
                        if (!TextUtils.isEmpty(openCallBackBean.getPagename())) {
                            switch (openCallBackBean.getPagename()) {
                                case "select_one":
                                    isHandleSingle = true;
                                    break;
                            }
                        }

                        if (isHandleSingle) {
                            String value = openCallBackBean.getFuncdata().getValue();
                            List<BaseSingleChooseDialog.DialogSingleChooseBean> chooseBeanList = new ArrayList<>();

                            // Builds one dialog entry per option and pre-checks the one whose key
                            // equals the current value. For example, value "2" with keys "1", "2",
                            // "3" checks only the second entry.
                            for (int i = 0; i < openCallBackBean.getFuncdata().getList().size(); i++) {
                                boolean isChoose = false;
                                if (TextUtils.equals(value, openCallBackBean.getFuncdata().getList().get(i).getKey())) {
                                    isChoose = true;
                                }

                                chooseBeanList.add(new BaseSingleChooseDialog.DialogSingleChooseBean(openCallBackBean.getFuncdata().getList().get(i).getValue(), isChoose, openCallBackBean.getFuncdata().getList().get(i).getKey()));
                            }
                            executeSingleChoose(chooseBeanList, openCallBackBean.getFuncdata().getPostkey(), openCallBackBean.getFuncdata().getUrl());
                        } else {
                            // The engine is tagged with type position + 111, and the callback acts
                            // only when the type matches; for row 2 that is 113. The first string
                            // in the result becomes the row's new text, and a finished response
                            // hides the reward line.
                            CallBackEngine callBackEngine = new CallBackEngine(mContext, position + 111);
                            callBackEngine.setOnCallBackEngineCallback(new CallBackEngine.OnCallBackEngineCallback() {

                                @Override
                                public void onRequestCallback(CallBackResponse baseResponse, List<String> result, int type) {

                                    if (type == position + 111) {
                                        changeUserInfo(result.get(0));
                                        if (baseResponse.getData().is_finish()) {
                                            tv_reward.setVisibility(GONE);
                                        }
                                    }
                                }
                            });

                            callBackEngine.executeCallBack(mUseInfoBeanList.get(position).getCallback().getType(),
                                    mUseInfoBeanList.get(position).getCallback().getPagename(),
                                    mUseInfoBeanList.get(position).getCallback(),
                                    mUseInfoBeanList.get(position).getCallback().getFuncdata(), null);
                        }
                    } else if (mUseInfoBeanList.get(position).getFormList() != null) {
                        // Reached for owner rows that have a form list but no callback.
                        if (mPerfectUserInfoEngine == null) {
                            mPerfectUserInfoEngine = new PerfectUserInfoEngine(mContext);
                            mPerfectUserInfoEngine.setIOnPerfectUserInfoResultCallback(PeopleHomeUserInfoView.this);
                        }

                        mPerfectUserInfoEngine.executePerfectUserInfo(mUseInfoBeanList.get(position).getFormList());
                    }
                } else {
                    // For other viewers a request takes priority over a callback. No result
                    // listener is set and mChooseIndex is not changed, so these taps never edit
                    // the list.
                    if (mUseInfoBeanList.get(position).getRequest() != null) {
                        if (mHttpCallBackEngine == null) {
                            mHttpCallBackEngine = new HttpCallBackEngine(mContext);
                        }

                        mHttpCallBackEngine.executeCallback(mUseInfoBeanList.get(position).getRequest().getFuncName(), mUseInfoBeanList.get(position).getRequest().getFuncData());
                    } else if (mUseInfoBeanList.get(position).getCallback() != null) {
                        CallBackEngine callBackEngine = new CallBackEngine(mContext, position + 111);
                        callBackEngine.executeCallBack(mUseInfoBeanList.get(position).getCallback().getType(),
                                mUseInfoBeanList.get(position).getCallback().getPagename(),
                                mUseInfoBeanList.get(position).getCallback(),
                                mUseInfoBeanList.get(position).getCallback().getFuncdata(), null);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

    }

    /**
     * A unit is appended when the row's callback title contains "kg", which is checked first, or
     * "cm". For example, title "weight (kg)" with input "60" gives "60kg". The result goes into
     * the row value and the callback text, the not-written flag is cleared, and the list is
     * redrawn before any listener is told.
     */
    public void changeUserInfo(String changeResult) {
        String result = changeResult;
        //todo 因为有些字段 要求输入还要自带单位才能在界面显示 所以这边也去硬编码实现一下 根据相应的文本配置判断一下
        if (mUseInfoBeanList.get(mChooseIndex).getCallback() != null && !TextUtils.isEmpty(mUseInfoBeanList.get(mChooseIndex).getCallback().getTitle())) {
            if (mUseInfoBeanList.get(mChooseIndex).getCallback().getTitle().contains("kg")) {
                result = changeResult + "kg";
            } else if (mUseInfoBeanList.get(mChooseIndex).getCallback().getTitle().contains("cm")) {
                result = changeResult + "cm";
            }
        }

        CLog.d(TAG, "...   sdsdsadasdasdasdasdas  change user info result = " + result);
        mUseInfoBeanList.get(mChooseIndex).setValue(result);
        mUseInfoBeanList.get(mChooseIndex).getCallback().setText(result);
        mUseInfoBeanList.get(mChooseIndex).setNoWrite(0);
        mUserInfoAdapter.notifyDataSetChanged();

        // The text passed to onNicknameChange is the final one, with any unit already added.
        if (TextUtils.equals(mUseInfoBeanList.get(mChooseIndex).getType(), "imdsk_nickname")) {
            if (mIOnNicknameChangeListener != null) {
                mIOnNicknameChangeListener.onNicknameChange(result);
            }
        } else if (TextUtils.equals(mUseInfoBeanList.get(mChooseIndex).getType(), "imdsk_birthday")) {
            if (mIOnNicknameChangeListener != null) {
                mIOnNicknameChangeListener.onUserInfoChange();
            }
        }
    }

    //只有在 true 的时候隐藏 其他都是显示
    public void showReward(boolean isGone) {
        CLog.d(TAG, "...  showReward = " + isGone);
        // With isGone false the line is shown again, even when the section was built with an empty
        // reward.
        if (isGone) {
            tv_reward.setVisibility(GONE);
        } else {
            tv_reward.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results with other request codes, or with no data, are ignored. The text is applied
        // first, then the resultCode branch updates the row's funcdata, so the next time the page
        // opens it starts from the new state.
        if (requestCode == BaseActivity.REQUEST_CODE_PEOPLE_HOME_SECOND && data != null) {
            String result = data.getStringExtra("home_user_info_result");
            changeUserInfo(result);

            switch (resultCode) {
                case UserInfoChooseFragment.RESULT_CODE_INFO_ADDRESS:
                    // The list holds province, city and area ids as strings in that order. Each is
                    // parsed with Integer.parseInt, which throws NumberFormatException on text
                    // that is not a number.
                    List<String> address = data.getStringArrayListExtra("home_user_info_address");
                    mUseInfoBeanList.get(mChooseIndex).getCallback().getFuncdata().setProvince(Integer.parseInt(address.get(0)));
                    mUseInfoBeanList.get(mChooseIndex).getCallback().getFuncdata().setCity(Integer.parseInt(address.get(1)));
                    mUseInfoBeanList.get(mChooseIndex).getCallback().getFuncdata().setArea(Integer.parseInt(address.get(2)));

                    showReward(data);
                    break;
                case UserInfoChooseFragment.RESULT_CODE_INFO_SELECT_TEXTAREA:
                    // Reads the same extra that was already passed to changeUserInfo, but stores
                    // it raw, without a unit.
                    String vale = data.getStringExtra("home_user_info_result");
                    mUseInfoBeanList.get(mChooseIndex).getCallback().getFuncdata().setValue(vale);

                    showReward(data);
                    break;
                case UserInfoChooseFragment.RESULT_CODE_INFO_EMOTION:
                    String key = data.getStringExtra("home_user_info_emotion");
                    mUseInfoBeanList.get(mChooseIndex).getCallback().getFuncdata().setValue(key);

                    showReward(data);
                    break;
                case UserInfoChooseFragment.RESULT_CODE_INFO_BIRTHDAY:
                    String birthday = data.getStringExtra("home_user_info_birthday");
                    // If the extra is missing, the birthday is shown.
                    boolean isShowBirthday = data.getBooleanExtra("home_user_info_show_birthday", true);
                    mUseInfoBeanList.get(mChooseIndex).getCallback().getFuncdata().setValue(birthday);
                    mUseInfoBeanList.get(mChooseIndex).getCallback().getFuncdata().setShow_age(isShowBirthday);

                    showReward(data);
                    break;
                default:
                    break;
            }
        }
    }

    private void showReward(Intent data) {

        // If the extra is missing this is false, so the reward line is shown.
        boolean isGoneRewardBirthday = data.getBooleanExtra("home_user_info_show_reward", false);
        showReward(isGoneRewardBirthday);
    }


    //用来执行单选提问的内容
    private void executeSingleChoose(final List<BaseSingleChooseDialog.DialogSingleChooseBean> chooseBeanList, List<String> postkey, String url) {
        // A new dialog replaces the field on each select_one tap. postkey and url go to the
        // dialog, which reports its request result through the callback below.
        mSingleChooseDialog = new BaseSingleChooseDialog(mContext, chooseBeanList, postkey, url);
        mSingleChooseDialog.setIOnSingleChooseRequestCallback(new BaseSingleChooseDialog.IOnSingleChooseRequestCallback() {

            @Override
            public void onSingleChooseCallback(boolean success, SingleChooseResponse singleChooseResponse) {
                if (success) {
                    ToastUtils.showSystemToast(mContext, "保存成功");

                    // Only a successful save can hide the reward line, and only when the response
                    // says the profile is finished.
                    if (singleChooseResponse.getData().is_finish()) {
                        tv_reward.setVisibility(GONE);
                    }

                }
            }
        });

        mSingleChooseDialog.setOnDialogBtnClickListener(new BaseDialog.OnDialogBtnClickListener() {
            @Override
            public void onDialogOkClick(View view, Object tag, int type) {
                // The tag is cast to the index of the chosen entry. Its message becomes the row's
                // display text, and its value goes into funcdata, where the loop in onItemClick
                // compares it to option keys the next time the dialog is built.
                changeUserInfo(chooseBeanList.get((Integer) tag).getMessage());
                mUseInfoBeanList.get(mChooseIndex).getCallback().getFuncdata().setValue(chooseBeanList.get((Integer) tag).getValue());
                mSingleChooseDialog.disDialog();
            }
        });

        mSingleChooseDialog.showDialog();
    }

    @Override
    public void onPerfectUserInfoCallback(String result, String value) {
        //TODO 这里面只负责通知外部进行界面的修改就可以了
        if (mIOnNicknameChangeListener != null) {
            // result and value are not used here; the listener only learns that something changed.
            mIOnNicknameChangeListener.onUserInfoChange();
        }
    }
}
