/*
 * Lets the user type a date place and returns it to the launching screen. The position extra is
 * read at start and sent back unchanged together with the text. A counter under the field shows 30
 * minus the typed length after each change. Confirming with an empty field only shows a toast;
 * otherwise the result is set with code OK and the screen closes, while the title-bar back button
 * closes it without setting a result.
 */
package com.solmevia.imdsk.view.activity.date;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;

import pers.genda.util.ToastUtils;

/**
 * 功能：编辑约会地点
 */

public class DateEditPlaceUI extends BaseActivity {

    // 地点输入框
    @BindView(R.id.et_place)
    EditText etPlace;

    /**
     * Root layout handed to setStatusWhite in initActivityView.
     */
    @BindView(R.id.ll_date_edit_place_root)
    LinearLayout llRoot;
    // 剩余可输入字符数目
    @BindView(R.id.tv_char_count)
    TextView tvCharCount;

    // 最多可输入字符数
    private int MAX_CHAR_COUNT = 30;
    // 当前已输入字符数
    private int charCount = 0;
    // 位置
    private int position;
    // 结果码
    public static final int OK = 6589;

    @Override
    public void initParams(Bundle params, Intent intent) {
        // Defaults to -1 when the caller sent no position; it is returned as is.
        position = intent.getIntExtra("position", -1);
    }

    @Override
    public int getContentViewId() {
        return R.layout.ui_date_edit_place;
    }

    @Override
    public void initActivityView() {
        setStatusWhite(llRoot);
        etPlace.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The subtraction runs before the string concatenation, left to right, so 12 typed
                // characters show "18".
                tvCharCount.setText(MAX_CHAR_COUNT - etPlace.getText().toString().length() + "");
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @OnClick(R.id.tv_confirm)
    public void confirm(View view) {
        // Empty input only shows a toast and keeps the screen open; any non-empty text, even
        // spaces, is returned.
        if (etPlace.getText().length() == 0) {
            ToastUtils.showShortToast(this, "请输入内容!");
        } else {
            Intent intent = new Intent();
            intent.putExtra("place", etPlace.getText().toString());
            intent.putExtra("position", position);
            // The result code is the class constant OK, not Activity.RESULT_OK; the extras carry
            // place and position.
            setResult(OK, intent);
            finish();
        }
    }

    @OnClick(R.id.rl_title_back)
    public void back(View view) {
        finish();
    }
}
