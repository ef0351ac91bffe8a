/*
 * Presents a card that either collects text through an EditText or shows a fixed message in a
 * TextView, decided once by the XML attributes. The constructor reads the hint, icon and message,
 * then initView picks the mode: an empty message keeps the EditText with its hint, otherwise the
 * EditText is hidden and the message shown. Later setters change text only, and
 * setWriteInfoMessage also raises the isWriteInfo flag.
 */
package com.solmevia.imdsk.view.custom.vow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.solmevia.imdsk.R;

public class VowWriteInfoView extends CardView {

    private static final String TAG = "VowWriteInfoView";

    private ImageView iv_icon;
    private EditText et_info;
    private TextView tv_info_message;
    private Drawable mIcon;
    private String mInfoHint;
    private String mInfoMessage;

    /**
     * Set to true by setWriteInfoMessage and never reset to false in this class.
     */
    private boolean isWriteInfo = false;

    public boolean isWriteInfo() {
        return isWriteInfo;
    }

    public VowWriteInfoView(Context context) {
        this(context, null);
    }

    public VowWriteInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VowWriteInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = inflate(context, R.layout.view_vow_write_info, this);

        iv_icon = (ImageView) view.findViewById(R.id.iv_vow_write_info_icon);
        et_info = (EditText) view.findViewById(R.id.et_vow_write_info);
        tv_info_message = (TextView) view.findViewById(R.id.tv_vow_write_info);

        // Read by raw index, so 0, 1 and 2 must follow the attribute order in
        // R.styleable.VowWriteInfoView.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VowWriteInfoView);
        //设置默认显示内容
        mInfoHint = typedArray.getString(0);
        //设置图标
        mIcon = typedArray.getDrawable(1);
        //设置显示内容
        mInfoMessage = typedArray.getString(2);
        typedArray.recycle();

        initView();
    }

    private void initView() {
        //显示图标
        iv_icon.setImageDrawable(mIcon);
        //显示空内容
        if (TextUtils.isEmpty(mInfoMessage)) {
            et_info.setHint(mInfoHint);
        } else {
            et_info.setVisibility(GONE);
            tv_info_message.setVisibility(VISIBLE);
            tv_info_message.setText(mInfoMessage);
        }
    }

    public String getWriteInfo() {
        // Trimmed, so input made only of spaces returns an empty string.
        return et_info.getText().toString().trim();
    }

    public void setWriteInfo(String infoMessage) {
        et_info.setText(infoMessage);
    }

    /**
     * setText does not touch visibility; initView makes tv_info_message visible only when the
     * message attribute was given.
     */
    public void setWriteInfoMessage(String message) {
        isWriteInfo = true;
        tv_info_message.setText(message);
        tv_info_message.setTextColor(ContextCompat.getColor(getContext(), R.color.black43424a));
    }

    public String getWriteInfoMessage() {
        // Unlike getWriteInfo, the text is returned untrimmed.
        return tv_info_message.getText().toString();
    }

    public EditText getEt_info() {
        return et_info;
    }

}
