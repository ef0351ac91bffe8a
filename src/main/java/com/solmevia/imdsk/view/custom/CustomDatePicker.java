/*
 * Changes a DatePicker's wheels after inflation and formats the chosen date. findPickers walks the
 * view tree depth-first and collects each NumberPicker. setDividerColor and setPickerMargin each
 * rerun that walk and change every wheel found, so they act only on wheels present at the time of
 * the call. getDate reads the picker's current year, month and day.
 */
package com.solmevia.imdsk.view.custom;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Spinner-style DatePicker whose wheels can take a divider colour and a side margin; getDate
 * gives the picked day as yyyy-MM-dd.
 */
public class CustomDatePicker extends DatePicker {

    public CustomDatePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Appends to the list it is given and returns that same list. A NumberPicker's own children
     * are not searched.
     */
    private List<NumberPicker> findPickers(View view, List<NumberPicker> result) {
        if (view instanceof NumberPicker) {
            result.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) findPickers(group.getChildAt(i), result);
        }
        return result;
    }

    public void setDividerColor(int color) {
        for (NumberPicker picker : findPickers(this, new ArrayList<NumberPicker>())) {
            // If one wheel fails, for example because the field is absent or access is refused,
            // the error is printed and the loop goes on to the next wheel.
            try {
                // NumberPicker 没有公开的分割线颜色接口
                Field field = NumberPicker.class.getDeclaredField("mSelectionDivider");
                field.setAccessible(true);
                field.set(picker, new ColorDrawable(color));
                picker.invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /** 每个滚轮左右的间距 (dp) */
    public void setPickerMargin(int margin) {
        // Converts dp with the system display density, e.g. 8 dp at density 2 gives 16 px on each
        // side.
        int px = (int) (margin * Resources.getSystem().getDisplayMetrics().density);
        for (NumberPicker picker : findPickers(this, new ArrayList<NumberPicker>())) {
            ViewGroup.LayoutParams params = picker.getLayoutParams();
            // Wheels whose layout params carry no margins are left unchanged. setLayoutParams is
            // called again so the new margins take effect.
            if (params instanceof MarginLayoutParams) {
                ((MarginLayoutParams) params).leftMargin = px;
                ((MarginLayoutParams) params).rightMargin = px;
                picker.setLayoutParams(params);
            }
        }
    }

    public String getDate() {
        // getMonth is 0-based, so month 2 with day 5 prints as -03-05; %04d pads the year to four
        // digits.
        return String.format(Locale.CHINA, "%04d-%02d-%02d", getYear(), getMonth() + 1, getDayOfMonth());
    }
}
