/*
 * Shows a bottom sheet, as wide as the screen, holding a horizontal list of share targets and a
 * cancel button. A click on an item hands the matching ShareItemBean and the type given to the
 * constructor to the dialog's button listener, while cancel only dismisses.
 */
package com.solmevia.imdsk.view.dialog;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.adapter.share.ShareModuleAdapter;
import com.solmevia.imdsk.entity.shareModule.ShareItemBean;

import java.util.List;

import pers.genda.util.BaseDialog;
import pers.genda.util.DisplayUtil;

public class ShareDialog extends BaseDialog {
    private static final String TAG = "SshareDialog";

    private RecyclerView rv_share;
    private TextView tv_cancel;

    private ShareModuleAdapter mAdapter;

    private List<ShareItemBean> mShareBeanList;

    private int mType;

    public ShareDialog(Context context, int type, List<ShareItemBean> shareBeanList) {
        super(context);

        // Both fields are stored before initView, because the adapter is built from the list and
        // the item click reads both.
        mType = type;
        mShareBeanList = shareBeanList;

        setCanceledOnTouchOutside(false);
        initView();
    }

    private void initView() {
        rv_share = (RecyclerView) findViewById(R.id.rv_dialog_share);
        tv_cancel = (TextView) findViewById(R.id.tv_dialog_share_cancel);
        mAdapter = new ShareModuleAdapter(mContext, mShareBeanList);
        rv_share.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        // A fixed size lets the list skip measuring itself again when its items change.
        rv_share.setHasFixedSize(true);
        rv_share.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (mOnDialogBtnClickListener != null) {
                    // The same list given to the adapter is read here, so position picks the item
                    // that was clicked as long as the adapter and list stay in step.
                    mOnDialogBtnClickListener.onDialogOkClick(view, mShareBeanList.get(position), mType);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long clicks unhandled.
                return false;
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                disDialog();
            }
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_share;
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
}
