/*
 * Screen laid out from activity_main2 whose views are filled in by Main2Activity_ViewBinding.
 * doBusiness sets the button handler, loads a remote image into the async image view, and sets up
 * a 2D AMap with a single marker. The map view's lifecycle is forwarded from onResume, onPause and
 * onDestroy.
 */
package com.solmevia.imdsk.view.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.mabeijianxi.smallvideorecord2.MediaRecorderBase;
import com.mabeijianxi.smallvideorecord2.model.MediaObject;
import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.view.custom.MyAsyncImageView;
import com.solmevia.imdsk.view.custom.SelectableRoundedImageView;

import pers.genda.util.CLog;

public class Main2Activity extends BaseActivity {
    private static final String TAG = "Main2Activity";

    @Override
    public int getContentViewId() {
        return R.layout.activity_main2;
    }

    @Override
    public void initActivityView() {
    }

    @Override
    public void initParams(Bundle mBundle, Intent mIntent) {
    }

    /**
     * Package-private so the generated binding in this package can assign these fields.
     */
    @BindView(R.id.iv_one)
    ImageView iv_one;
    @BindView(R.id.iv_two)
    ImageView iv_two;
    @BindView(R.id.iv_three)
    ImageView iv_three;
    @BindView(R.id.iv_four)
    ImageView iv_four;
    @BindView(R.id.sv_video)
    SurfaceView sv_video;
    @BindView(R.id.btn_test)
    Button btn_test;
    @BindView(R.id.iv_test_round)
    SelectableRoundedImageView iv_round;
    @BindView(R.id.iv_test_img)
    ImageView iv_test_img;
    @BindView(R.id.iv_test_async_image)
    MyAsyncImageView iv_test_async_img;
    @BindView(R.id.view_map_test)
    MapView view_map;
    @BindView(R.id.rl_map_base)
    RelativeLayout rl_map_base;

    private MediaRecorderBase mMediaRecorder;
    private MediaObject mMediaObject;

    @Override
    public void doBusiness(Context mContext) {
        btn_test.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The null guard keeps a click from calling stopRecord on an absent recorder.
                if (mMediaRecorder != null) {
                    CLog.d(TAG, "...  stop  ...... ");
                    mMediaRecorder.stopRecord();
                }
            }
        });

        initRecorder();
        testMap();
    }

    private void testMap() {
        // The AMap MapView must receive onCreate with the saved state before getMap and the later
        // lifecycle calls.
        view_map.onCreate(mSavedInstanceState);
        AMap aMap = view_map.getMap();
        // normal map type
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        // With zoom controls hidden and all gestures off, the map is display-only.
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setAllGesturesEnabled(false);
        LatLng latLng = new LatLng(31.095341, 121.529195);
        aMap.addMarker(new MarkerOptions().position(latLng).title("北京").snippet("DefaultMarker"));
        // Centres on the marker first, then applies zoom level 15 as a separate camera move.
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        aMap.moveCamera(CameraUpdateFactory.zoomTo(15));
    }

    private void initRecorder() {
        String url = "http://media.example/video/sample.jpg?w=320&h=568";
        // The URL is parsed into a Uri and handed to MyAsyncImageView to load.
        iv_test_async_img.setResource(Uri.parse(url));
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwarded after super so the map resumes with the activity.
        view_map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        view_map.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is destroyed before super.onDestroy runs.
        view_map.onDestroy();
        super.onDestroy();
    }
}
