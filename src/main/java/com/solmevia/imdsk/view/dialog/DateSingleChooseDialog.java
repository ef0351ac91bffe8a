/*
 * Centered single-choice list of DateKVBean values that marks the chosen row with a check image
 * and reports each tap to an optional OnItemClickListener. mDefChoose holds the marked row, and
 * mBefChoose holds the row marked before the last change, which lets cancelClick undo one step;
 * setClick presets both. Row taps, cancelClick and setClick each update these fields and refresh
 * the adapter, so the check mark follows the current choice.
 */
package com.solmevia.imdsk.view.dialog;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.CommonAdapter;
import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.entity.date.DateKVBean;

import java.util.List;

import pers.genda.util.BaseDialog;
import pers.genda.util.DisplayUtil;

public class DateSingleChooseDialog extends BaseDialog {

    private RecyclerView rv_bottom;
    private CommonAdapter<DateKVBean> mContentBeanAdapter;
    /**
     * -1 means no row; it matches no position, so no check mark shows.
     */
    private int mBefChoose = -1;
    private int mDefChoose = -1;

    private List<DateKVBean> mContentBeanList;

    private OnItemClickListener mListener;

    public DateSingleChooseDialog(Context context, List<DateKVBean> dataList) {
        super(context);

        this.mContentBeanList = dataList;
        initView();
    }

    /**
     * With the other constructor mListener stays null, and taps only move the check mark.
     */
    public DateSingleChooseDialog(Context context, List<DateKVBean> dataList, OnItemClickListener listener) {
        super(context);

        this.mContentBeanList = dataList;
        this.mListener = listener;
        initView();
    }

    private void initView() {
        rv_bottom = findViewById(R.id.rv_dialog_bottom);

        rv_bottom.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rv_bottom.setHasFixedSize(true);

        mContentBeanAdapter = new CommonAdapter<DateKVBean>(mContext, R.layout.item_dialog_single_choose, mContentBeanList) {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            protected void convert(ViewHolder holder, DateKVBean kvBean, int position) {
                TextView tv_message = holder.getView(R.id.tv_dialog_base_single_message);
                ImageView iv_choose = holder.getView(R.id.iv_dialog_base_single_choose);
                // Only the value text is shown; the key stays in the bean that the listener
                // receives.
                tv_message.setText(kvBean.getValue());
                // While mDefChoose is -1, every row hides its check mark.
                if (mDefChoose == position) {
                    iv_choose.setVisibility(View.VISIBLE);
                } else {
                    iv_choose.setVisibility(View.GONE);
                }
            }
        };

        rv_bottom.setAdapter(mContentBeanAdapter);

        mContentBeanAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Both the new row and the old row are refreshed so a single check mark moves. The
                // notify calls only schedule rebinding, so convert later sees the updated
                // mDefChoose set just after them.
                if (mDefChoose != position) {
                    mContentBeanAdapter.notifyItemChanged(position);
                    mContentBeanAdapter.notifyItemChanged(mDefChoose);
                    mBefChoose = mDefChoose;
                    mDefChoose = position;
                }
                // The listener runs on every tap, including a tap on the row already marked, where
                // both fields stay unchanged.
                if (mListener != null) {
                    mListener.onChoose(position, mContentBeanList.get(position));
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_single;
    }

    @Override
    protected View getView() {
        return null;
    }

    @Override
    protected int getDialogWidth() {
        return (int) (DisplayUtil.getScreenWidth(mContext) - mContext.getResources().getDimension(R.dimen.margins_base_72));
    }

    @Override
    protected int getDialogHeight() {
        // Integer division runs first. A 1920-pixel screen gives 1920 / 3 = 640, times 2 = 1280; a
        // 1000-pixel screen gives 333 * 2 = 666.
        return DisplayUtil.getScreenHeight(mContext) / 3 * 2;
    }

    @Override
    protected int getGravity() {
        return Gravity.CENTER;
    }

    @Override
    protected int getDistanceY() {
        return 0;
    }

    @Override
    protected int getDistanceX() {
        return 0;
    }

    public void cancelClick() {
        // Goes back only one step: after choosing 2, then 5, then 7, this returns to 5. Before any
        // change mBefChoose is -1 or the preset row, so that state is kept.
        mDefChoose = mBefChoose;
        mContentBeanAdapter.notifyDataSetChanged();
    }

    public void setClick(int position) {
        // Sets mBefChoose too and does not call the listener, so a later cancelClick
        // returns to this preset.
        mBefChoose = position;
        mDefChoose = position;
        mContentBeanAdapter.notifyDataSetChanged();
    }

    public interface OnItemClickListener {
        void onChoose(int position, DateKVBean kvBean);
    }
}
