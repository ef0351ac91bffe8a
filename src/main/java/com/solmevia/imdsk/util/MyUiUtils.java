/*
 * View styling helpers keyed on the user's sex and on button state, plus an input-length guard and
 * a tab-indicator adjustment. The sex-based methods pick a blue resource for ConstantPools.SEX_BOY
 * and a red one for SEX_GIRL, and leave the view as it was for any other value. Their
 * single-argument overloads first read that value from the "user_sex" preference. setIndicator
 * reaches TabLayout's private tab strip by reflection and resizes each tab in it.
 */
package com.solmevia.imdsk.util;

import android.content.Context;
import android.content.res.Resources;
import android.support.design.widget.TabLayout;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmevia.imdsk.MyApp;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.conts.ConstantPools;

import java.lang.reflect.Field;

import pers.genda.util.CLog;
import pers.genda.util.SpUtils;
import pers.genda.util.ToastUtils;

public class  MyUiUtils {

    private static final String TAG = "MyUiUtils";

    public static void changeTextColor(Context context,TextView textView, int sex) {

        switch (sex){
            // 男生
            case ConstantPools.SEX_BOY:
                textView.setTextColor(context.getResources().getColor(R.color.blue62a8fd));
                break;
                // 女生
            case ConstantPools.SEX_GIRL:
                textView.setTextColor(context.getResources().getColor(R.color.red_ff6569));
                break;
        }
    }

    public static void changeColorBg(int sex,View view) {
        switch (sex){
            // 男生
            case ConstantPools.SEX_BOY:
                view.setBackgroundResource(R.drawable.bg_radius_blue_rectangle_);
                break;
            // 女生
            case ConstantPools.SEX_GIRL:
                view.setBackgroundResource(R.drawable.bg_radius_red_rectangle_);
                break;
        }
    }

    public static void changeColorBg(View view) {
        // An unset preference falls back to SEX_BOY, so the view gets the blue background.
        int sex = (int) SpUtils.get("user_sex", ConstantPools.SEX_BOY, MyApp.getContext());

        changeColorBg(sex,view);
    }

    public static String getSex(int sex) {

        switch (sex){
            // 男生
            case ConstantPools.SEX_BOY:
                return "他";
            // 女生
            case ConstantPools.SEX_GIRL:
                return "她";
            // Any value other than SEX_BOY, including an unknown one, yields the same pronoun as
            // SEX_GIRL.
            default:
                return "她";
        }
    }


    public static void setNameLimit(final Context context,final EditText et) {
        et.addTextChangedListener(new TextWatcher() {

            private int editStart;
            private int editEnd;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // The length comes from StringUtils.getStringLength, not s.length(), so the limit
                // counts whatever units that method counts.
                int stringLength = StringUtils.getStringLength(s.toString());
                CLog.e(TAG, "onTextChanged: "+stringLength );
                // 得到Cursor的位置
                editStart = et.getSelectionStart();
                editEnd = et.getSelectionEnd();


                // A length of 17 or more counts as over the limit, so accepted text stays at 16 or
                // fewer units.
                if (stringLength >= 17) {
                    ToastUtils.showSystemToast(context,"超出限制");
                    // Removes the character just before the cursor together with any selected
                    // text; with the cursor at the start, the last character is removed instead.
                    if (editStart <= 0) {
                        editStart = editEnd = s.length();
                    }
                    s.delete(editStart - 1, editEnd);
                    int tempSelection = editStart;
                    // setText fires this watcher again, so trimming repeats until the length drops
                    // below 17; only after that does the cursor move to the end.
                    et.setText(s);
                    et.setSelection(s.length());
                }
            }
        });

    }


    /**
     * 设置登录，注册按钮是否可点击背景色
     */
    public static void changeLoginOrRegisterBtnBg(Button btn,boolean enable) {
        // Only this overload changes clickability; the int overload changes the background alone.
        btn.setClickable(enable);
        if (enable) {
            btn.setBackgroundResource(R.drawable.rs_select_btn_blue);
        }else {
            btn.setBackgroundResource(R.drawable.rs_select_btn_gray);
        }
    }

    /**
     * 设置登录，注册按钮背景色
     */
    public static void changeLoginOrRegisterBtnBg(Button btn,int colorKey) {
        // Keys other than 1 and 0 leave the background as it was.
        if (colorKey == 1) {
            btn.setBackgroundResource(R.drawable.rs_select_btn_blue);
        }else if (colorKey == 0){
            btn.setBackgroundResource(R.drawable.rs_select_btn_gray);
        }
    }


    public static void changeBtnBg(int sex,Button btn) {

        switch (sex){
            // 男生
            case ConstantPools.SEX_BOY:
                btn.setBackgroundResource(R.drawable.bg_radius_blue_rectangle_);
                break;
            // 女生
            case ConstantPools.SEX_GIRL:
                btn.setBackgroundResource(R.drawable.bg_radius_red_rectangle_);
                break;
        }
    }

    public static void changeBtnBg(Button btn) {
        // Unlike changeColorBg(View), an unset preference falls back to 0 here, which styles the
        // button only if 0 equals one of the two sex constants.
        int sex = (int) SpUtils.get("user_sex", 0, MyApp.getContext());
        changeBtnBg(sex,btn);
    }


    /**
     * Depends on TabLayout's private tab strip field, read through reflection (named
     * slidingTabIndicator in the design library 28 the app is built with).
     */
    public static void setIndicator(TabLayout tabs, int leftDip, int rightDip) {
        Class<?> tabLayout = tabs.getClass();
        Field tabStrip = null;
        try {
            tabStrip = tabLayout.getDeclaredField("slidingTabIndicator");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        tabStrip.setAccessible(true);
        LinearLayout ll_tab = null;
        try {
            ll_tab = (LinearLayout) tabStrip.get(tabs);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        // Converts dip to pixels with the system display density and truncates; for example,
        // density 3.0 and leftDip 10 give a 30 px left margin.
        int left = (int) (Resources.getSystem().getDisplayMetrics().density * leftDip);
        int right = (int) (Resources.getSystem().getDisplayMetrics().density * rightDip);

        for (int i = 0; i < ll_tab.getChildCount(); i++) {
            View child = ll_tab.getChildAt(i);
            // With padding cleared, the margins set below are the only horizontal spacing a tab
            // gets.
            child.setPadding(0, 0, 0, 0);

            // Zero width with weight 1 gives every tab an equal share of the strip's width, with
            // the margins taken out of each share.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            params.leftMargin = left;
            params.rightMargin = right;
            child.setLayoutParams(params);
            child.invalidate();
        }
    }
}
