/*
 * Lets the user create or edit a shipping address, then saves, updates or deletes it on the
 * server. initParams reads the "new" flag and any existing address from the launch bundle, and
 * initView seeds mPutAddressBean with either preset region ids or the existing ones before
 * requesting the location tree. When GET_LOCATION succeeds, the tree is flattened into province,
 * city and county lists and three cascading SlidingViews are filled; each choice narrows the next
 * and writes names and ids into mPutAddressBean. The confirm button validates the form and sends
 * PUT_ADDRESS or EDIT_ADDRESS. A successful save stores the address id and text in SpUtils and
 * moves on to VowWriteActivity.
 */
package com.solmevia.imdsk.view.activity.vow;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.conts.UrlPools;
import com.solmevia.imdsk.entity.LocationBean;
import com.solmevia.imdsk.entity.net.VowAddressBean;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.information.GetLocationResponse;
import com.solmevia.imdsk.net.uncle_response.vow.VowEditOrDeleteAddressResponse;
import com.solmevia.imdsk.net.uncle_response.vow.VowGetAddressResponse;
import com.solmevia.imdsk.net.uncle_response.vow.VowPutAddressResponse;
import com.solmevia.imdsk.view.custom.SlidingView;
import com.solmevia.imdsk.view.custom.vow.VowTitleView;
import com.solmevia.imdsk.view.custom.vow.VowWriteInfoView;
import com.solmevia.imdsk.view.dialog.BaseCenterDialog;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.AppInfoUtil;
import pers.genda.util.BaseDialog;
import pers.genda.util.KeyBoardUtils;
import pers.genda.util.RegexUtils;
import pers.genda.util.SpUtils;

/**
 * 完善收货信息
 */

public class VowEditAddressActivity extends BaseActivity implements
        VowTitleView.OnVowTitleClickListener, BaseDialog.OnDialogBtnClickListener {
    private static final String TAG = VowEditAddressActivity.class.getSimpleName();
    /**
     * Request codes passed to request(); doInBackground picks the server call by code, and
     * onSuccess handles the matching response type.
     */
    private static final int GET_LOCATION = 11, PUT_ADDRESS = 21, EDIT_ADDRESS = 31, DELETE_ADDRESS = 41;
    @BindView(R.id.ll_vow_edit_address_base)
    LinearLayout ll_base;
    @BindView(R.id.view_vow_edit_address_title)
    VowTitleView view_title;
    @BindView(R.id.view_vow_edit_address_name)
    VowWriteInfoView view_name;
    @BindView(R.id.view_vow_edit_address_phone)
    VowWriteInfoView view_phone;
    @BindView(R.id.view_vow_edit_address_provinces)
    SlidingView view_province;
    @BindView(R.id.view_vow_edit_address_city)
    SlidingView view_city;
    @BindView(R.id.view_vow_edit_address_county)
    SlidingView view_county;
    @BindView(R.id.et_vow_edit_address_write)
    EditText et_address;

    /**
     * Set from the launch bundle: true means create (PUT_ADDRESS, delete icon hidden), false means
     * edit (EDIT_ADDRESS) with mGetAddressBean as the source.
     */
    private boolean isNewAddress;
    /**
     * The address being built and sent; initView creates it before any request, the slider
     * listeners keep its region fields in sync, and every request reads it.
     */
    private VowAddressBean mPutAddressBean;
    /**
     * The address passed in for editing; it is only read in initView to seed mPutAddressBean and
     * the name and phone fields.
     */
    private VowGetAddressResponse.ListBean mGetAddressBean;


    /**
     * Flat lists filled once from the server tree; each city keeps its province id and each county
     * its city id, so the cascades can filter by parent id.
     */
    private List<LocationBean.Province> mProvinceBeanList = new ArrayList<>();
    private List<LocationBean.City> mCityBeanList = new ArrayList<>();
    private List<LocationBean.County> mCountyBeanList = new ArrayList<>();
    /**
     * The cities of the chosen province and the counties of the chosen city, in the same order as
     * the names shown in view_city and view_county, so a slider index maps directly to a bean.
     */
    private List<LocationBean.City> mCurrentCityBeanList = new ArrayList<>();
    private List<LocationBean.County> mCurrentCountyBeanList = new ArrayList<>();
    /**
     * Names handed to the sliders; the city and county lists are cleared and refilled on every
     * cascade change.
     */
    private List<String> mProvinceList = new ArrayList<>();
    private List<String> mCityList = new ArrayList<>();
    private List<String> mCountyList = new ArrayList<>();
    private BaseCenterDialog mDeleteDialog;

    @Override
    public int getContentViewId() {
        return R.layout.activity_vow_edit_address;
    }

    @Override
    public void initActivityView() {
        view_title.setOnVowTitleClickListener(this);
    }

    @Override
    public void initParams(Bundle bundle, Intent intent) {
        // With no bundle, isNewAddress stays false and mGetAddressBean stays null.
        if (bundle != null) {
            mGetAddressBean = bundle.getParcelable("vow_address_bean");
            isNewAddress = bundle.getBoolean("vow_address_is_new");
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        steepStatusBar(VowEditAddressActivity.this);
        AppInfoUtil.StatusBarLightMode(this);
        initView();
    }

    private void initView() {
        if (!isNewAddress) {
            view_title.setTitle("编辑地址");
        } else {
            view_title.setTitle("新建地址");
            view_title.goneRightIcon();
        }
        // In the new case the preset ids give the first cascade a starting selection, and name and
        // phone stay empty; the edit case also carries over obj_id so edit and delete can name the
        // record.
        mPutAddressBean = new VowAddressBean();
        if (isNewAddress) {
            mPutAddressBean.setProvinceId(110000);
            mPutAddressBean.setCityId(110000);
            mPutAddressBean.setAreaId(110101);
        } else {
            mPutAddressBean.setProvinceId(mGetAddressBean.getProvince_id());
            mPutAddressBean.setCityId(mGetAddressBean.getCity_id());
            mPutAddressBean.setAreaId(mGetAddressBean.getArea_id());
            mPutAddressBean.setAddress(mGetAddressBean.getAddress());
            mPutAddressBean.setObj_id(mGetAddressBean.getObj_id());
            view_name.setWriteInfo(mGetAddressBean.getName());
            view_phone.setWriteInfo(mGetAddressBean.getMobile());
        }

        // Limits the phone field to 11 digits; addTextWatcher routes its changes to onTextChanged
        // below.
        EditText et_phone = view_phone.getEt_info();
        et_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        et_phone.setInputType(InputType.TYPE_CLASS_NUMBER);
        addTextWatcher(et_phone);
        // The sliders stay empty until this request succeeds and onSuccess fills them.
        request(GET_LOCATION);
        mDeleteDialog = new BaseCenterDialog(mContext, "您确定要删除此地址吗？");
        mDeleteDialog.setOnDialogBtnClickListener(this);
    }

    @Override
    public void onTextChanged(EditText editText, CharSequence s, int start, int before, int count) {
        super.onTextChanged(editText, s, start, before, count);
        // Only a length of exactly 11 is checked: if RegexUtils rejects it, a toast is shown,
        // otherwise the keyboard is closed. Shorter input gives no feedback here.
        if (s.length() == 11) {
            if (!RegexUtils.verifyPhoneNumber(s.toString())) {
                showToast("请输入正确的手机号");
            } else {
                KeyBoardUtils.closeKeybord(editText, mContext);
            }
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        switch (requestCode) {
            case GET_LOCATION:
                return mUncleAction.getLocation();
            case PUT_ADDRESS:
                return mUncleAction.putVowAddress(mPutAddressBean);
            case EDIT_ADDRESS:
                return mUncleAction.editVowAddress(mPutAddressBean);
            case DELETE_ADDRESS:
                return mUncleAction.deleteVowAddress(mPutAddressBean.getObj_id());
        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case GET_LOCATION:
                // A null location result leaves all three sliders unfilled.
                if (result != null) {
                    GetLocationResponse location = (GetLocationResponse) result;
                    getLocationList(location);
                    initSlidingView();
                }
                break;
            case PUT_ADDRESS:
                VowPutAddressResponse vowPutAddressResponse = (VowPutAddressResponse) result;
                // Only the success code proceeds; the server's new obj_id is stored so
                // startVowWriteAty can save it. Other codes are ignored without a message.
                if (vowPutAddressResponse.getOk() == UrlPools.UNCLE_SUCCESS_CODE) {
                    mPutAddressBean.setObj_id(vowPutAddressResponse.getData().getObj_id());
                    startVowWriteAty();
                }
                break;
            case EDIT_ADDRESS:
                VowEditOrDeleteAddressResponse vowEditAddress = (VowEditOrDeleteAddressResponse) result;
                if (vowEditAddress.getOk() == UrlPools.UNCLE_SUCCESS_CODE) {
                    startVowWriteAty();
                }
                break;
            case DELETE_ADDRESS:
                VowEditOrDeleteAddressResponse vowDeleteAddress = (VowEditOrDeleteAddressResponse) result;
                if (vowDeleteAddress.getOk() == UrlPools.UNCLE_SUCCESS_CODE) {
                    // After deleting, the dialog is closed and the screen finishes without opening
                    // VowWriteActivity.
                    mDeleteDialog.disDialog();
                    finish();
                }
                break;
        }
    }

    /**
     * Walks the three-level tree: each province's children are its cities, and each city's
     * children are its counties. Each child records its parent's obj_id. Entries are appended to
     * the flat lists.
     */
    private void getLocationList(GetLocationResponse locationResponse) {
        for (int i = 0; i < locationResponse.getList().size(); i++) {
            mProvinceBeanList.add(new LocationBean.Province(locationResponse.getList().get(i).getObj_id(), locationResponse.getList().get(i).getName()));
            for (int j = 0; j < locationResponse.getList().get(i).getChild().size(); j++) {
                mCityBeanList.add(new LocationBean.City(locationResponse.getList().get(i).getChild().get(j).getObj_id(), locationResponse.getList().get(i).getObj_id(), locationResponse.getList().get(i).getChild().get(j).getName()));
                for (int k = 0; k < locationResponse.getList().get(i).getChild().get(j).getChild().size(); k++) {
                    mCountyBeanList.add(new LocationBean.County(locationResponse.getList().get(i).getChild().get(j).getChild().get(k).getObj_id(), locationResponse.getList().get(i).getChild().get(j).getObj_id(),
                            locationResponse.getList().get(i).getChild().get(j).getChild().get(k).getName()));
                }
            }
        }
    }

    /**
     * The order matters: province first, then cities of the stored province, then counties of the
     * stored city. The county step strips the province and city names that the two earlier steps
     * put into mPutAddressBean.
     */
    private void initSlidingView() {
        //遍历得到全部省份
        for (int j = 0; j < mProvinceBeanList.size(); j++) {
            mProvinceList.add(mProvinceBeanList.get(j).getProvinceName());
        }
        view_province.setData(mProvinceList);
        // If no province id matches, nothing is selected and the province name stays unset, so the
        // confirm button's check rejects the form.
        for (int i = 0; i < mProvinceBeanList.size(); i++) {
            if (mProvinceBeanList.get(i).getId() == mPutAddressBean.getProvinceId()) {
                view_province.setCurrentSelected(i);
                mPutAddressBean.setProvince(mProvinceBeanList.get(i).getProvinceName());
                mPutAddressBean.setProvinceId(mProvinceBeanList.get(i).getId());
                break;
            }
        }
        view_province.setOnSlidingListener(new SlidingView.OnSlidingListener() {
                      @Override
                      public void onSlidingFinish(String text, int id) {
                          mPutAddressBean.setProvince(text);
                          mPutAddressBean.setProvinceId(mProvinceBeanList.get(id).getId());
                          changeCitySliding(mProvinceBeanList.get(id).getId(), false);
                          // changeCitySliding has just refilled mCurrentCityBeanList, so index 0
                          // is the first city of the new province.
                          int cityID = mCurrentCityBeanList.get(0).getId();
                          changeCountySliding(cityID, false);
                      }
                  }
        );

        changeCitySliding(mPutAddressBean.getProvinceId(), true);
        view_city.setOnSlidingListener(new SlidingView.OnSlidingListener() {
            @Override
            public void onSlidingFinish(String text, int id) {
                mPutAddressBean.setCity(text);
                // id indexes mCurrentCityBeanList, which matches the order of the names in
                // view_city.
                mPutAddressBean.setCityId(mCurrentCityBeanList.get(id).getId());
                changeCountySliding(mCurrentCityBeanList.get(id).getId(), false);
            }
        });
        changeCountySliding(mPutAddressBean.getCityId(), true);
        view_county.setOnSlidingListener(new SlidingView.OnSlidingListener() {
            @Override
            public void onSlidingFinish(String text, int id) {
                mPutAddressBean.setCounty(text);
                mPutAddressBean.setAreaId(mCurrentCountyBeanList.get(id).getId());

            }
        });
    }

    /**
     * Keeps the cities whose province id matches, in their original order. isFirst selects the
     * city whose id equals the stored cityId; otherwise the first city is selected.
     */
    private void changeCitySliding(int provinceID, boolean isFirst) {
        mCityList.clear();
        mCurrentCityBeanList.clear();
        for (int j = 0; j < mCityBeanList.size(); j++) {
            if (mCityBeanList.get(j).getProvinceID() == provinceID) {
                mCityList.add(mCityBeanList.get(j).getCityName());
                mCurrentCityBeanList.add(mCityBeanList.get(j));
            }
        }
        view_city.setData(mCityList);
        if (isFirst) {
            for (int i = 0; i < mCurrentCityBeanList.size(); i++) {
                if (mCurrentCityBeanList.get(i).getId() == mPutAddressBean.getCityId()) {
                    view_city.setCurrentSelected(i);
                    mPutAddressBean.setCityId(mCurrentCityBeanList.get(i).getId());
                    mPutAddressBean.setCity(mCurrentCityBeanList.get(i).getCityName());
                    break;
                }
            }
        } else {
            view_city.setCurrentSelected(0);
            mPutAddressBean.setCityId(mCurrentCityBeanList.get(0).getId());
            mPutAddressBean.setCity(mCurrentCityBeanList.get(0).getCityName());
        }
    }


    /**
     * Keeps the counties whose city id matches. isFirst selects the stored areaId; otherwise the
     * first county is selected. An empty list sets areaId 0 and an empty county name, which the
     * confirm button rejects.
     */
    private void changeCountySliding(int cityID, boolean isFirst) {
        mCountyList.clear();
        mCurrentCountyBeanList.clear();
        for (int j = 0; j < mCountyBeanList.size(); j++) {
            if (mCountyBeanList.get(j).getCityID() == cityID) {
                mCountyList.add(mCountyBeanList.get(j).getCountyName());
                mCurrentCountyBeanList.add(mCountyBeanList.get(j));
            }
        }
        view_county.setData(mCountyList);
        if (isFirst) {
            for (int i = 0; i < mCurrentCountyBeanList.size(); i++) {
                if (mCurrentCountyBeanList.get(i).getId() == mPutAddressBean.getAreaId()) {
                    view_county.setCurrentSelected(i);
                    mPutAddressBean.setAreaId(mCurrentCountyBeanList.get(i).getId());
                    mPutAddressBean.setCounty(mCurrentCountyBeanList.get(i).getCountyName());
                    break;
                }
            }
        } else if (!mCurrentCountyBeanList.isEmpty()) {
            view_county.setCurrentSelected(0);
            mPutAddressBean.setAreaId(mCurrentCountyBeanList.get(0).getId());
            mPutAddressBean.setCounty(mCurrentCountyBeanList.get(0).getCountyName());
        } else {
            mPutAddressBean.setAreaId(0);
            mPutAddressBean.setCounty("");
        }
        // On the first fill, the province name plus "省", the city name and the county name are
        // removed from the stored address, so only the street part is shown. Example: address
        // "P省CityDistRoad 5" with province "P", city "City" and county "Dist" becomes "Road 5".
        if (isFirst) {
            String province = mPutAddressBean.getProvince() + "省";
            String withoutProvince = getString(mPutAddressBean.getAddress(), province);
            String city = mPutAddressBean.getCity();
            String withoutCity = getString(withoutProvince, city);
            String county = mPutAddressBean.getCounty();
            String result = getString(withoutCity, county);
            et_address.setText(result);
        }
    }

    /**
     * Removes only the first occurrence of removed. If either argument is null or the part is not
     * found, text is returned unchanged. Example: text "abcabc" with removed "bc" gives "aabc".
     */
    public String getString(String text, String removed) {
        if (text == null || removed == null) {
            return text;
        }
        int position = text.indexOf(removed);
        // nothing to remove when the part is not contained
        if (position < 0) {
            return text;
        }
        int partLength = removed.length();
        int textLength = text.length();
        return text.substring(0, position) + text.substring(position + partLength, textLength);
    }

    /**
     * Saves obj_id and getResult() under fixed SpUtils keys, then opens VowWriteActivity. This
     * screen finishes, so Back does not return to it.
     */
    private void startVowWriteAty() {
        SpUtils.put("vow_address_id", mPutAddressBean.getObj_id(), mContext);
        SpUtils.put("vow_address", mPutAddressBean.getResult(), mContext);
        startActivity(VowWriteActivity.class);
        finish();
    }

    /**
     * Launcher that packs the flag and the bean under the same keys initParams reads; the keys in
     * both places must stay equal.
     */
    public static void startVowEditAddress(BaseActivity activity, boolean isNewAddress, VowGetAddressResponse.ListBean listBean) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("vow_address_is_new", isNewAddress);
        bundle.putParcelable("vow_address_bean", listBean);
        activity.startActivity(activity, VowEditAddressActivity.class, bundle);
    }

    @Override
    public void onTitleRightClick(boolean isFinish) {
        mDeleteDialog.showDialog();
    }

    @Override
    public void onTitleBackClick() {

    }

    @Override
    public void onDialogOkClick(View view, Object obj, int type) {
        request(DELETE_ADDRESS);
    }

    @OnClick(R.id.btn_vow_edit_address_ok)
    public void onClick_btn_address_ok(View view) {
        String name = view_name.getWriteInfo();
        mPutAddressBean.setName(name);
        String phone = view_phone.getWriteInfo();
        mPutAddressBean.setPhone(phone);
        String address = et_address.getText().toString();
        mPutAddressBean.setAddress(address);
        if (TextUtils.isEmpty(mPutAddressBean.getProvince()) || TextUtils.isEmpty(mPutAddressBean.getCity())
                || TextUtils.isEmpty(mPutAddressBean.getCounty()) || TextUtils.isEmpty(mPutAddressBean.getAddress())) {
            showToast("请添加收货地址!");
            return;
        }
        if (TextUtils.isEmpty(mPutAddressBean.getName())) {
            showToast("请添加收货人姓名");
        } else if (TextUtils.isEmpty(mPutAddressBean.getPhone())) {
            showToast("请添加收货人的联系电话");
        } else if (TextUtils.isEmpty(mPutAddressBean.getAddress()) || mPutAddressBean.getAreaId() == 0
                || mPutAddressBean.getProvinceId() == 0 || mPutAddressBean.getCityId() == 0) {
            showToast("请添加收货地址");
        } else {
            if (isNewAddress) {
                request(PUT_ADDRESS);
            } else {
                request(EDIT_ADDRESS);
            }
        }
    }
}
