/*
 * Runs form-encoded POST requests on a cached thread pool and hands each outcome to a
 * RequestDataCallback on the main thread. doPost encodes the pairs through RequestParams, sends
 * them with HttpURLConnection and returns the UTF-8 body only for HTTP 200. The queued task then
 * parses that body with fastjson and maps success, HTTP errors and other failures to a status and
 * data pair.
 */
package com.solmevia.imdsk.http.net;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.solmevia.imdsk.http.entity.HttpConfig;
import com.solmevia.imdsk.net.http.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 新请求栈：表单 POST 在后台线程执行，结果在主线程交给 RequestDataCallback.dataCallback
 */
public class HTTPCaller {

    private static final HTTPCaller sInstance = new HTTPCaller();
    /**
     * A cached pool starts a thread whenever none is idle, so concurrent posts run side by side
     * rather than queueing.
     */
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();
    private HttpConfig mHttpConfig = new HttpConfig();

    private HTTPCaller() {
    }

    public static HTTPCaller getInstance() {
        return sInstance;
    }

    /**
     * Requests read this field while they run, so a swap affects any request that reads it
     * afterwards. Null is not allowed, because run calls isDebug outside its try block.
     */
    public void setHttpConfig(HttpConfig httpConfig) {
        mHttpConfig = httpConfig;
    }

    public void post(final String url, final List<NameValuePair> params, final RequestDataCallback callback) {
        mExecutor.execute(new Runnable() {
            @Override
            public void run() {
                int status;
                Object data;
                try {
                    String body = doPost(url, params);
                    JSONObject json = JSON.parseObject(body);
                    // Example: a 200 reply of {"ok":1} yields status 200 with the JSONObject. If
                    // parseObject returns null, status is -1 and the raw body string is passed
                    // instead.
                    status = json != null ? 200 : -1;
                    data = json != null ? json : body;
                } catch (StatusException e) {
                    // A 404 reply reaches the callback as status 404 with the text "HTTP 404" as
                    // data; the response body is never read.
                    status = e.mStatus;
                    data = e.getMessage();
                } catch (Exception e) {
                    // Timeouts, I/O errors and bodies that fastjson cannot parse as an object end
                    // up here, with the exception itself as data.
                    status = -1;
                    data = e;
                }
                if (mHttpConfig.isDebug()) {
                    Log.d(mHttpConfig.getTagName(), "POST " + url + " -> " + status + " " + data);
                }
                // An anonymous Runnable can capture only effectively final locals, and status and
                // data are each assigned in several branches.
                final int s = status;
                final Object d = data;
                if (callback != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.dataCallback(s, d);
                        }
                    });
                }
            }
        });
    }

    private String doPost(String url, List<NameValuePair> params) throws Exception {
        RequestParams form = new RequestParams();
        if (params != null) {
            for (NameValuePair p : params) {
                form.add(p.getName(), p.getValue());
            }
        }
        byte[] body = form.toString().getBytes("UTF-8");
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setUseCaches(false);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            if (mHttpConfig.isAgent()) {
                String agent = System.getProperty("http.agent");
                conn.setRequestProperty("User-Agent", agent != null ? agent : "Android");
            }
            // Headers and fixed-length mode must be set before getOutputStream opens the
            // connection.
            conn.setFixedLengthStreamingMode(body.length);
            OutputStream os = conn.getOutputStream();
            os.write(body);
            os.close();
            int code = conn.getResponseCode();
            if (code != 200) {
                throw new StatusException(code, "HTTP " + code);
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            in.close();
            // Decoding once, after all chunks are collected, keeps intact any UTF-8 character that
            // straddles a 4096-byte read.
            return out.toString("UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    private static class StatusException extends Exception {
        final int mStatus;

        StatusException(int status, String message) {
            super(message);
            mStatus = status;
        }
    }
}
