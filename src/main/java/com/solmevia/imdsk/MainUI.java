/*
 * Hosts the four main tabs in one activity. initParams reads the launch extras: the reward and
 * upgrade beans, the register flag, and whether to open on the chat tab. doBusiness then either
 * finishes back to a fresh main screen, or registers with EventBus, builds the four fragments in
 * TAB_ order and hands them to FragmentControl. Tab clicks go through selectTab, which switches
 * the fragment and tells the click listeners whether the same tab was tapped again. Child
 * fragments report back through the search and unread callbacks, and the date tab can be swapped
 * between the convention page and the date list.
 */
package com.solmevia.imdsk;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.solmevia.imdsk.control.FragmentControl;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.entity.callback.CallbackRefreshBean;
import com.solmevia.imdsk.entity.date.NoSignDateConventionBean;
import com.solmevia.imdsk.intf.IOnMessageUnreadListener;
import com.solmevia.imdsk.intf.OnDoubleClickListener;
import com.solmevia.imdsk.intf.OnHomeTabClickListener;
import com.solmevia.imdsk.net.uncle_response.login.CheckUnclekonTokenResponse;
import com.solmevia.imdsk.view.custom.TabRadioButton;
import com.solmevia.imdsk.view.custom.UnreadDropView;
import com.solmevia.imdsk.view.custom.home.HomeSearchView;
import com.solmevia.imdsk.view.dialog.UpgradeVersionDialog;
import com.solmevia.imdsk.view.fragment.TabDateFragment;
import com.solmevia.imdsk.view.fragment.TabHomeFragment;
import com.solmevia.imdsk.view.fragment.TabMeFragment;
import com.solmevia.imdsk.view.fragment.chat.ConversationListFragment;
import com.solmevia.imdsk.view.fragment.date.TabDateSignConventionFragment;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;

import pers.genda.util.helper.BackHandlerHelper;

/**
 * 主页面：首页、约会、消息、我的 四个 tab
 */
public class MainUI extends BaseActivity implements HomeSearchView.IOnSearchResultListener, IOnMessageUnreadListener {

    /**
     * Tab indexes serve as positions both in the fragment list built in doBusiness and in the
     * radio id array in showTab, so all three orders must match.
     */
    public static final int TAB_HOME = 0;
    public static final int TAB_DATE = 1;
    public static final int TAB_MSG = 2;
    public static final int TAB_ME = 3;
    /** onMessageUnreadChange 的类型：1 消息 tab，2 我的 tab */
    public static final int UNREAD_MESSAGE = 1;
    /**
     * onMessageUnreadChange treats any type other than UNREAD_ME as the message badge.
     */
    public static final int UNREAD_ME = 2;

    /** 服务器要求刷新后，下次切回首页/发现时允许刷新一次 */
    public static boolean isCanRefresh;

    RelativeLayout rl_base;
    RadioGroup rg_main_tab;
    TabRadioButton tabHome, tabDate, tabMsg, tabMe;
    UnreadDropView view_unread_message;
    ImageView iv_me_unread;
    View view_search_bg;
    LinearLayout ll_tab_bottom;

    private FragmentControl mFragmentControl;
    /**
     * Starts on home; initParams moves it to TAB_MSG when asked to open the chat list, and showTab
     * keeps it current after that.
     */
    private int mCurrentIndex = TAB_HOME;
    private int mRegisterGoto;
    private CheckUnclekonTokenResponse.DataBean.RewardBean mRewardBean;
    private CheckUnclekonTokenResponse.DataBean.UpgradeBean mUpgradeBean;
    private OnHomeTabClickListener mOnHomeTabClickListener;
    private OnDoubleClickListener mOnDoubleClickListener;

    public void setOnHomeTabClickListener(OnHomeTabClickListener listener) {
        mOnHomeTabClickListener = listener;
    }

    public void setOnDoubleClickListener(OnDoubleClickListener listener) {
        mOnDoubleClickListener = listener;
    }

    @Override
    public void initParams(Bundle params, Intent intent) {
        if (params != null) {
            mRewardBean = params.getParcelable("everyday_reward");
            mUpgradeBean = params.getParcelable("upgrade_version");
            mRegisterGoto = params.getInt("register_goto");
            if (params.getBoolean("main_start_chat_list")) {
                mCurrentIndex = TAB_MSG;
            }
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_main;
    }

    @Override
    public void initActivityView() {
        // Order matters: a ColorStateList takes the first state set that matches and the empty set
        // matches everything, so the checked color must come first.
        ColorStateList colors = new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}},
                new int[]{0xFFFF6569, 0xFF8A8A8A});
        for (TabRadioButton tab : new TabRadioButton[]{tabHome, tabDate, tabMsg, tabMe}) {
            tab.setTextColor(colors);
        }
    }

    @Override
    public void doBusiness(Context context) {
        // 注册完成进入：清掉注册流程的页面，重新只打开首页
        if (mRegisterGoto == ConstantPools.REGISTER_GOTO_MAIN) {
            // Returning here skips EventBus registration and leaves mFragmentControl null, which
            // onDestroy relies on to know that no unregister is due.
            finishAllActivity(this, MainUI.class);
            return;
        }
        setQuitBackPressed(true);
        EventBus.getDefault().register(this);

        // Only the home, message and me fragments report back to this activity; the date fragment
        // gets no listener.
        TabHomeFragment homeFragment = TabHomeFragment.newInstance(mRewardBean, mUpgradeBean);
        homeFragment.setIOnSearchResultListener(this);
        ConversationListFragment msgFragment = new ConversationListFragment();
        msgFragment.setIOnMessageUnreadListener(this);
        TabMeFragment meFragment = new TabMeFragment();
        meFragment.setIOnMessageUnreadListener(this);

        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(homeFragment);
        fragments.add(new TabDateFragment());
        fragments.add(msgFragment);
        fragments.add(meFragment);
        mFragmentControl = new FragmentControl(R.id.fl_main_content, this, fragments);
        showTab(mCurrentIndex);

        // 有新版本：升级弹窗（首页这时不弹每日签到）
        if (mUpgradeBean != null && !TextUtils.isEmpty(mUpgradeBean.getTitle())) {
            new UpgradeVersionDialog(this, mUpgradeBean).showDialog();
        }
    }

    private void showTab(int index) {
        mCurrentIndex = index;
        // Checks the radio button at the same index; an index outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException.
        rg_main_tab.check(new int[]{R.id.rb_main_tab_home, R.id.rb_main_tab_date, R.id.rb_main_tab_msg, R.id.rb_main_tab_me}[index]);
        mFragmentControl.showFragment(index);
    }

    /** 点击 tab：再次点击当前 tab 时 isCurrent 为 true（首页据此回顶刷新） */
    private void selectTab(int index) {
        // Clicks are ignored before doBusiness has built the tabs, and after the registration
        // early return.
        if (mFragmentControl == null) {
            return;
        }
        // This must be computed before showTab, which overwrites mCurrentIndex; for example,
        // tapping home while on home gives true, and tapping date while on home gives false.
        boolean isCurrent = index == mCurrentIndex;
        showTab(index);
        if (mOnHomeTabClickListener != null) {
            mOnHomeTabClickListener.onHomeTabClick(index, isCurrent);
        }
        if (mOnDoubleClickListener != null) {
            mOnDoubleClickListener.onDoubleClick(index, isCurrent);
        }
    }

    void onClickHomeTab(View v) {
        selectTab(TAB_HOME);
    }

    void onClickDateTab(View v) {
        selectTab(TAB_DATE);
    }

    void onClickMsgTab(View v) {
        selectTab(TAB_MSG);
    }

    void onClickMeTab(View v) {
        selectTab(TAB_ME);
    }

    /**
     * 还没签约会公约：约会 tab 换成签约页
     */
    public void onNotConfirmSignDateConvertion(NoSignDateConventionBean data) {
        TabDateSignConventionFragment fragment = new TabDateSignConventionFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("NoSignDateConventionBean", data);
        fragment.setArguments(bundle);
        swapDateTab(fragment);
    }

    /**
     * 签约成功：换回约会列表
     */
    public void onConfirmSignDateConvertion() {
        swapDateTab(new TabDateFragment());
    }

    private void swapDateTab(Fragment fragment) {
        // Skipped while finishing or before the tabs exist, because the swap needs
        // FragmentControl.
        if (mFragmentControl == null || isFinishing()) {
            return;
        }
        mFragmentControl.replaceFragment(TAB_DATE, fragment);
        // Shows the current tab again so the swap does not change what the user sees; if the user
        // is on home, the new date fragment stays hidden until its tab is picked.
        mFragmentControl.showFragment(mCurrentIndex);
    }

    @Override
    public void onSearchResultShow(boolean isShow) {
        view_search_bg.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onMessageUnreadChange(int type, int count) {
        if (type == UNREAD_ME) {
            // Only presence matters for the me tab: any positive count shows the dot, and zero or
            // below hides it.
            iv_me_unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        } else {
            view_unread_message.changeUnread(count);
        }
    }

    public void onEventMainThread(CallbackRefreshBean refreshBean) {
        // Runs for each CallbackRefreshBean posted while registered and only raises the flag,
        // which is static and so shared by every MainUI instance.
        isCanRefresh = true;
    }

    @Override
    public void onBackPressed() {
        // super runs only when the helper reports that the back press was not handled.
        if (!BackHandlerHelper.handleBackPress(this)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Mirrors doBusiness: the controller is set only after register, so a non-null controller
        // means registration happened.
        if (mFragmentControl != null) {
            EventBus.getDefault().unregister(this);
        }
    }
}
