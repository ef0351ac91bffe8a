/*
 * Declares a bottom dialog, as wide as the screen, whose content comes only from its layout
 * resource, and each constructor just passes its arguments on to BaseDialog.
 */
package com.solmevia.imdsk.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.solmevia.imdsk.R;

import pers.genda.util.BaseDialog;
import pers.genda.util.DisplayUtil;

public class UploadComponentDialog extends BaseDialog {

    public UploadComponentDialog(Context context, int theme) {
        super(context, theme);
    }

    public UploadComponentDialog(Context context) {
        super(context);
    }

    public UploadComponentDialog(Context context, boolean isCancelOutside) {
        super(context, isCancelOutside);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_upload_component;
    }

    @Override
    protected View getView() {
        return null;
    }

    @Override
    protected int getDialogWidth() {
        // The full screen width, so together with bottom gravity the dialog spans the bottom edge.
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
