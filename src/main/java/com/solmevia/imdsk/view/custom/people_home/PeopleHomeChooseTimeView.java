/*
 * Lets the user pick a birth date on a picker whose divider colour follows the stored user sex,
 * and shows the matching constellation and a switch for whether the birthday is shown. The
 * constructor styles and centres the picker and caps it at the current time. showTime loads a date
 * and installs listeners that keep mTime, the constellation text and isShowBirthday in step with
 * the controls, and the getters then read those values.
 */
package com.solmevia.imdsk.view.custom.people_home;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.SwitchCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.R;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.view.custom.CustomDatePicker;

import pers.genda.util.DisplayUtil;
import pers.genda.util.SpUtils;
import pers.genda.util.TimeUtil;

public class PeopleHomeChooseTimeView extends RelativeLayout{
	private static final String TAG = "PeopleHomeChooseTimeVie";
	private CardView cv_base;
	private CustomDatePicker dp_time;
	private TextView tv_constellation;
	private SwitchCompat sc_show_birthday;
	private int mSex;
	private String mTime;
	private boolean isShowBirthday;
	public PeopleHomeChooseTimeView(Context context) {
		this(context,null);
	}

	public PeopleHomeChooseTimeView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}

	public PeopleHomeChooseTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		View view = inflate(context, R.layout.view_choose_time, this);
		cv_base = (CardView)view.findViewById(R.id.cv_view_change_time_base);
		dp_time = (CustomDatePicker) view.findViewById(R.id.dp_view_change_time);
		tv_constellation = view.findViewById(R.id.tv_view_choose_time_constellation);
		sc_show_birthday = view.findViewById(R.id.sc_view_choose_time_switch);

		// Sex comes from shared preferences with a default of 0; a value matching neither constant
		// leaves the divider colour unchanged.
		mSex = (int) SpUtils.get("user_sex", 0, context);
		switch (mSex){
			case ConstantPools.SEX_BOY:
				dp_time.setDividerColor(0xFF62A8FD);
				break;
			case ConstantPools.SEX_GIRL:
				dp_time.setDividerColor(0xFFFF6569);
				break;
		}
		// Center the picker inside the card: half the leftover width on each side
		dp_time.setPickerMargin(0);
		// Uses the first element DisplayUtil returns as the picker width. Example: a 1080 px
		// screen with a 48 px base margin on each side leaves 984 px, and a 600 px picker gives
		// (984 - 600) / 2 = 192 px, which is converted to dp before it is applied.
		int width = (int) DisplayUtil.getViewHeight(dp_time).get(0);
		int screenWidth = (int) (DisplayUtil.getScreenWidth(context) - context.getResources().getDimension(R.dimen.margins_base_16) * 2);
		int margin = (screenWidth - width)/2;
		dp_time.setPickerMargin(DisplayUtil.px2dp(context, margin));
		dp_time.setMaxDate(System.currentTimeMillis());

	}

	/**
	 * Expects time as yyyy-MM-dd. An empty or null value falls back to a default date by sex, and
	 * every sex other than girl takes the boy default. Other formats make the substring or
	 * parseInt calls below throw.
	 */
	public void showTime(String time, boolean isShowBirthday){
		sc_show_birthday.setChecked(isShowBirthday);
		this.isShowBirthday = isShowBirthday;
		sc_show_birthday.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				PeopleHomeChooseTimeView.this.isShowBirthday = isChecked;
			}
		});
		if (TextUtils.isEmpty(time)){
			switch (mSex){
				case ConstantPools.SEX_BOY:
				default:
					mTime = "1985-06-06";
					break;
				case ConstantPools.SEX_GIRL:
					mTime ="1995-06-06";
					break;
			}
		}else {
			mTime = time;
		}
		tv_constellation.setText(TimeUtil.getConstellations(mTime));
		int year = Integer.parseInt(mTime.substring(0, 4));
		int mouth = Integer.parseInt(mTime.substring(5,7));
		// Months are passed in zero-based: "1985-06-06" gives year 1985, month 6 passed as 5, and
		// day 6.
		int day = Integer.parseInt(mTime.substring(8, mTime.length()));
		dp_time.init(year, mouth-1, day, new DatePicker.OnDateChangedListener() {
			@Override
			public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
				// Rebuilds mTime in the same yyyy-MM-dd shape, turning the picker's zero-based
				// month back into 1 to 12.
				mTime = year + "-" + timeFormat(monthOfYear + 1) + "-" + timeFormat(dayOfMonth);
				tv_constellation.setText(TimeUtil.getConstellations(mTime));
			}
		});
	}
	public void setMargin(int margin){
		RelativeLayout.LayoutParams layoutParams = (LayoutParams) cv_base.getLayoutParams();
		layoutParams.setMargins(margin, 0, margin, margin);
		cv_base.setLayoutParams(layoutParams);
	}
	/**
	 * Pads to two digits: 7 gives "07" and 12 gives "12".
	 */
	private String timeFormat(int value){
		if (value >= 10) {
			return value + "";
		}
		return "0" + value;
	}
	public String getTime() {
		return mTime;
	}
	/**
	 * Returns the constellation text currently shown, not the date.
	 */
	public String getTimeResult(){
		return tv_constellation.getText().toString();
	}
	public boolean isShowBirthday(){
		return isShowBirthday;
	}
}
