/*
 * Hosts second-level pages of the me section and picks the fragment from an int type.
 * startMeSecondAty puts the type in a bundle and initParams reads it back. doBusiness then sets
 * the status bar and calls initView, which adds the fragment into fl_me_second_base.
 */
package com.solmevia.imdsk.view.activity.me;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.view.fragment.me_second.SettingFragment;

/**
 * 设置列表二级页面
 */
public class MeSecondActivity extends BaseActivity {

    private static final String TAG = "MeSecondActivity";

    /**
     * @param mSavedInstanceState 获取bundle
     */
    @Override
    public void initParams(Bundle mSavedInstanceState, Intent mIntent) {
        // With no bundle, mType stays 0.
        if (mSavedInstanceState != null) {
            mType = mSavedInstanceState.getInt("type_start_me_second");
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        setStatusWhite();
        initView();
    }

    @Override
    public void initActivityView() {
    }

    private int mType;

    private void initView() {
        // A non-null mSavedInstanceState skips the transaction, so no second fragment is added.
        if (null == mSavedInstanceState) {
            FragmentTransaction beginTransaction = this.getSupportFragmentManager()
                    .beginTransaction();
            // Only the settings type adds a fragment; any other value commits an empty transaction
            // and leaves the container empty.
            switch (mType) {
                case ConstantPools.TYPE_START_ME_SECOND_SETTING: // 设置页
                    beginTransaction.add(R.id.fl_me_second_base, new SettingFragment());
                    break;
            }
            beginTransaction.commit();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_me_second;
    }

    /**
     * 启动二级页面
     * @param type 二级页面类型
     */
    public static void startMeSecondAty(BaseActivity activity, int type) {
        Bundle mBundle = new Bundle();
        // This key must match the one initParams reads.
        mBundle.putInt("type_start_me_second", type);
        activity.startActivity(MeSecondActivity.class, mBundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
}
