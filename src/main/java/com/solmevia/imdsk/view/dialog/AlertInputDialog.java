/*
 * Shows a centred dialog with a title, one text field and cancel and OK buttons, and hands the
 * typed text to the listeners inherited from BaseDialog. The constructor first binds the views in
 * initView, which also sets up the optional length limit and character counter. Only then does it
 * fill in the title, the prefilled value and the button labels, so the counter already counts the
 * prefilled text. OK reports the field's text as a one-element list, and neither button closes the
 * dialog by itself.
 */
package com.solmevia.imdsk.view.dialog;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.CallBackEngine;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.BaseDialog;
import pers.genda.util.CLog;
import pers.genda.util.DisplayUtil;

public class AlertInputDialog extends BaseDialog {

    private static final String TAG = "AlertInputDialog";

    private TextView tv_title;
    private TextView tv_number;
    private TextView tv_max_number;

    private LinearLayout ll_right;

    private EditText et_input;

    private TextView tv_cancel;
    private TextView tv_ok;


    private String mHint;

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_alert_input;
    }

    @Override
    protected View getView() {
        return null;
    }

    @Override
    protected int getDialogWidth() {
        // The width is the screen width minus the margins_base_72 dimension, and the cast drops
        // the fraction; for example, a 1080 px screen with that dimension at 144 px gives 936 px.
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
     * hint is not an Android hint but text placed in the field for editing; a null or empty hint
     * leaves the field blank and unfocused. maxNumber 0 means no length limit and no counter, and
     * only type CallBackEngine.ALERT_INPUT_TYPE_NUMBER changes the keyboard, while other values
     * keep the layout's input type.
     */
    public AlertInputDialog(Context context, int type, int maxNumber, String title, String hint, String cancel, String ok) {
        super(context);

        mHint = hint;
        // initView has to run before any setText below, because it assigns every view field and
        // attaches the counter watcher.
        initView(maxNumber);

        tv_title.setText(title);

        if (!TextUtils.isEmpty(hint)) {
            // A hint that contains kg or cm anywhere, not only at its end, is treated as a value
            // plus unit and loses its last two characters.
            if (!hint.contains("kg") && !hint.contains("cm")) {
                et_input.setText(hint);
            } else {
                // strip the two-letter unit suffix
                String value = hint.substring(0, hint.length() - 2);
                CLog.d(TAG, "...   dsadsdasdsdsdsadasdasdas " + value);
                // Everything before the last two characters is the value, e.g. "65kg" gives "65"
                // and "62.5kg" gives "62.5". A zero value such as "0cm" leaves the field empty
                // instead of showing 0.
                if (TextUtils.equals(value, "0")) {
                    et_input.setText("");
                } else {
                    et_input.setText(value);
                }
            }
            // Focus and cursor are set only when a value was prefilled. The selection is posted so
            // it runs on the UI thread after construction, which puts the cursor after the last
            // character, for example after 65 for a 65kg hint.
            et_input.requestFocus();
            et_input.post(new Runnable() {
                @Override
                public void run() {
                    et_input.setSelection(et_input.getText().toString().length());
                }
            });
        }




        tv_cancel.setText(cancel);
        tv_ok.setText(ok);

        if (type == CallBackEngine.ALERT_INPUT_TYPE_NUMBER) {
            et_input.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
    }

    private void initView(int maxNumber) {
        tv_title = (TextView) findViewById(R.id.tv_dialog_alert_input_title);
        tv_number = (TextView) findViewById(R.id.tv_dialog_alert_input_number);
        tv_max_number = (TextView) findViewById(R.id.tv_dialog_alert_input_max_number);

        ll_right = (LinearLayout) findViewById(R.id.ll_dialog_alert_input_right);

        et_input = (EditText) findViewById(R.id.et_dialog_alert_input);

        tv_cancel = (TextView) findViewById(R.id.tv_dialog_alert_input_cancel);
        tv_ok = (TextView) findViewById(R.id.tv_dialog_alert_input_ok);
        // OK wraps the current text, which may be empty, in a single-element list and reports it
        // with TYPE_ALERT_INPUT; when no listener is set, the click does nothing.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDialogBtnClickListener != null) {
                    String num = et_input.getText().toString();
                    List<String> list = new ArrayList<String>();
                    list.add(num);
                    mOnDialogBtnClickListener.onDialogOkClick(v, list, TYPE_ALERT_INPUT);
                }
            }
        });

        // Cancel only notifies the cancel listener and leaves dismissing to it.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDialogBtnCancelClickListener != null) {
                    mOnDialogBtnCancelClickListener.onDialogCancel();
                }
            }
        });

        // A non-zero maxNumber caps the field with a LengthFilter and shows a live counter of the
        // current length against the maximum. Because this runs before the constructor prefills
        // the field, a 62.5kg hint with maxNumber 10 makes the counter read 4 against 10.
        if (maxNumber != 0) {
            et_input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxNumber)});
            tv_max_number.setText(maxNumber + "");
            tv_number.setText("0");
            ll_right.setVisibility(View.VISIBLE);

            et_input.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // s is the whole text after the change, so this shows the total character
                    // count, not the number of characters just typed.
                    tv_number.setText(s.length() + "");
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        } else {
            ll_right.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the field's text at the moment of the call, the same value an OK click would report.
     */
    public String getEditText() {
        return et_input.getText().toString();
    }

    public EditText getEt_input() {
        return et_input;
    }
}
