/*
 * Shows one or two vow lists, depending on the sex stored under "user_sex" in preferences.
 * doBusiness registers with EventBus, reads the sex, sets up the header and builds the fragments
 * that FragmentControl shows in the container. The two tab clicks recolour the tabs and switch to
 * fragment index 0 or 1. Fragments post RefreshVowList events; the activity keeps the latest one
 * and checks it on back to decide whether the caller gets RESULT_CODE_DELETE_VOW.
 */
package com.solmevia.imdsk.view.activity.vow;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.FragmentControl;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.view.fragment.vow.VowMyJoinFragment;
import com.solmevia.imdsk.view.fragment.vow.VowMyVowBaseFragment;
import com.solmevia.imdsk.view.fragment.vow.VowMyVowFragment;

import io.rong.eventbus.EventBus;

import java.util.ArrayList;

import pers.genda.util.SpUtils;

public class VowMyListActivity extends BaseActivity {
    private static final String TAG = "VowMyListActivity";
    /**
     * Returned to the caller only when the last RefreshVowList event reported isRefresh() true.
     */
    public static final int RESULT_CODE_DELETE_VOW = 7888;

    @BindView(R.id.ll_vow_my_girl_top)
    LinearLayout ll_girl_top;
    @BindView(R.id.tv_vow_my_boy_top)
    TextView tv_boy_top;
    @BindView(R.id.tv_vow_my_girl_my)
    TextView tv_my;
    @BindView(R.id.tv_vow_my_girl_join)
    TextView tv_join;

    /**
     * Defaults to 0 when "user_sex" has never been written.
     */
    private int mSex;
    private FragmentControl mFragmentControl;
    private ArrayList<Fragment> mFragmentArrayList;
    /**
     * Null until the first event arrives, and each new event replaces the old one.
     */
    private VowMyVowFragment.RefreshVowList mRefreshVowList;

    @Override
    public int getContentViewId() {
        return R.layout.activity_vow_my_list;
    }

    @Override
    public void initParams(Bundle paramBundle, Intent mIntent) {
    }

    @Override
    public void initActivityView() {
    }

    @Override
    public void doBusiness(Context mContext) {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        setStatusWhite();
        mSex = (int) SpUtils.get("user_sex", 0, mContext);
        initTop();
        initFragment();
    }

    /**
     * For SEX_GIRL, index 0 is VowMyVowBaseFragment and index 1 is VowMyJoinFragment. For any
     * other value, VowMyJoinFragment alone sits at index 0.
     */
    private void initFragment() {
        mFragmentArrayList = new ArrayList<>();
        // 2 = girl
        if (mSex == ConstantPools.SEX_GIRL)
            mFragmentArrayList.add(new VowMyVowBaseFragment());
        mFragmentArrayList.add(new VowMyJoinFragment());
        // The list order here sets the indexes that showFragment uses below.
        mFragmentControl = new FragmentControl(R.id.fl_vow_my_list_layout, this, mFragmentArrayList);
        mFragmentControl.showFragment(0);
    }

    /**
     * Values other than the two constants leave both headers as the layout defines them.
     */
    private void initTop() {
        switch (mSex) {
            case ConstantPools.SEX_BOY:
                ll_girl_top.setVisibility(View.GONE);
                tv_boy_top.setVisibility(View.VISIBLE);
                break;
            // The tab row that calls showFragment(1) is made visible only here, the one case with
            // a second fragment.
            case ConstantPools.SEX_GIRL:
                ll_girl_top.setVisibility(View.VISIBLE);
                tv_boy_top.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * "1" highlights the left "my" tab and "2" the right "join" tab, in 0xFF62A8FD blue and white.
     * Any other string changes nothing.
     */
    public void setActiveSelect(String type) {
        if (TextUtils.equals(type, "1")) {
            tv_my.setTextColor(Color.WHITE);
            tv_join.setTextColor(0xFF62A8FD);
            tv_my.setBackgroundResource(R.drawable.bg_radius_blue_rectangle_left);
            tv_join.setBackgroundResource(R.drawable.bg_radius_white_rectangle_right);
        } else if (TextUtils.equals(type, "2")) {
            tv_my.setTextColor(0xFF62A8FD);
            tv_join.setTextColor(Color.WHITE);
            tv_my.setBackgroundResource(R.drawable.bg_radius_white_rectangle_left);
            tv_join.setBackgroundResource(R.drawable.bg_radius_blue_rectangle_right);
        }
    }

    /**
     * EventBus calls this on the main thread for each posted RefreshVowList, and only the latest
     * is kept.
     */
    public void onEventMainThread(VowMyVowFragment.RefreshVowList isDelete) {
        Log.e(TAG, "onEventMainThread: " + isDelete);
        mRefreshVowList = isDelete;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this, the bus would keep a reference to the destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.rl_vow_my_back)
    public void onClick_rl_back(View view) {
        onBackPressed();
    }

    @OnClick(R.id.tv_vow_my_girl_my)
    public void vowMyGirl(View v) {
        setActiveSelect("1");
        mFragmentControl.showFragment(0);
    }

    @OnClick(R.id.tv_vow_my_girl_join)
    public void vowMyGirlJoin(View v) {
        setActiveSelect("2");
        mFragmentControl.showFragment(1);
    }

    /**
     * Back never calls super. It sets the delete result code only after a refresh event, and in
     * every case it finishes.
     */
    @Override
    public void onBackPressed() {
        if (mRefreshVowList != null && mRefreshVowList.isRefresh()) {
            setResult(RESULT_CODE_DELETE_VOW);
        }
        finish();
    }
}
