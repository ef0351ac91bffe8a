/*
 * Centered dialog with a date picker limited to times from its creation on. Cancel and Confirm
 * forward to the listener given at construction, and Confirm passes the picker's date string.
 * Neither button dismisses the dialog here, so the listener has to.
 */
package com.solmevia.imdsk.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.CustomDatePicker;

import pers.genda.util.BaseDialog;
import pers.genda.util.DisplayUtil;

public class ChooseTimeDialog extends BaseDialog {

    private CustomDatePicker cdpTime;
    private TextView tvCancel;
    private TextView tvConfirm;

    private OnBtnClickListener mListener;

    public ChooseTimeDialog(Context context, final OnBtnClickListener listener) {
        super(context);
        // The click handlers below use the listener parameter, not this field, and call it without
        // a null check. The listener therefore must not be null, or the first tap throws
        // NullPointerException.
        this.mListener = listener;
        cdpTime = findViewById(R.id.cdp_dialog_choose_time);
        tvCancel = findViewById(R.id.tv_dialog_choose_time_cancel);
        tvConfirm = findViewById(R.id.tv_dialog_choose_time_confirm);
        // The current time is read once, so the minimum is the moment the dialog was built.
        cdpTime.setMinDate(System.currentTimeMillis());//允许最小时间
        cdpTime.setDividerColor(mContext.getResources().getColor(R.color.blue62a8fd));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel();
            }
        });
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm(cdpTime.getDate());
            }
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_choose_time;
    }

    @Override
    protected View getView() {
        return null;
    }

    @Override
    protected int getDialogWidth() {
        // Screen width minus margins_base_72. For example, 1080 px minus 216 px gives an 864-pixel
        // dialog.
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

    public interface OnBtnClickListener {
        void onCancel();

        void onConfirm(String timeStr);
    }
}
