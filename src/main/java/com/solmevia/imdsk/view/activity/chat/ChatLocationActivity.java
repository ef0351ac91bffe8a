/*
 * Lets a chat user either pick a location to send or view a received one on an AMap map. With no
 * location message in the intent, the screen follows device fixes from the IM kit's
 * LocationManager and keeps a marker at the map centre. After each finished camera move it
 * reverse-geocodes the centre and searches nearby places for the list, and tapping OK returns the
 * chosen point, name, address and a static-map URL to the caller. With a message, it pins that
 * point, shows its name and address, and offers installed navigation apps. The m*Result fields
 * hold what OK returns, and isLocation decides whether a new fix may overwrite them.
 */
package com.solmevia.imdsk.view.activity.chat;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptor;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.chat.ChatPlaceAdapter;
import com.solmevia.imdsk.entity.message.MessageExtraLocationBean;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.util.JsonManager;
import com.solmevia.imdsk.view.dialog.ChooseMapDialog;

import io.rong.imkit.plugin.location.AMapLocationInfo;
import io.rong.imkit.plugin.location.IMyLocationChangedListener;
import io.rong.imkit.plugin.location.LocationManager;
import io.rong.message.LocationMessage;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import pers.genda.util.AppInfoUtil;
import pers.genda.util.CLog;

/**
 * description 发送位置Ui
 */
public class ChatLocationActivity extends BaseActivity implements AMap.OnCameraChangeListener, LocationSource, GeocodeSearch.OnGeocodeSearchListener
        , IMyLocationChangedListener, PoiSearch.OnPoiSearchListener, AdapterView.OnItemClickListener {
    private static final String TAG = "ChatLocationActivity";
    /**
     * Request code for the search screen; onActivityResult reads a Tip back only when this code
     * arrives with non-null data.
     */
    private static final int REQUEST_CODE_SEARCH = 9090;
    private String mPoiResult; // 建筑名
    private String mAddressResult; // 地址
    private String mMyPoi;//我的位置名字
    private String mAddress;//我的位置地址
    private double mLatResult; // 纬度
    private double mLngResult; // 经度
    private double mMyLat;//我的纬度
    private double mMyLng;//我的经度
    /**
     * True until a finished camera move, a tap on a list row or a search result sets it false;
     * while true, each fix overwrites the m*Result fields and restarts the nearby search. The
     * locate button sets it back to true.
     */
    private boolean isLocation = true;//是否为定位中心点
    /**
     * Set in initParams when the intent carries a message; it switches doBusiness, initMap,
     * addLocationMarker, onPoiSearched and the locate button into view mode.
     */
    private boolean isShowLocation = false;//是否显示位置
    private boolean isShowDateLocation = false;//是否显示发送位置数据
    private PoiSearch.Query query; // 查询条件
    private PoiSearch poiSearch; // 查询周边搜索
    private AMap mAMap;
    private OnLocationChangedListener mLocationChangedListener;//定位成功后回调监听
    private BitmapDescriptor mBitmapDescriptor;//mark图标位图描述信息
    private Marker mMarker; // 中心点坐标
    /**
     * Built on the first animMarker call and only restarted on later ones, so its listeners are
     * added once.
     */
    ValueAnimator animator;
    private GeocodeSearch mGeocodeSearch;//地理信息搜索
    /**
     * Created with the activity on the main thread, so runnables posted from onMyLocationChanged
     * touch the map, views and fields on the UI thread.
     */
    private Handler mHandler = new Handler();
    private ChatPlaceAdapter mPlaceAdapter;//地理信息列表适配器
    private LocationMessage mLocationMessage;
    private ChooseMapDialog mChooseMapDialog;//选择地图对话框

    @BindView(R.id.rl_chat_location_goto)
    RelativeLayout rl_location_goto;
    @BindView(R.id.rl_chat_location_list)
    RelativeLayout rl_location_list;
    @BindView(R.id.iv_chat_location_back)
    ImageView iv_back;
    @BindView(R.id.tv_chat_location_ok)
    TextView tv_ok;
    @BindView(R.id.view_gaode_map)
    MapView view_map;// 高德地图组件
    @BindView(R.id.btn_chat_location_location)
    Button btn_location;
    @BindView(R.id.pb_chat_location_loading)
    ProgressBar pb_loading;
    @BindView(R.id.iv_chat_location_goto)
    ImageView iv_goto;
    @BindView(R.id.iv_chat_location_search)
    ImageView iv_search;
    @BindView(R.id.lv_chat_location_list)
    ListView lv_list;
    @BindView(R.id.tv_chat_location_name)
    TextView tv_name;
    @BindView(R.id.tv_chat_location_address)
    TextView tv_address;

    @Override
    public int getContentViewId() {
        return R.layout.activity_chat_location;
    }

    @Override
    public void initActivityView() {

    }

    @Override
    public void initParams(Bundle params, Intent intent) {

        if (intent != null) {
            // A non-null message puts the screen in view mode; otherwise it stays in picking mode.
            mLocationMessage = intent.getParcelableExtra("chat_location");
            if (mLocationMessage != null) {
                isShowLocation = true;
            }
        }
    }

    @Override
    public void doBusiness(Context mContext) {
        super.setStatusWhite();
        // Forwards the saved state to the MapView before initMap reads its map.
        view_map.onCreate(mSavedInstanceState);
        initMap();
        //如果需要显示位置
        if (isShowLocation && mLocationMessage != null) {
            rl_location_list.setVisibility(View.GONE);
            rl_location_goto.setVisibility(View.VISIBLE);
            iv_search.setVisibility(View.GONE);
            tv_name.setText(mLocationMessage.getPoi());
            // The address sits in the message extra as JSON; if parsing throws, the address text
            // is left unchanged and the rest of view mode still runs.
            try {
                MessageExtraLocationBean messageExtraLocationBean = JsonManager.jsonToBean(mLocationMessage.getExtra(), MessageExtraLocationBean.class);
                tv_address.setText(messageExtraLocationBean.getAddress());
            } catch (HttpException e) {
                e.printStackTrace();
            }
            // Only prepares a POI search; any search started later in view mode reaches
            // onPoiSearched and is dropped there.
            doSearchQuery();
            initShowLocation();
        }
        //如果不需要显示位置
        else {
            // Picking mode starts with an empty list; onPoiSearched swaps in results and
            // onItemClick reads rows back from the adapter.
            List<PoiItem> poiItemList = new ArrayList<>();
            mPlaceAdapter = new ChatPlaceAdapter(mContext, poiItemList);
            lv_list.setAdapter(mPlaceAdapter);
            lv_list.setOnItemClickListener(this);
        }


    }

    /**
     * 初始化地图控制器对象
     */
    private void initMap() {
        // Registering this activity as the location source makes the map call activate, which
        // hands over the listener that onMyLocationChanged feeds with fixes.
        mAMap = view_map.getMap();
        mAMap.setLocationSource(this);// 设置定位监听
        mAMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        // The built-in zoom and locate buttons are hidden; the layout's own locate button drives
        // onChatLocationClick.
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);
        mAMap.setMapType(AMap.MAP_TYPE_NORMAL); // 设置地图模式
        //自定义系统定位蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        //自定义定位蓝点图标
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.mipmap.wodeweizhi));
        //自定义精度范围的圆形边框宽度
        myLocationStyle.strokeWidth(0);
        //自定义精度范围的圆形边框颜色
        myLocationStyle.strokeColor(R.color.rc_main_theme);
        //设置圆形的填充颜色
        myLocationStyle.radiusFillColor(0);
        //应用定位蓝点样式
        mAMap.setMyLocationStyle(myLocationStyle);

        // The reverse geocoder exists only in picking mode; onCameraChangeFinish skips it when it
        // is null.
        if (!isShowLocation) {
            mGeocodeSearch = new GeocodeSearch(this);
            mGeocodeSearch.setOnGeocodeSearchListener(this);
        }
        // Subscribes to fixes from the shared LocationManager; onDestroy clears this registration.
        LocationManager.getInstance().setMyLocationChangedListener(this);
    }

    /**
     * Zooms at once to level 15, then animates to the message's coordinates and pins a marker
     * there; addLocationMarker leaves this marker alone in view mode.
     */
    private void initShowLocation() {
        // 缩放级别（zoom）：值越大地图越详细
        CameraUpdate mCameraUpdate = CameraUpdateFactory.zoomTo(15);
        mAMap.moveCamera(mCameraUpdate);
        CameraUpdate mCameraUpdate2 = CameraUpdateFactory.changeLatLng(new LatLng(mLocationMessage.getLat(), mLocationMessage.getLng()));
        mAMap.animateCamera(mCameraUpdate2, null);
        mBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.dingweizuobiao);
        MarkerOptions markerOptions = new MarkerOptions().position(new LatLng(mLocationMessage.getLat(), mLocationMessage.getLng())).icon(mBitmapDescriptor);
        mMarker = mAMap.addMarker(markerOptions);
    }

    /**
     * 功能描述：坐标转中文地址结果回调
     *
     * @param result     中文地址
     * @param errorCode: 错误码
     */
    @Override
    public void onRegeocodeSearched(RegeocodeResult result, int errorCode) {
        // A non-null result sets the returned point to the queried centre and derives a name from
        // its address.
        if (result != null) {
            RegeocodeAddress address = result.getRegeocodeAddress();
            mLatResult = result.getRegeocodeQuery().getPoint().getLatitude();
            mLngResult = result.getRegeocodeQuery().getPoint().getLongitude();
            String addressName = result.getRegeocodeAddress().getFormatAddress(); // 获取当前中心点坐标点的地址
            // Strips province, city and district from the formatted address: if it is province P,
            // city C, district D followed by "Road 8", the name becomes "Road 8". The same text is
            // also used as the address.
            mPoiResult = addressName.replace(address.getProvince(), "").replace(address.getCity(), "").replace(address.getDistrict(), "");
            mAddressResult = mPoiResult;
            LatLng latLng = new LatLng(mLatResult, mLngResult);
            // Keeps the centre marker on the geocoded point.
            if (mMarker != null) { // 设置当前地图显示的为当前位置
                mMarker.setPosition(latLng);
            }

        } else {
            showToast("定位失败");
        }
    }

    /**
     * 功能描述：地址转坐标点结果回调
     *
     * @param geocodeResult: 地理编码结果
     * @param i              错误码
     */
    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    /**
     * 激活定位监听
     */
    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {
        // Held for onMyLocationChanged, which ignores fixes until this has been set.
        mLocationChangedListener = onLocationChangedListener;
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
    }

    /**
     * 功能描述：地图移动时，在旧版本系统上让Marker跟随中心点
     *
     * @param cameraPosition: 地图经纬度
     */
    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Before API 11 the marker is moved by hand to follow the centre on every camera step;
        // newer versions leave it to the marker placed by pixels in addLocationMarker.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            mMarker.setPosition(cameraPosition.target);
        }

    }

    /**
     * 功能描述：获取移动后中心点经纬度坐标并执行对应的地址转中文事件
     *
     * @param cameraPosition : 地图经纬度
     */
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Reached only while the camera listener is attached; it is detached during programmatic
        // pans, so taps on the list, search results and the locate button do not land here.
        LatLonPoint latLng = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
        // Searches a 50 (metre) radius around the centre, using AMap coordinates.
        RegeocodeQuery query = new RegeocodeQuery(latLng, 50, GeocodeSearch.AMAP);
        if (mGeocodeSearch != null) {
            mGeocodeSearch.getFromLocationAsyn(query); // 设置异步逆地理编码请求，获取中文地址
        }
        // The nearby list refreshes around the new centre even when no geocoder exists.
        startSearchQuery(latLng);
        if (mMarker != null) {
            animMarker();//更改Marker样式
        }
        // From now on, new fixes no longer overwrite the picked point.
        isLocation = false;

    }

    /**
     * 功能描述: 显示当前定位
     */
    @Override
    public void onMyLocationChanged(final AMapLocationInfo locationInfo) {
        // Fixes are ignored until the map has called activate; the work is posted to the main
        // thread because it touches views and the map.
        if (mLocationChangedListener != null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (locationInfo != null) {
                        // Stores the fix as the "my location" copy, and as the current result while
                        // the centre follows the fix. The locate button restores the result from
                        // that copy without waiting for a new fix.
                        mMyLat = locationInfo.getLat();
                        mMyLng = locationInfo.getLng();
                        mMyPoi = locationInfo.getStreet() + locationInfo.getPoiname(); // 定位成功默认显示当前位置信息
                        mAddress = locationInfo.getRoad() + locationInfo.getNumber();
                        if (isLocation) {
                            mLatResult = mMyLat;
                            mLngResult = mMyLng;
                            mPoiResult = mMyPoi;
                            mAddressResult = mAddress;
                        }
                        locationInfo.getCity();
                        //填充数据
                        Location loc = new Location("AMap");
                        loc.setLatitude(locationInfo.getLat());
                        loc.setLongitude(locationInfo.getLng());
                        loc.setTime(locationInfo.getTime());
                        loc.setAccuracy(locationInfo.getAccuracy());
                        mLocationChangedListener.onLocationChanged(loc);
                        //添加Marker显示定位位置
                        addLocationMarker(new LatLng(mLatResult, mLngResult), mPoiResult);

                        CameraUpdate updates = CameraUpdateFactory.zoomTo(15);
                        // In view mode the camera only zooms. In picking mode the camera listener
                        // is attached when the zoom finishes, so the first zoom does not start a
                        // reverse geocode.
                        if (isShowLocation) {
                            mAMap.animateCamera(updates);
                        } else {
                            //监听地图位置移动变化
                            mAMap.animateCamera(updates, new AMap.CancelableCallback() {

                                @Override
                                public void onFinish() {
                                    mAMap.setOnCameraChangeListener(ChatLocationActivity.this); // 地图移动监听事件
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                        // While following the fix, rebuilds the POI search and searches around the
                        // raw fix coordinates.
                        if (isLocation) {
                            LatLonPoint latLng = new LatLonPoint(locationInfo.getLat(), locationInfo.getLng());
                            doSearchQuery();
                            startSearchQuery(latLng);
                        }
                    } else {
                        showToast("定位失败");
                    }
                }
            });
        }
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // View mode shows no list, so results are dropped.
        if (isShowLocation) {
            return;
        }
        // Only result code 1000 hides the spinner and replaces the list; with any other code the
        // spinner and old rows stay as they are.
        if (i == 1000) {
            pb_loading.setVisibility(View.GONE);
            lv_list.setVisibility(View.VISIBLE);
            List<PoiItem> poiItemList = poiResult.getPois();
            mPlaceAdapter.setDataChange(poiItemList);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * 功能描述：添加定位Marker
     *
     * @param latLng 经纬度
     * @param poi    位置名称
     */
    private void addLocationMarker(LatLng latLng, String poi) {
        // View mode keeps the single marker made in initShowLocation.
        if (isShowLocation) {
            return;
        }
        // Every call replaces the marker: the old one is removed, and a new one is added and
        // pinned by pixels to the MapView centre, for example (540, 800) on a 1080 by 1600 view.
        // This descriptor is also the icon animMarker restores when it ends.
        mBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.rc_ext_location_marker);
        if (mMarker != null) {
            mMarker.remove();
        }
        MarkerOptions markerOptions = new MarkerOptions().position(latLng).icon(mBitmapDescriptor);
        mMarker = mAMap.addMarker(markerOptions);
        mMarker.setPositionByPixels(view_map.getWidth() / 2, view_map.getHeight() / 2);
    }

    @SuppressLint("WrongConstant")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void animMarker() {
        // Runs only above API 11.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            if (animator != null) {
                animator.start();
            } else {
                // Moves the marker's y from half the map height up 30 pixels and back: on an 800
                // px map, y goes from 400 to 370 and back to 400, taking 150 ms each way with one
                // reversed repeat.
                animator = ValueAnimator.ofFloat(view_map.getHeight() / 2, view_map.getHeight() / 2 - 30);
                animator.setInterpolator(new DecelerateInterpolator());
                animator.setDuration(150);
                animator.setRepeatCount(1);
                animator.setRepeatMode(ValueAnimator.REVERSE);

                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        Float f = (Float) animation.getAnimatedValue();
                        // x stays at the centre column; y is rounded from the animated float.
                        mMarker.setPositionByPixels(view_map.getWidth() / 2, Math.round(f));
                    }
                });

                animator.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Resets the marker icon to the last descriptor set in addLocationMarker.
                        mMarker.setIcon(mBitmapDescriptor);
                    }

                });

                animator.start();
            }
        }
    }


    /**
     * 周边查询
     */
    private void doSearchQuery() {
        // Empty keyword, type and city, so the area comes only from the bound set in
        // startSearchQuery. Each call replaces query and poiSearch, asking for the first page of
        // up to 15 results.
        query = new PoiSearch.Query("", "", "");
        query.setPageSize(15);
        query.setPageNum(0);
        poiSearch = new PoiSearch(mContext, query);
        poiSearch.setOnPoiSearchListener(this);
    }

    /**
     * 开始查询附近街道
     *
     * @param latLng 查询中心点
     */
    private void startSearchQuery(LatLonPoint latLng) {
        // Searches a 1000 m radius around the point. It builds poiSearch through doSearchQuery
        // when none exists yet.
        if (poiSearch == null) {
            doSearchQuery();
        }
        poiSearch.setBound(new PoiSearch.SearchBound(latLng, 1000));
        // Results arrive asynchronously in onPoiSearched.
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 100 re-runs initMap when the first permission in the result is coarse
        // location and was granted; other codes go to the base class.
        switch (requestCode) {
            case 100:
                if (grantResults.length > 0 && permissions.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    initMap();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        view_map.onDestroy();
        // Clears the registration made in initMap, and by the locate button in view mode, so the
        // shared LocationManager stops calling back into this activity.
        LocationManager.getInstance().setMyLocationChangedListener(null);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SEARCH && data != null) {
            Tip tip = data.getParcelableExtra("location_search_info");
            // The camera listener is detached during the pan so the move does not reverse-geocode
            // over the picked name and address; it is reattached when the pan finishes.
            mAMap.setOnCameraChangeListener(null);
            mLatResult = tip.getPoint().getLatitude();
            mLngResult = tip.getPoint().getLongitude();
            mPoiResult = tip.getName();
            mAddressResult = tip.getAddress();
            isLocation = false;
            CameraUpdate updates = CameraUpdateFactory.changeLatLng(new LatLng(tip.getPoint().getLatitude(), tip.getPoint().getLongitude()));
            mAMap.animateCamera(updates, new AMap.CancelableCallback() {

                @Override
                public void onFinish() {
                    mAMap.setOnCameraChangeListener(ChatLocationActivity.this); // 地图移动监听事件
                }

                @Override
                public void onCancel() {

                }
            });
            startSearchQuery(tip.getPoint());
            // Selects row 0 in the adapter for the refreshed list.
            mPlaceAdapter.setCurrentSelect(0);
        }
    }

    @OnClick(R.id.iv_chat_location_back)
    public void onChatLocationBackClick(View view) {
        finish();
    }

    @OnClick(R.id.btn_chat_location_location)
    public void onChatLocationClick(View view) {
        // In view mode the tap only re-registers for fixes.
        if (isShowLocation) {
            LocationManager.getInstance().setMyLocationChangedListener(this);
        } else {
            // Once a fix has been saved, the map pans back to it with the camera listener
            // detached, and the result is restored from the saved copy instead of geocoding the
            // centre. With no saved fix yet, it asks LocationManager for a new one.
            if (!TextUtils.isEmpty(mMyPoi)) {
                mAMap.setOnCameraChangeListener(null);
                CameraUpdate updates = CameraUpdateFactory.changeLatLng(new LatLng(mMyLat, mMyLng));
                mAMap.animateCamera(updates, new AMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        mAMap.setOnCameraChangeListener(ChatLocationActivity.this); // 地图移动监听事件
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                mLatResult = mMyLat;
                mLngResult = mMyLng;
                mPoiResult = mMyPoi;
                mAddressResult = mAddress;
                LatLonPoint latLng = new LatLonPoint(mMyLat, mMyLng);
                startSearchQuery(latLng);
            } else {
                LocationManager.getInstance().updateMyLocation();
            }
        }
        // In every branch, new fixes may overwrite the result again after this.
        isLocation = true;
    }

    @OnClick(R.id.tv_chat_location_ok)
    public void onChatLocationOkClick(View view) {
        // Returns the current result; thumb is the static-map URL built from the same coordinates.
        Intent intent = new Intent();
        intent.putExtra("thumb", getMapUrl(mLatResult, mLngResult));
        intent.putExtra("lat", mLatResult);
        intent.putExtra("lng", mLngResult);
        intent.putExtra("poi", mPoiResult);
        intent.putExtra("address", mAddressResult);
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.iv_chat_location_search)
    public void onChatLocationSearchClick(View view) {
        // The reply comes back through onActivityResult with REQUEST_CODE_SEARCH.
        startActivityForResult(LocationSearchActivity.class, null, REQUEST_CODE_SEARCH);
    }

    @OnClick(R.id.iv_chat_location_goto)
    public void onChatLocationGotoClick(View view) {
        // Lists only the navigation apps found installed by package name; the dialog labels double
        // as the keys matched in onChooseMap, and the destination is the displayed message's
        // coordinates.
        List<String> mapList = new ArrayList<>();
        if (AppInfoUtil.isAvilible(mContext, "com.baidu.BaiduMap")) {
            mapList.add("百度地图");
        }
        if (AppInfoUtil.isAvilible(mContext, "com.autonavi.minimap")) {
            mapList.add("高德地图");
        }
        if (AppInfoUtil.isAvilible(mContext, "com.tencent.map")) {
            mapList.add("腾讯地图");
        }
        if (mapList.size() > 0) {
            mChooseMapDialog = new ChooseMapDialog(mContext, mapList);
            mChooseMapDialog.setOnChooseMapOnItemClickListener(new ChooseMapDialog.OnChooseMapOnItemClickListener() {
                @Override
                public void onChooseMap(String itemName) {
                    if (TextUtils.equals("百度地图", itemName)) {
                        try {
                            // Each choice builds that app's navigation URI with the message's
                            // latitude and longitude as the destination; a malformed URI here is
                            // only logged, and the last branch starts its intent only if
                            // resolveActivity finds a handler.
                            Intent intent = Intent.getIntent("intent://map/direction?" + "destination=latlng:"
                                    + mLocationMessage.getLat() + "," + mLocationMessage.getLng() + "|name:我的目的地" +        //终点
                                    "&mode=driving&&" +        //导航路线方式
                                    "src=appname#Intent;" +
                                    "scheme=bdapp;package=com.baidu.BaiduMap;end");
                            startActivity(intent); //启动调用
                        } catch (URISyntaxException e) {
                            Log.e("intent", e.getMessage());
                        }

                    } else if (TextUtils.equals("高德地图", itemName)) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.addCategory("android.intent.category.DEFAULT");
                        Uri uri = Uri.parse("androidamap://navi?sourceApplication=" + "appname&poiname=" +
                                "destination&lat=" + mLocationMessage.getLat() + "&lon=" + mLocationMessage.getLng() + "&dev=1&style=2");
                        intent.setData(uri);
                        startActivity(intent);
                    } else if (TextUtils.equals("腾讯地图", itemName)) {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.addCategory("android.intent.category.DEFAULT");
                        Uri uri = Uri.parse("qqmap://map/routeplan?type=drive" +
                                "&to=" + "我的目的地" + "&tocoord=" + mLocationMessage.getLat() + "," + mLocationMessage.getLng());
                        intent.setData(uri);
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        }
                    }
                }
            });
            mChooseMapDialog.showDialog();
        } else {
            showToast("您还没有安装地图应用");
        }

    }

    private String getMapUrl(double lat, double lng) {
        // The static map takes longitude first: lat 30.5 and lng 114.3 give the centre
        // "114.3,30.5" and the marker "mid,,A:114.3,30.5", at zoom 17, scale 2 and size 150*150.
        String center = lng + "," + lat;
        String marke = "mid,," + "A:" + center;
        String urldata = "http://restapi.amap.com/v3/staticmap?location=" + center + "&zoom=17&scale=2&size=150*150&markers=" + marke;
        // 只输出不含key的地址
        CLog.e(TAG, urldata);
        return urldata + "&key=YOUR_AMAP_WEB_KEY";
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Highlights the tapped row and takes its point, name and address as the result; the
        // camera listener is off during the pan so the centre's reverse geocode does not replace
        // them.
        mPlaceAdapter.setCurrentSelect(i);
        PoiItem poiItem = mPlaceAdapter.getPoiInfoList().get(i);
        mAMap.setOnCameraChangeListener(null);
        CameraUpdate updates = CameraUpdateFactory.changeLatLng(new LatLng(poiItem.getLatLonPoint().getLatitude(), poiItem.getLatLonPoint().getLongitude()));
        mAMap.animateCamera(updates, new AMap.CancelableCallback() {

            @Override
            public void onFinish() {
                mAMap.setOnCameraChangeListener(ChatLocationActivity.this); // 地图移动监听事件
            }

            @Override
            public void onCancel() {

            }
        });
        mLatResult = poiItem.getLatLonPoint().getLatitude();
        mLngResult = poiItem.getLatLonPoint().getLongitude();
        String title = poiItem.getTitle();
        String snippet = poiItem.getSnippet();
        // An empty snippet falls back to the title, so the address is empty only when the title
        // is.
        if (TextUtils.isEmpty(snippet)) {
            snippet = title;
        }
        mPoiResult = title;
        mAddressResult = snippet;
        // Stops later fixes from overwriting the picked place.
        isLocation = false;
    }
}
