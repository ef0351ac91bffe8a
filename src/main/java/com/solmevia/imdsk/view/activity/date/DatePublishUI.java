/*
 * Builds a form for publishing a date from a DatePublishBean passed as JSON in the launch bundle,
 * then sends the filled values to DatePublishP.publish. initForm fills the gender and cost radio
 * groups, the subject, time and place single-choice dialogs, and the description field from that
 * bean. Their listeners write the chosen keys into string fields and set four has-set flags.
 * Custom times come from ChooseTimeDialog, and custom or map places come back through
 * onActivityResult, which also receives the cover upload result. checkSubmitState recolours the
 * submit button from the four flags, and confirmSubmit publishes only when all are set.
 */
package com.solmevia.imdsk.view.activity.date;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.control.GlideImageLoader;
import com.solmevia.imdsk.control.engine.HttpCallBackEngine;
import com.solmevia.imdsk.control.engine.UploadModuleEngine;
import com.solmevia.imdsk.entity.date.DateKVBean;
import com.solmevia.imdsk.entity.date.DatePublishBean;
import com.solmevia.imdsk.entity.net.LocationBean;
import com.solmevia.imdsk.entity.uploadModule.UploadModuleResultBean;
import com.solmevia.imdsk.view.activity.trends.TrendsChooseLocationAty;
import com.solmevia.imdsk.view.custom.ObservableScrollView;
import com.solmevia.imdsk.view.custom.SelectableRoundedImageView;
import com.solmevia.imdsk.view.dialog.ChooseTimeDialog;
import com.solmevia.imdsk.view.dialog.DateSingleChooseDialog;

import java.util.List;

public class DatePublishUI extends BaseActivity implements DatePublishP.DatePublishFace, ObservableScrollView.ScrollViewListener {

    /**
     * Request code for DateEditPlaceUI; onActivityResult tells its result apart from the map
     * picker and upload results by this value.
     */
    public static final int GET_PLACE = 4856;
    /**
     * Request code for the map picker TrendsChooseLocationAty, matched in onActivityResult
     * together with result code 989.
     */
    public static final int REQUEST_CODE_LOCATION_CHOOSE = 46856;
    @BindView(R.id.ll_edit_tag_root)
    LinearLayout llRoot;
    //标题
    @BindView(R.id.rl_publish_date_title)
    RelativeLayout rlTopTitle;
    @BindView(R.id.tv_title_top)
    TextView tvTopTitle;
    @BindView(R.id.tv_scroll_title)
    TextView tvScrollTitle;
    //滚动View
    @BindView(R.id.osv_date_detail)
    ObservableScrollView osvDateDetail;
    //性别
    @BindView(R.id.rg_date_gender)
    RadioGroup rgGender;
    @BindView(R.id.rb_date_gender_all)
    RadioButton rbGenderAll;
    @BindView(R.id.rb_date_gender_male)
    RadioButton rbGenderMale;
    @BindView(R.id.rb_date_gender_female)
    RadioButton rbGenderFemale;
    //费用
    @BindView(R.id.rg_date_cost)
    RadioGroup rgCost;
    @BindView(R.id.rb_date_cost_me)
    RadioButton rbCostMe;
    @BindView(R.id.rb_date_cost_not_me)
    RadioButton rbCostNotMe;
    @BindView(R.id.rb_date_cost_AA)
    RadioButton rbCostAA;
    //主题、时间、地点
    @BindView(R.id.tv_date_edit_subject)
    TextView tvSubject;
    @BindView(R.id.tv_date_edit_time)
    TextView tvTime;
    @BindView(R.id.tv_date_edit_place)
    TextView tvPlace;
    //说说
    @BindView(R.id.et_date_edit_desc)
    EditText etDesc;
    @BindView(R.id.tv_date_desc_char_count)
    TextView tvCharCount;
    //封面
    @BindView(R.id.iv_date_add_album)
    SelectableRoundedImageView ivAlbum;
    //提交
    @BindView(R.id.tv_date_publish)
    TextView tvSubmit;
    /**
     * True while the in-content title is on screen. It starts true, so the first
     * changeShowTitleState shows the scroll title and hides the bar title.
     */
    private boolean isScrollTitleShow = true;

    /**
     * List position of the map entry in the place dialog. It is kept because the map picker
     * returns no position, and it re-selects that entry once a location comes back.
     */
    private int choosePlaceDialogPosition = 0;
    private DatePublishBean mPublishDate;
    private JSONObject mData;
    /**
     * Parallel arrays: index i of an id array matches the button at i and the bean option at i.
     */
    private int[] genderRbIds;
    private RadioButton[] genderRbs;
    private int[] costRbIds;
    private RadioButton[] costRbs;
    /**
     * Counter for the tip button. Starting at 100 means the first tip shown is at index 100 modulo
     * the tip count, not always index 0.
     */
    private int descRecommandCount = 100;
    private String dating_type = "";  //出门模块
    private String dating_sub_type = "";  //约会主题
    private String want_type = "";  //我想约
    private String cost_type = "";  //费用
    private String time_type = "";  //时间类型
    private String specific_time = "";  //具体某天的时间
    private String address_type = "";//地点类型,98自定义,99地图选址
    private String specific_address = "";//地图选址或自定义的地址
    /**
     * Empty unless a map location was picked; the fixed-place and custom-text paths clear it.
     */
    private String lnglat = "";  //lng+","+lat
    private String intro = "";
    private String cover = ""; //封面地址
    /**
     * Completion flags read by checkSubmitState and confirmSubmit. Gender and cost need none
     * because each starts with a default checked.
     */
    private boolean hasSetSubject = false;
    private boolean hasSetTime = false;
    private boolean hasSetPlace = false;
    private boolean hasSetDesc = false;
    private DateSingleChooseDialog choosePlaceDialog;
    private ChooseTimeDialog mChooseTimeDialog;
    private DateSingleChooseDialog chooseTimeDialog;
    private DateSingleChooseDialog chooseSubjectDialog;
    private DatePublishP mDatePublishP;
    private HttpCallBackEngine mHttpCallBackEngine;

    @Override
    public int getContentViewId() {
        return R.layout.ui_date_publish;
    }

    @Override
    public void initParams(Bundle params, Intent intent) {
        if (params == null) {
            finish();
        }
        String dating_data = params.getString("dating_data");
        if (TextUtils.isEmpty(dating_data)) {
            finish();
        }
        // Every later step reads its option lists, limits, defaults and title from this bean.
        mPublishDate = JSON.parseObject(dating_data, DatePublishBean.class);
        // Passed unchanged to publish as the module type.
        dating_type = params.getString("dating_type");
    }

    @Override
    public void initActivityView() {
        mDatePublishP = new DatePublishP(this, this);
        setStatusWhite(llRoot);

        // Built after the views are bound and before initForm, which indexes ids and buttons by
        // the same position.
        genderRbIds = new int[]{R.id.rb_date_gender_all, R.id.rb_date_gender_male, R.id.rb_date_gender_female};
        genderRbs = new RadioButton[]{rbGenderAll, rbGenderMale, rbGenderFemale};
        costRbIds = new int[]{R.id.rb_date_cost_me, R.id.rb_date_cost_not_me, R.id.rb_date_cost_AA};
        costRbs = new RadioButton[]{rbCostMe, rbCostNotMe, rbCostAA};
        osvDateDetail.setScrollViewListener(this);
        // Applies the initial title visibility before any scroll has happened.
        changeShowTitleState();
        initForm();
    }

    private void initForm() {
        tvTopTitle.setText(mPublishDate.getPublishTitle());
        tvScrollTitle.setText(mPublishDate.getPublishTitle());
        // Needs at least three gender options in the bean. Each button shows an option's value and
        // carries its int key as tag, which the listener reads back.
        for (int i = 0; i < genderRbs.length; i++) {
            genderRbs[i].setText(mPublishDate.getDatingObject().get(i).getValue());
            genderRbs[i].setTag(mPublishDate.getDatingObject().get(i).getKey());
        }
        // The default is checked before the listener is attached, so no callback fires; want_type
        // is therefore set by hand from the same default index, which must be 0 to 2.
        rgGender.check(this.genderRbIds[mPublishDate.getObjectDefalut()]);
        want_type="" + mPublishDate.getDatingObject().get(mPublishDate.getObjectDefalut()).getKey();
        rgGender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                int genderKey = (int) radioGroup.findViewById(checkedId).getTag();
                want_type="" + genderKey;
            }
        });

        // Same scheme as gender: three cost buttons, an int key in each tag, and the default
        // stored by hand before the listener exists.
        for (int i = 0; i < costRbIds.length; i++) {
            costRbs[i].setText(mPublishDate.getDatingCost().get(i).getValue());
            costRbs[i].setTag(mPublishDate.getDatingCost().get(i).getKey());
        }
        rgCost.check(this.costRbIds[mPublishDate.getCostDefault()]);
        cost_type="" + mPublishDate.getDatingCost().get(mPublishDate.getCostDefault()).getKey();
        rgCost.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                int costKey = (int) radioGroup.findViewById(checkedId).getTag();
                cost_type = "" + costKey;
            }
        });

        // Choosing a subject stores its key, shows its text and marks the subject done; the dialog
        // then closes.
        chooseSubjectDialog = new DateSingleChooseDialog(this, mPublishDate.getDatingSubType(), new DateSingleChooseDialog.OnItemClickListener() {
            @Override
            public void onChoose(int position, DateKVBean kvBean) {
                dating_sub_type = "" + kvBean.getKey();
                tvSubject.setText(kvBean.getValue());
                hasSetSubject = true;
                checkSubmitState();
                chooseSubjectDialog.disDialog();
            }
        });

        chooseTimeDialog = new DateSingleChooseDialog(this, mPublishDate.getDatingTime(), new DateSingleChooseDialog.OnItemClickListener() {
            @Override
            public void onChoose(final int position, final DateKVBean kvBean) {
                // Key 99 opens ChooseTimeDialog for a specific time. The list selection is cleared
                // and the flag reset until that dialog confirms, so cancelling leaves time unset.
                if (kvBean.getKey() == 99) {
                    hasSetTime = false;
                    chooseTimeDialog.cancelClick();
                    // Created on first use and reused after that.
                    if (mChooseTimeDialog == null) {
                        mChooseTimeDialog = new ChooseTimeDialog(DatePublishUI.this, new ChooseTimeDialog.OnBtnClickListener() {
                            @Override
                            public void onCancel() {
                                mChooseTimeDialog.disDialog();
                            }

                            @Override
                            public void onConfirm(String time) {
                                // On confirm, the time type becomes that entry's key, the picked
                                // text is stored and shown, and the list entry is re-selected.
                                time_type = "" + kvBean.getKey();
                                specific_time = time;
                                tvTime.setText(specific_time);
                                hasSetTime = true;
                                chooseTimeDialog.setClick(position);
                                checkSubmitState();
                                mChooseTimeDialog.disDialog();
                            }
                        });
                    }
                    mChooseTimeDialog.showDialog();
                } else {
                    hasSetTime = true;
                    time_type = "" + kvBean.getKey();
                    tvTime.setText(kvBean.getValue());
                }
                // Runs on both paths; on the key-99 path it reflects the reset flag until the time
                // dialog confirms.
                checkSubmitState();
                chooseTimeDialog.disDialog();
            }
        });

        choosePlaceDialog = new DateSingleChooseDialog(this, mPublishDate.getDatingAddress(), new DateSingleChooseDialog.OnItemClickListener() {
            @Override
            public void onChoose(final int position, final DateKVBean kvBean) {
                // Stored before branching, so 98 and 99 are recorded even while their screens are
                // still open.
                address_type = "" + kvBean.getKey();
                if (kvBean.getKey() == 98) {
                    //98 自定义地址
                    hasSetPlace = false;
                    choosePlaceDialog.cancelClick();
                    // The position goes out with the intent and comes back in the result, where it
                    // re-selects the entry.
                    Intent intent = new Intent(DatePublishUI.this, DateEditPlaceUI.class);
                    intent.putExtra("position", position);
                    startActivityForResult(intent, GET_PLACE);
                } else if (kvBean.getKey() == 99) {
                    //99 其他地点 需展示地图选址页面
                    hasSetPlace = false;
                    choosePlaceDialog.cancelClick();
                    choosePlaceDialogPosition = position;
                    Intent intent = new Intent(DatePublishUI.this, TrendsChooseLocationAty.class);
                    intent.putExtra("fromDatePublishUI", true);
                    startActivityForResult(intent, REQUEST_CODE_LOCATION_CHOOSE);
                } else {
                    hasSetPlace = true;
                    // A fixed place carries no coordinates, so lnglat is cleared.
                    lnglat = "";
                    tvPlace.setText(kvBean.getValue());
                }
                checkSubmitState();
                choosePlaceDialog.disDialog();
            }
        });

        // Length is capped at introLimitMax; introLimitMin only decides hasSetDesc.
        etDesc.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mPublishDate.getIntroLimitMax())});
        etDesc.setHint(mPublishDate.getIntroDefault());
        etDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Remaining characters: with a max of 200 and 30 typed, the counter shows 170. The
                // description counts as done once its length reaches introLimitMin.
                int textCount = mPublishDate.getIntroLimitMax() - etDesc.getText().toString().length();
                tvCharCount.setText(textCount + "");
                hasSetDesc = etDesc.getText().toString().length() >= mPublishDate.getIntroLimitMin();
                intro = etDesc.getText().toString();
                checkSubmitState();
            }
        });
        etDesc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Scrolls the form to its bottom each time the description is tapped.
                osvDateDetail.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepted only with result code 6589. The returned text is shown in tvPlace and sent as
        // specific_address; lnglat is cleared.
        if (requestCode == GET_PLACE && resultCode == DateEditPlaceUI.OK) {
            // Re-selects the custom-place entry at the position DateEditPlaceUI handed back, or 0
            // if the extra is absent.
            choosePlaceDialog.setClick(data.getIntExtra("position", 0));
            specific_address = data.getStringExtra("place");
            lnglat = "";
            tvPlace.setText(specific_address);
            hasSetPlace = true;
        }
        // Map result: lng 116.4 and lat 39.9 give lnglat "116.4,39.9", and the picker's address
        // becomes both the shown and the sent address.
        if (requestCode == REQUEST_CODE_LOCATION_CHOOSE && resultCode == 989) {
            LocationBean trendsLocation = data.getParcelableExtra("trends_location");
            lnglat = trendsLocation.getLng() + "," + trendsLocation.getLat();
            specific_address = trendsLocation.getAddress();
            choosePlaceDialog.setClick(choosePlaceDialogPosition);
            tvPlace.setText(specific_address);
            hasSetPlace = true;
        }

        // Album, photo and video upload results all land in the same branch.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case UploadModuleEngine.REQUEST_CODE_START_ALBUM:
                case UploadModuleEngine.REQUEST_CODE_START_CAMERA_VIDEO:
                case UploadModuleEngine.REQUEST_CODE_START_CAMERA_PHOTO:

                    UploadModuleResultBean uploadModuleResult = data.getParcelableExtra("upload_module_result");

                    // Without a parcelable result, the first entry of upload_module_result_data is
                    // parsed as JSON. Its cover field becomes the cover URL and is loaded into the
                    // album view.
                    if (uploadModuleResult == null) {
                        List<String> uploadFilePahtList = data.getStringArrayListExtra("upload_module_result_list");
                        List<String> uploadResultDataList = data.getStringArrayListExtra("upload_module_result_data");
                        JSONObject jsonObject = JSON.parseObject(uploadResultDataList.get(0));
                        cover = jsonObject.getString("cover");
                        GlideImageLoader.loadWithOutTransition(this, cover, ivAlbum);
                        break;
                    }
                    String uploadFilePath = uploadModuleResult.getUploadFilePathList().get(1);
                    break;
                default:
                    break;
            }
        }
        // Runs after every result, so the submit button follows the place flag set above.
        checkSubmitState();
    }

    @Override
    public void onScrollChanged(ObservableScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Titles switch once the scroll passes the bar's bottom minus its bottom padding. With
        // bottom 200 and padding 20, the scroll title shows for y below 180 and the bar title from
        // 180 on.
        int marginTop = rlTopTitle.getBottom();
        int paddingBottom = rlTopTitle.getPaddingBottom();
        isScrollTitleShow = (marginTop - paddingBottom) > y;
        changeShowTitleState();
    }

    private void changeShowTitleState() {
        tvTopTitle.setVisibility(isScrollTitleShow ? View.INVISIBLE : View.VISIBLE);
        tvScrollTitle.setVisibility(isScrollTitleShow ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Only changes the button's background. confirmSubmit checks the same four flags again, so
     * tapping a gray button does nothing.
     */
    private void checkSubmitState() {
        if (hasSetSubject && hasSetTime && hasSetPlace && hasSetDesc) {
            tvSubmit.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_radius_blue_rectangle_h40));
        } else {
            tvSubmit.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_radius_gray_rectangle_));
        }
    }

    @OnClick(R.id.rl_title_back)
    public void back(View view) {
        finish();
    }

    @OnClick(R.id.ll_date_edit_subject)
    public void showChooseSubjectDialog(View view) {
        chooseSubjectDialog.showDialog();
    }

    @OnClick(R.id.ll_date_edit_time)
    public void showChooseTimeDialog(View view) {
        chooseTimeDialog.showDialog();
    }

    @OnClick(R.id.ll_date_edit_place)
    public void showChoosePlaceDialog(View view) {
        choosePlaceDialog.showDialog();
    }

    @OnClick(R.id.tv_date_desc_tips)
    public void setTips(View view) {
        List<String> tipList = mPublishDate.getIntroSuggest();
        // Cycles through the suggestions: with three tips, counter values 100, 101 and 102 give
        // indexes 1, 2 and 0. Setting the text also runs the description watcher, which updates
        // the count and flag.
        int index = descRecommandCount % tipList.size();
        etDesc.setText(tipList.get(index));
        descRecommandCount++;
    }

    @OnClick(R.id.iv_date_add_album)
    public void addAlbum(View view) {
        // Created on first tap and reused; it runs the cover request named in the bean with that
        // request's data.
        if (mHttpCallBackEngine == null){
            mHttpCallBackEngine = new HttpCallBackEngine(mContext);
        }
        mHttpCallBackEngine.executeCallback(mPublishDate.getCoverRequest().getFuncName(),mPublishDate.getCoverRequest().getFuncData());
    }

    @OnClick(R.id.tv_date_publish)
    public void confirmSubmit(View view) {
        if (hasSetSubject && hasSetTime && hasSetPlace && hasSetDesc) {
            // All eleven values go out as strings; specific_time, specific_address, lnglat and
            // cover stay empty strings unless a path above set them.
            mDatePublishP.publish(dating_type, dating_sub_type, want_type, cost_type, time_type, specific_time, address_type, specific_address, lnglat, intro, cover);
        }
    }

    @Override
    public void onPublishSuccess() {
        // Called by DatePublishP after a successful publish; returns RESULT_OK to the launching
        // screen before closing.
        setResult(RESULT_OK);
        finish();
    }
}
