/*
 * Lets the user pick a city from a device location fix, from a hot-city grid, or from an
 * alphabetical full city list. It then either saves the city to the server as one
 * profile-completion step (type 0) or returns it to the caller (home type). Loading is chained:
 * GET_HOT_CITY builds the grid header, and its success requests GET_CITY_LIST, whose success sorts
 * the cities by pinyin and attaches header and adapter to lv_city. A permission check in initView
 * and again in onRestart starts location. Fixes and manual picks write into the shared
 * mPerfectInfo, and isPeopleChoose makes a manual pick win over a fix that arrives later.
 */
package com.solmevia.imdsk.view.activity.perfect;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.R;
import com.solmevia.imdsk.adapter.CityAdapter;
import com.solmevia.imdsk.adapter.HotCityRVAdapter;
import com.solmevia.imdsk.control.UserInfoManager;
import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.conts.UrlPools;
import com.solmevia.imdsk.db.DB;
import com.solmevia.imdsk.db.TableUser;
import com.solmevia.imdsk.entity.global.CityItem;
import com.solmevia.imdsk.entity.net.PerfectInfo;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.information.GetCityListResponse;
import com.solmevia.imdsk.net.uncle_response.information.GetLocationResponse;
import com.solmevia.imdsk.net.uncle_response.login.LoginResponse;
import com.solmevia.imdsk.util.AMapLocationUtil;
import com.solmevia.imdsk.util.LocationUtils;
import com.solmevia.imdsk.util.UnclePermissionUtil;
import com.solmevia.imdsk.util.pinyin.PinyinComparator;
import com.solmevia.imdsk.view.custom.SideBar;
import com.solmevia.imdsk.view.custom.perfect.PerfectTitleView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xutils.ex.DbException;

import pers.genda.util.CLog;
import pers.genda.util.PermissionUtils;

/**
 * 完善个人信息_选择地区
 */

public class PerfectLocationActivity extends BaseActivity
        implements HotCityRVAdapter.OnHotCityItemClickListener, SideBar.OnTouchingLetterChangedListener
        , AdapterView.OnItemClickListener, AbsListView.OnScrollListener
        ,PerfectTitleView.OnLocationClickListener, PerfectTitleView.OnPrefectOkClickListener
        ,UnclePermissionUtil.OnPermissionHaveCallback
        ,CityAdapter.OnCityItemClickListener{

    private static final String TAG = "PerfectLocationActivity";
    /**
     * Request codes passed to request() and dispatched in doInBackground, onSuccess and onFailure;
     * they only need to differ from one another.
     */
    private static final int GET_CITY_LIST = 11,COMMIT_LOCATION = 21, GET_HOT_CITY = 31;
    /**
     * The bound view fields are assigned by PerfectLocationActivity_ViewBinding, so they stay
     * package-visible rather than private.
     */
    @BindView(R.id.view_perfect_location)
    PerfectTitleView view_location;
    @BindView(R.id.lv_perfect_city)
    ListView lv_city;
    @BindView(R.id.view_city_bar)
    SideBar view_city_bar;
    @BindView(R.id.tv_city_bar_dialog)
    TextView tv_city_bar_dialog;
    @BindView(R.id.tv_city_top_letter)
    TextView tv_top_letter;
    @BindView(R.id.pb_city_dialog)
    ProgressBar pb_dialog;
    @BindView(R.id.tv_city_refresh)
    TextView tv_refresh;

    private PinyinComparator mPinyinComparator;
    private HotCityRVAdapter mHotCityRVAdapter;
    private CityAdapter mCityAdapter;
    /**
     * Sorted full city list; CityAdapter positions index it directly, so onItemClick and the name
     * lookup in onPrefectOkClick depend on it matching the adapter's order.
     */
    private List<CityItem> mCityList = new ArrayList<>();
    private List<CityItem> mHotCityList = new ArrayList<>();
    private UnclePermissionUtil mPermissionUtil;
    /**
     * Data index (header excluded) of the top row last seen by onScroll; -1 means none yet, so the
     * first scroll past the header always writes a letter.
     */
    private int mLastFirstVisibleItem = -1;
    private AMapLocationUtil mAMapLocationUtil;

    //1:定位选择城市
    private int mType = 0;
    private LocationUtils mLocationUtils;
    /**
     * Set only by onHavePermission; onLocationClick reads it to decide between locating and
     * showing the permission prompt.
     */
    private boolean isHaveLocationPermission = false;
    private String mToken;
    private String mLat,mLng;
    /**
     * Current step of the profile flow; a successful commit opens step mStep + 1.
     */
    private int mStep;
    private PerfectInfo mPerfectInfo;
    private LoginResponse mInfo;
    private boolean isNoFirstLogin = false;
    private boolean isFirst = true;
    /**
     * True while the selection comes from a location fix, false after a manual pick;
     * onPrefectOkClick uses it to decide how the city id is found.
     */
    private boolean isLocation = true;
    /**
     * Stays null until hot cities load, which lets the refresh button tell which request to retry.
     */
    private View mHotCityHeadView;
    /**
     * Set by either manual pick; location callbacks check it and do nothing once it is true, so a
     * late fix cannot overwrite the user's choice.
     */
    private boolean isPeopleChoose = false;

    @Override
    public int getContentViewId() {
        return R.layout.activity_perfect_location;
    }

    @Override
    public void initActivityView() {
    }

    @Override
    public void initParams(Bundle bundle, Intent intent) {
        // Profile-flow arguments; without a bundle they keep their defaults (null info, step 0, no
        // token).
        if(bundle != null){
            mInfo = bundle.getParcelable("perfect_info");
            isNoFirstLogin = bundle.getBoolean("perfect_no_first_login");
            mStep = bundle.getInt("perfect_step");
            mToken = bundle.getString("perfect_step_token");
        }

        if(intent != null){
            // A missing extra gives 0, the profile-completion flow handled by onPrefectOkClick
            // case 0.
            mType = intent.getIntExtra("location_type",0);
        }

    }

    @Override
    public void doBusiness(Context mContext) {
        setStatusWhite();

        // Only the profile-completion flow passes true to setQuitBackPressed.
        if(mType == 0){//完善个人信息
            setQuitBackPressed(true);
        }

        // Created here if absent, because onLocationClick calls startLocation on it without a null
        // check.
        if(mAMapLocationUtil ==  null){
            mAMapLocationUtil = new AMapLocationUtil(mContext);
        }

        // initView must run first: it creates mPerfectInfo, which initData immediately calls
        // setStep on.
        initView();

        initData();
    }

    private void initView(){
        // In the home flow, the step indicator is hidden and Next stays disabled until a city is
        // chosen or located.
        if(mType==ConstantPools.LOCATION_TYPE_HOME){//选择城市
            view_location.goneStep();
            view_location.changeNext(false);
        }

        mPerfectInfo=new PerfectInfo(mContext);
        mLocationUtils = new LocationUtils(mContext);
        mPermissionUtil = new UnclePermissionUtil(this,this);
        if(mInfo!=null) {
            // The title defaults to the first step_info entry and is restored from it when a fix
            // has no city or district.
            view_location.setTitleText(mInfo.getData().getStep_info().get(0));//设置标题
        }

        view_city_bar.setTextView(tv_city_bar_dialog);
        view_city_bar.setOnTouchingLetterChangedListener(this);
        view_location.setOnPrefectOkClickListener(this);
        view_location.setOnLocationClickListener(this);
        lv_city.setOnScrollListener(this);

        if(isNoFirstLogin)
            view_location.getTv_last_time().setVisibility(View.VISIBLE);
        // Starts the permission check; this activity is the callback, so the outcome arrives in
        // onHavePermission.
        mPermissionUtil.locationPermission(this);

        view_location.setShowInfo(mInfo,mStep);
    }

    /**
     * Only hot cities are requested here; the full list follows from their success handler.
     */
    private void initData(){
        mPerfectInfo.setStep(ConstantPools.STEP_LOCATION);
        mPinyinComparator = PinyinComparator.getInstance();

        request(GET_HOT_CITY);
    }

    /**
     * Shows a fix as "city-district" when both are present; otherwise it shows the step title and
     * a prompt to choose. In both cases it clears the hot-city highlight and enables Next. When
     * the city is non-empty, it stores the city with "市" removed, e.g. "杭州市" becomes "杭州", and
     * also stores the id LocationUtils.getCityId finds for that name.
     */
    private void setTvWhere(AMapLocation location){
        if(location!=null){
            if(TextUtils.isEmpty(location.getCity())||TextUtils.isEmpty(location.getDistrict())){
                if(mInfo!=null)
                    view_location.setTitleText(mInfo.getData().getStep_info().get(0));
                view_location.getTv_des().setText("请选择城市");

            }else{
                String where = location.getCity() + "-" + location.getDistrict();
                view_location.setTitleText(where);
                view_location.getTv_des().setText("当前定位城市");
            }
            if(mHotCityRVAdapter!=null) {
                mHotCityRVAdapter.setSelectPosition(-1);
                mHotCityRVAdapter.notifyDataSetChanged();
            }
            // Next is enabled even when the fix carried no city, in which case mPerfectInfo keeps
            // its previous city.
            view_location.changeNext(true);
            String city = location.getCity();
            if(!TextUtils.isEmpty(city)){
                // mPerfectInfo is normally created in initView; if it is missing, it is rebuilt
                // here with STEP_LOCATION before the city is stored.
                if(mPerfectInfo==null){
                    mPerfectInfo=new PerfectInfo(mContext);
                    mPerfectInfo.setStep(ConstantPools.STEP_LOCATION);
                    String cityId=LocationUtils.getCityId(mContext,city.replaceAll("市","").trim());

                    mPerfectInfo.setCityResponse(cityId);
                    Log.e(TAG, "setTvWhere: "+cityId );
                    mPerfectInfo.setCityName(city.replaceAll("市","").trim());
                }else {
                    String cityId=LocationUtils.getCityId(mContext,city.replaceAll("市","").trim());
                    mPerfectInfo.setCityResponse(cityId);

                    mPerfectInfo.setCityName(city.replaceAll("市","").trim());
                }

                isLocation=true;

                mLng=String.valueOf(location.getLongitude());
                mLat=String.valueOf(location.getLatitude());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        PermissionUtils.requestPermissionsResult(this,requestCode,permissions,grantResults
                ,mPermissionUtil.getPermissionGrant());
    }

    /**
     * Returns the response that onSuccess later casts by the same code: hot cities come from
     * getCityList, the full list from getLocation, and the commit from updateUserInfo. Unknown
     * codes return null.
     */
    @Override
    public Object doInBackground(int requestCode, String parameter) throws HttpException {
        switch (requestCode){
            case GET_HOT_CITY:
                return mUncleAction.getCityList(mToken);
            case GET_CITY_LIST:
                return mUncleAction.getLocation();
            case COMMIT_LOCATION:
                // Sends mPerfectInfo as last filled by setTvWhere, the location callbacks, or a
                // manual pick.
                return mUncleAction.updateUserInfo(mPerfectInfo, mToken);

        }
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
        super.onSuccess(requestCode, result);
        switch (requestCode){
            case GET_HOT_CITY:
                GetCityListResponse hotCityList = (GetCityListResponse) result;

                mHotCityList = mLocationUtils.getHotCityList(hotCityList);
                // Inflated without a parent so it can later be added to lv_city as a header.
                mHotCityHeadView = ((LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.view_hot_city, null);
                RecyclerView recyclerView = (RecyclerView) mHotCityHeadView.findViewById(R.id.rv_hot_city);
                mHotCityRVAdapter = new HotCityRVAdapter(mContext,mHotCityList);
                mHotCityRVAdapter.setOnHotCityItemClickListener(this);
                // Hot cities show in a three-column vertical grid.
                recyclerView.setLayoutManager(new GridLayoutManager(mContext,3,GridLayoutManager.VERTICAL,false));
                recyclerView.setHasFixedSize(true);
                recyclerView.setAdapter(mHotCityRVAdapter);

                 // The full list is requested only now, because its success handler adds
                 // mHotCityHeadView, which must already exist.
                 request(GET_CITY_LIST, false);

                break;
            case GET_CITY_LIST:
                GetLocationResponse getCityList = (GetLocationResponse) result;
                if (getCityList.getOk() == UrlPools.UNCLE_SUCCESS_CODE) {
                    tv_top_letter.setVisibility(View.VISIBLE);
                    tv_top_letter.setText(getResources().getString(R.string.hot_city));
                    pb_dialog.setVisibility(View.GONE);

                    List<List<CityItem>> cityList = mLocationUtils.getCityList(getCityList);
                    // Only the second list returned by getCityList is shown and used for id
                    // lookups.
                    mCityList = cityList.get(1);
                    // 根据a-z进行排序源数据
                    Collections.sort(mCityList, mPinyinComparator);
                    mCityAdapter = new CityAdapter(mContext,mCityList);
                    mCityAdapter.setOnCityItemClickListener(this);

                    // The header is added as non-selectable and before setAdapter. It takes
                    // ListView row 0, so data index = row - 1 in onScroll and
                    // onTouchingLetterChanged.
                    lv_city.addHeaderView(mHotCityHeadView, null, false);
                    lv_city.setAdapter(mCityAdapter);
                }
                break;
            case COMMIT_LOCATION:
                LoginResponse updateUserInfo = (LoginResponse) result;
                if (updateUserInfo.getOk() == UrlPools.UNCLE_SUCCESS_CODE) {
                    // On success, the next profile step opens first; then the cached user's
                    // location column is updated locally.
                    startPerfectActivity(updateUserInfo,false,mStep + 1,mToken);

                    TableUser tableUser = UserInfoManager.getInstance().getTableUserFromDB();
                    if(tableUser != null){
                        tableUser.setUserLocation(mPerfectInfo.getCityName());
                        try {
                            // Only the user_location column is written; a database error is
                            // printed and otherwise ignored.
                            DB.getInstance().getDbManager().update(tableUser, "user_location");
                        } catch (DbException e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // The base handling runs first; the city requests then swap the spinner for the retry
        // button.
        super.onFailure(requestCode, state, result);
        switch (requestCode){
            // Failed city requests offer a retry. Other failures rely on the base handling.
            case GET_HOT_CITY:
            case GET_CITY_LIST:
                pb_dialog.setVisibility(View.GONE);
                tv_refresh.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onHavePermission(int code, boolean isOpen, int onePermissionCode) {
        isHaveLocationPermission = isOpen;
        //位置收授权
        if(isOpen){
            if(!LocationUtils.isOPen(mContext)){//没有开通定位
                showLocationDialog();
            }else if(!isPeopleChoose){//开启了定位
                view_location.setTitleText("正在定位中...");
                if(mAMapLocationUtil==null)
                    mAMapLocationUtil=new AMapLocationUtil(mContext);
                isPeopleChoose=false;
                // Each fix updates the title and city through setTvWhere and copies its
                // coordinates into mPerfectInfo, unless a manual pick happened first.
                mAMapLocationUtil.startLocation(true, new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        if(!isPeopleChoose) {
                            setTvWhere(aMapLocation);

                            mPerfectInfo.setLng(String.valueOf(aMapLocation.getLongitude()));
                            mPerfectInfo.setLat(String.valueOf(aMapLocation.getLatitude()));
                        }
                    }
                });
            }
            view_location.getTv_des().setVisibility(View.VISIBLE);//当前
            view_location.setLocationPermissionVisibility(View.GONE);//授权
        }else{//没有开通软件的定位授权
            if(isFirst){
                isFirst = false;
            }
            view_location.setTitleText("无法获取当前城市");
            view_location.setLocationPermissionVisibility(View.VISIBLE);//授权
            view_location.getTv_des().setVisibility(View.GONE);//当前
        }
    }

    /**
     * Confirm opens the system location settings with request code 90; cancel only changes the
     * title. On return, onRestart re-checks permission, which starts locating if location is now
     * on.
     */
    private void showLocationDialog(){
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setMessage("请打开GPS");

        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {

                Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivityForResult(intent, 90);
                arg0.dismiss();

            }

        });
        dialog.setNeutralButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int arg1) {
                view_location.setTitleText("没有开启GPS");
                arg0.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mPermissionUtil.locationPermission(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onLocationClick() {
        Log.e(TAG, "onLocationClick: "+isHaveLocationPermission );
        if (isHaveLocationPermission) {
            view_location.setTitleText("正在定位中...");
            if (mHotCityRVAdapter != null) {
                mHotCityRVAdapter.setSelectPosition(-1);
                mHotCityRVAdapter.notifyDataSetChanged();
            }
            view_location.changeNext(false);
            isPeopleChoose=false;

            if(LocationUtils.isOPen(mContext)){
                mAMapLocationUtil.startLocation(true, new AMapLocationListener() {
                    @Override
                    public void onLocationChanged(AMapLocation aMapLocation) {
                        if(!isPeopleChoose) {
                            setTvWhere(aMapLocation);
                            mPerfectInfo.setLng(String.valueOf(aMapLocation.getLongitude()));
                            mPerfectInfo.setLat(String.valueOf(aMapLocation.getLatitude()));
                            view_location.changeNext(true);
                        }
                    }
                });
            } else{
                showLocationDialog();
            }
        }
        else {//没有开通软件的定位授权
            view_location.setTitleText("无法获取当前城市");

            view_location.getTv_des().setVisibility(View.GONE);//当前
            view_location.setLocationPermissionVisibility(View.VISIBLE);//授权
            view_location.changeNext(false);
        }
    }

    @Override
    public void onPrefectOkClick(View view) {
        switch (mType){
            case 0:
                showProgressDialog("大叔正在保存","请稍等片刻...");
                request(COMMIT_LOCATION);
                break;
            case ConstantPools.LOCATION_TYPE_HOME:
                Intent intent=new Intent();
                // For a location fix, the id is found by an exact name match in mCityList and
                // stays "" if there is no match or the list has not loaded. A manual pick already
                // stored its id.
                if(isLocation){
                    intent.putExtra("location_city",mPerfectInfo.getCityName());
                    String cityId="";
                    for(int i=0;i<mCityList.size();i++){
                        if(TextUtils.equals(mCityList.get(i).getCity(),mPerfectInfo.getCityName())){
                            cityId = mCityList.get(i).getCityId();
                            break;
                        }
                    }
                    intent.putExtra("location_city_id",cityId);
                }else {
                    intent.putExtra("location_city_id",mPerfectInfo.getCityResponse());
                    intent.putExtra("location_city",mPerfectInfo.getCityName());
                }
                setResult(987,intent);
                finish();
                break;
        }
    }

    @Override
    public void onClickHotCity(CityItem hotCityItem, int position) {
        isPeopleChoose=true;
        mPerfectInfo.setCityResponse(hotCityItem.getCityId());
        mPerfectInfo.setCityName(hotCityItem.getCity());

        if (TextUtils.equals(hotCityItem.getCity(), hotCityItem.getProvince())){
            view_location.setTitleText(hotCityItem.getCity());
        }else{
            view_location.setTitleText(hotCityItem.getProvince()+" · "+hotCityItem.getCity());
        }

        view_location.getTv_des().setVisibility(View.VISIBLE);
        view_location.getTv_des().setText("当前选择城市");
        view_location.changeNext(true);
        view_location.setLocationPermissionVisibility(View.GONE);
        mHotCityRVAdapter.setSelectPosition(position);
        mHotCityRVAdapter.notifyDataSetChanged();

        isLocation=false;
    }

    @Override
    public void onItemClick(int position) {
        isPeopleChoose=true;
        //点击列表
        CityItem cityItem = mCityList.get(position);

        mPerfectInfo.setCityResponse(cityItem.getCityId());
        mPerfectInfo.setCityName(cityItem.getCity());
        if(TextUtils.isEmpty(cityItem.getProvince())){
            view_location.setTitleText(cityItem.getCity());
        }else{
            view_location.setTitleText(cityItem.getProvince()+" · "+cityItem.getCity());
        }

        view_location.getTv_des().setVisibility(View.VISIBLE);
        view_location.getTv_des().setText("当前选择城市");
        view_location.changeNext(true);
        view_location.setLocationPermissionVisibility(View.GONE);

        CLog.d(TAG, "...   " + cityItem.getCity());
        CLog.d(TAG, "...   " + position);
        mHotCityRVAdapter.setSelectPosition(-1);
        mHotCityRVAdapter.notifyDataSetChanged();

        isLocation=false;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onTouchingLetterChanged(String s) {
        // Letters are ignored until the full list has loaded.
        if (mCityAdapter == null)
            return;
        int position = mCityAdapter.getPositionForSection(s.charAt(0));
        if (position != -1) {
            // A section starting at data index 0 scrolls to the very top, showing the hot-city
            // header and its label.
            if (position == 0) {
                lv_city.setSelection(0);
                tv_top_letter.setText("热门城市");
            } else {
                // Adds 1 for the header row, e.g. a section starting at data index 5 scrolls to
                // row 6.
                lv_city.setSelection(position + 1);
            }
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (firstVisibleItem == 0) {
            tv_top_letter.setText("热门城市");
        } else {
            if (mCityAdapter != null) {
                int section = mCityAdapter.getSectionForPosition(firstVisibleItem - 1);
                // The letter is rewritten only when the top data row changed, e.g. a scroll from
                // row 3 to row 4 moves index 2 to 3 and shows index 3's section.
                if ((firstVisibleItem - 1) !=mLastFirstVisibleItem) {
                    // The section value is a character code, so the cast turns it into the letter
                    // shown.
                    tv_top_letter.setText(String.valueOf((char) section));
                }
                mLastFirstVisibleItem =firstVisibleItem - 1;
            }
        }
    }

    /**
     * Retries the hot cities if they never loaded, otherwise only the full city list. An existing
     * hot-city header is reused.
     */
    @OnClick(R.id.tv_city_refresh)
    public void onClick_tv_refresh(View view) {
        // The retry button hides and the spinner shows until onSuccess or onFailure for the
        // retried request.
        tv_refresh.setVisibility(View.GONE);
        pb_dialog.setVisibility(View.VISIBLE);
        request(mHotCityHeadView == null ? GET_HOT_CITY : GET_CITY_LIST);
    }

}
