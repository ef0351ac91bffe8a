/*
 * Hosts one fragment chosen from launch extras: a followed-trends list, a gift list, an
 * introduction editor, an age picker, a template select-input or a user-info chooser. Each static
 * launcher fills a bundle with a type code, a page name or both. initParams copies the fields that
 * type needs, and initFragment picks the fragment, mostly by page name, only on a fresh start.
 * Back presses go first to BackHandlerHelper so the fragment can consume them.
 */
package com.solmevia.imdsk.view.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.entity.OpenCallBackBean;
import com.solmevia.imdsk.entity.userInfo.UserFormatSelectInputBean;
import com.solmevia.imdsk.view.fragment.people_home.GiftListFragment;
import com.solmevia.imdsk.view.fragment.people_home.IntroduceFragment;
import com.solmevia.imdsk.view.fragment.people_home.PeopleHomeTrendsListFragment;
import com.solmevia.imdsk.view.fragment.people_home.UserInfoChooseFragment;

import pers.genda.util.helper.BackHandlerHelper;

/**
 * 描述：个人中心的二级页面(我的关注，礼物列表，个人介绍，个人信息等页面)
 */

public class PeopleHomeSecondActivity extends BaseActivity {
    private static final String TAG = "PeopleHomeSecondActivit";
    /**
     * This is set only by launchers that put home_second_type. The template-select launcher
     * leaves it at 0, and routing then relies on pagename.
     */
    private int mSecondType;

    /**
     * Fixed request code used by startPeopleHomeTrendsListAty, so callers match the trends page's
     * result by it; every other launcher takes its code from the caller.
     */
    public static final int REQUEST_CODE_TRENDS_LIST = 9953;
    /**
     * Read only for TYPE_TRENDS_LIST and passed unchanged to PeopleHomeTrendsListFragment.
     */
    private int mJudgeSelfResult;

    /**
     * Type codes stored under home_second_type. initParams switches on the first four, while
     * TYPE_USER_AGE is checked only in initFragment.
     */
    public static final int TYPE_GIFT_LIST = 1111;
    public static final int TYPE_TRENDS_LIST = 1112;
    public static final int TYPE_INTRODUCE = 1113;
    public static final int TYPE_USER_INFO = 1114;
    public static final int TYPE_USER_AGE = 1115;
    /**
     * Null when the age launcher starts the page, because that launcher puts no pagename;
     * TextUtils.equals then matches none of the names in initFragment.
     */
    private String mPageName;//区分是从用户信息哪一个界面过来的
    private String mTitle;//用户信息的标题
    private String mUserId;

    private OpenCallBackBean.Funcdata mFuncdata;
    private String mNickname;
    /**
     * Also chooses the gift fragment's type: TYPE_USER_GIFT when true, TYPE_ALL_GIFT when false.
     */
    private boolean isSelf;//是否是自己的礼物列表
    private String mBirthday;//生日

    private String mIntroduce;//个人介绍
    private String mIntroduceHint;//个人介绍提示


    @Override
    public int getContentViewId() {
        return R.layout.activity_people_home_second;
    }

    @Override
    public void initActivityView() {

    }

    @Override
    public void initParams(Bundle bundle, Intent intent) {
        if (bundle != null) {
            mSecondType = bundle.getInt("home_second_type");
            // Birthday and page name are read for every type, though only the age route uses the
            // birthday.
            mBirthday = bundle.getString("home_user_info_birthday_time");
            mPageName = bundle.getString("pagename");
            // Only the keys for the given type are read; all other fields stay null, false or 0.
            switch (mSecondType) {
                case TYPE_GIFT_LIST://礼物列表
                    // The gift launcher in this class puts no user_id, so on that path mUserId
                    // reads as null.
                    isSelf = bundle.getBoolean("is_self");
                    mFuncdata = bundle.getParcelable("func_data");
                    mNickname = bundle.getString("user_nickname");
                    mUserId = bundle.getString("user_id");
                    break;
                case TYPE_TRENDS_LIST://动态列表
                    mJudgeSelfResult = bundle.getInt("judge_self_result");
                    mUserId = bundle.getString("user_id");
                    break;
                case TYPE_INTRODUCE://个人介绍
                    mIntroduce = bundle.getString("home_user_info_introduce");
                    mIntroduceHint = bundle.getString("home_user_info_introduce_hint");
                    break;
                case TYPE_USER_INFO://个人信息
                    mFuncdata = bundle.getParcelable("func_data");
                    mTitle = bundle.getString("user_info_title");
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        setStatusWhite();
        initFragment();
    }

    private void initFragment() {
        //Fragment处理
        if (mSavedInstanceState == null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Log.e(TAG, "initFragment: "+mPageName );
            // Page names are checked before the age type. An age launch has a null page name, so
            // it fails the first three tests and reaches the TYPE_USER_AGE branch.
            if (TextUtils.equals(mPageName, "my_attention_list")) {//我的关注界面
                transaction.add(R.id.fl_people_home_second_main, PeopleHomeTrendsListFragment.newInstance(mJudgeSelfResult, mUserId));
                //礼物列表
            } else if (TextUtils.equals(mPageName, "my_gift") || TextUtils.equals(mPageName, "gift_list")) {
                // Two page names lead to the gift list; isSelf decides whether it shows the user's
                // own gifts or all gifts.
                transaction.add(R.id.fl_people_home_second_main, GiftListFragment.newInstance(mFuncdata, isSelf, isSelf ? GiftListFragment.TYPE_USER_GIFT : GiftListFragment.TYPE_ALL_GIFT, mNickname, mUserId));

                //个人介绍
            } else if (TextUtils.equals(mPageName, "introduce")) {
                transaction.add(R.id.fl_people_home_second_main, IntroduceFragment.newInstance(mIntroduce, mIntroduceHint));

                //年龄
            } else if (mSecondType == TYPE_USER_AGE) {
                transaction.add(R.id.fl_people_home_second_main, UserInfoChooseFragment.newInstanceAge(mBirthday));
                //由用户模板决定选择框
            } else if (TextUtils.equals(mPageName, "tpl_select_input")) {
                // These values come straight from the intent extras rather than from initParams
                // fields; the three keys are written only by the template launcher below.
                String showValue = getIntent().getExtras().getString("userinfo_result");
                String formatField = getIntent().getExtras().getString("format_field");
                UserFormatSelectInputBean selectInputBean = getIntent().getExtras().getParcelable("content_list");
                transaction.add(R.id.fl_people_home_second_main, UserInfoChooseFragment.newInstance(formatField, selectInputBean, showValue));
                //用户资料
            } else {
                // Fallback for any other page name. For example, a gift launch with page name "x"
                // lands here and gets UserInfoChooseFragment with mFuncdata, "x" and a null title.
                transaction.add(R.id.fl_people_home_second_main, UserInfoChooseFragment.newInstance(mFuncdata, mPageName, mTitle));
            }
            transaction.commit();
        }
    }

    /**
     * 动态方式启动本Activity
     *
     * @param startBaseActivity 启动的基activity
     * @param keyName           启动的键名
     * @param contentBean       内容键名对应的实体类
     * @param showValue         用户资料对应的值
     * @param requestCode             请求码
     */
    public static void startPeopleHomeSecondAty(BaseActivity startBaseActivity, String keyName, UserFormatSelectInputBean contentBean, String showValue, int requestCode) {
        // The chosen value returns to the caller under its own requestCode; the fragment receives
        // showValue as the value currently shown.
        Bundle bundle = new Bundle();
        bundle.putString("pagename", "tpl_select_input");
        bundle.putString("format_field", keyName);
        bundle.putParcelable("content_list", contentBean);
        bundle.putString("userinfo_result", showValue);
        startBaseActivity.startActivityForResult(PeopleHomeSecondActivity.class, bundle, requestCode);
    }

    /**
     * 礼物列表和自己的礼物列表跳转
     */
    public static void startPeopleHomeGiftAty(BaseActivity startBaseActivity, OpenCallBackBean.Funcdata funcdata, String pageName, boolean isSelf, String nickname) {
        // Uses startActivity, so no result returns. pageName must be my_gift or gift_list to reach
        // the gift fragment; otherwise the user-info fallback runs.
        Bundle bundle = new Bundle();
        bundle.putInt("home_second_type", TYPE_GIFT_LIST);//表示启动的礼物界面
        bundle.putParcelable("func_data", funcdata);
        bundle.putString("pagename", pageName);
        bundle.putBoolean("is_self", isSelf);
        bundle.putString("user_nickname", nickname);
        startBaseActivity.startActivity(PeopleHomeSecondActivity.class, bundle);
    }

    /**
     * 用户资料
     *
     * @param startBaseActivity 启动的基activity
     * @param pageName          判断是从哪一个界面独立出来的
     * @param title             设置的title
     * @param requestCode             请求码
     */
    public static void startPeopleHomeSecondAty(BaseActivity startBaseActivity, String pageName, String title, int requestCode) {
        // The type is TYPE_USER_INFO, so any page name other than the special ones reaches the
        // user-info fragment.
        Bundle bundle = new Bundle();
        // No func_data is put here, so initParams reads mFuncdata as null for this launch.
        bundle.putInt("home_second_type", TYPE_USER_INFO);
        bundle.putString("pagename", pageName);//切换Fragment类型
        bundle.putString("user_info_title", title);
        startBaseActivity.startActivityForResult(PeopleHomeSecondActivity.class, bundle, requestCode);
    }

    /**
     * 个人介绍跳转
     *
     * @param startBaseActivity 启动的基Activity的类名
     * @param hint              提示
     * @param content           内容
     * @param requestCode             请求码
     */
    public static void startPeopleHomeIntroduceAty(BaseActivity startBaseActivity, String hint, String content, int requestCode) {
        // content is stored as the introduction and hint as its hint text; IntroduceFragment
        // receives them in that order.
        Bundle bundle = new Bundle();
        bundle.putInt("home_second_type", TYPE_INTRODUCE);//表示启动的个人介绍界面
        bundle.putString("pagename", "introduce");
        bundle.putString("home_user_info_introduce", content);
        bundle.putString("home_user_info_introduce_hint", hint);
        startBaseActivity.startActivityForResult(PeopleHomeSecondActivity.class, bundle, requestCode);
    }

    /**
     * 启动关注动态界面
     *
     * @param startBaseActivity 启动的基Activity
     * @param judgeSelfResult   判断是否是自己
     * @param userId            用户id
     */
    public static void startPeopleHomeTrendsListAty(BaseActivity startBaseActivity, int judgeSelfResult, String userId) {

        // Always sends REQUEST_CODE_TRENDS_LIST as the request code, and the user id reaches the
        // trends fragment together with judgeSelfResult.
        Bundle bundle = new Bundle();
        bundle.putInt("home_second_type", TYPE_TRENDS_LIST);//表示启动的我的关注界面
        bundle.putString("pagename", "my_attention_list");
        bundle.putInt("judge_self_result", judgeSelfResult);
        bundle.putString("user_id", userId);
        startBaseActivity.startActivityForResult(PeopleHomeSecondActivity.class, bundle, REQUEST_CODE_TRENDS_LIST);
    }


    /**
     * 启动年龄界面
     */
    public static void startPeopleHomeAgeAty(BaseActivity startBaseActivity, String birthday, int requestCode) {

        // Puts only the type and birthday; with no pagename, initFragment reaches the age branch
        // by the type check.
        Bundle bundle = new Bundle();
        bundle.putInt("home_second_type", TYPE_USER_AGE);//表示启动的选择年龄界面
        bundle.putString("home_user_info_birthday_time", birthday);
        startBaseActivity.startActivityForResult(PeopleHomeSecondActivity.class, bundle, requestCode);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only defers to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        //把activity onBackPressed转交给fragment处理
        if (!BackHandlerHelper.handleBackPress(this)) {
            super.onBackPressed();
        }
    }
}
