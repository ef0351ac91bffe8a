/*
 * Shows the user's vows in two tabs, ongoing and finished, built only after one list request
 * succeeds. initData requests the list. On the success code, onSuccess hands the going list and
 * the finish list to two VowMyVowFragment pages. The pages are joined to the TabLayout through a
 * pager adapter, and the margins of each tab are widened. On any other code a toast is shown and
 * no tabs are built.
 */
package com.solmevia.imdsk.view.fragment.vow;

import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.BaseFragment;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.MyPagerAdapter;
import com.solmevia.imdsk.conts.UrlPools;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.vow.VowMyListResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description  : 我的誓言 fragment<p>
 */

public class VowMyVowBaseFragment extends BaseFragment {

    private static final int GET_MY_VOW_LIST = 11;

    private static final String TAG = "VowMyVowBaseFragment";

    @BindView(R.id.tl_vow_my_vow_base_tab)
    TabLayout tl_tab;
    @BindView(R.id.vp_vow_my_vow_base)
    ViewPager vp_base;


    private List<Fragment> mFragmentList;
    private List<String> mTabDesList;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_vow_my_vow_base;
    }

    @Override
    protected void initFragmentView(BaseActivity activity) {

    }

    @Override
    public void initData() {
        request(GET_MY_VOW_LIST);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode){
            case GET_MY_VOW_LIST:
                // Always asks for page 0; both tabs are filled from this one response.
                return mUncleAction.getMyVowList(0);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode){
            case GET_MY_VOW_LIST:
                VowMyListResponse vowMyListResponse = (VowMyListResponse) result;
                if (vowMyListResponse.getOk() == UrlPools.UNCLE_SUCCESS_CODE){
                    initView(vowMyListResponse);
                } else {
                    showToast("网络请求不成功");
                }
                break;
        }
    }

    private void initView(VowMyListResponse vowMyListResponse) {

        mTabDesList = new ArrayList<>();
        // Titles are added in the same order as the fragments below, so title index i labels page
        // i.
        mTabDesList.add("进行中");
        mTabDesList.add("已结束");

        mFragmentList = new ArrayList<>();
        mFragmentList.add(VowMyVowFragment.newGoingInstance(vowMyListResponse.getData().getGoing(), true));
        mFragmentList.add(VowMyVowFragment.newFinishInstance(vowMyListResponse.getData().getFinish(), false));

        // The child fragment manager is used because the pages are nested inside this fragment.
        vp_base.setAdapter(new MyPagerAdapter(getChildFragmentManager(), mTabDesList, mFragmentList));
        tl_tab.setupWithViewPager(vp_base);

        // Adds 40 dip of margin on each side of every tab.
        setIndicator(tl_tab, 40, 40);
        vp_base.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tl_tab));
    }

    /**
     * Reads the private indicator container of the TabLayout by reflection. Every tab child gets
     * zero width with weight 1, so all tabs take an equal share of the width. Padding is removed,
     * and the given dip margins are set on the left and right.
     */
    public void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        // TabLayout 的指示条容器只能通过反射取得
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator"); // design 28 的字段名
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        tabStrip.setAccessible(true);
        LinearLayout llTab = null;
        try {
            llTab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Dip values are turned into pixels with the system display density and cut to int, so 40
        // dip at density 2.75 gives 110 px.
        int left = (int) (Resources.getSystem().getDisplayMetrics().density * leftDip);
        int right = (int) (Resources.getSystem().getDisplayMetrics().density * rightDip);

        for (int i = 0; i < llTab.getChildCount(); i++) {
            View child = llTab.getChildAt(i);
            child.setPadding(0, 0, 0, 0);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
