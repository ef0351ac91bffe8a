/*
 * Builds a share dialog from a module's share styles and shows it, registering itself as the
 * dialog's click listener. A static holder keeps the most recently initialised instance for
 * callers that use getInstance.
 */
package com.solmevia.imdsk.control.engine;

import android.content.Context;
import android.view.View;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.entity.shareModule.ModuleShareBean;
import com.solmevia.imdsk.entity.shareModule.ShareItemBean;
import com.solmevia.imdsk.view.dialog.ShareDialog;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.BaseDialog;

public class SshareDialog implements BaseDialog.OnDialogBtnClickListener {

    private static final String TAG = "ShareModuleEngine";

    private Context mContext;

    private ModuleShareBean mModuleShareBean;
    private ShareDialog mShareDialog;

    // dialog
    private static final int TYPE_DIALOG_SHARE = 1190;

    // 请求码
    private static final int CONFIRM_SHARE_SUCCESS = 11;

    private IOnModuleShareSuccessCallback mIOnModuleShareSuccessCallback;

    public interface IOnModuleShareSuccessCallback {

        void onModuleShareSuccess();
    }

    public void setIOnModuleShareSuccessCallback(IOnModuleShareSuccessCallback IOnModuleShareSuccessCallback) {
        mIOnModuleShareSuccessCallback = IOnModuleShareSuccessCallback;
    }

    /**
     * Null until init runs; each init replaces the previous instance.
     */
    private static SshareDialog sInstance;

    public SshareDialog(Context context, ModuleShareBean moduleShareBean) {

        mContext = context;
        mModuleShareBean = moduleShareBean;
    }

    public static void init(Context context, ModuleShareBean moduleShareBean) {

        sInstance = new SshareDialog(context, moduleShareBean);
    }

    public static SshareDialog getInstance() {

        return sInstance;
    }

    public void executeShare() {

        List<ShareItemBean> shareBeanList = new ArrayList<>();
        // Only WXSceneSession and WXSceneTimeline become items, each with its own label and icon.
        // Other styles are dropped, so the list can be empty, and a repeated style appears twice.
        for (int i = 0; i < mModuleShareBean.getShareStyle().size(); i++) {

            switch (mModuleShareBean.getShareStyle().get(i)) {

                case "WXSceneSession":
                    shareBeanList.add(new ShareItemBean("WXSceneSession", "微信好友", R.mipmap.weixinhaoyou));
                    break;

                case "WXSceneTimeline":
                    shareBeanList.add(new ShareItemBean("WXSceneTimeline", "朋友圈", R.mipmap.pengyouquan));
                    break;

                default:
                    break;
            }
        }

        // A new dialog is built on every call, replacing the reference to any earlier one.
        mShareDialog = new ShareDialog(mContext, TYPE_DIALOG_SHARE, shareBeanList);
        mShareDialog.setOnDialogBtnClickListener(SshareDialog.this);
        mShareDialog.showDialog();
    }

    @Override
    public void onDialogOkClick(View view, Object object, int dialogType) {
    }


}
