/*
 * Sends uncle requests through a SyncHttpClient and turns each JSON reply into a typed response.
 * It also builds the pipe-separated, URL-encoded _ua string, which serves both as the client's
 * user agent and as a query parameter. The constructor reads device and app details once into
 * fields, so every later _ua reuses them, including the token as it stood at construction. Each
 * request method takes the reply string straight back from mManager and passes it to getResult,
 * which first runs any server "callback" block and then picks a response class from the "ok" code.
 */
package com.solmevia.imdsk.net.async;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.solmevia.imdsk.control.engine.HttpCallBackEngine;
import com.solmevia.imdsk.conts.UrlPools;
import com.solmevia.imdsk.entity.callback.BaseCallBackBean;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.http.RequestParams;
import com.solmevia.imdsk.net.uncle_response.ErrorResponse;
import com.solmevia.imdsk.net.uncle_response.information.VisitorResponse;
import com.solmevia.imdsk.net.uncle_response.trends.ToastResponse;
import com.solmevia.imdsk.util.GlobalUtils;
import com.solmevia.imdsk.util.JsonManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pers.genda.util.AppInfoUtil;
import pers.genda.util.CLog;
import pers.genda.util.SpUtils;

public class BaseHttpAction {

    /**
     * The "ok" field carries a status code; 0, -1 and -2 map to error, visitor and toast responses
     * in getResult, while success is whatever UrlPools.UNCLE_SUCCESS_CODE holds.
     */
    private static final String RESULT_OK = "ok";
    private static final int RESULT_OK_ERROR = 0;
    private static final int RESULT_OK_VISITOR = -1;
    private static final int RESULT_OK_TOAST = -2;
    private static final int RESULT_OK_CALL_BACK = -4;

    private static final String TAG = "BaseHttpAction";
    /**
     * Token copied once in the constructor; getServiceUA embeds this copy, not the token
     * GlobalUtils holds at call time.
     */
    private String mToken;
    private String mBuildName;
    private String mSystemCode;
    private String mVersionName;
    private String mPackageName;
    private String mAndroidBuildVersion;
    protected Context mContext;
    protected SyncHttpClient mManager;

    public BaseHttpAction(Context context) {
        mContext = context;
        mManager = SyncHttpClient.getInstance(context);
        mAndroidBuildVersion = Build.VERSION.RELEASE;
        mVersionName = AppInfoUtil.getVersionName(mContext);
        mBuildName = AppInfoUtil.getAppMetaData(mContext, "UMENG_CHANNEL");
        mSystemCode = AppInfoUtil.getAndroidUUID(mContext);
        mToken = GlobalUtils.getToken();
        mPackageName = mContext.getPackageName();
        // The user agent becomes "/" plus the encoded _ua with the intercept flag set to "0".
        String str = getServiceUA(false);
        mManager.setUserAgent("/" + str);
    }

    /**
     * 设置 ua 是否拦截
     */
    protected void setInterceptUserAgent(boolean isIntercept) {
        // Rebuilds the user agent with the intercept field set to "1" or "0"; it stays in effect
        // for later requests through mManager until set again.
        String str = getServiceUA(isIntercept);
        mManager.setUserAgent("/" + str);
    }

    /**
     * uncle请求 - post
     */
    protected Object unclePost(String url, RequestParams params) throws HttpException {
        // A null class makes a success reply come back as the raw JSON string.
        String result = mManager.post(mContext, url, params);
        return getResult(result, null);
    }

    /**
     * 测试微信登录 的 post
     */
    protected Object unclePostTest(String url, RequestParams params, Class<?> c) throws HttpException {
        // The two log lines only record the reply and whether the stored token is empty; the reply
        // is then handled as in unclePost.
        String result = mManager.post(mContext, url, params);
        CLog.d(TAG, "...  测试微信登录  传入  空 token   " + result);
        CLog.d(TAG, "...  测试微信登录  传入  空 token   "
                + TextUtils.isEmpty(String.valueOf(SpUtils.get("unclekon_token", "", mContext))));
        return getResult(result, c);
    }

    /**
     * uncle请求 - post
     */
    protected Object unclePost(String url, RequestParams params, Class<?> c) throws HttpException {
        String result = mManager.post(mContext, url, params);
        return getResult(result, c);
    }

    /**
     * uncle请求 - get
     */
    protected Object uncleGet(String url, RequestParams params, Class<?> c) throws HttpException {
        String result = mManager.get(mContext, url, params);
        return getResult(result, c);
    }

    /**
     * uncle请求 - put
     */
    protected Object unclePut(String url, RequestParams params, Class<?> c) throws HttpException {
        String result = mManager.put(mContext, url, params);
        return getResult(result, c);
    }

    /**
     * 通过服务器返回的result 返回相应类
     *
     * @param result 服务器返回的String类型数据
     * @param c 默认Bean类型
     * @return 相应类
     */
    private Object getResult(String result, Class<?> c) throws HttpException {
        // A null or empty reply skips parsing and ends in the final return null.
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject uncleJson = new JSONObject(result);
                // optInt gives 0 when "ok" is missing or not a number, so such a reply falls into
                // the error branch and is parsed as ErrorResponse.
                int mOK = uncleJson.optInt(RESULT_OK);
                //包含callback
                JSONObject callbackJson = uncleJson.optJSONObject("callback");
                if (callbackJson != null) {
                    BaseCallBackBean tCallBack = JsonManager.jsonToBean(callbackJson.toString(), BaseCallBackBean.class);
                    CLog.d(TAG, "...  callback func name =  " + tCallBack.getFuncName());
                    HttpCallBackEngine mHttpCallBackEngine = new HttpCallBackEngine(mContext);
                    mHttpCallBackEngine.executeCallback(tCallBack.getFuncName(),tCallBack.getFuncData());
                }
                // Example: {"ok":-2,...} is parsed as ToastResponse regardless of c; only the
                // success code uses c, and any code outside these four returns null.
                if (mOK == RESULT_OK_VISITOR) {
                    return jsonToBean(result, VisitorResponse.class);
                } else if (mOK == RESULT_OK_ERROR) {
                    return jsonToBean(result, ErrorResponse.class);
                } else if (mOK == RESULT_OK_TOAST) {
                    return jsonToBean(result, ToastResponse.class);
                } else if (mOK == UrlPools.UNCLE_SUCCESS_CODE) {
                    if (c == null) {
                        return result;
                    } else {
                        return jsonToBean(result, c);
                    }
                } else {
                    return null;
                }
            } catch (JSONException e) {
                // Malformed JSON is not thrown; the JSONException itself is returned, so callers
                // receive it as the result Object.
                e.printStackTrace();
                return e;
            }
        } else {
            CLog.e(TAG, "...   http request return null string");
        }
        return null;
    }

    /**
     * 转成bean对象
     *
     * @param jsonobject json对象
     * @return 相应类
     */
    public <T> T jsonToBean(String jsonobject, Class<T> c) throws HttpException {
        return JsonManager.jsonToBean(jsonobject, c);
    }

    /**
     * 转成list bean对象
     *
     * @param jsonobject json对象
     * @return 相应类
     */
    public <T> List<T> jsonToList(String jsonobject, Class<T> c) throws HttpException {
        return JsonManager.jsonToList(jsonobject, c);
    }


    /**
     * 通过对象 返回字符串
     */
    public String BeanTojson(Object object) throws HttpException{
        return JsonManager.beanToJson(object);
    }

    /**
     * 内悬服务URL拼接 默认不拦截的 _ua和token
     */
    public String getURL(String url) {
        // Example: getURL("/p") gives "/p?_ua=<encoded ua>&token=<token>", with "?" always
        // appended. The token parameter is read fresh from GlobalUtils while the _ua carries the
        // constructor-time copy, so the two can differ once the stored token changes.
        return url + "?_ua=" + getServiceUA(false) + "&token=" + GlobalUtils.getToken();
    }

    /**
     * 内悬服务URL拼接 需要指定_ua 和 token
     */
    public String getURL(String url, boolean isIntercept) {
        return url + "?_ua=" + getServiceUA(isIntercept) + "&token=" + GlobalUtils.getToken();
    }

    /**
     * 内悬服务URL拼接 需要指定_ua 和 token
     */
    public String getUrlSetToken(String url, String token) {
        // Both the _ua and the token parameter use the given token rather than the stored one.
        return url + "?_ua=" + getServiceUASetToken(false, token) + "&token=" + token;
    }

    /**
     * 内悬服务URL拼接 token为空的 _ua和token
     */
    public String getUrlWithNoneToken(String url) {
        // Leaves out the token parameter and the token field of the _ua, so the _ua has eight
        // fields instead of nine.
        return url + "?_ua=" + getServiceUAWithNoneToken(false);
    }

    /**
     * 返回 服务器URL 的 _ua参数
     *
     * @param isIntercept 是否拦截
     */
    public String getServiceUA(boolean isIntercept) {
        // Fields in order: platform, OS release, app version, channel meta-data, device id, locale
        // fixed to zh_CN, intercept flag, token, package name. Uri.encode escapes the "|"
        // separators along with reserved characters in the values, and a null field is joined in
        // as "null".
        String str = "android|" + mAndroidBuildVersion + "|" + mVersionName + "|" + mBuildName + "|" + mSystemCode + "|" + "zh_CN" + "|" + (isIntercept ? "1" : "0") + "|" + mToken + "|" + mPackageName;
        return Uri.encode(str);
    }

    /**
     * 返回 服务器URL 的 _ua参数
     *
     * @param isIntercept 是否拦截
     * @param token 设置token
     */
    public String getServiceUASetToken(boolean isIntercept, String token) {
        // Same layout as getServiceUA, with the token field taken from the argument.
        String str = "android|" + mAndroidBuildVersion + "|" + mVersionName + "|" + mBuildName + "|" + mSystemCode + "|" + "zh_CN" + "|" + (isIntercept ? "1" : "0") + "|" + token + "|" + mPackageName;
        return Uri.encode(str);
    }

    /**
     * 返回 服务器URL 的 _ua参数 token为空
     *
     * @param isIntercept 是否拦截
     */
    public String getServiceUAWithNoneToken(boolean isIntercept) {
        String str = "android|" + mAndroidBuildVersion + "|" + mVersionName + "|" + mBuildName + "|" + mSystemCode + "|" + "zh_CN" + "|" + (isIntercept ? "1" : "0") + "|" + mPackageName;
        return Uri.encode(str);
    }
}
