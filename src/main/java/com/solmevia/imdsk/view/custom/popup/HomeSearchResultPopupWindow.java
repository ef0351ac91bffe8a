/*
 * Full-width search result popup: it opens one row tall with a searching message, and
 * refreshResult later swaps in either the found users or a message. Results live in
 * mUserInfoBeanList, which is handed to the adapter and refilled in place before
 * notifyDataSetChanged. Tapping a result opens that user's home page and closes the popup, and a
 * touch outside closes it at once.
 */
package com.solmevia.imdsk.view.custom.popup;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.adapter.home.HomeSearchResultAdapter;
import com.solmevia.imdsk.entity.global.UserInfoBean;
import com.solmevia.imdsk.view.activity.me.UserInfoDetailUI;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.DisplayUtil;

/**
 * 搜索 搜索结果 弹窗
 */

public class HomeSearchResultPopupWindow extends PopupWindow {

    private static final String TAG = "HomeSearchResultPopupWi";

    /**
     * The list object given to the adapter; it is cleared and refilled, never replaced, and the
     * click handler indexes it by adapter position.
     */
    private List<UserInfoBean> mUserInfoBeanList = new ArrayList<>();

    //< context
    private Context mContext;

    private View mContentView;

    private RecyclerView rv_search_result;
    private TextView tv_search_result_none;

    private ProgressBar pb_search_loading;

    private HomeSearchResultAdapter mSearchResultAdapter;

    public HomeSearchResultPopupWindow(Context context) {
        super();
        this.mContext = context;

        int width = DisplayUtil.getScreenWidth(mContext);

        // One row's height from the margins_base_64 dimension, cut to whole pixels.
        int itemHeight = (int) mContext.getResources().getDimension(R.dimen.margins_base_64);
        mContentView = LayoutInflater.from(mContext).inflate(R.layout.popup_home_search_result, null);

        setContentView(mContentView);
        // One row is enough for the searching message shown before any result.
        setHeight(itemHeight);//初始化的时候进行显示
        setWidth(width);

        setOutsideTouchable(false);
        setBackgroundDrawable(new BitmapDrawable());

        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        //Initial View
        rv_search_result = (RecyclerView) mContentView.findViewById(R.id.rv_popup_search_result);
        tv_search_result_none = (TextView) mContentView.findViewById(R.id.tv_popup_search_result_none);
        pb_search_loading = (ProgressBar) mContentView.findViewById(R.id.pb_popup_search_loading);

        mSearchResultAdapter = new HomeSearchResultAdapter(mContext, mUserInfoBeanList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_search_result.setLayoutManager(linearLayoutManager);
        // Row changes do not change the list's own size, which is fixed by the popup height.
        rv_search_result.setHasFixedSize(true);
        rv_search_result.setAdapter(mSearchResultAdapter);

        mSearchResultAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes mUserInfoBeanList, the same list the adapter shows.
                UserInfoDetailUI.startPeopleHomeAty(mContext, mUserInfoBeanList.get(position).getUserid());
                dismiss();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        //设置初始化加载提示提示
        tv_search_result_none.setText("正在搜索...");
    }

    /**
     * Height is one row per user, capped at 40% of screen height, or one row when the list is null
     * or empty: with 192 px rows and a 1920 px screen, 3 users give 576 px, while 5 users give 960
     * and are cut to 768. On a popup already showing, setHeight takes effect only after update()
     * or the next show.
     */
    public void refreshResult(List<UserInfoBean> userInfoBeanList, String tips) {

        //首先计算高度
        int itemHeight = (int) mContext.getResources().getDimension(R.dimen.margins_base_64);
        if (null != userInfoBeanList && userInfoBeanList.size() > 0) {
            mUserInfoBeanList.clear();
            mUserInfoBeanList.addAll(userInfoBeanList);
            //根据数据的数量进行设置显示

            int height = mUserInfoBeanList.size() * itemHeight;

            if (height > DisplayUtil.getScreenHeight(mContext) * 0.4) {
                setHeight((int) (DisplayUtil.getScreenHeight(mContext) * 0.4));
            } else {
                setHeight(height);
            }
        } else {
            setHeight(itemHeight);
        }

        //隐藏进度
        pb_search_loading.setVisibility(View.GONE);

        // With results the message hides and the list shows; otherwise the list hides and tips is
        // shown, while the earlier results stay in mUserInfoBeanList without being shown.
        if (null != userInfoBeanList && userInfoBeanList.size() > 0) {
            //能找到数据，才会进行rv_search_result的显示
            tv_search_result_none.setVisibility(View.GONE);
            rv_search_result.setVisibility(View.VISIBLE);

            mUserInfoBeanList.clear();
            mUserInfoBeanList.addAll(userInfoBeanList);
            mSearchResultAdapter.notifyDataSetChanged();
        } else {

            rv_search_result.setVisibility(View.GONE);
            tv_search_result_none.setText(tips);
            tv_search_result_none.setVisibility(View.VISIBLE);
        }
    }
}
