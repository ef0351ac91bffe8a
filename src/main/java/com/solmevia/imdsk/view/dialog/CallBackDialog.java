/*
 * Shows a prompt described by a bean: a title, a message, and either one OK button
 * (TYPE_CALL_BACK_ALERT) or OK and cancel (TYPE_CALL_BACK_CONFIRM). Each button may name a
 * function in the bean; when that name is non-empty, a tap passes the name and its data to
 * NHttpCallBackEngine before the dialog closes. A bean label replaces the layout's button text
 * only when non-empty.
 */
package com.solmevia.imdsk.view.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.engine.NHttpCallBackEngine;
import com.solmevia.imdsk.entity.callback.CallbackDialogBean;

import pers.genda.util.BaseDialog;
import pers.genda.util.DisplayUtil;

public class CallBackDialog extends BaseDialog {

    public static final int TYPE_CALL_BACK_ALERT = 133;
    public static final int TYPE_CALL_BACK_CONFIRM = 144;

    /**
     * Any value other than the two constants leaves both buttons without click handlers.
     */
    private int mType;
    private TextView tv_title;
    private TextView tv_msg;
    private TextView tv_cancel;
    private TextView tv_ok;
    private View view_line;

    /**
     * dialogBean is not stored in a field, but the click handlers keep a reference to it and read
     * its function names only when tapped.
     */
    public CallBackDialog(Context context, int type, CallbackDialogBean dialogBean) {
        super(context, false);
        this.mType = type;
        initView(dialogBean);
    }

    private void initView(CallbackDialogBean dialogBean) {
        tv_title = (TextView) findViewById(R.id.tv_dialog_call_back_title);
        tv_msg = (TextView) findViewById(R.id.tv_dialog_call_back_msg);
        tv_cancel = (TextView) findViewById(R.id.tv_dialog_call_back_cancel);
        tv_ok = (TextView) findViewById(R.id.tv_dialog_call_back_ok);
        view_line = findViewById(R.id.view_dialog_call_back_line);

        String title = dialogBean.getTitle();
        // An empty or null title hides the title view, leaving only the message.
        if (TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        tv_msg.setText(dialogBean.getMsg());

        switch (mType) {
            case TYPE_CALL_BACK_ALERT:
                // Alert mode hides the cancel button and its divider line, so OK stands alone.
                tv_cancel.setVisibility(View.GONE);
                view_line.setVisibility(View.GONE);

                // getEnter() is read without a null check, so it must not be null in either mode.
                String ok = dialogBean.getEnter().getLabel();
                if (!TextUtils.isEmpty(ok)) {
                    tv_ok.setText(ok);
                }

                int style1 = dialogBean.getEnter().getStyle();

                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.isEmpty(dialogBean.getEnter().getFuncName())) {
                            disDialog();
                        } else {
                            NHttpCallBackEngine httpCallBackEngine = new NHttpCallBackEngine(mContext);
                            httpCallBackEngine.executeCallback(dialogBean.getEnter().getFuncName(), dialogBean.getEnter().getFuncData());
                            disDialog();
                        }
                    }
                });

                break;
            case TYPE_CALL_BACK_CONFIRM:
                // Confirm mode also reads getCancel() unchecked, so it must not be null either.
                String cancel = dialogBean.getCancel().getLabel();
                if (!TextUtils.isEmpty(cancel)) {
                    tv_cancel.setText(cancel);
                }
                String ok1 = dialogBean.getEnter().getLabel();
                if (!TextUtils.isEmpty(ok1)) {
                    tv_ok.setText(ok1);
                }

                int style2 = dialogBean.getEnter().getStyle();

                tv_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // A set cancel listener takes the place of closing: the dialog does not
                        // close itself, so the listener must close it if that is wanted. Any named
                        // cancel function runs before either path.
                        if (TextUtils.isEmpty(dialogBean.getCancel().getFuncName())) {
                            if (mOnDialogBtnCancelClickListener != null) {
                                mOnDialogBtnCancelClickListener.onDialogCancel();
                            } else {
                                disDialog();
                            }
                        } else {
                            NHttpCallBackEngine httpCallBackEngine = new NHttpCallBackEngine(mContext);
                            httpCallBackEngine.executeCallback(dialogBean.getCancel().getFuncName(), dialogBean.getCancel().getFuncData());
                            if (mOnDialogBtnCancelClickListener != null) {
                                mOnDialogBtnCancelClickListener.onDialogCancel();
                            } else {
                                disDialog();
                            }
                        }
                    }
                });

                tv_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Same rule as in alert mode: run the named function, if any, then close.
                        if (TextUtils.isEmpty(dialogBean.getEnter().getFuncName())) {
                            disDialog();
                        } else {
                            NHttpCallBackEngine httpCallBackEngine = new NHttpCallBackEngine(mContext);
                            httpCallBackEngine.executeCallback(dialogBean.getEnter().getFuncName(), dialogBean.getEnter().getFuncData());
                            disDialog();
                        }
                    }
                });

                break;
        }

    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_call_back;
    }

    @Override
    protected View getView() {
        return null;
    }

    @Override
    protected int getDialogWidth() {
        // Screen width in pixels less the margins_base_72 dimension in pixels, cut down to an int.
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
}
