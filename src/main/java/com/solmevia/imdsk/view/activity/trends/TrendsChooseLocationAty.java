/*
 * Lets the user pick a place and returns it to the caller as a LocationBean. Once location
 * permission is held, an AMap location fix starts a POI search within 1000 metres of that fix, and
 * the results fill the location list. Typing in the edit box instead hides that list and fills the
 * search list from input tips. A tap on either list calls setResultThis, which sets result 989
 * with the bean and finishes. Unless the intent flag fromDatePublishUI is true, both lists carry
 * an empty placeholder at row 0, and tapping it returns empty coordinates and a null address.
 */
package com.solmevia.imdsk.view.activity.trends;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.base.MultiItemTypeAdapter;
import com.solmevia.imdsk.adapter.trends.TrendsLocationChooseAdapter;
import com.solmevia.imdsk.adapter.trends.TrendsSearchChooseAdapter;
import com.solmevia.imdsk.control.helper.TitleBuilder;
import com.solmevia.imdsk.entity.net.LocationBean;
import com.solmevia.imdsk.util.AMapLocationUtil;
import com.solmevia.imdsk.util.EasyPermissionsEx;
import com.solmevia.imdsk.view.custom.people_home.PeopleHomeEditView;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.CLog;
import pers.genda.util.KeyBoardUtils;

public class TrendsChooseLocationAty extends BaseActivity implements AMapLocationListener, PoiSearch.OnPoiSearchListener, Inputtips.InputtipsListener {

    private static final String TAG = "TrendsChooseLocationAty";

    @BindView(R.id.view_trends_choose_location_edit)
    PeopleHomeEditView view_edit;
    @BindView(R.id.rv_trends_choose_location_result)
    RecyclerView rv_location;
    @BindView(R.id.rv_trends_choose_search_result)
    RecyclerView rv_search;
    @BindView(R.id.rl_trends_choose_location_loading)
    RelativeLayout rl_loading;

    /**
     * Created in doBusiness and filled only in setResultThis, so any item click must come after
     * doBusiness has run.
     */
    private LocationBean mLocationBean;
    /**
     * The query and search are built once, on the first successful fix; later fixes reuse them and
     * change only the search bound, so the query's city stays the one from that first fix.
     */
    private PoiSearch.Query mPoiSearchQuery;
    private PoiSearch mPoiSearch;
    /**
     * Backs the location adapter; row 0 is a placeholder PoiItem whenever fromDatePublishUI is
     * false.
     */
    private ArrayList<PoiItem> mLocationPoiItemList = new ArrayList<>();
    private ArrayList<Tip> mSearchTipList = new ArrayList<>();
    /**
     * Counter bumped for each tips request; a reply is used only if the value it captured still
     * equals this field.
     */
    private int mTipsRequestSeq;
    private String[] mNeedPermissionsList = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private AMapLocationUtil mLocationUtil;
    private String mCityCurrent;
    private TrendsLocationChooseAdapter mLocationChooseAdapter;
    private TrendsSearchChooseAdapter mSearchAdapter;
    /**
     * When true, no placeholder row is added and row 0 of either list is a real result.
     */
    private boolean fromDatePublishUI;

    @Override
    public int getContentViewId() {
        return R.layout.activity_trends_choose_location_aty;
    }

    @Override
    public void initActivityView() {
    }

    @Override
    public void initParams(Bundle parms, Intent intent) {
        // A missing extra defaults to false, so the placeholder rows are shown.
        fromDatePublishUI = intent.getBooleanExtra("fromDatePublishUI", false);
    }

    @Override
    public void doBusiness(Context mContext) {
        setStatusWhite();
        view_edit.showEditInfo("在此输入地址", 0, true);
        view_edit.setMargin((int) mContext.getResources().getDimension(R.dimen.margins_base_16));
        mLocationUtil = new AMapLocationUtil(mContext);
        mLocationBean = new LocationBean();
        initView();
        // Location starts at once if both permissions are already held; otherwise request code 1
        // is asked for, and onRequestPermissionsResult starts location once they are granted.
        if (EasyPermissionsEx.hasPermissions(mContext, mNeedPermissionsList)) {
            locationCurrentCity();
        } else {
            EasyPermissionsEx.requestPermissions(this, "请允许懂先生开启位置权限", 1, mNeedPermissionsList);
        }
    }

    private void initView() {
        new TitleBuilder(this).setTitleDes("选择地点").goneIVRight().setLeftOnClickListener(true).build();
        mLocationChooseAdapter = new TrendsLocationChooseAdapter(mContext, mLocationPoiItemList);
        rv_location.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rv_location.setHasFixedSize(true);
        rv_location.setAdapter(mLocationChooseAdapter);
        mLocationChooseAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Marks the tapped row in the adapter before the screen finishes.
                mLocationChooseAdapter.setCurrentIndex(position);
                mLocationChooseAdapter.notifyDataSetChanged();
                // With the placeholder present, row 0 means no location: lat and lng become empty
                // strings and the address is null.
                if (position == 0 && !fromDatePublishUI) {
                    setResultThis("", "", null);
                } else {
                    String lng = "", lat = "";
                    // A PoiItem without a point still returns its title, with empty lat and lng;
                    // doubles become strings by concatenation, e.g. 39.9 becomes "39.9".
                    if (mLocationPoiItemList.get(position).getLatLonPoint() != null) {
                        lng = mLocationPoiItemList.get(position).getLatLonPoint().getLongitude() + "";
                        lat = mLocationPoiItemList.get(position).getLatLonPoint().getLatitude() + "";
                    }
                    setResultThis(lat, lng, mLocationPoiItemList.get(position).getTitle());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });

        mSearchAdapter = new TrendsSearchChooseAdapter(mContext, mSearchTipList);
        rv_search.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rv_search.setHasFixedSize(true);
        rv_search.setAdapter(mSearchAdapter);
        mSearchAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Same rule as the location list, applied to tips: row 0 is the blank Tip only
                // when fromDatePublishUI is false.
                if (position == 0 && !fromDatePublishUI) {
                    setResultThis("", "", null);
                } else {
                    String lng = "", lat = "";
                    if (mSearchTipList.get(position).getPoint() != null) {
                        lng = mSearchTipList.get(position).getPoint().getLongitude() + "";
                        lat = mSearchTipList.get(position).getPoint().getLatitude() + "";
                    }
                    setResultThis(lat, lng, mSearchTipList.get(position).getName());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        view_edit.getEt_edit().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text switches back to the nearby list and sends no request.
                if (TextUtils.isEmpty(s.toString())) {
                    rv_location.setVisibility(View.VISIBLE);
                    rv_search.setVisibility(View.GONE);
                } else {
                    rv_location.setVisibility(View.GONE);
                    rv_search.setVisibility(View.VISIBLE);
                    // A new tips request goes out on every text change; mCityCurrent stays null
                    // until the first location fix.
                    // Only the reply to the newest request updates the list.
                    final int requestSeq = ++mTipsRequestSeq;
                    // The city narrows the tips; while it is null the query carries no city.
                    InputtipsQuery inputquery = new InputtipsQuery(s.toString(), mCityCurrent);
                    Inputtips inputTips = new Inputtips(TrendsChooseLocationAty.this, inputquery);
                    inputTips.setInputtipsListener(new Inputtips.InputtipsListener() {
                        @Override
                        public void onGetInputtips(List<Tip> list, int i) {
                            // Example: typing "a" then "ab" gives seq 1 then 2; if the reply for 1
                            // lands after that, 1 != 2 and it is dropped.
                            if (requestSeq == mTipsRequestSeq) {
                                TrendsChooseLocationAty.this.onGetInputtips(list, i);
                            }
                        }
                    });
                    inputTips.requestInputtipsAsyn();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Takes lat before lng. The bean goes into the result intent under trends_location, the
     * keyboard is hidden, and the activity finishes.
     */
    private void setResultThis(String lat, String lng, String address) {
        mLocationBean.setLat(lat);
        mLocationBean.setLng(lng);
        mLocationBean.setAddress(address);
        Intent intent = new Intent();
        intent.putExtra("trends_location", mLocationBean);
        setResult(989, intent);
        KeyBoardUtils.closeKeybord(view_edit.getEt_edit(), mContext);
        finish();
    }

    private void locationCurrentCity() {
        // Fixes come back to onLocationChanged on this activity.
        mLocationUtil.startLocation(true, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the location client that locationCurrentCity started.
        mLocationUtil.destroyLocation();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Checks the held permissions again rather than grantResults, so both must be granted for
        // location to start.
        if (requestCode == 1 && EasyPermissionsEx.hasPermissions(mContext, mNeedPermissionsList)) {
            locationCurrentCity();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null fix or a non-zero error code hides the loading view and stops; no POI search
        // runs, so the location list stays empty.
        if (aMapLocation == null || aMapLocation.getErrorCode() != 0) {
            rl_loading.setVisibility(View.GONE);
            return;
        }
        CLog.d(TAG, "...  sadsadadsadasdsa " + aMapLocation.getLatitude());
        rv_location.setVisibility(View.VISIBLE);
        rv_search.setVisibility(View.GONE);
        // Stored for input tips typed after this point.
        mCityCurrent = aMapLocation.getCity();
        if (mPoiSearch == null) {
            // POI type codes, separated by "|"
            mPoiSearchQuery = new PoiSearch.Query("", "050000|060000|070000|080000|100000|110000|120000|190000|140000|150000|170000", aMapLocation.getCity());
            mPoiSearchQuery.setPageSize(35);
            mPoiSearch = new PoiSearch(mContext, mPoiSearchQuery);
            mPoiSearch.setOnPoiSearchListener(this);
        }
        // Each fix moves the search circle to its coordinates, with a 1000 metre radius, and
        // starts a new asynchronous search.
        mPoiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(aMapLocation.getLatitude(), aMapLocation.getLongitude()), 1000));
        mPoiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rcode) {
        // The loading view is hidden whatever the result code; only code 1000 replaces the list,
        // so any other code leaves the previous rows in place.
        rl_loading.setVisibility(View.GONE);
        if (rcode == 1000) {
            mLocationPoiItemList.clear();
            mLocationPoiItemList.addAll(poiResult.getPois());
            if (!fromDatePublishUI) {
                // The placeholder is inserted after the results so it sits at row 0 and shifts
                // each POI down by one, matching the position check in the click listener.
                mLocationPoiItemList.add(0, new PoiItem(null, null, null, null));
            }
            mLocationChooseAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    public void onGetInputtips(List<Tip> list, int rcode) {
        // Each callback replaces the whole tip list, then, unless fromDatePublishUI, puts a blank
        // Tip first as row 0.
        mSearchTipList.clear();
        mSearchTipList.addAll(list);
        if (!fromDatePublishUI) {
            mSearchTipList.add(0, new Tip());
        }
        mSearchAdapter.notifyDataSetChanged();
    }
}
