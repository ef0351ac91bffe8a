/*
 * Shows a full-width list of text rows anchored to the bottom of the screen and reports which row
 * was tapped. initView appends one extra final row to the given list and builds a vertical
 * RecyclerView over that same list object. Tapping the final row dismisses the dialog, and tapping
 * any other row passes its position and the current type to the OK listener. Callers then map that
 * position back to the row's text or tag.
 */
package com.solmevia.imdsk.view.dialog;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.CommonAdapter;
import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.adapter.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.BaseDialog;
import pers.genda.util.DisplayUtil;

public class BaseBottomDialog extends BaseDialog {

    private static final String TAG = "BaseBottomDialog";

    private RecyclerView rv_bottom;

    private CommonAdapter<String> mAdapter;

    // 数据集合
    private List<String> mDataList;
    // 选项对应的标签
    private List<String> mTagList = new ArrayList<>();

    private List<DialogContentBean> mContentBeanList;

    // 默认type
    private int mType = TYPE_BOTTOM;

    private CommonAdapter<DialogContentBean> mContentBeanAdapter;


    @Override
    protected int getLayoutID() {
        return R.layout.dialog_bottom;
    }

    @Override
    protected View getView() {
        return null;
    }

    @Override
    protected int getDialogWidth() {
        return DisplayUtil.getScreenWidth(mContext);
    }

    @Override
    protected int getDialogHeight() {
        return 0;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getDistanceY() {
        return 0;
    }

    @Override
    protected int getDistanceX() {
        return 0;
    }

    /**
     * This constructor builds no list, so initView must be called before getMessage or
     * changeMessage, because both need mDataList and mAdapter.
     */
    public BaseBottomDialog(Context context) {
        super(context);
    }

    public BaseBottomDialog(Context context, List<String> list, List<String> tagList) {
        super(context);

        // 拷贝标签列表
        mTagList.addAll(tagList);

        initView(list);
    }

    public BaseBottomDialog(Context context, List<String> list) {
        super(context);

        initView(list);
    }


    /**
     * 初始化视图（RecyclerView）
     */
    protected void initView(List<String> list) {
        // The caller's own list object is kept and gets the extra row, so it is one element longer
        // after this call: [A, B] becomes three rows.
        mDataList = list;
        mDataList.add(mDataList.size(), "取消");

        rv_bottom = (RecyclerView) findViewById(R.id.rv_dialog_bottom);
        rv_bottom.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rv_bottom.setHasFixedSize(true);

        mAdapter = new CommonAdapter<String>(mContext, R.layout.item_dialog_bottom, mDataList) {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                TextView tv_message = holder.getView(R.id.tv_dialog_base_bottom_message);
                View view_line = holder.getView(R.id.view_dialog_base_bottom_line);

                tv_message.setText(s);
                // Only the final row shows the divider; with three rows, position 2 passes because
                // 2 + 1 == 3.
                if ((position + 1) == mDataList.size()) {
                    view_line.setVisibility(View.VISIBLE);
                } else {
                    view_line.setVisibility(View.GONE);
                }
            }
        };

        rv_bottom.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The last index is the appended row. With [A, B] plus that row, a tap at 2
                // dismisses, while taps at 0 or 1 go to the listener together with mType, which
                // setType can change from TYPE_BOTTOM.
                if (position == (mDataList.size() - 1)) {
                    disDialog();
                } else {
                    if (mOnDialogBtnClickListener != null) {
                        mOnDialogBtnClickListener.onDialogOkClick(view, position, mType);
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
     * Positions are the same indices the listener receives, so a reported position maps straight
     * back to its text.
     */
    public String getMessage(int position) {
        return mDataList.get(position);
    }

    public String getTag(int position) {
        return mTagList.get(position);
    }

    public void setType(int type) {
        mType = type;
    }


    /**
     * 改变显示内容
     */
    protected void changeMessage(List<String> list) {
        // This refills the same list object the adapter holds, so notifyDataSetChanged redraws it.
        // No extra final row is appended here, and the click handler still treats whichever row is
        // last as the dismiss row.
        mDataList.clear();
        mDataList.addAll(list);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Pairs a row's text with an int type. As a non-static inner class, each instance needs an
     * enclosing dialog to be created.
     */
    public class DialogContentBean {
        private String message;
        private int type;

        public DialogContentBean(String message, int type) {
            this.message = message;
            this.type = type;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

}
