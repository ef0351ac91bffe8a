/*
 * Shows three linked sliding pickers for province, city and county, fills them from a location
 * list fetched in the background, and records the choice in a VowAddressBean. showAddress seeds
 * the bean with a starting address and queues the fetch. onSuccess flattens the nested response
 * into three flat lists that carry parent ids, then initSlidingView fills the province picker and
 * cascades down through changeCitySliding and changeCountySliding. Each picker's listener updates
 * the bean and refills the pickers below it, so the bean and the current city and county lists
 * must stay in step with what the pickers show.
 */
package com.solmevia.imdsk.view.custom;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.entity.LocationBean;
import com.solmevia.imdsk.entity.net.VowAddressBean;
import com.solmevia.imdsk.intf.OnDataListener;
import com.solmevia.imdsk.net.async.AsyncTaskManager;
import com.solmevia.imdsk.net.async.UncleAction;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.information.GetLocationResponse;
import com.solmevia.imdsk.net.uncle_response.vow.VowGetAddressResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 修改地址
 *
 */

public class ChangeAddressView extends RelativeLayout implements OnDataListener {

    private static final String TAG = "ChangeAddressView";
    /**
     * Request code handed to the task manager; doInBackground and onSuccess switch on it, and any
     * other code gives a null result or is ignored.
     */
    private static final int GET_LOCATION = 11;
    private CardView cv_base;
    private SlidingView view_province, view_city, view_county;

    //地址模型
    private List<LocationBean.Province> mProvinceBeanList = new ArrayList<>();
    /**
     * Every city of every province, each holding its parent province id; changeCitySliding filters
     * it into mCurrentCityBeanList.
     */
    private List<LocationBean.City> mCityBeanList = new ArrayList<>();
    private List<LocationBean.County> mCountyBeanList = new ArrayList<>();
    /**
     * Cities of the selected province only, in the same order as mCityList, so a picker index maps
     * straight to a bean.
     */
    private List<LocationBean.City> mCurrentCityBeanList = new ArrayList<>();
    /**
     * Counties of the selected city only, in the same order as mCountyList, so a county picker
     * index indexes this list.
     */
    private List<LocationBean.County> mCurrentCountyBeanList = new ArrayList<>();

    //对应块后的数据源
    private List<String> mProvinceList = new ArrayList<>();
    /**
     * Names shown by the city picker; cleared and rebuilt on each province change.
     */
    private List<String> mCityList = new ArrayList<>();
    private List<String> mCountyList = new ArrayList<>();

    /**
     * Address being edited; a new instance is made on every showAddress call, and the picker
     * listeners keep changing it afterwards.
     */
    private VowAddressBean mPutAddressBean;

    public ChangeAddressView(Context context) {
        this(context, null);
    }

    public ChangeAddressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChangeAddressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View rootView = inflate(context, R.layout.view_change_address, this);

        //地址转动块
        cv_base = (CardView) rootView.findViewById(R.id.cv_view_change_address_base);
        view_province = (SlidingView) rootView.findViewById(R.id.view_change_address_provinces);
        view_city = (SlidingView) rootView.findViewById(R.id.view_change_address_city);
        view_county = (SlidingView) rootView.findViewById(R.id.view_change_address_county);

        // The cast requires the context to be a BaseActivity, otherwise construction fails with
        // ClassCastException.
        mAsyncTaskManager = AsyncTaskManager.getInstance((BaseActivity) context);
        mUncleAction = new UncleAction(context);
    }

    /**
     * Declared after the constructor but assigned inside it.
     */
    public AsyncTaskManager mAsyncTaskManager;
    protected UncleAction mUncleAction;

    /**
     * 拉起显示当前地址
     */
    public void showAddress(final VowGetAddressResponse.ListBean mGetAddressBean) {
        //初始化
        mPutAddressBean = new VowAddressBean();

        // If there is no address, or any of its three ids is 0, the bean starts from fixed
        // fallback ids; otherwise it copies the ids. Names are not set here: initSlidingView fills
        // them in once the ids match loaded entries.
        if (mGetAddressBean == null || mGetAddressBean.getProvince_id() == 0 || mGetAddressBean.getCity_id()== 0 || mGetAddressBean.getArea_id() == 0) {
            mPutAddressBean.setProvinceId(110000);
            mPutAddressBean.setCityId(110000);
            mPutAddressBean.setAreaId(110101);
        } else {
            mPutAddressBean.setProvinceId(mGetAddressBean.getProvince_id());
            mPutAddressBean.setCityId(mGetAddressBean.getCity_id());
            mPutAddressBean.setAreaId(mGetAddressBean.getArea_id());
        }

        if (mAsyncTaskManager != null)
            mAsyncTaskManager.request(GET_LOCATION, this);
    }

    @Override
    public Object doInBackground(int requestCode, String parameter) throws HttpException {
        Object obj = null;
        switch (requestCode) {
            case GET_LOCATION:
                // onSuccess expects this result to be a GetLocationResponse.
                obj = mUncleAction.getLocation();
                break;
        }
        return obj;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        switch (requestCode) {
            case GET_LOCATION:
                // A null result leaves the pickers untouched. The lists must be built before
                // initSlidingView runs, because it reads them.
                if (result != null) {
                    GetLocationResponse locationResponse = ((GetLocationResponse) result);
                    getLocationList(locationResponse);
                    initSlidingView();
                }

                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {

    }

    /**
     * Flattens the province, city and county tree into three lists, storing each city's province
     * id and each county's city id for later filtering. Example: province 1 with cities 10 and 11,
     * where city 10 has counties 100 and 101, yields Province(1), City(10,1), City(11,1),
     * County(100,10) and County(101,10). Lists are cleared first so a repeated response does not
     * duplicate entries; mProvinceList is cleared here because initSlidingView only appends to it.
     */
    private void getLocationList(GetLocationResponse locationResponse) {
        mProvinceBeanList.clear();
        mCityBeanList.clear();
        mCountyBeanList.clear();
        mProvinceList.clear();
        for (int i = 0; i < locationResponse.getList().size(); i++) {
            mProvinceBeanList.add(new LocationBean.Province(
                    locationResponse.getList().get(i).getObj_id(), locationResponse.getList().get(i).getName()));


            for (int j = 0; j < locationResponse.getList().get(i).getChild().size(); j++) {
                mCityBeanList.add(new LocationBean.City(
                        locationResponse.getList().get(i).getChild().get(j).getObj_id(),
                        locationResponse.getList().get(i).getObj_id(),
                        locationResponse.getList().get(i).getChild().get(j).getName()));


                for (int k = 0; k < locationResponse.getList().get(i).getChild().get(j).getChild().size(); k++) {
                    mCountyBeanList.add(new LocationBean.County(
                            locationResponse.getList().get(i).getChild().get(j).getChild().get(k).getObj_id(),
                            locationResponse.getList().get(i).getChild().get(j).getObj_id(),
                            locationResponse.getList().get(i).getChild().get(j).getChild().get(k).getName()));
                }
            }
        }
    }

    private void initSlidingView() {
        for (int i = 0; i < mProvinceBeanList.size(); i++) {
            mProvinceList.add(mProvinceBeanList.get(i).getProvinceName());
        }

        view_province.setData(mProvinceList);


        // Selects the province whose id equals the seeded id and records its name. If none
        // matches, the picker selection and province name are not set here.
        for (int i = 0; i < mProvinceBeanList.size(); i++) {
            if (mProvinceBeanList.get(i).getId() ==  mPutAddressBean.getProvinceId()) {
                view_province.setCurrentSelected(i);
                mPutAddressBean.setProvince(mProvinceBeanList.get(i).getProvinceName());
                mPutAddressBean.setProvinceId(mProvinceBeanList.get(i).getId());
                break;
            }
        }
        // When the user settles on a province, city and county both reset to the first entries
        // under it.
        view_province.setOnSlidingListener(new SlidingView.OnSlidingListener() {
            @Override
            public void onSlidingFinish(String finallyItemStr, int finallyItem) {
                mPutAddressBean.setProvince(finallyItemStr);
                mPutAddressBean.setProvinceId(mProvinceBeanList.get(finallyItem).getId());
                changeCitySliding(mProvinceBeanList.get(finallyItem).getId(), false);
                // Reads the first city that changeCitySliding(false) has just loaded, so the
                // county list follows that city.
                int cityID = mCurrentCityBeanList.get(0).getId();
                changeCountySliding(cityID, false);
            }
        });

        // isFirst true keeps the seeded city if it belongs to this province instead of jumping to
        // index 0.
        changeCitySliding(mPutAddressBean.getProvinceId(), true);
        view_city.setOnSlidingListener(new SlidingView.OnSlidingListener() {
            @Override
            public void onSlidingFinish(String finallyItemStr, int finallyItem) {
                mPutAddressBean.setCity(finallyItemStr);
                mPutAddressBean.setCityId(mCurrentCityBeanList.get(finallyItem).getId());
                changeCountySliding(mCurrentCityBeanList.get(finallyItem).getId(), false);
            }
        });

        // Uses the bean's city id as changeCitySliding left it, so the counties match the selected
        // city.
        changeCountySliding(mPutAddressBean.getCityId(), true);
        view_county.setOnSlidingListener(new SlidingView.OnSlidingListener() {
            @Override
            public void onSlidingFinish(String finallyItemStr, int finallyItem) {
                mPutAddressBean.setCounty(finallyItemStr);
                mPutAddressBean.setAreaId(mCurrentCountyBeanList.get(finallyItem).getId());
            }
        });
    }

    /**
     * Rebuilds the city picker from the cities whose province id matches. On the first pass with a
     * nonzero seeded id, it selects the matching city; if none matches, the bean keeps the id
     * without a name. Otherwise it selects index 0 and copies that city into the bean, which needs
     * the filtered list to be non-empty.
     */
    private void changeCitySliding(int provinceID,boolean isFirst) {
        mCityList.clear();
        mCurrentCityBeanList.clear();
        for (int i = 0; i < mCityBeanList.size(); i++) {
            if (mCityBeanList.get(i).getProvinceID() == provinceID) {
                mCityList.add(mCityBeanList.get(i).getCityName());
                mCurrentCityBeanList.add(mCityBeanList.get(i));
            }
        }
        view_city.setData(mCityList);
        if(isFirst){
            if (mPutAddressBean.getCityId() != 0){
                for (int j = 0; j < mCurrentCityBeanList.size(); j++) {
                    if (mCurrentCityBeanList.get(j).getId() ==  mPutAddressBean.getCityId()) {
                        view_city.setCurrentSelected(j);
                        mPutAddressBean.setCityId(mCurrentCityBeanList.get(j).getId());
                        mPutAddressBean.setCity(mCurrentCityBeanList.get(j).getCityName());
                        break;
                    }
                }
            }else {
                view_city.setCurrentSelected(0);
                mPutAddressBean.setCityId(mCurrentCityBeanList.get(0).getId());
                mPutAddressBean.setCity(mCurrentCityBeanList.get(0).getCityName());
            }
        }else {
            view_city.setCurrentSelected(0);
            mPutAddressBean.setCityId(mCurrentCityBeanList.get(0).getId());
            mPutAddressBean.setCity(mCurrentCityBeanList.get(0).getCityName());
        }
    }

    /**
     * Same pattern for counties keyed by city id, except that an empty result is handled before
     * any index is read.
     */
    private void changeCountySliding(int cityID,boolean isFirst) {
        mCountyList.clear();
        mCurrentCountyBeanList.clear();
        for (int i = 0; i < mCountyBeanList.size(); i++) {
            if (mCountyBeanList.get(i).getCityID() == cityID) {
                mCountyList.add(mCountyBeanList.get(i).getCountyName());
                mCurrentCountyBeanList.add(mCountyBeanList.get(i));
            }
        }
        view_county.setData(mCountyList);
        // A city with no counties gives the picker empty data, and the bean's area is reset to 0
        // and "" so it does not keep a county from the previous city.
        if (mCurrentCountyBeanList.isEmpty()) {
            mPutAddressBean.setAreaId(0);
            mPutAddressBean.setCounty("");
            return;
        }
        if(isFirst){
            if (mPutAddressBean.getAreaId() != 0){
                for (int j = 0; j < mCurrentCountyBeanList.size(); j++) {
                    if (mCurrentCountyBeanList.get(j).getId() ==  mPutAddressBean.getAreaId()) {
                        view_county.setCurrentSelected(j);
                        mPutAddressBean.setAreaId(mCurrentCountyBeanList.get(j).getId());
                        mPutAddressBean.setCounty(mCurrentCountyBeanList.get(j).getCountyName());
                        break;
                    }
                }
            }else {
                view_county.setCurrentSelected(0);
                mPutAddressBean.setAreaId(mCurrentCountyBeanList.get(0).getId());
                mPutAddressBean.setCounty(mCurrentCountyBeanList.get(0).getCountyName());
            }
        }else {
            view_county.setCurrentSelected(0);
            mPutAddressBean.setAreaId(mCurrentCountyBeanList.get(0).getId());
            mPutAddressBean.setCounty(mCurrentCountyBeanList.get(0).getCountyName());
        }
    }


    /**
     * Removes the first occurrence of delStr from str. Example: ("abcabc", "b") gives position 1
     * and length 1, so "a" + "cabc" = "acabc". delStr must occur in str, or indexOf returns -1 and
     * substring throws.
     */
    public String getString(String str, String delStr) {
        int postion = str.indexOf(delStr);
        int length = delStr.length();
        int Length = str.length();
        return str.substring(0, postion) + str.substring(postion + length, Length);
    }

    /**
     * Sets left, right and bottom margins on the card to the same value and keeps the top margin
     * at 0.
     */
    public void setMargin(int margin) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cv_base.getLayoutParams();
        params.setMargins(margin, 0, margin, margin);
        cv_base.setLayoutParams(params);
    }

    /**
     * Returns the live instance that the listeners keep mutating; it is null until showAddress has
     * run.
     */
    public VowAddressBean getAddressBean(){
        return mPutAddressBean;
    }
}
