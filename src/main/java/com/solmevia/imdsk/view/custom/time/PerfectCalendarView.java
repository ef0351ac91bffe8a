/*
 * Combines a month label with a CalendarView whose range runs from 1960.1 to the current month. At
 * start it jumps to an initial date chosen from the stored user_sex preference. Page swipes and
 * day taps are each converted into a zero-padded year-month-day string plus separate numbers for
 * an optional listener, and the month label is updated to match. In the layout editor, reading
 * preferences and initializing the calendar are skipped.
 */
package com.solmevia.imdsk.view.custom.time;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.entity.time.DateBean;
import com.solmevia.imdsk.util.time.OnPagerChangeListener;
import com.solmevia.imdsk.util.time.OnSingleChooseListener;

import java.util.Calendar;

import pers.genda.util.SpUtils;

/**
 * Describe: 日历选择视图
 */

public class PerfectCalendarView extends LinearLayout {
    private final static String TAG = "PerfectCalendarView";

    // ----------------------------------- 变量 -------------------------------------------------

    private OnChooseDayFinishListener mOnChooseDayFinishListener;

    public void setOnChooseDayFinishListener(OnChooseDayFinishListener onChooseDayFinishListener) {
        mOnChooseDayFinishListener = onChooseDayFinishListener;
    }

    // ----------------------------------- 控件 -------------------------------------------------

    private ImageView iv_back;
    private ImageView iv_next;
    private TextView tv_mouth;
    private CalendarView view_calendar;

    public CalendarView getView_calendar() {
        return view_calendar;
    }

    // ---------------------------------- 生命周期 ------------------------------------------------

    public PerfectCalendarView(Context context) {
        this(context, null);
    }

    public PerfectCalendarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PerfectCalendarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        //加载视图
        View view = inflate(context, R.layout.view_perfect_calendar, this);
        iv_back = (ImageView) view.findViewById(R.id.iv_choose_mouth_back);
        iv_next = (ImageView) view.findViewById(R.id.iv_choose_mouth_next);
        tv_mouth = (TextView) view.findViewById(R.id.tv_choose_mouth);
        view_calendar = (CalendarView) view.findViewById(R.id.view_choose_calendar);
        initView(context);
    }

    private void initView(Context context) {
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, hence the mouth + 1 when the end date is built below.
        int mouth = calendar.get(Calendar.MONTH);
        String initDate = "1995.6";
        // In the layout editor preview, the preferences are not read and the calendar is not
        // initialized.
        if (!isInEditMode()) {
            //按用户性别选择初始日期
            int sex = (Integer) SpUtils.get("user_sex", ConstantPools.SEX_GIRL, context);
            switch (sex) {
                case ConstantPools.SEX_BOY:
                    initDate = "1985.6";
                    break;
                case ConstantPools.SEX_GIRL:
                    initDate = "1995.6";
                    break;
            }
            // Hard-coded to month 6, which matches both possible initial dates.
            tv_mouth.setText("6月");
            view_calendar.setStartEndDate("1960.1", year + "." + (mouth + 1))
                    .setInitDate(initDate)
                    .init();
        }

        view_calendar.setOnPagerChangeListener(new OnPagerChangeListener() {
            @Override
            public void onPagerChanged(int[] date) {
                //滑动监听日历改变
                if (mOnChooseDayFinishListener != null) {
                    // date holds year, month and day. For example, 2000, 7, 3 gives "2000-07-03",
                    // and the label shows "7月".
                    mOnChooseDayFinishListener.onPageChanged(date[0] + "-" + timeFormat(date[1]) +
                            "-" + timeFormat(date[2]), date[0], date[1], date[2]);
                }
                tv_mouth.setText(date[1] + "月");
            }

        });
        view_calendar.setOnSingleChooseListener(new OnSingleChooseListener() {
            @Override
            public void onSingleChoose(View view, DateBean date) {
                //日历视图点击监听
                if (mOnChooseDayFinishListener != null) {
                    // Built the same way from the tapped day's solar year, month and day as in the
                    // page-change handler.
                    mOnChooseDayFinishListener.onClickChoose(date.getSolar()[0] + "-"
                            + timeFormat(date.getSolar()[1]) + "-" + timeFormat(date.getSolar()[2]),
                            date.getSolar()[0], date.getSolar()[1], date.getSolar()[2]);
                }
                tv_mouth.setText(date.getSolar()[1] + "月");
            }
        });

    }

    // --------------------------------- 逻辑 ---------------------------------------------------

    //设置自定义的那一天
    public void setCustomDay(int year, int mouth, int day) {
        // Moves the calendar to the given date through CalendarView.toSpecifyDate.
        view_calendar.toSpecifyDate(year, mouth, day);
    }

    private String timeFormat(int time) {
        // Pads one-digit values to two characters: 7 gives "07", 12 stays "12".
        return time >= 10 ? (time + "") : ("0" + time);
    }

    // --------------------------------- 接口 ---------------------------------------------------

    public interface OnChooseDayFinishListener {

        /**
         * Called on each page swipe, with the date string formatted as year-MM-dd.
         */
        void onPageChanged(String date, int year, int mouth, int day);

        /**
         * Called when a day is tapped, with the same date format as onPageChanged.
         */
        void onClickChoose(String date, int year, int mouth, int day);
    }
}
