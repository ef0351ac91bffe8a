/*
 * Sends a face-check request whose URL, method, headers, base body and extra fields come from a
 * RequestFaceBean.ReqDataBean, with a local image file encoded to Base64 and placed in the body.
 * startCheckFace queues the work on AsyncTaskManager under task id 11. doInBackground then runs
 * sendHttpsRequest on the image path, and onSuccess passes the response text to the registered
 * IOnCheckFaceCallback. The body is JSON unless a Content-Type header other than text/json is set,
 * in which case the data string and extras are sent in form style.
 */
package com.solmevia.imdsk.net.async;

import android.content.Context;
import android.text.TextUtils;

import com.solmevia.imdsk.conts.ConstantPools;
import com.solmevia.imdsk.entity.checkFace.RequestFaceBean;
import com.solmevia.imdsk.intf.OnDataListener;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.http.RequestParams;
import com.solmevia.imdsk.net.uncle_response.register.RegisterHeadpicResponse;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.HttpsURLConnection;

import org.json.JSONException;
import org.json.JSONObject;

import pers.genda.util.Base64Utils;
import pers.genda.util.CLog;

public class CheckFaceAction implements OnDataListener {
    /**
     * Task id that links this object's request to its doInBackground and onSuccess branches; other
     * ids give null and are ignored.
     */
    private static final int REQUEST_CHECK_FACE_FROM_OTHER = 11;
    private RequestFaceBean.ReqDataBean mRequestFaceBean;
    private String mFaceResponse;
    private static final String TAG = "CheckFaceAction";
    private AsyncTaskManager mAsyncTaskManager;
    private IOnCheckFaceCallback mIOnCheckFaceCallback;

    public CheckFaceAction(Context c, RequestFaceBean.ReqDataBean requestFaceBean) {
        mRequestFaceBean = requestFaceBean;
        mAsyncTaskManager = AsyncTaskManager.getInstance(c);
    }

    public void setIOnCheckFaceCallback(IOnCheckFaceCallback IOnCheckFaceCallback) {
        mIOnCheckFaceCallback = IOnCheckFaceCallback;
    }

    public interface IOnCheckFaceCallback {
        /**
         * onSuccess always passes null as the second argument.
         */
        void onCheckFaceResult(String response, RegisterHeadpicResponse registerHeadpicResponse);
    }

    /**
     * 异步发起人脸校验请求
     * @param imageUrl  本地图片路径
     */
    public void startCheckFace(String imageUrl) {
        // The image path travels as the task's string param into doInBackground.
        mAsyncTaskManager.request(imageUrl, REQUEST_CHECK_FACE_FROM_OTHER, this);
    }

    @Override
    public Object doInBackground(int taskId, String param) throws HttpException {
        if (taskId == REQUEST_CHECK_FACE_FROM_OTHER) {
            try {
                // Every exception, including JSON errors and HTTP error statuses, is printed and
                // turned into a null result instead of being thrown.
                return sendHttpsRequest(param);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        return null;
    }

    @Override
    public void onSuccess(int taskId, Object object) {
        if (taskId == REQUEST_CHECK_FACE_FROM_OTHER) {
            CLog.d(TAG, "...   dasdasd]as[d]as[]d[as]][][][]   " + object);
            // The cast needs a String or null, which sendHttpsRequest's return value always is.
            mFaceResponse = (String) object;
            if (mIOnCheckFaceCallback != null) {
                mIOnCheckFaceCallback.onCheckFaceResult(mFaceResponse, null);
            }
        }
    }
    @Override
    public void onFailure(int taskId, int state, Object e) {
        // Failures are handed to AsyncTaskManager.httpRequestFail; the callback is not called.
        mAsyncTaskManager.httpRequestFail(state, e);
    }

    public String sendHttpsRequest(String path) throws NoSuchAlgorithmException, KeyManagementException, IOException,
            JSONException {
        String image ;

        // paras is indexed in step with the extra list, and only entries of the Base64 image type
        // get a value. Example: extras [text, image] give paras [null, <base64>], and the image
        // file is read again for each image-typed entry.
        String[] paras = new String[0];
        if (mRequestFaceBean.getExtra() != null) {
            paras=new String[mRequestFaceBean.getExtra().size()];
            for (int i = 0; i < mRequestFaceBean.getExtra().size(); i++) {
                if (mRequestFaceBean.getExtra().get(i).getType() == ConstantPools.TYPE_CHECK_FACE_IMGAE_BASE64) {
                    image = getImageBase64(path);
                    paras[i]=image;
                }
            }
        }

        // Sets process-wide system properties to 30000 ms for connect and read timeouts, rather
        // than setting them on conn.
        System.setProperty("sun.net.client.defaultConnectTimeout", 30000 + "");//这里设置连接的timeout时间
        System.setProperty("sun.net.client.defaultReadTimeout", 30000 + "");//这里设置读取的timeout时间
        URL url = new URL(mRequestFaceBean.getUrl());
        // The cast needs an https URL; an http URL yields a connection of another class and a
        // ClassCastException, caught in doInBackground.
        HttpsURLConnection conn = (HttpsURLConnection) url.openConnection();
        //设置连接方式POST或GET
        String method = mRequestFaceBean.getMethod();
        conn.setRequestMethod(method);
        //允许往外写数据
        conn.setDoOutput(true);
        //允许读取数据
        conn.setDoInput(true);
        //设置是否使用缓存
        conn.setUseCaches(false);
        //设置此HttpURLConnection实例是否应该自动执行 HTTP 重定向
        conn.setInstanceFollowRedirects(true);
        BufferedWriter writer;
        BufferedReader reader;
        //Content-Type 不是 text/json 时按表单格式发送参数
        boolean isJson = true;
        for (int j = 0; j < mRequestFaceBean.getHeader().size() - 1; j++) {
            // Each header entry is split on ":" and head[1] is the text between the first and
            // second colon, so a value containing ":" is cut there; an entry with no colon throws
            // ArrayIndexOutOfBoundsException.
            String head[] = mRequestFaceBean.getHeader().get(j).split(":");
            conn.setRequestProperty(head[0], head[1]);
            if (TextUtils.equals(head[0], "Content-Type")) {
                if (!TextUtils.equals(head[1], "text/json")) {
                    isJson = false;
                }
            }
        }
        // Headers must be set before connect, since they are fixed once the connection is made.
        conn.connect();
        writer = new BufferedWriter(new OutputStreamWriter(conn.getOutputStream(), "UTF-8"));
        if (isJson) {
            // The data string must be JSON object text. put with a null value removes the key, so
            // extras that are not image-typed are left out.
            JSONObject jsonObject = new JSONObject(mRequestFaceBean.getData());
            for (int k = 0; mRequestFaceBean.getExtra() != null && k < mRequestFaceBean.getExtra().size(); k++) {
                CLog.d(TAG, "...   key = " + mRequestFaceBean.getExtra().get(k).getKey());
                CLog.d(TAG, "...   value = " + paras[k]);
                jsonObject.put(mRequestFaceBean.getExtra().get(k).getKey(), paras[k]);
            }
            CLog.d(TAG, "...   " + jsonObject.toString());
            writer.write(jsonObject.toString());
        } else {
            RequestParams requestParams = new RequestParams();
            for (int k = 0; mRequestFaceBean.getExtra() != null && k < mRequestFaceBean.getExtra().size(); k++) {
                CLog.d(TAG, "...   key = " + mRequestFaceBean.getExtra().get(k).getKey());
                CLog.d(TAG, "...   value = " + paras[k]);
                requestParams.add(mRequestFaceBean.getExtra().get(k).getKey(), paras[k]);
            }
            // The extras' RequestParams text is appended after "&", so an empty data string gives
            // a body starting with "&".
            writer.write(mRequestFaceBean.getData() + "&" + requestParams.toString());
        }
        writer.flush();
        //获取输入流
        InputStream is = conn.getInputStream();
        StringBuffer lastResult = new StringBuffer("");
        InputStreamReader isr = new InputStreamReader(is);
        reader = new BufferedReader(isr);
        String inputLine = null;
        while ((inputLine = reader.readLine()) != null) {
            inputLine = new String(inputLine.getBytes(), "utf-8");
            lastResult.append(inputLine);
        }
        reader.close();
        conn.disconnect();
        // Parsing and re-serialising makes a reply that is not a JSON object throw JSONException.
        JSONObject responseObj = new JSONObject(lastResult.toString());
        return responseObj.toString();
    }

    /**
     * 将图片转换成Base64编码
     * @param imgFilePath 待处理图片
     * @return String
     */
    private String getImageBase64(String imgFilePath) {
        try {
            // A read or encoding failure yields an empty string, so the request is still sent with
            // an empty image value.
            return Base64Utils.getBase64FromFile(imgFilePath);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
