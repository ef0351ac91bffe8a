/*
 * The header of one step in a multi-step profile-completion flow. It shows the step counter, a
 * title (des) and a message, and a "next" control whose tint follows the user's sex read from
 * preferences. Layout attributes pick a mode (mType) and give the initial title and message.
 * initView wires the location and next controls for that mode. setShowInfo then fills the header
 * from a LoginResponse and, on the birthday step, turns the title into an editable name field with
 * a length cap and keyboard handling. The host reacts through OnPrefectOkClickListener and
 * OnLocationClickListener, and drives changeNext, setChooseBirthday and setBirthdayImage.
 */
package com.solmevia.imdsk.view.custom.perfect;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.MyApp;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.net.uncle_response.login.LoginResponse;
import com.solmevia.imdsk.util.ResouseUtils;
import com.solmevia.imdsk.util.StringUtils;
import io.rong.imkit.EmojiEditText;
import com.solmevia.imdsk.view.custom.EmojiTextView;

import pers.genda.util.CLog;
import pers.genda.util.KeyBoardUtils;
import pers.genda.util.PermissionUtils;
import pers.genda.util.SoftKeyboardStateWatcher;
import pers.genda.util.SpUtils;
import pers.genda.util.TimeUtil;
import pers.genda.util.ToastUtils;

public class PerfectTitleView extends LinearLayout {
    private static final String TAG = "PerfectTabView";
    private LinearLayout ll_base;
    private RelativeLayout rl_back;
    private TextView tv_number;
    private TextView tv_step;
    private TextView tv_next;
    private EmojiTextView tv_des;
    private TextView tv_message;
    private ImageView iv_location;
    private RelativeLayout rl_left_bse;
    private ImageView iv_left_img;
    private RelativeLayout rl_left_bg;
    private RelativeLayout rl_location_permission;
    private TextView tv_last_time;
    private TextView tv_location_setting;
    private LinearLayout ll_step_base;
    private EmojiEditText et_name;
    private ImageView iv_input;
    private ImageView iv_delete;
    private View view_line;
    private String mDes;
    private String mMessage;
    /**
     * Read from styleable index 2, defaulting to 0. Mode 3 enables the location controls and
     * marquee titles, mode 5 hides next, and mode 2 stops changeNext from changing clickability.
     */
    private int mType;
    /**
     * Only SEX_BOY and SEX_GIRL change the tints. Any other value leaves the layout's own colours.
     */
    private int mSex;
    private Context mContext;
    private OnPrefectOkClickListener mOnPrefectOkClickListener;
    private OnLocationClickListener mOnLocationClickListener;
    /**
     * Set by the host through setChooseBirthday. The name watcher enables next only when this is
     * true and the name is not empty.
     */
    private boolean isChooseBirthday=false;
    /**
     * The part of the first step_info entry after its last comma. It stays null when step_info is
     * missing.
     */
    private String mName;
    /**
     * Selection bounds captured in afterTextChanged, used to remove the character that pushed the
     * name over the limit.
     */
    private int editStart;
    private int editEnd;

    public void setOnPrefectOkClickListener(OnPrefectOkClickListener onPrefectOkClickListener) {
        mOnPrefectOkClickListener = onPrefectOkClickListener;
    }

    public void setOnLocationClickListener(OnLocationClickListener onLocationClickListener) {
        mOnLocationClickListener = onLocationClickListener;
    }

    public PerfectTitleView(Context context) {
        this(context, null);
    }

    public PerfectTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PerfectTitleView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        View view = inflate(context, R.layout.view_perfect_title, this);
        ll_base = (LinearLayout) view.findViewById(R.id.ll_perfect_title_base);
        rl_back = (RelativeLayout) view.findViewById(R.id.rl_perfect_title_back);
        tv_number = (TextView) view.findViewById(R.id.tv_perfect_title_number);
        tv_step = (TextView) view.findViewById(R.id.tv_perfect_title_step);
        tv_next = (TextView) view.findViewById(R.id.tv_perfect_title_next);
        tv_des = (EmojiTextView) view.findViewById(R.id.tv_perfect_title_des);
        tv_message = (TextView) view.findViewById(R.id.tv_perfect_title_message);
        iv_location = (ImageView) view.findViewById(R.id.iv_perfect_title_location);
        rl_left_bse = (RelativeLayout) view.findViewById(R.id.rl_perfect_title_left_base);
        iv_left_img = (ImageView) view.findViewById(R.id.iv_perfect_title_left_img);
        rl_left_bg = (RelativeLayout) view.findViewById(R.id.rl_perfect_title_left_base);
        rl_location_permission = (RelativeLayout) view.findViewById(R.id.rl_perfect_title_location_permission);
        tv_last_time = (TextView) view.findViewById(R.id.tv_perfect_title_last_time);
        tv_location_setting = (TextView) view.findViewById(R.id.tv_perfect_location_open_permission);
        ll_step_base = (LinearLayout) view.findViewById(R.id.ll_perfect_title_step_base);
        et_name = (EmojiEditText) view.findViewById(R.id.et_perfect_title_name);
        iv_input = (ImageView) view.findViewById(R.id.iv_perfect_title_input);
        iv_delete = (ImageView) view.findViewById(R.id.iv_perfect_title_delete);
        view_line = view.findViewById(R.id.view_perfect_title_line);
        // With the one-argument constructor attrs is null, so no attribute has a value: mType
        // stays 0 and mDes and mMessage are null.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PerfectTitleView);
        if (typedArray.hasValue(2)) {
            mType = typedArray.getInt(2, 0);
        }
        mDes = typedArray.getString(1);
        mMessage = typedArray.getString(0);
        // Recycled right after reading, because a TypedArray must not be used after recycle.
        typedArray.recycle();
        // SpUtils.get returns an Object, which is cast to int here. SEX_GIRL is used when nothing
        // is stored.
        mSex= (int) SpUtils.get("user_sex",ConstantPools.SEX_GIRL, context);
        // Must run after mSex, mDes and mMessage are set, because initView reads all three.
        initView(context);
        // rl_back is made visible only by goneStep. Tapping it finishes the host, so the context
        // must be a BaseActivity.
        rl_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((BaseActivity) context).finish();
            }
        });
    }

    private void initView(final Context context) {
        setBackground(mSex);
        tv_des.setText(mDes);
        tv_message.setText(mMessage);
        // Types other than 3 and 5 get only the common next listener below.
        switch (mType) {
            case 3:
                iv_location.setVisibility(VISIBLE);
                iv_location.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnLocationClickListener != null) {
                            mOnLocationClickListener.onLocationClick();
                        }
                    }
                });
                tv_location_setting.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the system permission page for this app, so the user can grant
                        // location from the panel shown by setLocationPermissionVisibility.
                        PermissionUtils.openPermissionPage(getContext());
                    }
                });
                break;
            case 5:
                tv_next.setVisibility(GONE);
                Log.e(TAG, "initView: ");
                break;
        }
        // Attached in every mode, including mode 5 where next starts hidden. The keyboard is
        // closed before the host is notified.
        tv_next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(KeyBoardUtils.isKeyBoardShow((BaseActivity)mContext)){
                    KeyBoardUtils.closeKeybord(et_name,mContext);
                }
                if (mOnPrefectOkClickListener != null) {
                    mOnPrefectOkClickListener.onPrefectOkClick(v);
                }
            }
        });
    }


    /**
     * Applies one accent colour to the title, message, name field, left circle, last-time badge
     * and underline.
     */
    private void setBackground(int sex) {
        switch (sex) {
            case ConstantPools.SEX_BOY:
                tv_des.setTextColor(0xFF62a8fd);
                tv_message.setTextColor(0xFF62a8fd);
                et_name.setTextColor(0xFF62a8fd);
                et_name.setHintTextColor(0xFF62a8fd);
                rl_left_bg.setBackgroundResource(R.drawable.bg_oval_blue);
                tv_last_time.setBackgroundResource(R.drawable.bg_radius_blue_rectangle_);
                view_line.setBackgroundResource(R.color.blue62a8fd);
                break;
            case ConstantPools.SEX_GIRL:
                tv_des.setTextColor(0xFFff6569);
                tv_message.setTextColor(0xFFff6569);
                et_name.setTextColor(0xFFff6569);
                et_name.setHintTextColor(0xFFff6569);
                rl_left_bg.setBackgroundResource(R.drawable.bg_oval_red);
                tv_last_time.setBackgroundResource(R.drawable.bg_radius_red_rectangle_);
                view_line.setBackgroundResource(R.color.red_ff6569);
                break;
        }
    }

    /**
     * Enabled uses the sex accent colour and disabled uses grey. For a sex other than boy or girl,
     * enabling leaves the text colour unchanged. In mode 2 only the colour changes, never
     * clickability.
     */
    public void changeNext(boolean isCanClick) {
        if (isCanClick) {
            switch (mSex) {
                case ConstantPools.SEX_BOY:
                    tv_next.setTextColor(mContext.getResources().getColor(R.color.blue62a8fd));
                    break;
                case ConstantPools.SEX_GIRL:
                    tv_next.setTextColor(mContext.getResources().getColor(R.color.red_ff6569));
                    break;
            }
            if (mType != 2) {
                tv_next.setClickable(true);
            }
        } else {
            tv_next.setTextColor(mContext.getResources().getColor(R.color.gray_dddddd));
            if (mType != 2) {
                tv_next.setClickable(false);
            }
        }
    }

    /**
     * loginResponse.getData() is dereferenced without a check, so a non-null response must carry
     * data. step is the page number used when the server's step_num is 0.
     */
    public void setShowInfo(LoginResponse loginResponse, int step) {
        if (loginResponse != null) {
            // step_num  当前步骤  为0时显示传入的step
            if (loginResponse.getData().getStep_num() != 0 && loginResponse.getData().getStep_all() != 0) {
                if (loginResponse.getData().getStep_num() == loginResponse.getData().getStep_all()) {
                    tv_next.setText("完 成");
                }
            }

            // The total step count comes from the "step_all_number" preference, defaulting to 4,
            // and is shown with a leading space.
            int stepAllNumer = (int) SpUtils.get("step_all_number", 4, MyApp.getContext());
            tv_number.setText(" " + stepAllNumer);
            //当前页
            if (loginResponse.getData().getStep_num() != 0) {
                tv_step.setText(loginResponse.getData().getStep_num() + "");
            } else {
                tv_step.setText(step + "");
            }
            // Independent of the server values. With the default total of 4, passing step 4 also
            // gives the finishing label.
            if (stepAllNumer == step) {
                tv_next.setText("完 成");
            }
            //界面根据NextStep来切换
            switch (loginResponse.getData().getNext_step()) {
                case ConstantPools.STEP_BIRTHDAY://填写姓名
                    iv_input.setVisibility(VISIBLE);
                    //如果有step_info
                    String des;
                    // step_info needs at least two entries here: the first becomes the title and
                    // name source, the second the message.
                    if(loginResponse.getData().getStep_info() != null) {
                        des = loginResponse.getData().getStep_info().get(0);
                        tv_message.setText(loginResponse.getData().getStep_info().get(1));
                        tv_des.setText(des);
                        // Takes the text after the last comma. Example: "a,b,Tom" gives "Tom".
                        // Without a comma, lastIndexOf returns -1, so the whole string is taken.
                        mName = des.substring(des.lastIndexOf(",") + 1, des.length());
                    }
                    et_name.setText(mName);
                    // Each call that reaches this step adds another watcher to the same field.
                    et_name.addTextChangedListener(new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            Log.e(TAG, "onTextChanged:popopop " + s.toString());
                            // A non-empty name without a chosen birthday leaves next as it was.
                            // Only an empty name disables it.
                            if (isChooseBirthday && !TextUtils.isEmpty(s.toString())) {
                                changeNext(true);
                            } else if(TextUtils.isEmpty(s.toString())){
                                changeNext(false);
                            }
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            // Length is measured by StringUtils.getStringLength. At 17 or more, a
                            // toast appears and the span from one character before the cursor to
                            // the selection end is deleted. The text is then set again and the
                            // cursor restored to where it was before the deletion.
                            int length = StringUtils.getStringLength(s.toString());
                            CLog.e(TAG, "onTextChanged: "+length );
                            editStart = et_name.getSelectionStart();
                            editEnd = et_name.getSelectionEnd();
                            if (length >=17) {
                                ToastUtils.showSystemToast(mContext,"超出限制");
                                s.delete(editStart - 1, editEnd);
                                int tempSelection = editStart;
                                // setText runs this watcher again, and that call stops once the
                                // length is back under 17.
                                et_name.setText(s);
                                et_name.setSelection(tempSelection);
                            }
                        }
                    });
                    // The title and the pencil icon both switch the header into edit mode.
                    tv_des.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showInputName();
                        }
                    });
                    iv_input.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            showInputName();
                        }
                    });

                    // Clearing the name also disables next and reopens the keyboard, so the user
                    // can type again at once.
                    iv_delete.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            et_name.setText("");
                            changeNext(false);
                            KeyBoardUtils.openKeyBord(et_name,mContext);
                        }
                    });

                    // When the keyboard closes, setBirthdayImage("") folds a non-empty name back
                    // into the title without touching the birthday display.
                    SoftKeyboardStateWatcher softKeyboardStateWatcher = new SoftKeyboardStateWatcher(ll_base,mContext);
                    softKeyboardStateWatcher.addSoftKeyboardStateListener(new SoftKeyboardStateWatcher.SoftKeyboardStateListener() {
                        @Override
                        public void onSoftKeyboardOpened(int keyboardHeightInPx) {
                        }

                        @Override
                        public void onSoftKeyboardClosed() {
                            setBirthdayImage("");
                        }
                    });
                    break;
                case ConstantPools.STEP_LOCATION:
                    if (loginResponse.getData().getStep_info() != null) {
                        tv_des.setText(loginResponse.getData().getStep_info().get(0));
                    }
                    break;
                // Face and type 5 steps both show the first two step_info entries.
                case ConstantPools.STEP_FACE:
                case 5:
                    if (loginResponse.getData().getStep_info() != null) {
                        tv_des.setText(loginResponse.getData().getStep_info().get(0));
                        tv_message.setText(loginResponse.getData().getStep_info().get(1));
                    }
                    break;
            }
        }
    }

    /**
     * Replaces the title with the edit field. Setting the text to itself, then setting the
     * selection to its length, puts the cursor at the end before the keyboard opens.
     */
    public void showInputName() {
        tv_des.setText("");
        et_name.setVisibility(VISIBLE);
        et_name.setText(et_name.getText().toString());
        et_name.requestFocus();
        et_name.setSelection(et_name.getText().toString().length());
        iv_input.setVisibility(GONE);
        iv_delete.setVisibility(VISIBLE);
        view_line.setVisibility(VISIBLE);
        KeyBoardUtils.openKeyBord(et_name,mContext);

    }

    /**
     * A non-empty birthday shows the constellation image and a message of constellation plus
     * birthday. A non-empty name collapses the editor back into the title. The keyboard is closed
     * in every case.
     */
    public void setBirthdayImage(String birthday) {
        String inputName = et_name.getText().toString();
        if (!TextUtils.isEmpty(birthday)) {
            rl_left_bse.setVisibility(VISIBLE);
            Drawable d = ResouseUtils.getConstellationRes(birthday);
            iv_left_img.setImageDrawable(d);
            String constellations = TimeUtil.getConstellations(birthday);
            tv_message.setText(constellations + " " + birthday);
        }
        if (!TextUtils.isEmpty(inputName)) {
            tv_des.setText(et_name.getText().toString());
            iv_input.setVisibility(VISIBLE);
            iv_delete.setVisibility(GONE);
            view_line.setVisibility(GONE);
            et_name.setVisibility(GONE);

        }
        KeyBoardUtils.closeKeybord(et_name,mContext);
    }

    public void setTitleText(String stepInfo) {
        // Only in mode 3, and only for titles of 8 or more characters, does the title scroll as a
        // marquee. A repeat limit of -1 makes it scroll without end, and making it focusable lets
        // the marquee run once it has focus.
        if (mType == 3 && stepInfo.length() >= 8) {
            tv_des.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            tv_des.setFocusable(true);
            tv_des.setFocusableInTouchMode(true);
            tv_des.setMarqueeRepeatLimit(-1);
        }
        tv_des.setText(stepInfo);
    }

    /**
     * The message and the permission panel are shown as alternatives. INVISIBLE changes only the
     * panel and leaves the message as it is.
     */
    public void setLocationPermissionVisibility(int visibility) {
        switch (visibility) {
            case VISIBLE:
                tv_message.setVisibility(GONE);
                break;
            case GONE:
                tv_message.setVisibility(VISIBLE);
                break;
        }
        rl_location_permission.setVisibility(visibility);
    }

    /**
     * Turns the header into a single confirm screen: the counter and badge are hidden, back is
     * shown, and next is relabelled.
     */
    public void goneStep() {
        ll_step_base.setVisibility(GONE);
        tv_last_time.setVisibility(GONE);
        rl_back.setVisibility(VISIBLE);
        tv_next.setText("确 定");
    }

    public void goneNext(boolean gone) {
        tv_next.setVisibility(gone ? GONE : VISIBLE);
    }

    public void goneMessage(boolean gone) {
        tv_message.setVisibility(gone ? GONE : VISIBLE);
    }

    public int getSex() {
        return mSex;
    }

    /**
     * Returned trimmed, so a name of only spaces comes back empty.
     */
    public String getEtName() {
        return et_name.getText().toString().trim();
    }

    public TextView getTv_des() {
        return tv_message;
    }

    public TextView getTv_last_time() {
        return tv_last_time;
    }

    public void setChooseBirthday(boolean isChooseBirthday) {
        this.isChooseBirthday = isChooseBirthday;
    }


    /**
     * Receives the view for taps on next, after the keyboard has been closed.
     */
    public interface OnPrefectOkClickListener {
        void onPrefectOkClick(View view);
    }

    /**
     * Fired only in mode 3, when the location icon is tapped.
     */
    public interface OnLocationClickListener {
        void onLocationClick();
    }

    private void setEmojiToTextView(){
        int unicodeJoy = 128514;
        getEmojiStringByUnicode(unicodeJoy);
    }

    /**
     * Character.toChars turns a code point into its UTF-16 chars, using a surrogate pair above
     * U+FFFF.
     */
    private String getEmojiStringByUnicode(int unicode){
        return new String(Character.toChars(unicode));
    }
}
