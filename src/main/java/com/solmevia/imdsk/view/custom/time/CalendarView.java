/*
 * Months are counted as one index, year * 12 + month - 1, and page p shows month mStartMonths + p.
 * Each page is built fresh as rows of square cells: weekday labels, then 42 slots with the days
 * placed after the month's first weekday. The selection is kept as {year, month, day}. A tap or
 * toSpecifyDate stores it and calls notifyDataSetChanged, which rebuilds every page because
 * getItemPosition returns POSITION_NONE. Without setStartEndDate, the range runs from January 1900
 * to the current month.
 */
package com.solmevia.imdsk.view.custom.time;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solmevia.imdsk.entity.time.DateBean;
import com.solmevia.imdsk.util.time.OnPagerChangeListener;
import com.solmevia.imdsk.util.time.OnSingleChooseListener;

import java.util.Calendar;

/**
 * Month calendar, one month per page between the start and end months ("yyyy.M"). Tapping a day
 * selects it (OnSingleChooseListener); turning the page reports {year, month, day}
 * (OnPagerChangeListener). Usage: setStartEndDate(..).setInitDate(..).init().
 */
public class CalendarView extends ViewPager {

    /**
     * Weekday headers, Sunday first, matching DAY_OF_WEEK - 1 as the column index.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    /**
     * Month indices of the form year * 12 + month - 1; June 1995 is 1995 * 12 + 5 = 23945.
     */
    private int mStartMonths;
    private int mEndMonths;
    private int mInitMonths;
    /** 选中的 {年, 月, 日}, 未选为 null */
    private int[] mSelected;
    private OnPagerChangeListener mOnPagerChangeListener;
    private OnSingleChooseListener mOnSingleChooseListener;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Calendar now = Calendar.getInstance();
        mStartMonths = 1900 * 12;
        mEndMonths = now.get(Calendar.YEAR) * 12 + now.get(Calendar.MONTH);
        mInitMonths = mEndMonths;
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mOnPagerChangeListener == null) return;
                int[] ym = yearMonth(position);
                int day = 1;
                // The selected day carries over to other pages, clamped to the month's length: a
                // selected 31st reports day 30 in April. With no selection, day 1 is reported.
                if (mSelected != null) day = Math.min(mSelected[2], daysOf(ym[0], ym[1]));
                mOnPagerChangeListener.onPagerChanged(new int[]{ym[0], ym[1], day});
            }
        });
    }

    /** "1995.6" → 月份序号 (年*12 + 月-1) */
    private static int parseMonths(String date) {
        String[] parts = date.split("\\.");
        // Expects "year.month" with a 1-based month; a missing dot or a non-numeric part throws.
        return Integer.parseInt(parts[0].trim()) * 12 + Integer.parseInt(parts[1].trim()) - 1;
    }

    private int[] yearMonth(int position) {
        int months = mStartMonths + position;
        // Example: index 23945 gives 23945 / 12 = 1995 and 23945 % 12 + 1 = 6.
        return new int[]{months / 12, months % 12 + 1};
    }

    private static int daysOf(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() drops the current time fields, so only the date set below counts.
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // Follows the calendar's leap-year rules, so February gives 28 or 29.
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Call before init(), which builds the pages from these months.
     */
    public CalendarView setStartEndDate(String start, String end) {
        mStartMonths = parseMonths(start);
        mEndMonths = parseMonths(end);
        return this;
    }

    public CalendarView setInitDate(String date) {
        mInitMonths = parseMonths(date);
        return this;
    }

    public void init() {
        setAdapter(new MonthAdapter());
        // The initial month is capped at the end month and floored at page 0. Example: range
        // 2020.1 to 2020.12 with init 2021.3 gives 24251 - 24240 = page 11, December.
        setCurrentItem(Math.max(0, Math.min(mInitMonths, mEndMonths) - mStartMonths), false);
    }

    public void setOnPagerChangeListener(OnPagerChangeListener listener) {
        mOnPagerChangeListener = listener;
    }

    public void setOnSingleChooseListener(OnSingleChooseListener listener) {
        mOnSingleChooseListener = listener;
    }

    /** 跳到并选中某天 (月份从1开始) */
    public void toSpecifyDate(int year, int month, int day) {
        // Stored before the adapter check, so pages built by init already show the highlight.
        mSelected = new int[]{year, month, day};
        // Builds the adapter on first use, so this works without an earlier init().
        if (getAdapter() == null) init();
        getAdapter().notifyDataSetChanged();
        // Clamped like init: a month after the end shows the last page, and one before the start
        // shows the first.
        setCurrentItem(Math.max(0, Math.min(year * 12 + month - 1, mEndMonths) - mStartMonths), false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // wrap_content 时取月份页的高度
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && getChildCount() > 0) {
            View child = getChildAt(0);
            // For wrap_content, the first page is measured with unbounded height and that height
            // is then forced; every page has the same rows and cell size.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private class MonthAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return Math.max(0, mEndMonths - mStartMonths + 1);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged destroy and rebuild every page, which is
            // how a new selection gets drawn.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Context context = container.getContext();
            // 正方形的格子, 选中的圆才是圆的
            int cell = (int) (40 * getResources().getDisplayMetrics().density);
            // Cells are 40dp, shrunk when seven of them would not fit the width; before the
            // container has a width, 40dp is used.
            if (container.getWidth() > 0) cell = Math.min(cell, container.getWidth() / 7);
            final int[] ym = yearMonth(position);
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(ym[0], ym[1] - 1, 1);
            // Column of day 1, from 0 for Sunday to 6 for Saturday.
            int firstWeekDay = calendar.get(Calendar.DAY_OF_WEEK) - 1;
            int days = daysOf(ym[0], ym[1]);

            LinearLayout page = new LinearLayout(context);
            page.setOrientation(LinearLayout.VERTICAL);
            LinearLayout row = null;
            // 7 weekday labels plus 6 weeks of 7 cells, enough for any month: at most 6 leading
            // blanks plus 31 days is 37 cells.
            for (int i = 0; i < 7 + 42; i++) {
                if (i % 7 == 0) {
                    row = new LinearLayout(context);
                    row.setGravity(Gravity.CENTER_HORIZONTAL);
                    page.addView(row, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, cell));
                }
                TextView tv = new TextView(context);
                tv.setGravity(Gravity.CENTER);
                // Example: a month starting on Wednesday (firstWeekDay 3) has day 1 at cell i =
                // 10, while i = 9 gives day 0 and stays blank.
                final int day = i - 7 - firstWeekDay + 1;
                if (i < 7) {
                    tv.setText(WEEK[i]);
                    tv.setTextColor(0xFF8E8E93);
                } else if (day >= 1 && day <= days) {
                    tv.setText(String.valueOf(day));
                    boolean selected = mSelected != null && mSelected[0] == ym[0] && mSelected[1] == ym[1] && mSelected[2] == day;
                    tv.setTextColor(selected ? 0xFFFFFFFF : 0xFF43424A);
                    if (selected) {
                        GradientDrawable circle = new GradientDrawable();
                        circle.setShape(GradientDrawable.OVAL);
                        circle.setColor(0xFF62A8FD);
                        tv.setBackground(circle);
                    }
                    tv.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ym and day are captured per cell, so a click selects this cell's
                            // date, and the rebuild then moves the highlight.
                            mSelected = new int[]{ym[0], ym[1], day};
                            getAdapter().notifyDataSetChanged();
                            if (mOnSingleChooseListener != null) {
                                DateBean bean = new DateBean();
                                bean.setSolar(new int[]{ym[0], ym[1], day});
                                mOnSingleChooseListener.onSingleChoose(v, bean);
                            }
                        }
                    });
                }
                // The first pass, i = 0, always creates a row, so row is set before its first use.
                row.addView(tv, new LinearLayout.LayoutParams(cell, cell));
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
