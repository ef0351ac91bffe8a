/*
 * Edits a user's self-introduction against a 50-character counter and saves it to the server.
 * initData fills the edit box from the arguments, or shows the hint when there is no text, and
 * keeps a remaining-characters counter in step with typing. The save click processes and checks
 * the text, stores it in mUserInfo and sends INTRODUCE_CHANGE. onSuccess then returns the saved
 * text to the caller with result code 0x56 and closes the activity.
 */
package com.solmevia.imdsk.view.fragment.people_home;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.BaseFragment;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.entity.global.UncleUserInfo;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.util.MyUiUtils;
import com.solmevia.imdsk.util.StringUtils;

import pers.genda.util.ToastUtils;

public class IntroduceFragment extends BaseFragment {

    private static final String TAG = "IntroduceFragment";
    private static final int INTRODUCE_CHANGE = 11;

    @BindView(R.id.et_introduce_change)
    EditText et_introduce;
    @BindView(R.id.btn_introduce_save)
    Button btn_save;
    @BindView(R.id.tv_introduce_limit)
    TextView tv_limit;

    private String mIntroduce;
    private String mIntroduceHint;

    /**
     * Sent whole in updateHomeInfo. Only its introduce field is set here, in saveIntroduce.
     */
    private UncleUserInfo mUserInfo;

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_change_introduce;
    }

    @Override
    protected void initFragmentView(BaseActivity activity) {

    }

    @Override
    public void initData() {
        if(getArguments() != null){
            mIntroduce = getArguments().getString("home_user_info_introduce");
            mIntroduceHint = getArguments().getString("home_user_info_introduce_hint");
        }

        if(!TextUtils.isEmpty(mIntroduce)){
            et_introduce.setText(mIntroduce);
            // The counter shows the characters left: a 12-character introduction gives "38/50".
            tv_limit.setText((50 - mIntroduce.length()) + "/50");

            // Requesting focus and setting the selection at the text length puts the cursor after
            // the existing text.
            et_introduce.requestFocus();
            et_introduce.setSelection(et_introduce.getText().toString().length());
        }
        else {
            et_introduce.setHint(mIntroduceHint);
            tv_limit.setText("50/50");
        }

        mUserInfo = new UncleUserInfo();

        MyUiUtils.changeBtnBg(btn_save);
        et_introduce.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // The toast fires only when the length equals 50 exactly, so every change that
                // lands on 50 shows it again.
                if(s.length() == 50){
                    showToast("最多输入50个字符");
                }
                // Example: typing "hello" gives 45, shown as "45/50".
                int number = 50 - s.length();

                tv_limit.setText(number+"/50");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    @Override
    public Object doInBackground(int requestCode, String parameter) throws HttpException {
        switch (requestCode){
            case INTRODUCE_CHANGE:
                return mUncleAction.updateHomeInfo(mUserInfo);
            default:
                break;
        }

        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode){
            case INTRODUCE_CHANGE:
                Intent intent = new Intent();
                // mIntroduce holds the text accepted by saveIntroduce, so the caller receives what
                // was sent.
                intent.putExtra("home_user_info_introduce",mIntroduce);
                getActivity().setResult(0x56,intent);
                getActivity().finish();

                break;
            default:
                break;
        }
    }

    /**
     * Stores both strings under the keys initData reads back.
     */
    public static IntroduceFragment newInstance(String introduce,String introduceHint){
        IntroduceFragment introduceFragment = new IntroduceFragment();

        Bundle bundle = new Bundle();
        bundle.putString("home_user_info_introduce",introduce);
        bundle.putString("home_user_info_introduce_hint",introduceHint);

        introduceFragment.setArguments(bundle);

        return introduceFragment;
    }

    @OnClick(R.id.btn_introduce_save)
    public void saveIntroduce(View view){
        // The text goes through StringUtils.startWithSpaceOrLinefeed before the empty check, and
        // that result is what gets saved.
        mIntroduce = StringUtils.startWithSpaceOrLinefeed(et_introduce.getText().toString());

        // Empty input only shows a toast, and no request is made.
        if(TextUtils.isEmpty(mIntroduce)){
            ToastUtils.showSystemToast(mContext,"输入的内容不能为空");
        }
        else {
            mUserInfo.setIntroduce(mIntroduce);
            request(INTRODUCE_CHANGE);
        }



    }
}
