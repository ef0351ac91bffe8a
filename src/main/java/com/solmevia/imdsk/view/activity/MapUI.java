/*
 * Shows one fixed location on an AMap 2D map and lets the user navigate to it with an external map
 * app. initParams reads the latitude, longitude and address strings from the launching intent.
 * initActivityView then sets the title, configures the map and geocoder in initMap, and in
 * initShowLocation centres the camera on the coordinates and adds a marker there. The same
 * coordinate strings are reused by the relocate button and by the chooser, which builds a
 * navigation link for whichever of three map apps is installed. onCameraChangeFinish sends a
 * reverse-geocode query for the camera centre and replays a short marker hop animation that is
 * built once.
 */
package com.solmevia.imdsk.view.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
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
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.dialog.ChooseMapDialog;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import pers.genda.util.AppInfoUtil;
import pers.genda.util.CLog;

public class MapUI extends BaseActivity implements AMap.OnCameraChangeListener,
        LocationSource, GeocodeSearch.OnGeocodeSearchListener {

    private static final String TAG = "ChatLocationActivity";

    @BindView(R.id.mv_map)
    MapView mvMap;
    @BindView(R.id.tv_map_title)
    TextView tvTitle;

    /**
     * Set by initShowLocation; onCameraChange uses it without a null check, while
     * onCameraChangeFinish checks it before animMarker.
     */
    private Marker mMarker;
    /**
     * Created by initMap only while isShowLocation is false, which no shown code changes;
     * onCameraChangeFinish skips the query when it is still null.
     */
    private GeocodeSearch mGeocodeSearch;
    /**
     * Current marker icon; the hop animation's end listener applies it to the marker again.
     */
    private BitmapDescriptor mBitmapDescriptor;
    private AMap mAMap;
    private boolean isLocation = true;
    private boolean isShowLocation = false;
    private boolean isShowDateLocation = false;
    /**
     * Kept as the intent's decimal strings: parsed with Double.parseDouble for the camera and
     * marker, and pasted unchanged into the navigation links.
     */
    private String mLat;
    private String mLng;
    private String mPoiResult;
    private String mAddress;
    private String mAddressResult;
    private ChooseMapDialog mChooseMapDialog;

    @Override
    public int getContentViewId() {
        return R.layout.ui_map;
    }

    @Override
    public void initParams(Bundle savedInstanceState, Intent mIntent) {
        // Any extra may be null if the caller omits it. A missing or non-numeric lat or lng makes
        // initShowLocation throw when it parses the value (NullPointerException or
        // NumberFormatException).
        mLat = mIntent.getStringExtra("lat");
        mLng = mIntent.getStringExtra("lng");
        mAddress = mIntent.getStringExtra("address");
    }

    @Override
    public void initActivityView() {
        setStatusWhite();
        // The map view gets the saved state through onCreate before initMap calls getMap, and
        // onDestroy forwards the matching teardown.
        mvMap.onCreate(mSavedInstanceState);
        tvTitle.setText(mAddress);

        // Must run before initShowLocation, which uses the mAMap set here.
        initMap();

        initShowLocation();
    }

    @Override
    public void doBusiness(Context mContext) {

    }

    /**
     * Makes this activity the map's location source and hides the built-in zoom and my-location
     * buttons. The my-location dot gets a custom icon, zero stroke width and a fill colour of 0,
     * which is fully transparent ARGB. It can run again from onRequestPermissionsResult, which
     * fetches the map again and replaces mGeocodeSearch with a new instance.
     */
    private void initMap() {
        mAMap = mvMap.getMap();
        mAMap.setLocationSource(this);
        mAMap.setMyLocationEnabled(true);
        mAMap.getUiSettings().setZoomControlsEnabled(false);
        mAMap.getUiSettings().setMyLocationButtonEnabled(false);
        mAMap.setMapType(AMap.MAP_TYPE_NORMAL);

        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.wodeweizhi));
        myLocationStyle.strokeWidth(0);
        myLocationStyle.strokeColor(R.color.rc_main_theme);
        myLocationStyle.radiusFillColor(0);
        mAMap.setMyLocationStyle(myLocationStyle);

        if (!isShowLocation) {
            // With this activity as listener, answers to getFromLocationAsyn arrive in
            // onRegeocodeSearched.
            mGeocodeSearch = new GeocodeSearch(this);
            mGeocodeSearch.setOnGeocodeSearchListener(this);
        }
    }

    /**
     * Precondition: mAMap is set and mLat and mLng parse as doubles.
     */
    private void initShowLocation() {
        // Zoom is applied at once and the centre is then animated, so the zoom level 15 is kept
        // when the centre moves.
        CameraUpdate zoomUpdate = CameraUpdateFactory.zoomTo(15.0f);
        mAMap.moveCamera(zoomUpdate);
        CameraUpdate changeUpdate = CameraUpdateFactory.changeLatLng(new LatLng(
                Double.parseDouble(mLat), Double.parseDouble(mLng)));
        mAMap.animateCamera(changeUpdate, null);
        // The marker goes on the same parsed coordinates the camera is animating to, and its icon
        // stays in mBitmapDescriptor for the animation end listener.
        mBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.mipmap.dingweizuobiao);
        MarkerOptions markerOptions = new MarkerOptions().position(
                new LatLng(Double.parseDouble(mLat), Double.parseDouble(mLng)))
                .icon(mBitmapDescriptor);
        mMarker = mAMap.addMarker(markerOptions);
    }
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    @Override
    public void activate(OnLocationChangedListener onLocationChangedListener) {

    }

    @Override
    public void deactivate() {

    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
        // Only below Honeycomb, where animMarker does nothing, does the marker follow the camera
        // target on each change.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            mMarker.setPosition(cameraPosition.target);
        }
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // The query uses a 50 metre radius around the new centre in AMap coordinates and runs
        // asynchronously; the null checks let this run even if initMap or initShowLocation has not
        // set those fields.
        LatLonPoint latLonPoint = new LatLonPoint(cameraPosition.target.latitude, cameraPosition.target.longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 50, GeocodeSearch.AMAP);
        if (mGeocodeSearch != null) {
            mGeocodeSearch.getFromLocationAsyn(query);
        }
        if (mMarker != null) {
            animMarker();
        }
        isLocation = false;
    }

    private void addLocationMarker(LatLng latLng,String poi) {
        if (!isShowLocation) {
            mBitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.rc_ext_location_marker);
            MarkerOptions markerOptions = new MarkerOptions().position(latLng)
                    .icon(mBitmapDescriptor);
            mMarker = mAMap.addMarker(markerOptions);
            mMarker.setPositionByPixels(mvMap.getWidth() / 2, mvMap.getHeight() / 2);
        }
    }

    /**
     * Built on the first animMarker call and replayed afterwards, so its listeners are attached
     * only once.
     */
    ValueAnimator animator;

    /**
     * Makes the marker hop: y goes from half the map height up 30 pixels in 150 ms and, with one
     * reversed repeat, back down, while x stays at the horizontal centre. For a 1080 by 800 view
     * the marker sits at x 540 while y goes 400 to 370 and back to 400 over 300 ms. It runs only
     * when SDK_INT is above Honeycomb. Because the animator is cached, its pixel range keeps the
     * view size from the first call.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @SuppressLint("WrongConstant")
    private void animMarker() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            if (this.animator != null) {
                animator.start();
                return;
            }
            animator = ValueAnimator.ofFloat(mvMap.getHeight() / 2, mvMap.getHeight() / 2 - 30);
            animator.setInterpolator(new DecelerateInterpolator());
            animator.setDuration(150);
            animator.setRepeatCount(1);
            animator.setRepeatMode(ValueAnimator.REVERSE);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    Float f = (Float) animation.getAnimatedValue();
                    // Math.round turns the animated float into the whole-pixel y for the marker.
                    mMarker.setPositionByPixels(mvMap.getWidth() / 2, Math.round(f));
                }
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Runs once the reversed leg ends, so the marker is back at its starting
                    // height.
                    mMarker.setIcon(mBitmapDescriptor);
                }
            });
            animator.start();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 100:
                // The length check covers a cancelled request, which returns empty arrays. The map
                // is configured again only when the first requested permission was coarse location
                // and it was granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions[0].equals(Manifest.permission.ACCESS_COARSE_LOCATION)) {
                    initMap();
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onDestroy() {
        mvMap.onDestroy();
        super.onDestroy();
    }

    @OnClick(R.id.iv_map_back)
    public void back(View view) {
        finish();
    }

    @OnClick(R.id.btn_map_location)
    public void relocate(View view) {
        // changeLatLng moves only the centre, so the user's current zoom is kept; mLat and mLng
        // are parsed again on each tap.
        CameraUpdate changeUpdate = CameraUpdateFactory.changeLatLng(new LatLng(
                Double.parseDouble(mLat), Double.parseDouble(mLng)));
        mAMap.animateCamera(changeUpdate, null);
    }

    @OnClick(R.id.iv_map_goto)
    public void onChatLocationGotoClick(View view) {
        // Labels are added in a fixed order for the apps found installed. The dialog hands back
        // the chosen label, and the listener compares it with these same literals, so the strings
        // must match exactly.
        List<String> mapList = new ArrayList<>();
        if (AppInfoUtil.isAvilible(mContext, "com.baidu.BaiduMap"))//传入指定应用包名
            mapList.add("百度地图");
        if (AppInfoUtil.isAvilible(mContext, "com.autonavi.minimap"))//传入指定应用包名
            mapList.add("高德地图");
        if (AppInfoUtil.isAvilible(mContext, "com.tencent.map"))//传入指定应用包名
            mapList.add("腾讯地图");

        if (mapList.size() > 0) {
            mChooseMapDialog = new ChooseMapDialog(mContext, mapList);
            mChooseMapDialog.setOnChooseMapOnItemClickListener(new ChooseMapDialog.OnChooseMapOnItemClickListener() {
                @Override
                public void onChooseMap(String result) {
                    if (TextUtils.equals("百度地图", result)) {
                        try {
                            // Intent.getIntent parses an intent: URI whose fragment names the
                            // scheme and target package; a malformed string throws
                            // URISyntaxException, which is only logged.
                            Intent intent = Intent.getIntent("intent://map/direction?" +
                                    "destination=latlng:"+mLat+","+mLng+"|name:我的目的地" +         //终点
                                    "&mode=driving&" +          //导航路线方式
                                    "&src=appname#Intent;" +
                                    "scheme=bdapp;" +
                                    "package=com.baidu.BaiduMap;end");
                            startActivity(intent); //启动调用
                        } catch (URISyntaxException e) {
                            Log.e("intent", e.getMessage());
                        }
                    } else if (TextUtils.equals("高德地图", result)) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        // The raw lat and lon strings are passed as query parameters of a view
                        // intent for the chosen app.
                        Uri uri = Uri.parse("androidamap://navi?sourceApplication=appname&poiname=fangheng&lat=" + mLat
                                + "&lon=" + mLng + "&dev=1&style=2");
                        intent.setData(uri);
                        startActivity(intent);
                    }else if (TextUtils.equals("腾讯地图", result)) {
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        Uri uri = Uri.parse("qqmap://map/routeplan?type=drive&to=我的目的地&tocoord=" + mLat
                                + "," + mLng);
                        intent.setData(uri);
                        // Started only when some installed activity resolves the URI.
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        }
                    }
                }

            });
            mChooseMapDialog.showDialog();
        } else {
            // Shown instead of the dialog when none of the three packages is installed.
            showToast("您还没有安装地图应用");
        }
    }

    private String getMapUrl(double longitude, double latitude) {  //获得静态图片
        String mUrl = "http://restapi.amap.com/v3/staticmap?location=" + latitude + "," + longitude + "&zoom=17&scale=2&size=150*150&markers=mid,,A:" + latitude + "," + longitude;
        CLog.e(TAG, mUrl);
        return mUrl + "&key=YOUR_AMAP_KEY";
    }
}
