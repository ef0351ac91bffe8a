/*
 * Shows a centered upload dialog with an animated image, a progress label and a message area.
 * changeProgress keeps a running total in mProgress and adds each value to it. The uploadProgress
 * overloads and uploadFinish write the label directly and leave that total alone. uploadError
 * simply closes the dialog.
 */
package com.solmevia.imdsk.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.GlideImageLoader;

import pers.genda.util.BaseDialog;

public class UploadingDialog extends BaseDialog {
    private static final String TAG = "UploadingDialog";

    /**
     * Sentinel for changeProgress that shows the finished label instead of adding to the total.
     */
    public static final int UPLOAD_FINISH = 1200;

    private int mProgress = 0;

    /**
     * These initializers run after the base constructor and before the constructor body.
     */
    private ImageView iv_gif = (ImageView) findViewById(R.id.iv_dialog_uploading_gif);
    private TextView tv_progress = (TextView) findViewById(R.id.tv_dialog_uploading_progress);
    private TextView tv_message;

    private LinearLayout ll_message_base;

    public UploadingDialog(Context context) {
        super(context, false);

        tv_message = (TextView) findViewById(R.id.tv_dialog_uploading_message);
        ll_message_base = (LinearLayout) findViewById(R.id.ll_dialog_uploading_message_base);

        GlideImageLoader.load(mContext, R.drawable.unlce_sample, iv_gif);
    }

    public void changeProgress(int progress) {
        // A 0 after earlier progress starts a new count: after 30 and 40 the label reads 70%, and
        // a following 0 resets the total and shows 0%.
        if (progress == 0 && mProgress > 0) {
            mProgress = 0;
        }
        if (progress == UPLOAD_FINISH) {
            tv_progress.setText("完成");
        } else {
            mProgress += progress;
            tv_progress.setText(mProgress + "%");
        }
    }

    public void uploadProgress(int number, int maxNumber) {
        tv_progress.setText(number + " / " + maxNumber);
    }

    public void uploadProgress(int progress) {
        tv_progress.setText(progress + "%");
    }

    public void uploadFinish() {
        tv_progress.setText("完成");
    }

    public void goneProgress() {
        tv_progress.setVisibility(View.GONE);
    }

    public void goneMessage() {
        ll_message_base.setVisibility(View.GONE);
    }

    public void uploadError() {
        disDialog();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_uploading;
    }

    @Override
    protected View getView() {
        return null;
    }

    @Override
    protected int getDialogWidth() {
        return 0;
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
