/*
 * Lets the user edit one profile or home-page value, then hands the result back to the hosting
 * activity with setResult and finish. initData reads the arguments written by one of the three
 * newInstance factories and picks a mode: address picker, text area with preset choices, birthday
 * picker, an "other" authentication direction filled from a fetched list, or a career text box
 * with a tag grid. Each mode appends its header views to mHeadViewList in display order, passes
 * them to showContent, and records mType. onClick_btn_save switches on the career field or on
 * mType to validate and send the value. Codes passed to request are the ones doInBackground and
 * onSuccess switch on.
 */
package com.solmevia.imdsk.view.fragment.people_home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.BaseFragment;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.tag.ItemChooseTag;
import com.solmevia.imdsk.control.CallBackEngine;
import com.solmevia.imdsk.control.engine.RequestEngine;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.entity.OpenCallBackBean;
import com.solmevia.imdsk.entity.global.ChooseTagBean;
import com.solmevia.imdsk.entity.global.UncleUserInfo;
import com.solmevia.imdsk.entity.net.AuthNetBean;
import com.solmevia.imdsk.entity.template.TemplateEditBean;
import com.solmevia.imdsk.entity.userInfo.UserFormatSelectInputBean;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.CallBackResponse;
import com.solmevia.imdsk.net.uncle_response.auth.AuthOtherTypeResponse;
import com.solmevia.imdsk.net.uncle_response.information.UpdateHomeInfoResponse;
import com.solmevia.imdsk.net.uncle_response.vow.VowGetAddressResponse;
import com.solmevia.imdsk.util.MyUiUtils;
import com.solmevia.imdsk.util.StringUtils;
import com.solmevia.imdsk.view.activity.auth.AuthActivity;
import com.solmevia.imdsk.view.custom.ChangeAddressView;
import com.solmevia.imdsk.view.custom.TitleAndRecycleView;
import com.solmevia.imdsk.view.custom.people_home.PeopleHomeChooseTimeView;
import com.solmevia.imdsk.view.custom.people_home.PeopleHomeChooseView;
import com.solmevia.imdsk.view.custom.people_home.PeopleHomeEditView;
import com.solmevia.imdsk.view.custom.tag.TagGridView;
import com.solmevia.imdsk.view.custom.template.TemplateEditView;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.CLog;

/**
 * 选择认证方向、编辑主页信息（地址、文本、生日）及职业的页面
 */
public class UserInfoChooseFragment extends BaseFragment {


    /**
     * Tag for the CLog debug lines in this class.
     */
    private static final String TAG = "UserInfoChooseFragment";

    /**
     * Mode values kept in mType; AUTH_OTHER_TYPE is also the request code that fetches the list of
     * authentication directions.
     */
    private static final int AUTH_OTHER_TYPE = 11;//其它
    private static final int TYPE_HOME_INFO_ADDRESS = 38;//缘分地
    private static final int TYPE_HOME_INFO_SELECT_TEXTAREA = 39;//其它、个性签名
    private static final int TYPE_SHOW_USER_INFO_BIRTHDAY = 37; // 生日 星座 设置


    /**
     * Request code only, never a value of mType; it sends mUserInfo and is issued only from the
     * birthday branch of onClick_btn_save.
     */
    private static final int UPDATE_HOME_INFO = 21;//修改主页信息

    /**
     * Result codes handed to the host activity with setResult so the caller can tell which value
     * came back. The address, text area and birthday codes are the ones used in this class.
     */
    public static final int RESULT_CODE_INFO_ADDRESS = 8774;
    public static final int RESULT_CODE_INFO_SELECT_TEXTAREA = 8775;
    public static final int RESULT_CODE_INFO_EMOTION = 8776;
    public static final int RESULT_CODE_INFO_BIRTHDAY = 8777;

    /**
     * Bound by ButterKnife; it shows mTitleContent above the header views gathered in
     * mHeadViewList.
     */
    @BindView(R.id.view_user_info_choose)
    TitleAndRecycleView view_content;
    @BindView(R.id.btn_user_info_choose_save)
    Button btn_save;

    /**
     * Describes the field being edited: title, default and current value, length limit, address
     * ids and preset choices. It is null when the page is opened through the career or age
     * factories.
     */
    private OpenCallBackBean.Funcdata mFuncdata;

    private TitleAndRecycleView.TitleContent mTitleContent;

    /**
     * Request body for UPDATE_HOME_INFO; birthday and show-age flag are filled in just before that
     * request is sent.
     */
    private UncleUserInfo mUserInfo;

    /**
     * Created only when the authentication-direction list arrives; its title is filled from the
     * edit text on save.
     */
    private AuthNetBean mAuthNetBean;

    /**
     * Pixel value of margins_base_16, computed once in initData and used as the margin of every
     * header view.
     */
    private int mMargin;
    /**
     * Header views in display order, so the order of the init calls decides what appears on top.
     */
    private List<View> mHeadViewList;

    private PeopleHomeEditView mEditView;

    /**
     * The starting value 90 matches no mode, so outside career mode a save click does nothing
     * until initData sets a mode.
     */
    private int mType = 90;
    /**
     * Position of the selected career tag, or -1 when none is selected.
     */
    private int mChooseIndex = -1;
    private ChangeAddressView mAddressView;
    private VowGetAddressResponse.ListBean mAddressListBean;
    /**
     * Set by a tag click so that the text change caused by setETString is not taken as typing; the
     * next onTextChanged call consumes it.
     */
    private boolean isClick = false;


    private String mPageName;
    /**
     * True only when the page comes from newInstanceAge; it is checked before pagename and
     * format_field.
     */
    private boolean isChooseAge;
    private PeopleHomeChooseTimeView mTimeView;
    private String mBirthday;

    /**
     * Career-mode field key, and the current value that is used both as the initial text and to
     * preselect a matching tag.
     */
    private String mFormatField, mShowValue;
    private TagGridView mTagGridView;
    private TemplateEditView mTemplateEditView;
    private UserFormatSelectInputBean mSelectInputBean;
    /**
     * Formatted birthday captured on save, because onSuccess sends it back as
     * home_user_info_result.
     */
    private String mTimeResult;




    @Override
    protected int setLayoutId() {
        return R.layout.fragment_user_info_choose;
    }

    @Override
    protected void initFragmentView(BaseActivity activity) {

    }

    @Override
    public void initData() {
        // Every key is optional: a missing string reads as null and a missing boolean as false.
        if (getArguments() != null) {
            mFuncdata = getArguments().getParcelable("func_data");
            mPageName = getArguments().getString("pagename");

            isChooseAge = getArguments().getBoolean("home_user_info_age");
            mBirthday = getArguments().getString("home_user_info_birthday_time");

            mFormatField = getArguments().getString("format_field");
            mSelectInputBean = getArguments().getParcelable("content_list");
            mShowValue = getArguments().getString("userinfo_result");
        }
        mUserInfo = new UncleUserInfo();

        // Without Funcdata, the title falls back to a fixed heading; most modes below replace it.
        if (mFuncdata != null) {
            mTitleContent = new TitleAndRecycleView.TitleContent(mFuncdata.getDefault_value());
        } else {
            mTitleContent = new TitleAndRecycleView.TitleContent("选择认证方向");
        }
        MyUiUtils.changeBtnBg(btn_save);

        mMargin = (int) mContext.getResources().getDimension(R.dimen.margins_base_16);

        mHeadViewList = new ArrayList<>();

        // Age mode wins over every other argument.
        if (!isChooseAge) {

            // A pagename selects one of the Funcdata-driven modes; without one, the mode is taken
            // from format_field.
            if (!TextUtils.isEmpty(mPageName)) {

                switch (mPageName) {
                    case "select_address":

                        // The pagename cases read mFuncdata directly, so they need the Funcdata
                        // factory.
                        mTitleContent = new TitleAndRecycleView.TitleContent(mFuncdata.getTitle());
                        initAddressView(mMargin);
                        view_content.showContent(mTitleContent,mHeadViewList);
                        break;

                    case "select_textarea":
                        mTitleContent = new TitleAndRecycleView.TitleContent(mFuncdata.getTitle());
                        mType = TYPE_HOME_INFO_SELECT_TEXTAREA;
                        // If no value is stored, default_value is passed with isShowHit true;
                        // otherwise the stored value is passed with false.
                        if (TextUtils.isEmpty(mFuncdata.getValue())) {
                            initEditView(mMargin, mFuncdata.getDefault_value(), true);
                        } else {
                            initEditView(mMargin, mFuncdata.getValue(), false);
                        }
                        // Added after the edit view, so the preset choices appear below it.
                        initChooseView(mMargin);
                        view_content.showContent(mTitleContent,mHeadViewList);
                        break;


                    case "edit_age":

                        mTitleContent = new TitleAndRecycleView.TitleContent(mFuncdata.getTitle());
                        initChooseTime(mMargin);
                        mType = TYPE_SHOW_USER_INFO_BIRTHDAY;
                        view_content.showContent(mTitleContent,mHeadViewList);
                        break;

                    case "auth_other_type":    // 其他认证：选一个方向或自己填写，列表到了再显示
                        mType = AUTH_OTHER_TYPE;
                        // initEditView falls back to a limit of 0 when mFuncdata is null.
                        // showContent is not called here but in onSuccess, after the list view has
                        // been added.
                        initEditView(mMargin, "请输入认证方向", true);
                        request(AUTH_OTHER_TYPE);
                        break;
                }


            } else {

                switch (mFormatField) {

                    case "career":

                        mSelectInputBean = getArguments().getParcelable("content_list");

                        // Uses the TemplateEditView overload: the current value as content, plus
                        // the bean's hint and limit.
                        mTitleContent = new TitleAndRecycleView.TitleContent(mSelectInputBean.getTitle());
                        initEditView(mShowValue, mSelectInputBean.getHolder(), mSelectInputBean.getLimit());

                        // Any text change that was not caused by a tag click clears the tag
                        // selection, so the grid never stays on a tag that the text no longer
                        // matches.
                        mTemplateEditView.setIOnEditTextChangeListener(new TemplateEditView.IOnEditTextChangeListener() {
                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                if (isClick) {
                                    isClick = false;
                                } else {
                                    mChooseIndex = -1;
                                    mTagGridView.getTagAdapter().changTag(mChooseIndex);

                                }
                            }
                        });

                        // Each tag gets its list position as its id, so the third entry gets "2".
                        // The click handler works by position, not by this id.
                        List<ChooseTagBean> chooseTagBeanList = new ArrayList<>();

                        for (int i = 0; i < mSelectInputBean.getList().size(); i++) {
                            chooseTagBeanList.add(new ChooseTagBean(i + "", mSelectInputBean.getList().get(i)));
                        }


                        // The grid is added after the edit view, so it appears below it; the
                        // button is styled only after the content is shown.
                        initGridView(chooseTagBeanList);
                        view_content.showContent(mTitleContent,mHeadViewList);
                        initButton(mFormatField);

                        break;







                }


            }


        } else {//修改星座
            mTitleContent = new TitleAndRecycleView.TitleContent("星座");
            // mFuncdata is null in this mode, so initChooseTime shows the passed birthday with the
            // age hidden.
            initChooseTime(mMargin);
            mType = TYPE_SHOW_USER_INFO_BIRTHDAY;
            view_content.showContent(mTitleContent,mHeadViewList);
        }
    }


    /**
     * Career-mode editor. Its margin is read from the same dimension as mMargin, so both editors
     * line up.
     */
    private void initEditView(String content, String hint, int limit) {


        mTemplateEditView = new TemplateEditView(mContext);

        TemplateEditBean templateEditBean = new TemplateEditBean(content, hint, limit);

        mTemplateEditView.setMargin(((int) mContext.getResources().getDimension(R.dimen.margins_base_16)));
        mTemplateEditView.showEditInfo(templateEditBean);
        mHeadViewList.add(mTemplateEditView);


    }


    /**
     * Edit view for the text area and other-type modes. The limit is mFuncdata.getLimit parsed as
     * an int, or 0 without Funcdata; a non-numeric limit makes parseInt throw
     * NumberFormatException.
     */
    private void initEditView(int margin, String hint, boolean isShowHit) {
        mEditView = new PeopleHomeEditView(mContext);

        if (mFuncdata == null) {
            mEditView.showEditInfo(hint, 0, isShowHit);
        } else {
            mEditView.showEditInfo(hint, Integer.parseInt(mFuncdata.getLimit()), isShowHit);
        }

        mEditView.setMargin(margin);
        mHeadViewList.add(mEditView);
    }

    /**
     * Clicking the selected tag again deselects it and empties the text; clicking another tag
     * selects it and copies its title into the editor. For example, with tag 2 selected, clicking
     * 2 sets the index to -1 and the text to "", while clicking 4 sets the index to 4 and the text
     * to entry 4's title.
     */
    private void initGridView(final List<ChooseTagBean> chooseTagBeanList) {
        mTagGridView = new TagGridView(mContext);

        mTagGridView.showTag(mContext, chooseTagBeanList, new ItemChooseTag.IOnChooseTagClickListener() { // 选择某个标签
            @Override
            public void onChooseTagClick(String tagId, int position) {
                // This must be set before setETString, so that the text listener keeps the new
                // selection instead of resetting it to -1.
                isClick = true;
                if (mChooseIndex == position) {
                    mChooseIndex = -1;
                    mTagGridView.getTagAdapter().changTag(mChooseIndex);
                    mTemplateEditView.setETString("");
                } else {
                    mChooseIndex = position;
                    mTagGridView.getTagAdapter().changTag(position);
                    mTemplateEditView.setETString(chooseTagBeanList.get(position).getTitle());
                }


            }
        });
        mHeadViewList.add(mTagGridView);
        // Preselects the first tag whose title equals mShowValue. If no title matches,
        // mChooseIndex stays -1. The text is not changed, because the editor already holds
        // mShowValue.
        for (int i = 0; i < chooseTagBeanList.size(); i++) {
            //默认选中
            if (TextUtils.equals(mShowValue, chooseTagBeanList.get(i).getTitle())) {
                mTagGridView.getTagAdapter().changTag(i);
                mChooseIndex = i;
                break;
            }
        }

    }



    /**
     * 页面数据
     */
    private void initChooseView(int margin) {

        PeopleHomeChooseView chooseView = new PeopleHomeChooseView(mContext);
        chooseView.setMargin(margin);
        chooseView.showChoose(mFuncdata.getList());

        chooseView.setOnPeopleHomeChooseViewItemClickListener(new PeopleHomeChooseView.OnPeopleHomeChooseViewItemClickListener() {
            @Override
            public void onChooseViewItemClick(String kay, String value) {
                mEditView.setEtText(value);
            }
        });
        mHeadViewList.add(chooseView);
    }


    /**
     * 页面数据
     */
    private void initChooseView(int margin, AuthOtherTypeResponse response) {

        PeopleHomeChooseView chooseView = new PeopleHomeChooseView(mContext);
        chooseView.setMargin(margin);
        List<OpenCallBackBean.Funcdata.ListBean> content = new ArrayList<>();
        for (int i = 0; i < response.getList().size(); i++) {
            content.add(new OpenCallBackBean.Funcdata.ListBean(response.getList().get(i).getObj_id(), response.getList().get(i).getName()));
        }
        chooseView.showChoose(content);
        mHeadViewList.add(chooseView);


        mAuthNetBean = new AuthNetBean();
        // Marks the authentication as the "other" type; the title is filled in only on save.
        mAuthNetBean.setType(ConstantPools.AUTH_TYPE_OTHER);
        // Typed directions are capped at 5 characters. The filter is applied only when the list
        // arrives.
        mEditView.getEt_edit().setFilters(new InputFilter[]{new InputFilter.LengthFilter(5)});
        chooseView.setOnPeopleHomeChooseViewItemClickListener(new PeopleHomeChooseView.OnPeopleHomeChooseViewItemClickListener() {
            @Override
            public void onChooseViewItemClick(String kay, String value) {
                mEditView.setEtText(value);
            }
        });
    }


    // 主页  地址
    private void initAddressView(int margin) {
        mType = TYPE_HOME_INFO_ADDRESS;
        mAddressView = new ChangeAddressView(mContext);
        mAddressView.setMargin(margin);
        mAddressListBean = new VowGetAddressResponse.ListBean();
        mAddressListBean.setProvince_id(mFuncdata.getProvince());
        mAddressListBean.setCity_id(mFuncdata.getCity());
        mAddressListBean.setArea_id(mFuncdata.getArea());

        mAddressView.showAddress(mAddressListBean);
        mHeadViewList.add(mAddressView);
        view_content.setCanSlide(false);
    }


    //修改年龄
    private void initChooseTime(int margin) {
        mTimeView = new PeopleHomeChooseTimeView(mContext);
        mTimeView.setMargin(margin);
        if (mFuncdata == null) {
            mTimeView.showTime(mBirthday, false);
        } else {
            mTimeView.showTime(mFuncdata.getValue(), mFuncdata.isShow_age());
        }


        mHeadViewList.add(mTimeView);
        view_content.setCanSlide(false);
    }



    /**
     * Only the career field restyles and relabels the button; any other field leaves it as
     * initData styled it.
     */
    private void initButton(String field) {
        switch (field) {

            case "career":

                MyUiUtils.changeColorBg(ConstantPools.SEX_BOY, btn_save);

                btn_save.setText("确  定");

                break;



        }


    }


    /**
     * Maps each request code to its mUncleAction call; any other code yields null.
     */
    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case AUTH_OTHER_TYPE:
                return mUncleAction.authOtherType();

            case UPDATE_HOME_INFO:
                return mUncleAction.updateHomeInfo(mUserInfo);
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {

        switch (requestCode) {

            // The fetched directions are added below the edit view, and only then is the whole
            // content shown.
            case AUTH_OTHER_TYPE:

                initChooseView(mMargin, (AuthOtherTypeResponse) result);
                view_content.showContent(mTitleContent,mHeadViewList);

                break;

            case UPDATE_HOME_INFO:


                // Only the birthday branch issues this request, so mTimeView exists and bir is
                // always mTimeResult here.
                UpdateHomeInfoResponse baseResponse = (UpdateHomeInfoResponse) result;
                String bir = "";
                if (mType == TYPE_SHOW_USER_INFO_BIRTHDAY) {
                    bir = mTimeResult;
                }

                Intent intent = new Intent();
                intent.putExtra("home_user_info_result", bir);

                intent.putExtra("home_user_info_show_birthday", mTimeView.isShowBirthday());
                intent.putExtra("home_user_info_birthday", mTimeView.getTime());
                // The reward flag comes from the server response rather than from local state.
                intent.putExtra("home_user_info_show_reward", baseResponse.getData().is_finish());

                getActivity().setResult(RESULT_CODE_INFO_BIRTHDAY, intent);
                getActivity().finish();
                break;

        }
    }



    /**
     * Career-style factory: it sets no pagename, so initData falls through to the format_field
     * switch.
     */
    public static UserInfoChooseFragment newInstance(String formatField, UserFormatSelectInputBean selectInputBean, String profesion) {
        UserInfoChooseFragment userInfoChooseFragment = new UserInfoChooseFragment();

        Bundle bundle = new Bundle();
        bundle.putString("format_field", formatField);
        bundle.putString("userinfo_result", profesion);
        bundle.putParcelable("content_list", selectInputBean);
        userInfoChooseFragment.setArguments(bundle);
        return userInfoChooseFragment;

    }

    /**
     * Funcdata factory: pagename chooses the mode in initData.
     */
    public static UserInfoChooseFragment newInstance(OpenCallBackBean.Funcdata funcdata, String pagename, String result) {
        UserInfoChooseFragment userInfoChooseFragment = new UserInfoChooseFragment();

        Bundle bundle = new Bundle();
        bundle.putParcelable("func_data", funcdata);
        bundle.putString("pagename", pagename);
        bundle.putString("user_info_title", result);
        userInfoChooseFragment.setArguments(bundle);
        return userInfoChooseFragment;
    }


    /**
     * Age factory: the age flag makes initData skip both pagename and format_field.
     */
    public static UserInfoChooseFragment newInstanceAge(String birthday) {

        UserInfoChooseFragment userInfoChooseFragment = new UserInfoChooseFragment();

        Bundle bundle = new Bundle();
        bundle.putBoolean("home_user_info_age", true);
        bundle.putString("home_user_info_birthday_time", birthday);
        userInfoChooseFragment.setArguments(bundle);
        return userInfoChooseFragment;

    }

    @OnClick(R.id.btn_user_info_choose_save)
    public void onClick_btn_save(View view) {

        // Career mode is checked first, whatever mType holds.
        if (TextUtils.equals(mFormatField, "career")) {

            final String result = mTemplateEditView.getEtString();

            if (TextUtils.isEmpty(result)) {
                showToast("输入或选择职业");
                return;
            }

            // If the bean carries a request, the value is posted first and the page closes only
            // when the engine reports success. Otherwise the value is returned at once.
            if (mSelectInputBean.getRequest() != null) {

                RequestEngine requestEngine = new RequestEngine(mContext);

                requestEngine.setIOnHttpRequestEngineCallback(new RequestEngine.IOnHttpRequestEngineCallback() {
                    @Override
                    public void onHttpRequestEngineCallback(boolean result1) {

                        if (result1) {
                            Intent intent = new Intent();
                            intent.putExtra("userinfo_result", result);

                            getActivity().setResult(Activity.RESULT_OK, intent);
                            getActivity().finish();
                        }
                    }
                });

                // The engine takes a list of values; the career value is its only element.
                List<String> postValueList = new ArrayList<>();
                postValueList.add(result);

                requestEngine.executeRequest(mSelectInputBean.getRequest(), postValueList);


            } else {
                Intent intent = new Intent();
                intent.putExtra("userinfo_result", result);

                getActivity().setResult(Activity.RESULT_OK, intent);
                getActivity().finish();
            }

        } else {

            // While mType is still 90, no mode is active and the click does nothing.
            if (mType != 90) {

                if (mType == AUTH_OTHER_TYPE) {

                    if (TextUtils.isEmpty(mEditView.getEtString())) {
                        showToast("请输入认证方向");
                    } else {
                        mAuthNetBean.setTitle(mEditView.getEtString());
                        // The page stays open after starting AuthActivity.
                        AuthActivity.startAuthAty((BaseActivity) getActivity(), 4441, mAuthNetBean);
                    }

                } else if (mType == TYPE_SHOW_USER_INFO_BIRTHDAY) {

                    String time = mTimeView.getTime();
                    CLog.d(TAG, "...  adasdasd  time =  " + time);
                    // An empty time does nothing, and no toast is shown.
                    if (!TextUtils.isEmpty(time)) {
                        mUserInfo.setBirthday(time);
                        // The show-age switch is sent as "1" for shown and "0" for hidden.
                        mUserInfo.setShow_age(mTimeView.isShowBirthday() ? "1" : "0");
                        // Captured before the request, because onSuccess reads it.
                        mTimeResult = mTimeView.getTimeResult();
                        request(UPDATE_HOME_INFO);

                    }
                } else if (mType == TYPE_HOME_INFO_ADDRESS) {

                    CLog.d(TAG, "...  getProvinceId = "+mAddressView.getAddressBean().getProvinceId());
                    CLog.d(TAG, "... getCityId =   "+mAddressView.getAddressBean().getCityId());
                    CLog.d(TAG, "... getAreaId =   "+mAddressView.getAddressBean().getAreaId());

                    // Ids are added in the order province, city, area, and the same list is
                    // returned as home_user_info_address. The cast below holds because the list is
                    // created as an ArrayList.
                    final List<String> valueList = new ArrayList<>();
                    valueList.add(mAddressView.getAddressBean().getProvinceId() + "");
                    valueList.add(mAddressView.getAddressBean().getCityId() + "");
                    valueList.add(mAddressView.getAddressBean().getAreaId() + "");


                    CallBackEngine callBackEngine = new CallBackEngine(mContext, 0);
                    callBackEngine.executeRequest(mFuncdata,valueList);

                    callBackEngine.setOnCallBackEngineCallback(new CallBackEngine.OnCallBackEngineCallback() {
                        @Override
                        public void onRequestCallback(CallBackResponse response,List<String> valueList1, int type) {

                            // Writes the new ids back into mFuncdata before closing.
                            mFuncdata.setProvince(mAddressView.getAddressBean().getProvinceId());
                            mFuncdata.setCity(mAddressView.getAddressBean().getCityId());
                            mFuncdata.setArea(mAddressView.getAddressBean().getAreaId());

                            Intent intent = new Intent();
                            // The displayed result is the province name and city name joined with
                            // no separator.
                            intent.putExtra("home_user_info_result", mAddressView.getAddressBean().getProvince() + mAddressView.getAddressBean().getCity());
                            intent.putStringArrayListExtra("home_user_info_address", (ArrayList<String>) valueList);
                            intent.putExtra("home_user_info_show_reward",response.getData().is_finish());
                            getActivity().setResult(RESULT_CODE_INFO_ADDRESS, intent);
                            getActivity().finish();

                        }
                    });



                } else if (mType == TYPE_HOME_INFO_SELECT_TEXTAREA) {

                    // Content that StringUtils.startWithSpaceOrLinefeed reduces to empty is
                    // rejected.
                    if (TextUtils.isEmpty(StringUtils.startWithSpaceOrLinefeed(mEditView.getEtString()))) {
                        showToast("内容不能为空");
                    } else {

                        CallBackEngine callBackEngine = new CallBackEngine(mContext, 0);
                        List<String> valueList = new ArrayList<>();
                        valueList.add(mEditView.getEtString());
                        callBackEngine.executeRequest(mFuncdata, valueList);
                        callBackEngine.setOnCallBackEngineCallback(new CallBackEngine.OnCallBackEngineCallback() {
                            @Override
                            public void onRequestCallback(CallBackResponse response, List<String> result, int type) {

                                CLog.d(TAG, "... onRequestCallback   " + result + "   " + type);

                                Intent intent = new Intent();
                                // Returns the first value of the list passed to the callback,
                                // together with the server's reward flag.
                                intent.putExtra("home_user_info_result", result.get(0));
                                intent.putExtra("home_user_info_show_reward", response.getData().is_finish());
                                getActivity().setResult(RESULT_CODE_INFO_SELECT_TEXTAREA, intent);
                                getActivity().finish();

                            }
                        });

                    }
                }


            }
        }


    }


}
