/*
 * Shows a centered loading box with a caller-supplied message that neither the back key nor an
 * outside touch can dismiss. It uses the dialog_center style and the dialog_center_loading layout.
 */
package com.solmevia.imdsk.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.solmevia.imdsk.R;

import pers.genda.util.BaseDialog;
import pers.genda.util.DisplayUtil;

public class LoadingCenterDialog extends BaseDialog {

    private static final String TAG = "LoadingCenterDialog";
    private TextView tv_message;

    public LoadingCenterDialog(Context context, String message) {
        super(context, R.style.dialog_center);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        tv_message = (TextView) findViewById(R.id.tv_dialog_center_loading_message);
        tv_message.setText(message);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_center_loading;
    }

    @Override
    protected View getView() {
        return null;
    }

    @Override
    protected int getDialogWidth() {
        // The width is the screen width minus a margins_base_80 gap on each side, truncated to
        // whole pixels.
        return (int) (DisplayUtil.getScreenWidth(mContext) - mContext.getResources().getDimension(R.dimen.margins_base_80) * 2);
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
}
