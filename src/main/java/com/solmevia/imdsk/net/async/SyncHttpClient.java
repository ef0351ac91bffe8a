/*
 * Performs blocking GET, POST and PUT requests with HttpURLConnection on the caller's thread and
 * returns the response body decoded as UTF-8. get moves the parameters into the query string,
 * while post and put send them as a form body. All three go through execute, which applies the
 * shared timeouts and optional User-Agent and turns non-2xx codes and I/O errors into
 * HttpException.
 */
package com.solmevia.imdsk.net.async;

import android.content.Context;

import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.http.RequestParams;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 同步 HTTP 客户端（旧请求栈）：在调用线程上发请求，返回响应体，失败抛 HttpException。
 * AsyncTaskManager 在后台线程里调用它。
 */
public class SyncHttpClient {

    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 30000;
    /**
     * Created lazily under the class lock in getInstance, so concurrent first calls still share
     * one instance.
     */
    private static SyncHttpClient sInstance;
    /**
     * Volatile, so a value set on one thread is seen by requests running on another; null means no
     * User-Agent header is sent.
     */
    private volatile String mUserAgent;

    private SyncHttpClient() {
    }

    public static synchronized SyncHttpClient getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new SyncHttpClient();
        }
        return sInstance;
    }

    public void setUserAgent(String userAgent) {
        mUserAgent = userAgent;
    }

    public String post(Context context, String url, RequestParams params) throws HttpException {
        // A null params object still sends a zero-length form body with the form Content-Type,
        // because execute skips the body only for a null form.
        return execute("POST", url, params == null ? "" : params.toString());
    }

    public String put(Context context, String url, RequestParams params) throws HttpException {
        return execute("PUT", url, params == null ? "" : params.toString());
    }

    public String get(Context context, String url, RequestParams params) throws HttpException {
        String query = params == null ? "" : params.toString();
        if (query.length() > 0) {
            // Example: "/a?x=1" plus k=v becomes "/a?x=1&k=v", while "/a" becomes "/a?k=v".
            url += (url.contains("?") ? "&" : "?") + query;
        }
        return execute("GET", url, null);
    }

    private String execute(String method, String url, String form) throws HttpException {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setUseCaches(false);
            if (mUserAgent != null) {
                conn.setRequestProperty("User-Agent", mUserAgent);
            }
            if (form != null) {
                byte[] body = form.getBytes("UTF-8");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                conn.setFixedLengthStreamingMode(body.length);
                OutputStream os = conn.getOutputStream();
                os.write(body);
                os.close();
            }
            int code = conn.getResponseCode();
            // Any 2xx passes, so a 201 returns its body; codes of 300 and above, or below 200,
            // throw.
            if (code < 200 || code >= 300) {
                throw new HttpException(method + " " + url + " -> HTTP " + code);
            }
            return read(conn.getInputStream());
        } catch (IOException e) {
            // The HttpException thrown above is not an IOException, so it passes through this
            // catch unwrapped.
            throw new HttpException(method + " " + url + " failed: " + e, e);
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
