/*
 * Collects location helpers. getAddress reverse-geocodes a Location, and getCity and getCityArea
 * read names from the resulting Address. getLocation chooses GPS over the network provider, stores
 * the last known fix and registers locationListener. Each update goes through setLocation and then
 * to the OnLocationChanged callback, and removeLocationUpdatesListener unregisters the listener.
 * The getCityList overloads and getHotCityList flatten server province and city trees into
 * CityItem entries, and getCityId searches the tree fetched through UncleAction.
 */
package com.solmevia.imdsk.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;

import com.solmevia.imdsk.MyApp;
import com.solmevia.imdsk.entity.global.CityItem;
import com.solmevia.imdsk.net.async.UncleAction;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.information.GetCityListResponse;
import com.solmevia.imdsk.net.uncle_response.information.GetLocationResponse;
import com.solmevia.imdsk.util.pinyin.CharacterParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import pers.genda.util.CLog;
import pers.genda.util.ToastUtils;

public class LocationUtils {
    private static final String TAG = "LocationUtils";

    private Context mContext;
    private LocationManager locationManager;
    private String locationProvider;
    private Location location;
    private OnLocationChanged mOnLocationChanged;
    public LocationUtils(Context context) {
        this.mContext = context;
    }

    /**
     * 根据经纬度获取地理位置
     * @param location
     * @return
     */
    private Address getAddress(Location location) {
        // A null location returns null without creating a Geocoder.
        if (location != null) {
            Address result = null;
            Geocoder geocoder = new Geocoder(MyApp.getContext(), Locale.getDefault());
            List<Address> addressList = null;

            try {
                // Asks for at most one result, so only the first match is used.
                // Geocoder.getFromLocation runs synchronously. On IOException it shows a toast
                // asking the user to turn location back on, and the method returns null.
                addressList = geocoder.getFromLocation(
                        location.getLatitude(), location.getLongitude(), 1);    // 逆地理编码
            } catch (IOException ex) {
                ex.printStackTrace();
                ToastUtils.showSystemToast(mContext, "请重新开启定位重试");
            }
            // An empty list, which means no address matched, also ends in null.
            if (addressList != null && addressList.size() > 0) {
                result = addressList.get(0);

                return result;
            }
        }
        return null;
    }

    /**
     * 根据经纬度获取城市
     * @param location 经纬度
     * @return 城市
     */
    public String getCity(Location location) {
        Address address = getAddress(location);

        // Only getAdminArea is returned, not getLocality; the country, the address lines and the
        // other fields are only logged.
        if (address != null) {
            String countryName = address.getCountryName();
            CLog.i(TAG, "countryName = " + countryName);

            String locality = address.getAdminArea();
            CLog.i(TAG, "locality = " + locality);

            String addressLine;
            // getAddressLine returns null past the last line index, which ends the loop.
            for (int i = 0; address.getAddressLine(i) != null; i++) {
                addressLine = address.getAddressLine(i);
                CLog.i(TAG, "addressLine = " + addressLine);
            }

            CLog.d(TAG, "...  getAdminArea =  " + address.getAdminArea());
            CLog.d(TAG, "...  getLocale =  " + address.getLocale());
            CLog.d(TAG, "...  getFeatureName =  " + address.getFeatureName());
            CLog.d(TAG, "...  getSubLocality =  " + address.getSubLocality());
            CLog.d(TAG, "...  getSubThoroughfare =  " + address.getSubThoroughfare());
            CLog.d(TAG, "...  to string =  " + address.toString());
            return locality;
        }

        return null;
    }

    /**
     * 根据经纬度获取城市区
     * @param location
     * @return
     */
    public String getCityArea(Location location) {
        Address address = getAddress(location);

        if (address != null) {
            // 优先判断所在的城市是哪个区， 若返回null 再判断所在城市
            if (!TextUtils.isEmpty(address.getSubLocality()))
                return address.getSubLocality();
            else if (!TextUtils.isEmpty(address.getLocality()))
                return address.getLocality();
        }

        return null;
    }


    /**
     * Must be set before updates arrive, because onLocationChanged calls this callback without a
     * null check.
     */
    public void setOnLocationChanged(OnLocationChanged onLocationChanged) {
        this.mOnLocationChanged = onLocationChanged;
    }

    public interface OnLocationChanged {
        /**
         * 地理位置改变
         * @param location 状态改变后的地理位置
         */
        void onLocationChange(Location location);
    }

    /**
     * 获取定位
     */
    private void getLocation() {
        //获得位置管理器
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

        //获取当前可用的位置控制器
        List<String> list = locationManager.getProviders(true);

        // getProviders(true) lists only enabled providers, so GPS is used whenever it is on and
        // the network provider is the fallback.
        if (list.contains(android.location.LocationManager.GPS_PROVIDER)) {
            //是否为GPS位置控制器
            CLog.d(TAG, "如果是GPS定位");
            locationProvider = android.location.LocationManager.GPS_PROVIDER;
        } else if (list.contains(android.location.LocationManager.NETWORK_PROVIDER)) {
            //是否为网络位置控制器
            CLog.d(TAG, "如果是网络定位");
            locationProvider = android.location.LocationManager.NETWORK_PROVIDER;
        } else {
            CLog.d(TAG, "没有可用的位置提供器");
            // With no enabled provider, isOpenGPS is set to false and nothing is read or
            // registered.
            isOpenGPS = false;
            return;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // 缺少定位权限时直接返回
                return;
            }
        }

        // Either fine or coarse permission is enough to continue; when neither is held the method
        // returns before touching the manager.
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Any last known fix is stored right away so showLocation has a value before the first
        // update. Updates are then requested at least 500 ms and 1000 m apart.
        Location l = locationManager.getLastKnownLocation(locationProvider);

        if (l != null) {
            setLocation(l);
        }

        //绑定监听状态
        locationManager.requestLocationUpdates(locationProvider, 500, 1000, locationListener);
    }


    /**
     * 获取当前的位置
     */
    private void setLocation(Location location) {
        // Replaces the single stored fix that showLocation returns; latitude and longitude are
        // only logged.
        this.location = location;

        //获取当前位置，这里只用到了经纬度
        String string = "纬度：" + location.getLatitude() + "经度：" + location.getLongitude();
        CLog.d(TAG, string);
    }

    private boolean isOpenGPS;

    /**
     * 定位监听
     */
    LocationListener locationListener = new LocationListener() {

        // Status, enable and disable events are only logged and never change locationProvider.
        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {
            // 位置状态发生改变
            CLog.d(TAG, "...  当某个位置提供者的状态发生改变时 " + s);
        }

        @Override
        public void onProviderEnabled(String s) {
            // 位置状态打开
            CLog.d(TAG, "...  某个设备打开时 " + s);
        }

        @Override
        public void onProviderDisabled(String s) {
            // 位置状态关闭
            CLog.d(TAG, "...  某个设备关闭时 " + s);
        }

        // Each fix is stored through setLocation before the callback runs, so showLocation already
        // returns it inside the callback.
        @Override
        public void onLocationChanged(Location location) {
            // 位置发生改变
            float accuracy = location.getAccuracy();
            setLocation(location);
            Log.e(TAG, "onLocationChanged: sadsd " + location.getLatitude());
            mOnLocationChanged.onLocationChange(location);
        }
    };

    /**
     * Location 获取方法
     *
     * @return Location
     */
    public Location showLocation() {
        // Returns null until an update has arrived or a last known location was found.
        return location;
    }

    /**
     * 移除定位监听
     */
    public void removeLocationUpdatesListener() {
        // On API 23 and later the method returns early when neither location permission is held.
        // The null check covers instances where getLocation never created the manager.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // 缺少定位权限时直接返回
                return;
            }
        }
        //判断是否为空
        if (locationManager != null) {
            // 移除定位监听器
            locationManager.removeUpdates(locationListener);
        }
    }

    /**
     * Returns two lists: hot cities at index 0 and every city at index 1, built from the
     * province-to-city tree of a GetLocationResponse.
     */
    public List<List<CityItem>> getCityList(GetLocationResponse response) {
        CharacterParser characterParser = CharacterParser.getInstance();

        List<CityItem> cityList = new ArrayList<>();
        List<CityItem> hotCityList = new ArrayList<>();
        List<GetLocationResponse.ListBean> provinceList = response.getList();

        for (GetLocationResponse.ListBean provinceBean : provinceList) {
            List<GetLocationResponse.ListBean.ChildBeanX> cityBeanList
                    = provinceBean.getChild();
            for (GetLocationResponse.ListBean.ChildBeanX cityBean : cityBeanList) {
                // This province-id check sits inside the city loop. For province 500000 with, say,
                // three children, it adds one CityItem on the first child and the break skips the
                // other two. It uses the province name and id, with "Chongqing" where other
                // branches pass a computed spelling. If that province has no children, nothing is
                // added.
                if (provinceBean.getObj_id() == 500000) {   // 重庆特殊处理
                    cityList.add(new CityItem(provinceBean.getName(), "" + provinceBean.getObj_id(), 
                            "Chongqing"));
                    break;
                }
                CityItem cityItem = new CityItem();
                cityItem.setProvince(provinceBean.getName());
                cityItem.setCity(cityBean.getName());
                cityItem.setCityId("" + cityBean.getObj_id());
                // The letter is CharacterParser's getSpelling of the city name passed through
                // replaceFirstCharacterWithUppercase.
                cityItem.setLetter(characterParser
                        .replaceFirstCharacterWithUppercase(characterParser
                                .getSpelling(cityBean.getName())));

                cityList.add(cityItem);

                // A hot city is added to both lists as two separate CityItem objects, so changing
                // one leaves the other unchanged.
                if (cityBean.getHot() == 1) {   // 热门城市
                    CityItem hotCityItem = new CityItem();
                    hotCityItem.setProvince(provinceBean.getName());
                    hotCityItem.setCity(cityBean.getName());
                    hotCityItem.setCityId("" + cityBean.getObj_id());
                    hotCityItem.setLetter(characterParser
                            .replaceFirstCharacterWithUppercase(characterParser
                                    .getSpelling(cityBean.getName())));

                    hotCityList.add(hotCityItem);
                }
            }
        }

        List<List<CityItem>> result = new ArrayList<>();
        result.add(hotCityList);
        result.add(cityList);

        return result;
    }

    /**
     * 根据城市名称返回CityId
     * @param cityName 城市名称
     * @return CityId
     */
    public static String getCityId(Context context, String cityName) {
        // Fetches the whole province tree synchronously through UncleAction.getLocation on every
        // call. It returns the id of the first city whose name equals cityName exactly. An
        // HttpException, or no match, gives an empty string.
        UncleAction action = new UncleAction(context);
        try {
            GetLocationResponse response = (GetLocationResponse) action.getLocation();  // 加载城市
            List<GetLocationResponse.ListBean> provinceList = response.getList();

            for (GetLocationResponse.ListBean provinceBean : provinceList) {
                List<GetLocationResponse.ListBean.ChildBeanX> cityBeanList
                        = provinceBean.getChild();
                for (GetLocationResponse.ListBean.ChildBeanX cityBean : cityBeanList) {
                    if (TextUtils.equals(cityBean.getName(), cityName)) {
                        return "" + cityBean.getObj_id();
                    }
                }
            }
        } catch (HttpException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 获取城市列表
     * @return 城市列表
     */
    public List<CityItem> getCityList(GetCityListResponse response) {
        CharacterParser characterParser = CharacterParser.getInstance();

        List<CityItem> cityList = new ArrayList<>();

        List<GetCityListResponse.DataBean.ListBean> provinceList
                = response.getData().getList();
        for (GetCityListResponse.DataBean.ListBean provinceBean : provinceList) {
            // Ids that the comment marks as municipalities and special regions become one entry:
            // the province name, the province id string and the province's spelled letter, without
            // reading its children. For example, "110000" gives exactly one CityItem. The id is
            // parsed on each comparison, and a non-numeric id throws NumberFormatException, which
            // this method does not catch.
            if (Integer.parseInt(provinceBean.getProvince_id()) == 110000
                    || Integer.parseInt(provinceBean.getProvince_id()) == 120000
                    || Integer.parseInt(provinceBean.getProvince_id()) == 310000
                    || Integer.parseInt(provinceBean.getProvince_id()) == 810000
                    || Integer.parseInt(provinceBean.getProvince_id()) == 820000) { // 直辖市及特别行政区按单个城市处理
                cityList.add(new CityItem(provinceBean.getName(), provinceBean.getProvince_id(),
                        characterParser.replaceFirstCharacterWithUppercase(characterParser
                                .getSpelling(provinceBean.getName()))));
            } else {
                // Unlike the other overload, this check runs before the city loop. Province 500000
                // always yields exactly one "Chongqing" entry, even with no children.
                if (Integer.parseInt(provinceBean.getProvince_id()) == 500000) {    // 重庆特殊处理
                    cityList.add(new CityItem(provinceBean.getName(), provinceBean.getProvince_id(),
                            "Chongqing"));
                    continue;
                }

                List<GetCityListResponse.DataBean.ListBean.ChildBean> cityBeanList
                        = provinceBean.getChild();
                for (GetCityListResponse.DataBean.ListBean.ChildBean cityBean : cityBeanList) {
                    CityItem cityItem = new CityItem();

                    cityItem.setProvince(provinceBean.getName());
                    cityItem.setCity(cityBean.getName());
                    // City ids are taken as strings straight from the response. The other overload
                    // builds them from numeric ids by concatenating with "".
                    cityItem.setCityId(cityBean.getCity_id());
                    cityItem.setLetter(characterParser
                            .replaceFirstCharacterWithUppercase(characterParser
                                    .getSpelling(cityBean.getName())));

                    cityList.add(cityItem);
                }
            }
        }

        return cityList;
    }

    /**
     * 获取热门城市列表
     * @param getCityListResponse
     * @return
     */
    public List<CityItem> getHotCityList(GetCityListResponse getCityListResponse) {
        // Maps the response's hot list one to one in server order. An empty string goes where the
        // other builders pass a spelled letter, and the province name is passed as a fourth
        // argument.
        List<CityItem> hotCityList = new ArrayList<>();

        List<GetCityListResponse.DataBean.HotBean> hotBeenList
                = getCityListResponse.getData().getHot();
        for (GetCityListResponse.DataBean.HotBean hotBean : hotBeenList) {
            hotCityList.add(new CityItem(hotBean.getCity_name(), hotBean.getCity_id(), "",
                    hotBean.getProvince_name()));
        }

        return hotCityList;
    }

    /**
     * 判断是否打开GPS定位
     * @param context
     * @return
     */
    public static boolean isOPen(Context context) {
        // Returns true when either the GPS or the network provider is enabled, so a device with
        // only network location on still counts as open.
        LocationManager locationManager = (LocationManager) context
                .getSystemService(Context.LOCATION_SERVICE);

        // 通过GPS卫星定位
        boolean gpsProvider = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        // 通过WLAN或移动网络确定所处的位置
        boolean networkProvider = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        return gpsProvider || networkProvider;
    }
}
