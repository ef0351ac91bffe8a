/*
 * Shows one text field inside a card. It fills the field's hint and starting text from a bean,
 * and, when the bean sets a character limit, caps the input and shows a countdown of remaining
 * characters. With a limit, each text change updates the countdown and is forwarded to an optional
 * listener. Without a limit, the counter is hidden and the listener is never called. setETString
 * and getEtString let callers write and read the text directly.
 */
package com.solmevia.imdsk.view.custom.template;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.entity.template.TemplateEditBean;

/**
 * Describe: 文本模版自定义填写视图
 */

public class TemplateEditView extends RelativeLayout {
    private final static String TAG = "TemplateEditView";

    // -------------------------------------- 变量 ------------------------------------------------

    private Context mContext;
    /**
     * Called from the watcher that exists only when the limit is non-zero, and may stay null.
     */
    private IOnEditTextChangeListener mIOnEditTextChangeListener;

    public void setIOnEditTextChangeListener(IOnEditTextChangeListener IOnEditTextChangeListener) {
        mIOnEditTextChangeListener = IOnEditTextChangeListener;
    }

    // -------------------------------------- 控件 ------------------------------------------------

    private CardView cv_base;
    private EditText et_edit;
    private TextView tv_limit;

    // -------------------------------------- 生命周期 --------------------------------------------

    public TemplateEditView(Context context) { this(context, null); }

    public TemplateEditView(Context context, AttributeSet attrs) { this(context, attrs, 0); }

    public TemplateEditView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        //加载视图
        View view = inflate(context, R.layout.view_template_edit, this);
        cv_base = (CardView) view.findViewById(R.id.cv_template_edit_base);
        et_edit = (EditText) view.findViewById(R.id.et_template_edit_edit);
        tv_limit = (TextView) view.findViewById(R.id.tv_template_edit_limit);
    }

    // -------------------------------------- 逻辑 ------------------------------------------------

    //设置边距
    public void setMargin(int margins) {
        // Applies the same margins as setMargin below: margins on the left, right and bottom, and
        // 0 on top. The cast requires the card's parent to use RelativeLayout params.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) cv_base.getLayoutParams();
        layoutParams.setMargins(margins, 0, margins, margins);
        cv_base.setLayoutParams(layoutParams);
    }

    //设置大小
    public void setSize(int margins , int height) {
        // Sets a fixed height together with the same left, right and bottom margins, top 0.
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) cv_base.getLayoutParams();
        layoutParams.height = height;
        layoutParams.setMargins(margins, 0, margins, margins);
        cv_base.setLayoutParams(layoutParams);
    }

    //显示编辑信息
    public void showEditInfo(final TemplateEditBean editBean) {
        et_edit.setHint(editBean.getHint());
        //如果有文字
        if (!TextUtils.isEmpty(editBean.getContent())) {
            et_edit.setHint(editBean.getHint());
            et_edit.setText(editBean.getContent());
            et_edit.requestFocus();
            // The cursor is moved to the end in a posted Runnable, so it runs after work already
            // queued on the UI thread.
            et_edit.post(new Runnable() {
                @Override
                public void run() {
                    et_edit.setSelection(et_edit.getText().toString().length());
                }
            });
        }
        // A limit of 0 means no cap: no length filter, no counter and no text watcher are set up.
        if (editBean.getLimit() == 0) {
            tv_limit.setVisibility(GONE);
            RelativeLayout.LayoutParams layoutParams = (LayoutParams) cv_base.getLayoutParams();
            // getDimension returns pixels as a float, and the int cast drops the fractional part.
            layoutParams.height = (int) mContext.getResources().getDimension(R.dimen.margins_base_56);
        } else {
            tv_limit.setVisibility(VISIBLE);
            // The length filter caps typed input at the limit. For example, with a limit of 20,
            // the 21st character is rejected.
            et_edit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(editBean.getLimit())});
            // Remaining = limit minus current length. A limit of 20 with 5 characters already
            // present shows "15".
            tv_limit.setText(editBean.getLimit() - et_edit.getText().toString().length() + "");
            et_edit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // s is the text after the change, so with a limit of 20 and 8 characters the
                    // label reads "12".
                    tv_limit.setText(editBean.getLimit() - s.length() + "");
                    if (mIOnEditTextChangeListener != null) {
                        mIOnEditTextChangeListener.onTextChanged(s, start, before, count);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {}
            });
        }
    }

    //提供接口进行初始化EditText
    public void setETString(String content) {
        // Unlike showEditInfo, the cursor is moved to the end right away instead of in a posted
        // Runnable.
        et_edit.setText(content);
        et_edit.requestFocus();
        et_edit.setSelection(et_edit.getText().toString().length());
    }

    //获取到EditText的字符串
    public String getEtString() { return et_edit.getText().toString(); }

    // -------------------------------------- 内部接口 --------------------------------------------

    public interface IOnEditTextChangeListener {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }
}
