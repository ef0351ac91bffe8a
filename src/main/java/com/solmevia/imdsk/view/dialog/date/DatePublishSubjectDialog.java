/*
 * Shows a full-screen dialog that lists publish subjects in a three-column grid and reports the
 * user's choice. The constructor wires the close text and each grid item to disDialog, so both
 * paths dismiss the dialog. An item tap first passes its position and bean to the caller's
 * OnChoosePublishSubjectListener.
 */
package com.solmevia.imdsk.view.dialog.date;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.adapter.date.DatePublishSubjectAdapter;
import com.solmevia.imdsk.entity.date.DateSubjectListBean;

import java.util.List;

import pers.genda.util.BaseDialog;
import pers.genda.util.DisplayUtil;

/**
 * 约吧 选择发布信息的栏目
 */

public class DatePublishSubjectDialog extends BaseDialog {
    private TextView tvClose;
    private RecyclerView rvSubjects;
    private DatePublishSubjectAdapter mAdapter;

    public DatePublishSubjectDialog(Context context, List<DateSubjectListBean.PublishConfigBean> subjects, OnChoosePublishSubjectListener listener) {
        super(context);
        tvClose = (TextView) findViewById(R.id.tv_date_publish_subject_close);
        rvSubjects = (RecyclerView) findViewById(R.id.rv_date_publish_subject);

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                disDialog();
            }
        });
        // Three vertical columns, so subject n sits in row n / 3 and column n % 3 (subject 4 is in
        // row 1, column 1).
        rvSubjects.setLayoutManager(new GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false));
        mAdapter = new DatePublishSubjectAdapter(mContext, subjects);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The adapter was built from this same subjects list, so the clicked position
                // indexes it directly. The listener runs before the dialog is dismissed.
                listener.onChooseSubject(position, subjects.get(position));
                disDialog();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed, so they do nothing here.
                return false;
            }
        });
        rvSubjects.setAdapter(mAdapter);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_date_choose_publish_subject;
    }

    @Override
    protected View getView() {
        return null;
    }

    /**
     * Width and height both equal the screen size, so the dialog covers the whole display.
     */
    @Override
    protected int getDialogWidth() {
        return DisplayUtil.getScreenWidth(mContext);
    }

    @Override
    protected int getDialogHeight() {
        return DisplayUtil.getScreenHeight(mContext);
    }

    @Override
    protected int getGravity() {
        // Zero gravity and zero X and Y offsets leave placement to the full-screen size above.
        return 0;
    }

    @Override
    protected int getDistanceY() {
        return 0;
    }

    @Override
    protected int getDistanceX() {
        return 0;
    }

    public interface OnChoosePublishSubjectListener {
        void onChooseSubject(int index, DateSubjectListBean.PublishConfigBean publishConfigBean);
    }
}
