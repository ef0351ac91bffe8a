/*
 * Base for dialogs whose content, size, position and gravity come from subclasses through abstract
 * getters. Every constructor calls initView, which installs the content, makes the window
 * background transparent and keeps the soft keyboard hidden. It also writes size and offset into
 * the window's layout attributes, then marks the dialog initialized. showDialog and disDialog wrap
 * show and dismiss with checks on the owning Activity and the dialog's state. The two listener
 * fields are only stored here; nothing in this class invokes them.
 */
package pers.genda.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

public abstract class BaseDialog extends Dialog {
    protected final int Dialog_Common_Style = R.style.common_dialog_style;
    private static final String TAG = BaseDialog.class.getSimpleName();
    protected Context mContext;

    protected boolean isInitialize = false;

    public BaseDialog(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        initView();
    }

    /**
     * cancelable only controls cancelling on touches outside the window, and it is applied after
     * initView has run.
     */
    public BaseDialog(Context context, boolean cancelable) {
        super(context);
        mContext = context;
        initView();
        setCanceledOnTouchOutside(cancelable);
    }

    protected WindowManager.LayoutParams mParams;

    // 监听器
    public OnDialogBtnClickListener mOnDialogBtnClickListener;
    public OnDialogBtnCancelClickListener mOnDialogBtnCancelClickListener;

    public OnDialogBtnClickListener getOnDialogBtnClickListener() {
        return mOnDialogBtnClickListener;
    }

    // 外部可调用实现回调，用于回调结果
    public void setOnDialogBtnClickListener(OnDialogBtnClickListener mOnDialogBtnClickListener) {
        this.mOnDialogBtnClickListener = mOnDialogBtnClickListener;
    }

    public void setOnDialogBtnCancelClickListener(OnDialogBtnCancelClickListener listener) {
        this.mOnDialogBtnCancelClickListener = listener;
    }


    /**
     * 回调-OK Button
     * */
    public interface OnDialogBtnClickListener {
        void onDialogOkClick(View view, Object object, int type);
    }

    public interface OnDialogBtnCancelClickListener {
        void onDialogCancel();
    }


    /**
     * Override below methods
     */
    protected abstract int getLayoutID();

    protected abstract int getDialogWidth();

    protected abstract int getDialogHeight();

    protected abstract int getDistanceX();

    protected abstract int getDistanceY();

    protected abstract int getGravity();

    protected abstract View getView();


    /**
     * This runs from this superclass's constructor, so subclass overrides execute before the
     * subclass's own fields are initialized and cannot rely on them.
     */
    private void initView() {
        // Set Content View
        if (getView() == null) {
            setContentView(getLayoutID());
        } else {
            setContentView(getView());
        }
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        // Custom Params
        mParams = getWindow().getAttributes();
        // Any non-zero offset positions the window by x and y and leaves gravity unset. getGravity
        // is applied only when both offsets are zero.
        if (getDistanceY() != 0 || getDistanceX() != 0) {
            mParams.y = getDistanceY();
            mParams.x = getDistanceX();
        } else {
            getWindow().setGravity(getGravity());
        }
        // A width or height of 0 leaves the window's existing dimension as it was.
        if (getDialogWidth() != 0) {
            mParams.width = getDialogWidth();
        }
        if (getDialogHeight() != 0) {
            mParams.height = getDialogHeight();
        }
        isInitialize = true;
    }

    public void showDialog() {
        // Nothing is shown when the context is an Activity that is finishing.
        if(!(mContext instanceof Activity && ((Activity) mContext).isFinishing())) {
            if(isInitialize || !isShowing()) {
                show();
            }
        }
    }

    public void disDialog() {
        // A finishing Activity forces a dismiss whatever the initialized and showing flags say.
        if(mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            dismiss();
            return;
        }
        if(isInitialize && isShowing()) {
            dismiss();
        }
    }


    public static final int STYLE_INPUT_NUMBER = 7111;
    // 功能汇总
    public static final int TYPE_BOTTOM = 111;
    public static final int TYPE_CENTER = 222;
    public static final int TYPE_ALERT_INPUT = 333;
    public static final int TYPE_SINGLE_CHOOSE = 444;
    public static final int TYPE_NEW_ALERT_INPUT = 555;
    public static final int TYPE_IMAGE = 666;
    public static final int TYPE_SLIDING = 777;
    public static final int TYPE_OTHER = 999;
    // Result
    public static final int RESULT_TYPE_CHANGE_NAME = 8111;
}
