/*
 * Builds request URLs for the app's API and sends form posts through the HTTPCaller singleton. The
 * static block fixes the base host once, from the build channel or a system property.
 * setApplication must run before any URL is built: it stores the application used to resolve path
 * string resources and caches the device and app fields that every UA string carries. Each API
 * method packs its arguments into a NameValuePair list and posts to getUTUrl, which appends the
 * encoded UA and the current token as query parameters. requestCallback instead posts to any URL
 * and adds the token only when that URL is on the API host.
 */
package com.solmevia.imdsk;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.solmevia.imdsk.entity.callback.CallbackAjaxRequestBean;
import com.solmevia.imdsk.http.net.HTTPCaller;
import com.solmevia.imdsk.http.net.NameValuePair;
import com.solmevia.imdsk.http.net.RequestCallback;
import com.solmevia.imdsk.util.GlobalUtils;

import java.util.ArrayList;
import java.util.List;

import pers.genda.util.AppInfoUtil;
import pers.genda.util.SpUtils;

public class Network {

    /**
     * Static so all UA builders share them; until setApplication fills them, each one is appended
     * as the text null.
     */
    private static String mAndroidBuildVersion;
    private static String mVersionName;
    private static String mBuildName;
    private static String mSystemCode;
    private static String mToken;
    private static String mPackageName;

    /**
     * Null until setApplication; getUrl and getUTUrl call getString on it, so they throw a
     * NullPointerException before then.
     */
    protected MyApp mAppliction;

    //正式 官网
    //测试 测试站
    private static String UNCLEKON_DOMAIN ;

    static {
        // This runs when the class is first loaded and reads MyApp.getContext(), so Network must
        // first be used only after MyApp.onCreate has stored the context. A channel value of
        // exactly debug_ selects the dev host.
        if (TextUtils.equals(AppInfoUtil.getAppMetaData(MyApp.getContext(), "UMENG_CHANNEL"), "debug_")) {
            UNCLEKON_DOMAIN = "https://dev-api.app.example";
        } else {
            UNCLEKON_DOMAIN = "https://api.app.example";
        }
        UNCLEKON_DOMAIN = System.getProperty("imdsk.api.host", UNCLEKON_DOMAIN); // the imdsk.api.host setting wins when given
    }

    /**
     * Private so the holder below creates the only instance.
     */
    private Network() {

    }

    /**
     * The JVM initializes this holder on the first getInstance call, which makes creation lazy and
     * thread-safe without locking.
     */
    private static class NetworkHolder {
        private static final Network instance = new Network();
    }

    public static Network getInstance() {
        return NetworkHolder.instance;
    }

    /**
     * Call once at startup before any URL method; the values cached here are shared by every UA
     * builder and stay fixed unless this is called again.
     */
    public void setApplication(MyApp application) {
        mAppliction = application;
        mAndroidBuildVersion = Build.VERSION.RELEASE;
        mVersionName = AppInfoUtil.getVersionName(mAppliction);
        mBuildName = AppInfoUtil.getAppMetaData(mAppliction, "UMENG_CHANNEL");
        mSystemCode = AppInfoUtil.getAndroidUUID(mAppliction);
        mToken = GlobalUtils.getToken();
        mPackageName = mAppliction.getPackageName();
    }

    /**
     * The resolved string resource is the path and gets the host as prefix, with no query; e.g. a
     * resource value /a/b gives host + /a/b.
     */
    public String getUrl(int id) {
        return UNCLEKON_DOMAIN + mAppliction.getString(id);
    }

    /**
     * Same URL plus the UA and token query; the token is read from GlobalUtils twice, once inside
     * the UA and once for the token parameter.
     */
    public String getUTUrl(int id) {
        return UNCLEKON_DOMAIN + mAppliction.getString(id) + "?_ua=" + getServiceUA(false) + "&token=" + GlobalUtils.getToken();
    }

    /**
     * Starts the query with '?', so url must not already carry one.
     */
    public String getURL(String url) {
        return url + "?_ua=" + getServiceUA(false) + "&token=" + GlobalUtils.getToken();
    }

    /**
     * isIntercept only sets the request_salt slot of the UA to 1 instead of 0.
     */
    public String getURL(String url,boolean isIntercept) {
        return url + "?_ua=" + getServiceUA(isIntercept) + "&token=" + GlobalUtils.getToken();
    }

    /**
     * The given token fills both the UA slot and the token parameter instead of the stored one.
     */
    public String getUrlSetToken(String url,String token) {
        return url + "?_ua=" + getServiceUASetToken(false,token) + "&token=" + token;
    }


    /**
     * Omits the token parameter and sends an empty token slot in the UA.
     */
    public String getUrlWithNoneToken(String url) {
        return url + "?_ua=" + getServiceUAWithNoneToken(false);
    }

    /**
     * 使用当前保存的 token 生成 UA，每次重新生成
     *
     * @param isIntercept
     * @return URL 编码后的 UA
     */
    public String getServiceUA(boolean isIntercept) {
        // Fields are positional and separated by '|'; reordering or adding one moves every later
        // field to a new index.
        StringBuilder serviceUA = new StringBuilder();
        serviceUA.append("android")//os_type
                .append("|")
                .append(mAndroidBuildVersion)//os_version
                .append("|")
                .append(mVersionName)//app_version
                .append("|")
                .append(mBuildName)//app_channel
                .append("|")
                .append(mSystemCode)//uuid
                .append("|")
                .append("zh_CN")//language
                .append("|")
                .append(isIntercept ? "1" : "0")//request_salt
                .append("|")
                .append(GlobalUtils.getToken())//token
                .append("|")
                .append(mPackageName);//packname
        // Uri.encode escapes everything except unreserved characters, so '|' becomes %7C and the
        // whole UA fits in one query value; e.g. android|9|... becomes android%7C9%7C....
        return Uri.encode(serviceUA.toString());
    }

    /**
     * 使用传入的 token 生成 UA，每次重新生成
     *
     * @param isIntercept
     * @return URL 编码后的 UA
     */
    public String getServiceUASetToken(boolean isIntercept, String token) {
        // Matches getServiceUA field for field; only the token slot comes from the argument.
        StringBuilder serviceUA = new StringBuilder();
        serviceUA.append("android")//os_type
                .append("|")
                .append(mAndroidBuildVersion)//os_version
                .append("|")
                .append(mVersionName)//app_version
                .append("|")
                .append(mBuildName)//app_channel
                .append("|")
                .append(mSystemCode)//uuid
                .append("|")
                .append("zh_CN")//language
                .append("|")
                .append(isIntercept ? "1" : "0")//request_salt
                .append("|")
                .append(token)//token
                .append("|")
                .append(mPackageName);//packname

        return Uri.encode(serviceUA.toString());
    }

    /**
     * 生成不带 token 的 UA，每次重新生成
     *
     * @param isIntercept
     * @return URL 编码后的 UA
     */
    public String getServiceUAWithNoneToken(boolean isIntercept) {
        // The token slot stays, empty, so the field count is still nine:
        // "...|zh_CN|0||com.solmevia.imdsk".
        StringBuilder serviceUA = new StringBuilder();
        serviceUA.append("android")//os_type
                .append("|")
                .append(mAndroidBuildVersion)//os_version
                .append("|")
                .append(mVersionName)//app_version
                .append("|")
                .append(mBuildName)//app_channel
                .append("|")
                .append(mSystemCode)//uuid
                .append("|")
                .append("zh_CN")//language
                .append("|")
                .append(isIntercept ? "1" : "0")//request_salt
                .append("|")
                .append("")//token
                .append("|")
                .append(mPackageName);//packname
        return Uri.encode(serviceUA.toString());
    }


    /**
     * Returns the value stored under unclekon_token in SpUtils, or an empty string when none is
     * stored; the URL builders call GlobalUtils.getToken() instead.
     */
    public String getToken() {
        return (String) SpUtils.get("unclekon_token", "", MyApp.getContext());
    }

    /**
     * Same lookup for user_id; deleteDate sends this value as its userid parameter.
     */
    public String getUserId() {
        return (String) SpUtils.get("user_id", "", MyApp.getContext());
    }


    //=================以上为UA相关的底层部分======================================

    public void getRevokeInit(RequestCallback requestCallback) {
        // Posts with no body fields; the token and UA travel only in the query string.
        List<NameValuePair> paramsApi = new ArrayList<>();
        HTTPCaller.getInstance().post(getUTUrl(R.string.post_init_app), paramsApi, requestCallback);
    }

    public void getUserInfoDetail(String userId,RequestCallback requestCallback) {
        List<NameValuePair> paramsApi = new ArrayList<>();
        paramsApi.add(new NameValuePair("userid", userId));
        HTTPCaller.getInstance().post(getUTUrl(R.string.post_get_new_user_home_page), paramsApi, requestCallback);
    }

    public void getUserTags(RequestCallback requestCallback) {
        List<NameValuePair> paramsApi = new ArrayList<>();
        HTTPCaller.getInstance().post(getUTUrl(R.string.post_get_my_tag_list), paramsApi, requestCallback);
    }

    /**
     * type and tagid are sent as decimal strings, e.g. type 2 becomes module=2.
     */
    public void addTagFavor(int type,String obj_id,int tagid,String userID,RequestCallback requestCallback) {
        List<NameValuePair> paramsApi = new ArrayList<>();
        paramsApi.add(new NameValuePair("module", "" + type));
        paramsApi.add(new NameValuePair("obj_id", obj_id));
        paramsApi.add(new NameValuePair("to_uid", userID));
        paramsApi.add(new NameValuePair("tagid", ""+tagid));
        HTTPCaller.getInstance().post(getUTUrl(R.string.post_click_add_tag_count), paramsApi, requestCallback);
    }

    public void removeTag(String obj_id,RequestCallback requestCallback) {
        List<NameValuePair> paramsApi = new ArrayList<>();
        paramsApi.add(new NameValuePair("obj_id", obj_id));
        HTTPCaller.getInstance().post(getUTUrl(R.string.post_del_user_tag), paramsApi, requestCallback);
    }

    public void getTabMeUserInfo(RequestCallback requestCallback) {
        List<NameValuePair> paramsApi = new ArrayList<>();
        HTTPCaller.getInstance().post(getUTUrl(R.string.post_get_new_my_home_page), paramsApi, requestCallback);
    }

    public void getDateSubjectList(RequestCallback requestCallback) {
        List<NameValuePair> paramsApi = new ArrayList<>();
        HTTPCaller.getInstance().post(getUTUrl(R.string.post_get_city_wide_dating_list), paramsApi, requestCallback);
    }

    public void signDateConvention(String friend_aim,String dating_type_str,RequestCallback requestCallback) {
        List<NameValuePair> paramsApi = new ArrayList<>();
        paramsApi.add(new NameValuePair("friend_aim", friend_aim));
        paramsApi.add(new NameValuePair("dating_type_str", dating_type_str));
        HTTPCaller.getInstance().post(getUTUrl(R.string.post_submit_dating_oath), paramsApi, requestCallback);
    }

    /**
     * dating_type goes out as a decimal string.
     */
    public void checkPublishDatePermission(int dating_type,RequestCallback requestCallback) {
        List<NameValuePair> paramsApi = new ArrayList<>();
        paramsApi.add(new NameValuePair("dating_type", "" + dating_type));
        HTTPCaller.getInstance().post(getUTUrl(R.string.post_set_before_dating_condition), paramsApi, requestCallback);
    }

    public void publishDate(String dating_type,String dating_sub_type,String want_type,String cost_type,String time_type,String specific_time,String address_type,String specific_address , String lnglat,String intro,String cover,RequestCallback requestCallback) {
        List<NameValuePair> paramsApi = new ArrayList<>();
        paramsApi.add(new NameValuePair("dating_type", dating_type));
        paramsApi.add(new NameValuePair("dating_sub_type", dating_sub_type));
        paramsApi.add(new NameValuePair("want_type", want_type));
        paramsApi.add(new NameValuePair("cost_type", cost_type));
        // time_type is always sent; specific_time only when non-empty, so a null or empty time
        // leaves that parameter out.
        if(TextUtils.isEmpty(specific_time)) {
            paramsApi.add(new NameValuePair("time_type", time_type));
        } else {
            paramsApi.add(new NameValuePair("time_type", time_type));
            paramsApi.add(new NameValuePair("specific_time", specific_time));
        }
        // lnglat goes only alongside a non-empty specific_address; with no address it is dropped
        // even when given.
        if(TextUtils.isEmpty(specific_address)) {
            paramsApi.add(new NameValuePair("address_type", address_type));
        } else {
            paramsApi.add(new NameValuePair("address_type", address_type));
            paramsApi.add(new NameValuePair("specific_address",specific_address));
            paramsApi.add(new NameValuePair("lnglat",lnglat));
        }
        // intro and cover are always added, even when null or empty.
        paramsApi.add(new NameValuePair("intro", intro));
        paramsApi.add(new NameValuePair("cover", cover));

        HTTPCaller.getInstance().post(getUTUrl(R.string.post_add_dating), paramsApi, requestCallback);
    }


    public void getDateList(String dating_type,String page,RequestCallback requestCallback) {
        List<NameValuePair> paramsApi = new ArrayList<>();
        paramsApi.add(new NameValuePair("dating_type", dating_type));
        paramsApi.add(new NameValuePair("page", page));
        HTTPCaller.getInstance().post(getUTUrl(R.string.post_get_dating_list), paramsApi, requestCallback);
    }

    public void getDateDetail(String userid,String dating_id,String dating_type ,RequestCallback requestCallback) {
        List<NameValuePair> paramsApi = new ArrayList<>();
        paramsApi.add(new NameValuePair("userid", userid));
        paramsApi.add(new NameValuePair("dating_id", dating_id));
        paramsApi.add(new NameValuePair("dating_type", dating_type));
        HTTPCaller.getInstance().post(getUTUrl(R.string.post_get_dating_detail), paramsApi, requestCallback);
    }


    public void addDateFavor(String userid,String dating_id,RequestCallback requestCallback) {
        List<NameValuePair> paramsApi = new ArrayList<>();
        paramsApi.add(new NameValuePair("userid", userid));
        paramsApi.add(new NameValuePair("dating_id", dating_id));
        HTTPCaller.getInstance().post(getUTUrl(R.string.post_join_dationg), paramsApi, requestCallback);
    }

    public void dealDateInvite(String dating_id,String join_uid,String status,RequestCallback requestCallback) {
        List<NameValuePair> paramsApi = new ArrayList<>();
        paramsApi.add(new NameValuePair("dating_id", dating_id));
        paramsApi.add(new NameValuePair("join_uid", join_uid));
        paramsApi.add(new NameValuePair("status", status));
        HTTPCaller.getInstance().post(getUTUrl(R.string.post_deal_dating), paramsApi, requestCallback);
    }


    public void deleteDate(String dating_id ,RequestCallback requestCallback) {
        List<NameValuePair> paramsApi = new ArrayList<>();
        // userid is the locally stored user id, not an argument.
        paramsApi.add(new NameValuePair("userid", getUserId()));
        paramsApi.add(new NameValuePair("dating_id", dating_id));
        HTTPCaller.getInstance().post(getUTUrl(R.string.post_del_dating), paramsApi, requestCallback);
    }


    /**
     * Posts caller-supplied key/value pairs to any URL in list order; a null list posts no fields.
     */
    public void requestCallback(String url,List<CallbackAjaxRequestBean.PostDataBean> postDataBeanList,RequestCallback callback) {
        String httpUrl = isServiceUrl(url) ? getURL(url) : getUrlWithNoneToken(url);
        List<NameValuePair> paramsApi = new ArrayList<>();
        if(postDataBeanList != null) {
            for (int i = 0; i < postDataBeanList.size(); i++) {
                paramsApi.add(new NameValuePair(postDataBeanList.get(i).getKey(),postDataBeanList.get(i).getValue()));
            }
        }
        HTTPCaller.getInstance().post(httpUrl, paramsApi, callback);
    }

    /**
     * Matches the scheme exactly and the host without regard to case, ignoring port, path and
     * query; a URL with no host never matches.
     */
    private static boolean isServiceUrl(String url) {
        if (url == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(UNCLEKON_DOMAIN);
        return TextUtils.equals(target.getScheme(), base.getScheme())
                && base.getHost() != null
                && base.getHost().equalsIgnoreCase(target.getHost());
    }
}
