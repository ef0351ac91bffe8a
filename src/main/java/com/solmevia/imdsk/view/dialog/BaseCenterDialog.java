/*
 * Builds centred prompt dialogs from a single layout; each constructor shows or hides the title,
 * message, input field, cancel button and divider to form confirm, single-button or input prompts.
 * Each constructor calls initView first, which binds the views and sets the default actions:
 * cancel closes the keyboard and dismisses, and OK reports the input text with the current type.
 * Subclasses restyle through the protected set...Style methods. They can also send HTTP requests
 * after initHttpRequest, and this dialog is passed as the OnDataListener for those requests.
 */
package com.solmevia.imdsk.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.helper.MaxLengthWatcher;
import com.solmevia.imdsk.intf.OnDataListener;
import com.solmevia.imdsk.net.async.AsyncTaskManager;
import com.solmevia.imdsk.net.async.UncleAction;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.trends.ToastResponse;

import pers.genda.util.BaseDialog;
import pers.genda.util.DisplayUtil;
import pers.genda.util.KeyBoardUtils;

public class BaseCenterDialog extends BaseDialog implements OnDataListener {

    private TextView tv_title;
    private TextView tv_message;
    private EditText et_input;

    private TextView tv_cancel;
    private TextView tv_ok;
    private View view_line;

    /**
     * This value goes to the OK listener on every click, so one handler can tell the dialogs
     * apart; it stays TYPE_CENTER unless a constructor or setType changes it.
     */
    private int mType = TYPE_CENTER;

    protected AsyncTaskManager mAsyncTaskManager;
    protected UncleAction mUncleAction;

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_center;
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

    public BaseCenterDialog(Context context) {
        super(context);

        initView();
    }

    public BaseCenterDialog(Context context, int type) {
        super(context);

        initView();
        mType = type;
    }

    public BaseCenterDialog(Context context, String message) {
        super(context);

        initView();
        tv_message.setText(message);
    }

    public BaseCenterDialog(Context context, String message, boolean isCancelOutside) {
        super(context, isCancelOutside);
        initView();
        tv_message.setText(message);
    }

    public BaseCenterDialog(Context context, String title, String message) {
        super(context);
        initView();

        tv_message.setText(message);
        tv_title.setText(title);
        tv_title.setVisibility(View.VISIBLE);
    }

    /**
     * 只有取消按钮的提示框
     */
    public BaseCenterDialog(Context context, String title, String message, String cancel) {
        super(context);
        initView();

        tv_message.setText(message);
        tv_title.setText(title);
        tv_cancel.setText(cancel);
        tv_title.setVisibility(View.VISIBLE);
        tv_ok.setVisibility(View.GONE);
        view_line.setVisibility(View.GONE);
    }

    /**
     * The input argument becomes the field's hint rather than its text, and the message view is
     * hidden; cancel and OK keep their default actions.
     */
    public BaseCenterDialog(Context context, String title, String input, String cancel, String ok) {
        super(context);
        initView();

        tv_message.setVisibility(View.GONE);
        tv_title.setVisibility(View.VISIBLE);
        tv_title.setText(title);
        et_input.setVisibility(View.VISIBLE);
        et_input.setHint(input);
        tv_cancel.setText(cancel);
        tv_ok.setText(ok);
    }


    /**
     * 有输入功能的提示框
     */
    public BaseCenterDialog(Context context, String title, String message, String cancel, String ok, boolean showTextView) {
        super(context);
        initView();

        // showTextView chooses between showing the message as plain text and showing an editable
        // field that uses the same text as its hint. An empty or null title hides the title view.
        if (showTextView) {
            tv_message.setVisibility(View.VISIBLE);
            tv_message.setText(message);
            et_input.setVisibility(View.GONE);
        } else {
            tv_message.setVisibility(View.GONE);
            et_input.setVisibility(View.VISIBLE);
            et_input.setHint(message);
        }
        if (TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setVisibility(View.VISIBLE);
            tv_title.setText(title);
        }
        tv_cancel.setText(cancel);
        tv_ok.setText(ok);
    }


    /**
     * 单按钮提示框
     */
    public BaseCenterDialog(Context context, String title, String message, String ok, boolean isOk) {
        super(context);
        initView();

        tv_message.setText(message);
        tv_title.setText(title);
        tv_cancel.setVisibility(View.GONE);
        tv_title.setVisibility(View.VISIBLE);
        tv_ok.setText(ok);
        view_line.setVisibility(View.GONE);
    }


    /**
     * 设定绑定点击事件的单按钮提示框
     */
    public BaseCenterDialog(Context context, String title, String ok, OnDialogBtnClickListener onDialogBtnClickListener) {
        super(context);
        initView();

        tv_message.setVisibility(View.GONE);
        tv_title.setText(title);
        tv_cancel.setVisibility(View.GONE);
        tv_title.setVisibility(View.VISIBLE);
        tv_ok.setText(ok);
        view_line.setVisibility(View.GONE);

        // The listener is assigned directly, so OK reports the field text and TYPE_CENTER to it
        // from the first click.
        mOnDialogBtnClickListener = onDialogBtnClickListener;
    }


    /**
     * 只有点击事件的单按钮提示框
     */
    public BaseCenterDialog(Context context, String title, String onlyChooseDes, boolean isOnly) {
        super(context);
        initView();

        // Only when isOnly is true, the title argument goes into the message view, and touching
        // outside or pressing back no longer closes the dialog, so it can only close through what
        // the OK listener does. When isOnly is false, the layout stays as initView left it.
        if (isOnly) {
            tv_cancel.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
            tv_message.setText(title);
            tv_ok.setText(onlyChooseDes);
            setCanceledOnTouchOutside(false);
            // keylistener is already assigned here, because field initializers run after super()
            // and before the rest of the constructor body.
            setOnKeyListener(keylistener);
        }
    }


    /**
     * 设置Dialog属性
     */
    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_dialog_center_title);
        tv_message = (TextView) findViewById(R.id.tv_dialog_center_message);
        tv_cancel = (TextView) findViewById(R.id.tv_dialog_center_cancel);
        tv_ok = (TextView) findViewById(R.id.tv_dialog_center_ok);
        et_input = (EditText) findViewById(R.id.et_dialog_center_input);
        view_line = findViewById(R.id.view_dialog_center_line);

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mContext is cast to BaseActivity, so this button needs the dialog to be created
                // from one; any other Context makes the click throw ClassCastException.
                if (KeyBoardUtils.isKeyBoardShow((BaseActivity) mContext)) {
                    KeyBoardUtils.closeKeybord(et_input, mContext);
                }
                disDialog();
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // OK does not dismiss the dialog. The listener receives the field text, which is
                // empty when nothing was typed, and mType, and it has to close the dialog itself.
                if (mOnDialogBtnClickListener != null) {
                    String result = et_input.getText().toString();
                    mOnDialogBtnClickListener.onDialogOkClick(v, result, mType);
                }
            }
        });
    }


    /**
     * 设置需要自定义标题的提示框
     */
    protected void setOkAndCancelStyle(String title, String message) {
        tv_message.setText(message);

        if (TextUtils.isEmpty(title)) {
            tv_title.setVisibility(View.GONE);
        } else {
            tv_title.setText(title);
            tv_title.setVisibility(View.VISIBLE);
        }

        // After this, touching outside no longer dismisses the dialog; the back key still does
        // unless keylistener is installed.
        setCanceledOnTouchOutside(false);

    }


    /**
     * 仅存在单按钮的提示框
     */
    protected void setCannotEnterStyle(String message) {
        tv_message.setText(message);
        // The title is fixed to the dialog_prompt string, and cancel with its divider is hidden
        // below, which leaves OK as the only button.
        tv_title.setText(mContext.getString(R.string.dialog_prompt));
        tv_title.setVisibility(View.VISIBLE);


        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv_message.getLayoutParams();
        // The message width is 80% of the dialog width, with the fraction dropped; a 1080 px
        // screen with a 144 px margin dimension gives (1080 - 144) * 0.8 = 748.8, so 748 px.
        params.width = (int) ((DisplayUtil.getScreenWidth(mContext) - mContext.getResources().getDimension(R.dimen.margins_base_72)) * 0.8);
        tv_message.setLayoutParams(params);

        tv_cancel.setVisibility(View.GONE);
        view_line.setVisibility(View.GONE);

        setCanceledOnTouchOutside(false);
    }


    /**
     * 自定义左边按钮文字
     */
    protected void setCannotEnterStyle(String message, String leftBtnMessage) {
        setCannotEnterStyle(message);
        tv_cancel.setVisibility(View.VISIBLE);
        view_line.setVisibility(View.VISIBLE);
        tv_cancel.setText(leftBtnMessage);
        // This replaces the default cancel action (close the keyboard and dismiss), so the left
        // button now only notifies the cancel listener and no longer dismisses the dialog by
        // itself.
        tv_cancel.setOnClickListener(null);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnDialogBtnCancelClickListener != null) {
                    mOnDialogBtnCancelClickListener.onDialogCancel();
                }
            }
        });
    }


    /**
     * 返回事件无效的键盘监听器
     */
    private OnKeyListener keylistener = new OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
            // 防止按返回键关闭对话框
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                return true;
            }
            return false;
        }
    };

    /**
     * 初始化网络请求基础配置
     */
    protected void initHttpRequest() {
        // This must be called before request; until then mAsyncTaskManager is null and request
        // does nothing.
        mAsyncTaskManager = AsyncTaskManager.getInstance(mContext);
        mUncleAction = new UncleAction(mContext);
    }

    /**
     * 发送http请求
     */
    protected void request(int requestCode) {
        if (mAsyncTaskManager != null) {
            mAsyncTaskManager.request(requestCode, this);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String parameter) throws HttpException {
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {

    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // This relies on initHttpRequest having set mAsyncTaskManager. The shared failure handling
        // runs first, and only the VISITOR_RETURN_TOAST state also casts result to ToastResponse
        // and shows its message in a dialog.
        mAsyncTaskManager.httpRequestFail(state, result);
        switch (state) {
            case AsyncTaskManager.VISITOR_RETURN_TOAST:
                ToastResponse toastResponse = (ToastResponse) result;
                DialogUtils.showOut(mContext, toastResponse.getMsg());
                break;
        }
    }

    public void setTitle(String title) {
        // Writes to the message view, not tv_title, so it acts the same as changeMessage.
        tv_message.setText(title);
    }

    public String getMessage() {
        return tv_message.getText().toString();
    }

    public void changeMessage(String message) {
        tv_message.setText(message);
    }

    public void setType(int type) {
        mType = type;
    }

    public static final int TYPE_CHOOSE_VOW = 2221;
    public static final int TYPE_DELETE_VOW = 2222;
    public static final int TYPE_ADD_BLACK = 2223;
    public static final int TYPE_REMOVE_BLACK = 2224;

    public interface IOnCenterDialogResultCallback {
        void onCenterDialogResult(Object object);
    }

    public IOnCenterDialogResultCallback mIOnCenterDialogResultCallback;

    public void setIOnCenterDialogResultCallback(IOnCenterDialogResultCallback iOnCenterDialogResultCallback) {
        mIOnCenterDialogResultCallback = iOnCenterDialogResultCallback;
    }

    /**
     * max and isLimitName go to a MaxLengthWatcher that is added alongside any watchers already on
     * the field. Gaining focus switches the window so the soft keyboard always stays visible, and
     * losing focus does not undo that.
     */
    public void setMaxInput(int max, boolean isLimitName) {
        // 设置可获得焦点
        et_input.setFocusable(true);
        et_input.setFocusableInTouchMode(true);
        //强制弹出键盘
        et_input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                }
            }
        });

        et_input.addTextChangedListener(new MaxLengthWatcher(isLimitName, max, et_input));

    }

    public EditText getEt_input() {
        return et_input;
    }
}
