/*
 * Shows a centered text-input dialog with a title, OK and cancel labels, and opens the soft
 * keyboard with the cursor after any preset text. OK refuses empty input. For
 * RESULT_TYPE_CHANGE_NAME, OK sends a request through AsyncTaskManager: doInBackground calls
 * UncleAction.changeName with the trimmed text, and onSuccess closes the dialog and reports the
 * name to IOnInputDialogResultCallBack. Other result types pass the raw text to
 * mOnDialogBtnClickListener instead. Every constructor runs initView before initData, because
 * initData writes to the views that initView looks up.
 */
package com.solmevia.imdsk.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.intf.OnDataListener;
import com.solmevia.imdsk.net.async.AsyncTaskManager;
import com.solmevia.imdsk.net.async.UncleAction;
import com.solmevia.imdsk.net.http.HttpException;

import pers.genda.util.BaseDialog;
import pers.genda.util.DisplayUtil;
import pers.genda.util.KeyBoardUtils;
import pers.genda.util.ToastUtils;

public class NewAlertInputDialog extends BaseDialog implements OnDataListener {

    private static final String TAG = "AlertInputDialog";
    private TextView tv_title;
    private TextView tv_cancel;
    private TextView tv_ok;
    private EditText et_input;
    /**
     * Set in initView and echoed back in the result callback.
     */
    private int mResultType;
    private String mHint;

    private IOnInputDialogResultCallBack mIOnInputDialogResultCallBack;

    public void setIOnInputDialogResultCallBack(IOnInputDialogResultCallBack callBack) {
        mIOnInputDialogResultCallBack = callBack;
    }

    public NewAlertInputDialog(Context context, String title, String hint) {
        // 中间单输入框
        super(context);
        initView(0);
        initData(title, 0, hint, "确定", "取消");
    }

    public NewAlertInputDialog(Context context, int resultType, String title, String hint) {
        // 中间单输入框
        super(context);
        initView(resultType);
        initData(title, 0, hint, "确定", "取消");
    }

    public NewAlertInputDialog(Context context, int inputType, int resultType,
                               String title, String hint) {
        // 输入类型和回调监听
        super(context);
        initView(resultType);
        initData(title, inputType, hint, "确定", "取消");
    }

    /**
     * Takes cancel before ok, while initData takes ok before cancel, so the two are passed in
     * swapped order.
     */
    public NewAlertInputDialog(Context context, int inputType, int resultType,
                               String title, String hint, String cancel, String ok) {
        super(context);
        initView(resultType);
        initData(title, inputType, hint, ok, cancel);
    }

    /**
     * The hint is written as real text, not as an EditText hint, so it starts pre-filled and
     * counts as input on OK. The cursor move and the keyboard open are both posted, so they run
     * later on the view's queue rather than inside the constructor.
     */
    private void initData(String title, int inputType, String hint, String ok, String cancel) {
        mHint = hint;
        tv_title.setText(title);
        tv_cancel.setText(cancel);
        tv_ok.setText(ok);
        et_input.setText(hint);
        et_input.requestFocus();
        et_input.post(new Runnable() {
            @Override
            public void run() {
                et_input.setSelection(et_input.getText().toString().length());
            }
        });
        // 7111: numeric input only
        if (inputType == STYLE_INPUT_NUMBER) {
            // Any other inputType leaves the layout's own input type in place.
            et_input.setInputType(InputType.TYPE_CLASS_NUMBER);
        }
        et_input.post(new Runnable() {
            @Override
            public void run() {
                KeyBoardUtils.openKeyBord(et_input, mContext);
            }
        });
    }

    /**
     * Created only when resultType is nonzero. Otherwise the change-name request in the OK handler
     * is not sent.
     */
    private AsyncTaskManager mAsyncTaskManager;
    private UncleAction mUncleAction;

    /**
     * Request code shared by doInBackground and onSuccess.
     */
    private static final int CHANGE_NAME = 11;

    private void initView(final int resultType) {
        mResultType = resultType;
        tv_title = (TextView) findViewById(R.id.tv_dialog_alert_input_title);
        et_input = (EditText) findViewById(R.id.et_dialog_alert_input);
        tv_cancel = (TextView) findViewById(R.id.tv_dialog_alert_input_cancel);
        tv_ok = (TextView) findViewById(R.id.tv_dialog_alert_input_ok);
        setCanceledOnTouchOutside(false);
        if (resultType != 0) {
            mAsyncTaskManager = AsyncTaskManager.getInstance(mContext);
            mUncleAction = new UncleAction(mContext);
        }
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: for a name change, "  " is refused, while " abc " is accepted and later
                // sent as "abc". Other result types accept "  " and pass it on untrimmed.
                String input = et_input.getText().toString();
                // Empty input is refused with a toast. For a name change, whitespace-only input is
                // refused too.
                if (!TextUtils.isEmpty(input) && !(resultType == RESULT_TYPE_CHANGE_NAME && TextUtils.isEmpty(input.trim()))) {
                    // 8111: submit the input as the new name
                    if (resultType != RESULT_TYPE_CHANGE_NAME) {
                        if (mOnDialogBtnClickListener != null) {
                            mOnDialogBtnClickListener.onDialogOkClick(v, input, TYPE_NEW_ALERT_INPUT);
                        }
                    } else {
                        if (mAsyncTaskManager != null) {
                            mAsyncTaskManager.request(CHANGE_NAME, NewAlertInputDialog.this);
                        }
                    }
                } else {
                    ToastUtils.showSystemToast(mContext, "输入内容不能为空");
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(et_input, mContext);
                disDialog();
            }
        });
        // Closes the keyboard on every dismissal, including those not started by the cancel
        // button.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                KeyBoardUtils.closeKeybord(et_input, mContext);
            }
        });
    }

    @Override
    public Object doInBackground(int requestCode, String parameter) throws HttpException {
        switch (requestCode) {
            case CHANGE_NAME:
                return mUncleAction.changeName(et_input.getText().toString().trim());
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case CHANGE_NAME:
                disDialog();
                KeyBoardUtils.closeKeybord(et_input, mContext);
                if (mIOnInputDialogResultCallBack != null) {
                    mIOnInputDialogResultCallBack.onInputDialogCallBack(mResultType, true, et_input.getText().toString().trim());
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        mAsyncTaskManager.httpRequestFail(state, result);
    }

    public interface IOnInputDialogResultCallBack {
        void onInputDialogCallBack(int resultType, boolean success, String name);
    }

    /**
     * Returns the raw, untrimmed text, unlike the change-name path.
     */
    public String getEditText() {
        return et_input.getText().toString();
    }

    public EditText getEt_input() {
        return et_input;
    }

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
        // The screen width minus a single margins_base_72 in total, truncated to whole pixels.
        return (int) (DisplayUtil.getScreenWidth(mContext)
                - mContext.getResources().getDimension(R.dimen.margins_base_72));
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
