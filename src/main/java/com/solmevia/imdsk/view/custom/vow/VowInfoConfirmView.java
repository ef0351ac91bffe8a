/*
 * Lists the people tied to a vow in a vertical RecyclerView, or shows a text message when the list
 * is empty. showConfirmInfo sizes the view to screen width and builds a fresh
 * VowRealizeStatusAdapter for the list. It forwards item clicks, with their position and holder,
 * to the OnRealizeItemClickListener set by the caller. Long clicks are not consumed.
 */
package com.solmevia.imdsk.view.custom.vow;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.adapter.vow.VowRealizeStatusAdapter;
import com.solmevia.imdsk.net.uncle_response.vow.VowInfoResponse;

import java.util.List;

import pers.genda.util.DisplayUtil;

/**
 * 心愿墙 确认、 实现的view
 */

public class VowInfoConfirmView extends LinearLayout {

    private static final String TAG = "VowInfoConfirmView";

    private Context mContext;

    private LinearLayout ll_base;
    private RecyclerView rv_confirm;
    private TextView tv_none_confirm;

    /**
     * Stays null until the first non-empty showConfirmInfo call, and is replaced on each later
     * one.
     */
    private VowRealizeStatusAdapter mVowRealizeStatusAdapter;

    public void setOnRealizeItemClickListener(OnRealizeItemClickListener onRealizeItemClickListener) {
        mOnRealizeItemClickListener = onRealizeItemClickListener;
    }

    /**
     * May be null, in which case item clicks are dropped. It is read at click time, so it can be
     * set before or after showConfirmInfo.
     */
    private OnRealizeItemClickListener mOnRealizeItemClickListener;

    /**
     * 点击人名字旁边的 确认还是实现
     */
    public interface OnRealizeItemClickListener {
        void onRealizeItemClick(int position, ViewHolder holder);
    }

    public VowInfoConfirmView(Context context) {
        this(context, null);
    }

    public VowInfoConfirmView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VowInfoConfirmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View view = inflate(context, R.layout.view_vow_info_confirm, this);
        ll_base = view.findViewById(R.id.ll_view_vow_info_confirm_base);
        rv_confirm = view.findViewById(R.id.rv_vow_info_confirm);
        tv_none_confirm = view.findViewById(R.id.tv_view_vow_info_none_confirm);


    }

    public void setConfirmType(int type) {
    }

    /**
     * fanBeanList must not be null, since its size is read first. isCheck only chooses which
     * message is shown for an empty list.
     */
    public void showConfirmInfo(List<VowInfoResponse.DataBean.FanBean> fanBeanList, boolean isCheck) {
        // The cast requires ll_base's parent in the layout to be a LinearLayout.
        LinearLayout.LayoutParams params = (LayoutParams) ll_base.getLayoutParams();
        params.width = DisplayUtil.getScreenWidth(mContext);
        params.height = LayoutParams.WRAP_CONTENT;
        ll_base.setLayoutParams(params);
        if (fanBeanList.size() > 0) {
            rv_confirm.setVisibility(VISIBLE);
            tv_none_confirm.setVisibility(GONE);
            // Builds a new adapter and layout manager on every call instead of updating the
            // previous adapter.
            mVowRealizeStatusAdapter = new VowRealizeStatusAdapter(mContext, fanBeanList);
            rv_confirm.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            rv_confirm.setHasFixedSize(true);


            rv_confirm.setAdapter(mVowRealizeStatusAdapter);
            mVowRealizeStatusAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                    if (mOnRealizeItemClickListener != null) {
                        // Casts the holder to the project's ViewHolder type, so the adapter must
                        // create holders of that type.
                        mOnRealizeItemClickListener.onRealizeItemClick(position, (ViewHolder) holder);
                    }
                }

                @Override
                public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                    return false;
                }
            });
        } else {
            // For an empty list the list is hidden and one of two messages is shown, depending on
            // isCheck.
            if (isCheck) {
                tv_none_confirm.setText("我们会尽快审核您的愿望");
                tv_none_confirm.setVisibility(VISIBLE);
                rv_confirm.setVisibility(GONE);
            } else {
                tv_none_confirm.setText("还没有人参加愿望呦");
                tv_none_confirm.setVisibility(VISIBLE);
                rv_confirm.setVisibility(GONE);

            }

        }

    }
}
