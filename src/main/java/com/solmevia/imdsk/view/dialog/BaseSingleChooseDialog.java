/*
 * Shows a list of options in a centred dialog, marks the one chosen row, and lets a tap move the
 * choice. A tap on an unchosen row first tells the BaseDialog click listener. It then flips the
 * flags in the shared list and redraws the old and new rows. When a URL was given, the tap also
 * posts the tapped row's value, with mPostList, through AsyncTaskManager. This class is its
 * OnDataListener: doInBackground makes the call off the UI thread, and onSuccess or onFailure pass
 * the outcome to IOnSingleChooseRequestCallback.
 */
package com.solmevia.imdsk.view.dialog;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.CommonAdapter;
import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.adapter.base.ViewHolder;
import com.solmevia.imdsk.intf.OnDataListener;
import com.solmevia.imdsk.net.async.AsyncTaskManager;
import com.solmevia.imdsk.net.async.UncleAction;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.SingleChooseResponse;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.BaseDialog;
import pers.genda.util.DisplayUtil;

public class BaseSingleChooseDialog extends BaseDialog implements OnDataListener {

    private RecyclerView rv_bottom;
    /**
     * Gets the outcome of each posted choice: true with the parsed response on success, or false
     * with null on any failure.
     */
    private IOnSingleChooseRequestCallback mIOnSingleChooseRequestCallback;

    private CommonAdapter<DialogSingleChooseBean> mContentBeanAdapter;
    /**
     * The caller's own list, held by reference; clicks change its isChoose flags in place, so the
     * caller sees the new choice there.
     */
    private List<DialogSingleChooseBean> mContentBeanList;
    /**
     * Position of the chosen row. It is set while binding a chosen row and moved on each click. It
     * stays 0 until a chosen row has been bound, and each click first looks the chosen row up.
     */
    private int mDefChoose;
    private List<String> mPostList;
    /**
     * Each new choice replaces this with a list holding its value. The whole list is sent together with mPostList.
     */
    private List<String> mPostValueList = new ArrayList<>();
    private String mUrl;
    /**
     * This and mUncleAction are created only when mUrl is non-empty, and are used only on paths
     * that also need a non-empty mUrl.
     */
    private AsyncTaskManager mAsyncTaskManager;
    private UncleAction mUncleAction;
    /**
     * Request code passed to AsyncTaskManager and matched in doInBackground and onSuccess.
     */
    private static final int SINGLE_CHOOSE = 11;

    public interface IOnSingleChooseRequestCallback {
        void onSingleChooseCallback(boolean isSuccess, SingleChooseResponse result);
    }

    public void setIOnSingleChooseRequestCallback(IOnSingleChooseRequestCallback IOnSingleChooseRequestCallback) {
        this.mIOnSingleChooseRequestCallback = IOnSingleChooseRequestCallback;
    }

    /**
     * With no URL no request is ever made, and the choice is reported only through the BaseDialog
     * click listener.
     */
    public BaseSingleChooseDialog(Context context, List<DialogSingleChooseBean> dataList) {
        super(context);
        this.mContentBeanList = dataList;
        initView();
    }

    public BaseSingleChooseDialog(Context context, List<DialogSingleChooseBean> dataList, List<String> postList, String url) {
        super(context);
        this.mContentBeanList = dataList;
        this.mPostList = postList;
        this.mUrl = url;
        initView();
    }

    private void initView() {
        rv_bottom = (RecyclerView) findViewById(R.id.rv_dialog_bottom);
        rv_bottom.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rv_bottom.setHasFixedSize(true);
        // Besides drawing rows, convert records the chosen row in mDefChoose. A click also looks
        // the chosen row up in the list, as it may not have been bound yet.
        mContentBeanAdapter = new CommonAdapter<DialogSingleChooseBean>(mContext, R.layout.item_dialog_single_choose, mContentBeanList) {
            @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
            @Override
            protected void convert(ViewHolder holder, DialogSingleChooseBean s, int position) {
                TextView tv_message = (TextView) holder.getView(R.id.tv_dialog_base_single_message);
                ImageView iv_choose = (ImageView) holder.getView(R.id.iv_dialog_base_single_choose);
                tv_message.setText(s.getMessage());
                if (s.isChoose) {
                    mDefChoose = position;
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
                // A tap on the row already chosen does nothing, so neither the listener nor the
                // request runs again.
                if (!mContentBeanList.get(position).isChoose) {
                    if (mOnDialogBtnClickListener != null) {
                        // Runs before the flags change, so the listener still sees the old choice
                        // in the list and gets the tapped position.
                        mOnDialogBtnClickListener.onDialogOkClick(view, position, TYPE_SINGLE_CHOOSE);
                    }
                    for (int i = 0; i < mContentBeanList.size(); i++) {
                        if (mContentBeanList.get(i).isChoose) {
                            mDefChoose = i;
                            break;
                        }
                    }
                    mContentBeanList.get(position).setChoose(true);
                    mContentBeanList.get(mDefChoose).setChoose(false);
                    // Both rows must be redrawn, the tapped one to show its mark and the old one
                    // to hide it; moving from row 2 to row 5 refreshes rows 5 and 2.
                    mContentBeanAdapter.notifyItemChanged(position);
                    mContentBeanAdapter.notifyItemChanged(mDefChoose);
                    mDefChoose = position;
                    if (!TextUtils.isEmpty(mUrl)) {
                        mPostValueList = new ArrayList<>();
                        mPostValueList.add(mContentBeanList.get(position).getValue());
                        // Starts the background request; its result comes back as SINGLE_CHOOSE
                        // through doInBackground, then onSuccess or onFailure.
                        mAsyncTaskManager.request(SINGLE_CHOOSE, BaseSingleChooseDialog.this);
                    }
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // This runs in the constructor, so the manager exists before any tap can start a request.
        if (!TextUtils.isEmpty(mUrl)) {
            mAsyncTaskManager = AsyncTaskManager.getInstance(mContext);
            mUncleAction = new UncleAction(mContext);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String parameter) throws HttpException {
        Object object = null;
        switch (requestCode) {
            case SINGLE_CHOOSE:
                object = mUncleAction.requestNet(SingleChooseResponse.class, mUrl, mPostList, mPostValueList);
                break;
        }
        return object;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case SINGLE_CHOOSE:
                if (mIOnSingleChooseRequestCallback != null) {
                    mIOnSingleChooseRequestCallback.onSingleChooseCallback(true, (SingleChooseResponse) result);
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        mAsyncTaskManager.httpRequestFail(state, result);
        if (mIOnSingleChooseRequestCallback != null) {
            mIOnSingleChooseRequestCallback.onSingleChooseCallback(false, null);
        }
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
        return 0;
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

    /**
     * One option row: message is the shown text, isChoose marks the chosen row, and value is what
     * a tap posts. The two-argument constructor leaves value null, and that null is what a tap
     * would post.
     */
    public static class DialogSingleChooseBean {
        private String message;
        private boolean isChoose;
        private String value;

        public DialogSingleChooseBean(String message, boolean isChoose) {
            this.message = message;
            this.isChoose = isChoose;
        }

        public DialogSingleChooseBean(String message, boolean isChoose, String value) {
            this.message = message;
            this.isChoose = isChoose;
            this.value = value;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
