/*
 * Shows a centered loading image, two fifths of the screen wide, that a touch outside does not
 * close. The constructor loads the first drawable, and changeLoading swaps the second into the
 * same ImageView.
 */
package com.solmevia.imdsk.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.GlideImageLoader;

import pers.genda.util.BaseDialog;
import pers.genda.util.DisplayUtil;

public class VowLoadingDialog extends BaseDialog {
    private static final String TAG = "VowLoadingDialog";

    private ImageView iv_loading;

    public VowLoadingDialog(Context context) {
        super(context);

        setCanceledOnTouchOutside(false);
        iv_loading = (ImageView) findViewById(R.id.iv_dialog_vow_loading);
        GlideImageLoader.load(mContext, R.drawable.loading1, iv_loading);
    }

    public void changeLoading() {
        GlideImageLoader.load(mContext, R.drawable.loading2, iv_loading);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_vow_loading;
    }

    @Override
    protected View getView() {
        return null;
    }

    @Override
    protected int getDialogWidth() {
        // Screen width divided by 2.5 and truncated; 1080 px gives 432 px.
        return (int) (DisplayUtil.getScreenWidth(mContext) / 2.5);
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
