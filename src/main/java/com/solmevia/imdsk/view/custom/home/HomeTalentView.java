/*
 * Shows a title and a horizontal list of talent entries taken from the home response.
 * changTalentData replaces the list contents and shows both views, unless goneTalentData has set
 * isGone. goneTalentData hides both views and blocks later updates until setGone(false).
 * getViewHeight estimates the height as the title height plus a list height of screen width
 * divided by 2.5.
 */
package com.solmevia.imdsk.view.custom.home;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.HomeTalentRVAdapter;
import com.solmevia.imdsk.net.uncle_response.home.HomeResponse;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.DisplayUtil;

public class HomeTalentView extends LinearLayout {

    private static final String TAG = HomeTalentView.class.getSimpleName();
    private Context mContext;
    private RecyclerView rv_talent;
    private TextView tv_title;
    /**
     * Shared with the adapter, so it is cleared and refilled in place and never reassigned.
     */
    private List<HomeResponse.DataBean.TalentBean> mTalentBeanList = new ArrayList<>();
    private HomeTalentRVAdapter mTalentAdapter;
    /**
     * While true, changTalentData ignores new data and leaves the views hidden.
     */
    private boolean isGone;

    public HomeTalentView(Context context) {
        this(context, null);
    }

    public HomeTalentView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeTalentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View view = inflate(context, R.layout.view_home_talent, this);
        rv_talent = (RecyclerView) view.findViewById(R.id.rv_view_home_talent);
        tv_title = (TextView) view.findViewById(R.id.tv_view_home_talent_title);

        rv_talent.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rv_talent.setHasFixedSize(true);
        mTalentAdapter = new HomeTalentRVAdapter(mContext, mTalentBeanList);
        rv_talent.setAdapter(mTalentAdapter);

    }

    public void changTalentData(List<HomeResponse.DataBean.TalentBean> talentBeanList) {
        if (!isGone) {
            tv_title.setVisibility(VISIBLE);
            rv_talent.setVisibility(VISIBLE);
            mTalentBeanList.clear();
            // talentBeanList must not be null, because ArrayList.addAll throws on null after the
            // clear has already emptied the list.
            mTalentBeanList.addAll(talentBeanList);
            mTalentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 不展示达人
     */
    public void goneTalentData() {
        isGone = true;
        tv_title.setVisibility(GONE);
        rv_talent.setVisibility(GONE);
    }

    /**
     * Only sets the flag and does not touch visibility. After setGone(false), the views reappear
     * on the next changTalentData call.
     */
    public void setGone(boolean gone) {
        isGone = gone;
    }


    /**
     * 标题高度加上列表高度（屏幕宽度除以2.5）
     *
     * @return
     */
    public int getViewHeight() {
        int text = DisplayUtil.getViewHeight(tv_title).get(1);
        // Example: a screen width of 1080 gives 1080 / 2.5 = 432, truncated to int, which is added
        // to the title's height entry.
        int rvHeight = (int) (DisplayUtil.getScreenWidth(mContext) / 2.5);
        return text + rvHeight;
    }


}
