/*
 * Collects the user's birthday and nickname as one step of a multi-step profile setup. A year
 * gallery and a month calendar both write into the shared year, month and day fields, which are
 * joined into a year-month-day string and previewed on the title view. Confirming checks that a
 * birthday and a nickname are present, stores them on a PerfectInfo and runs the COMMIT_BIRTHDAY
 * background request. When the server returns the success code, the birthday is saved to the local
 * user row and the next step opens with the same token. initParams must supply the show info
 * before initView runs, because initView reads the sex from it straight away.
 */
package com.solmevia.imdsk.view.activity.perfect;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.YearAdapter;
import com.solmevia.imdsk.control.UserInfoManager;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.conts.UrlPools;
import com.solmevia.imdsk.db.DB;
import com.solmevia.imdsk.db.TableUser;
import com.solmevia.imdsk.entity.net.PerfectInfo;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.login.LoginResponse;
import com.solmevia.imdsk.view.custom.gallery.EcoGalleryAdapterView;
import com.solmevia.imdsk.view.custom.gallery.YearGallery;
import com.solmevia.imdsk.view.custom.perfect.PerfectTitleView;
import com.solmevia.imdsk.view.custom.time.PerfectCalendarView;

import org.xutils.ex.DbException;

import pers.genda.util.CLog;
import pers.genda.util.SpUtils;

public class PerfectBirthdayActivity extends BaseActivity implements PerfectTitleView.OnPrefectOkClickListener, PerfectCalendarView.OnChooseDayFinishListener {

    private static final String TAG = "PerfectBirthdayActivity";
    @BindView(R.id.view_perfect_birthday)
    PerfectTitleView view_birthday;
    @BindView(R.id.view_year_gallery)
    YearGallery view_year_gallery;
    @BindView(R.id.view_perfect_calendar)
    PerfectCalendarView view_calendar;
    @BindView(R.id.view_three)
    View view_three;
    /**
     * Month used when a new year is picked. It stays 6 until a calendar callback reports the month
     * on screen.
     */
    private int mMouth = 6;
    private String mBirthday;
    private int mDay;
    private YearAdapter mYearAdapter;
    /**
     * Set when the gallery selects a year. onClickChoose uses it once to redraw the calendar for
     * that year, then clears it.
     */
    private boolean isChanged = false;
    /**
     * Becomes true after the first day click. Only after that does a gallery selection rebuild
     * mBirthday and the preview.
     */
    private boolean isClickDay = false;

    private LoginResponse mShowInfo;
    /**
     * Index of this step in the setup flow; the next screen is started with mStep + 1.
     */
    private int mStep;
    /**
     * Token sent with the update request and passed on to the next step.
     */
    private String mToken;

    private static final int COMMIT_BIRTHDAY = 11;
    private PerfectInfo mPerfectInfo;
    /**
     * Gallery positions map to years from 1960, so position 30 is 1990; setSelection(nowYear -
     * 1960) uses the same offset in reverse.
     */
    private int mYear;

    @Override
    public int getContentViewId() {
        return R.layout.activity_perfect_birthday;
    }

    @Override
    public void initActivityView() {

    }

    @Override
    public void initParams(Bundle params, Intent intent) {
        if (params != null) {
            mShowInfo = params.getParcelable("perfect_info");
            mStep = params.getInt("perfect_step");
            mToken = params.getString("perfect_step_token");
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        setStatusWhite();
        setQuitBackPressed(true);
        initView();
    }

    private void initView() {
        CLog.d(TAG, "...   " + view_birthday);
        view_birthday.setShowInfo(mShowInfo, mStep);
        mPerfectInfo = new PerfectInfo(mContext);
        mPerfectInfo.setStep(ConstantPools.STEP_BIRTHDAY);
        view_birthday.setOnPrefectOkClickListener(this);
        // Sex values other than the two constants leave the background unchanged.
        switch (mShowInfo.getData().getSex()) {
            case ConstantPools.SEX_BOY:
                view_three.setBackgroundResource(R.color.blue62a8fd);
                break;
            case ConstantPools.SEX_GIRL:
                view_three.setBackgroundResource(R.color.red_ff6569);
                break;
        }

        // The adapter takes the sex stored in preferences, with 0 as the default, not the one from
        // mShowInfo.
        mYearAdapter = new YearAdapter((int) SpUtils.get("user_sex", 0, mContext));
        view_year_gallery.setAdapter(mYearAdapter);
        view_year_gallery.setSelectedScale(1.5f);
        view_year_gallery.getDataChanged();
        view_year_gallery.setOnItemSelectedListener(new EcoGalleryAdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(EcoGalleryAdapterView<?> parent, View view, int position, long id) {
                mYearAdapter.setCurrentPosition(position);
                mYearAdapter.notifyDataSetChanged();
                // Items are year strings parsed as ints; a non-numeric item would throw
                // NumberFormatException.
                mYear = Integer.valueOf((String) mYearAdapter.getItem(position));
                Log.e(TAG, "onItemSelected: " + mYear);
                isChanged = true;
                if (isClickDay) {
                    // Month and day are zero-padded, so year 1990, month 6 and day 5 give
                    // "1990-06-05".
                    String day = mDay < 10 ? "0" + mDay : mDay + "";
                    String mouth = mMouth < 10 ? "0" + mMouth : mMouth + "";
                    mBirthday = mYear+"-"+mouth+"-"+day;
                    view_birthday.setBirthdayImage(mBirthday);
                }
            }

            @Override
            public void onNothingSelected(EcoGalleryAdapterView<?> parent) {

            }
        });
        view_year_gallery.setOnItemClickListener(new EcoGalleryAdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(EcoGalleryAdapterView<?> parent, View view, int position, long id) {
                mYear = Integer.valueOf((String) mYearAdapter.getItem(position));
                // A tapped year reloads the calendar at the current month, passing 0 as the day.
                view_calendar.setCustomDay(mYear, mMouth, 0);
            }
        });
        view_year_gallery.setSelection(mYearAdapter.getCurrentPosition());
        // Derived from the position rather than the adapter item, so it relies on the 1960 offset
        // matching the adapter's data.
        mYear = mYearAdapter.getCurrentPosition() + 1960;
        view_calendar.setOnChooseDayFinishListener(this);
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case COMMIT_BIRTHDAY:
                // Returns the LoginResponse that onSuccess casts; any other request code returns
                // null.
                return mUncleAction.updateUserInfo(mPerfectInfo, mToken);
            default:
                return null;
        }
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        switch (requestCode) {
            case COMMIT_BIRTHDAY:
                LoginResponse updateUserInfo = (LoginResponse) result;
                // Any code other than the success code ends here with no message and no
                // navigation.
                if (updateUserInfo.getOk() == UrlPools.UNCLE_SUCCESS_CODE) {
                    //更新用户信息
                    TableUser tableUser = UserInfoManager.getInstance().getTableUserFromDB();
                    // With no local user row, the database write is skipped but the flow still
                    // moves on.
                    if (tableUser != null) {
                        tableUser.setUserBirthday(mPerfectInfo.getBirthday());
                        try {
                            // Only the user_birthday column is written. A DbException is printed
                            // and the next step still opens.
                            DB.getInstance().getDbManager().update(tableUser, "user_birthday");
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }

                    //跳转到下一步
                    startPerfectActivity(updateUserInfo, false, mStep + 1, mToken);

                }
                break;
        }
    }

    @Override
    public void onPrefectOkClick(View view) {
        // Birthday is checked before nickname, so when both are missing only the birthday toast
        // appears.
        if (TextUtils.isEmpty(mBirthday) || TextUtils.isEmpty(view_birthday.getEtName())) {
            if (TextUtils.isEmpty(mBirthday)) {
                switch (mShowInfo.getData().getSex()) {
                    case ConstantPools.SEX_BOY:
                        // For sex values outside the two cases no toast is shown, but the method
                        // still returns.
                        showToast("妹子还不知道你的星座");
                        break;
                    case ConstantPools.SEX_GIRL:
                        showToast("大叔还不知道你的星座");
                        break;
                }
            } else if (TextUtils.isEmpty(view_birthday.getEtName())) {
                showToast("请输入昵称");
            }
            return;
        }
        // The birthday is stored before the "00" check, so a rejected value stays on mPerfectInfo.
        mPerfectInfo.setBirthday(mBirthday);
        // A birthday whose last two characters are "00" sends no request and shows no message.
        if (!TextUtils.equals("00", mBirthday.substring(mBirthday.length() - 2))) {
            showProgressDialog("大叔正在保存", "请您稍后...");
            String nickName = view_birthday.getEtName();
            mPerfectInfo.setNickName(nickName);
            request(COMMIT_BIRTHDAY);
        }
    }

    @Override
    public void onClickChoose(String s, int nowYear, int nowMonth, int nowDay) {
        // The first day click also enables the gallery's rebuild of mBirthday in onItemSelected.
        isClickDay = true;
        view_birthday.setChooseBirthday(true);
        // The next button is enabled only when a nickname has already been typed.
        if (!TextUtils.isEmpty(view_birthday.getEtName())) {
            view_birthday.changeNext(true);
        }
        /**
         * 读取已经选中的日期
         */
        mBirthday = s;
        // After a year change, the calendar is redrawn for the gallery year with the kept month
        // and the clicked day, and the preview uses that year. mBirthday keeps the calendar's
        // string s.
        if (isChanged) {
            Log.e(TAG, "onClickChoose: " + mYear + "   " + s);
            view_calendar.setCustomDay(mYear, mMouth, nowDay);
            isChanged = false;
            String day = nowDay < 10 ? "0" + nowDay : nowDay + "";
            String mouth = mMouth < 10 ? "0" + mMouth : mMouth + "";
            view_birthday.setBirthdayImage(mYear+"-"+mouth+"-"+day);
        } else {
            // Without a year change, the calendar reloads only when the clicked day is in another
            // month; month and day are then stored for later rebuilds.
            if (mMouth != nowMonth) {
                view_calendar.setCustomDay(nowYear, nowMonth, nowDay);
            }
            mMouth = nowMonth;
            mBirthday = s;
            mDay = nowDay;

            // The last two characters are read as the day part, and a "00" day is not previewed.
            String result = mBirthday.substring(mBirthday.length() - 2, mBirthday.length());
            if (!TextUtils.equals("00", result)) {
                view_birthday.setBirthdayImage(s);
            }
            // If the clicked date is in another year, the gallery moves to it; that selection
            // fires onItemSelected.
            int difference = mYear - nowYear;
            if (difference != 0) {
                view_year_gallery.setSelection(nowYear - 1960);
            }
        }
    }

    @Override
    public void onPageChanged(String s, int nowYear, int nowMonth, int nowDay) {
        int difference = mYear - nowYear;
        if (difference != 0) {
            view_year_gallery.setSelection(nowYear - 1960);
        }
        if (mMouth != nowMonth) {
            view_calendar.setCustomDay(nowYear, nowMonth, nowDay);
        }
        mMouth = nowMonth;
        mBirthday = s;
        mDay = nowDay;

        String result = mBirthday.substring(mBirthday.length() - 2, mBirthday.length());
        if (!TextUtils.equals("00", result)) {
            view_birthday.setBirthdayImage(s);
        }
    }
}
