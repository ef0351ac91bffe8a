/*
 * Stand-in for the app's backend (no backend can be reached here). A plain HTTP server on
 * loopback: the UrlPools/Network API paths (Api), uploads and the files it serves back,
 * the OSS puts of the aliyun SDK, the STS token, and the H5 pages (Pages).
 * The app is pointed at it with the system property imdsk.api.host (see url()).
 */
package com.solmevia.imdsk.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendStandIn {

    private static BackendStandIn sRunning;

    private final HttpServer mServer;
    private final String mUrl;
    final Store mStore = new Store();
    private final Api mApi;

    /** 一个请求：查询参数、表单参数（按顺序）、multipart 的文件 */
    static class Req {
        String method, path, base, contentType = "", userAgent = "";
        Map<String, String> query = new LinkedHashMap<>();
        List<String[]> form = new ArrayList<>();
        List<Object[]> files = new ArrayList<>();     // {name, filename, bytes}
        Store.User user;

        String p(String key) {
            for (String[] kv : form) if (kv[0].equals(key)) return kv[1];
            String v = query.get(key);
            return v == null ? "" : v;
        }

        int i(String key) {
            try {
                return Integer.parseInt(p(key).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    private BackendStandIn(int port) throws IOException {
        mServer = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        mUrl = "http://127.0.0.1:" + mServer.getAddress().getPort();
        mApi = new Api(mStore, mUrl);
        mServer.createContext("/", this::handle);
        mServer.setExecutor(Executors.newCachedThreadPool(run -> {
            Thread t = new Thread(run, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        mServer.start();
    }

    /** port 0 取空闲端口；本 JVM 里已在运行时返回那一个 */
    public static synchronized BackendStandIn start(int port) {
        if (sRunning == null) {
            try {
                sRunning = new BackendStandIn(port);
            } catch (IOException e) {
                throw new IllegalStateException("stand-in backend cannot listen on " + port, e);
            }
        }
        return sRunning;
    }

    /** 例如 "http://127.0.0.1:18080"，即 imdsk.api.host 的值 */
    public String url() {
        return mUrl;
    }

    public void stop() {
        synchronized (BackendStandIn.class) {
            mServer.stop(0);
            if (sRunning == this) sRunning = null;
        }
    }

    public static void main(String[] args) {
        BackendStandIn s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("stand-in backend at " + s.url() + "  (-Dimdsk.api.host=" + s.url() + ")");
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = parse(ex);
            byte[] stored = mStore.files.get(r.path);
            if (stored != null && ("GET".equals(r.method) || "HEAD".equals(r.method))) {
                send(ex, 200, type(r.path), stored);
            } else if ("PUT".equals(r.method) && !r.path.startsWith("/v1/member")) {
                ossPut(ex, r);
            } else if (r.path.startsWith("/h5/") || r.path.startsWith("/site/")) {
                String html;
                synchronized (mStore) {
                    html = Pages.html(r, mStore, mUrl);
                }
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else if (r.path.startsWith("/static/")) {
                send(ex, 200, "image/png", Pages.png(r.path));
            } else {
                Object reply;
                synchronized (mStore) {
                    reply = mApi.handle(r);
                }
                if (reply == null) {
                    send(ex, 404, "application/json; charset=utf-8", "{\"ok\":0,\"msg\":\"not found\"}".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/json; charset=utf-8", JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8));
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "application/json; charset=utf-8", ("{\"ok\":0,\"msg\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    /** aliyun OSS SDK 的 PutObject：存下文件，有 x-oss-callback 时把回调交给 Api，回调的回答就是响应体 */
    private void ossPut(HttpExchange ex, Req r) throws IOException {
        // The body is stored as sent, with no check of a Content-MD5 request header; Aliyun OSS
        // rejects a PutObject whose Content-MD5 does not match the uploaded bytes.
        byte[] body = (byte[]) r.files.get(0)[2];
        synchronized (mStore) {
            mStore.files.put(r.path, body);
        }
        ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
        ex.getResponseHeaders().set("x-oss-request-id", Long.toHexString(System.nanoTime()));
        String cb = ex.getRequestHeaders().getFirst("x-oss-callback");
        if (cb == null) {
            send(ex, 200, "text/plain", new byte[0]);
            return;
        }
        JSONObject callback = JSON.parseObject(b64(cb));
        String vars = ex.getRequestHeaders().getFirst("x-oss-callback-var");
        JSONObject var = vars == null ? new JSONObject() : JSON.parseObject(b64(vars));
        String object = r.path.substring(1);
        String bodyText = callback.getString("callbackBody");
        bodyText = bodyText == null ? "" : bodyText;
        bodyText = bodyText.replace("${object}", object).replace("${size}", String.valueOf(body.length))
                .replace("${mimeType}", type(r.path)).replace("${etag}", md5(body));
        for (String k : var.keySet()) bodyText = bodyText.replace("${" + k + "}", enc(var.getString(k)));
        bodyText = bodyText.replaceAll("\\$\\{[^}]*}", "");
        Req call = new Req();
        call.method = "POST";
        call.base = mUrl;
        String cbUrl = callback.getString("callbackUrl");
        int q = cbUrl.indexOf('?');
        // Aliyun OSS sends the callback as an HTTP POST to the full callbackUrl, including its
        // query string, and honours callbackHost and callbackBodyType. This stub drops the scheme,
        // host and query, calls Api directly, and always parses the body as form fields whatever
        // callbackBodyType says. It also adds an object_url field that OSS itself does not send.
        String cbPath = cbUrl.substring(0, q < 0 ? cbUrl.length() : q).replaceFirst("^https?://[^/]+", "");
        call.path = cbPath;
        parseForm(bodyText, call.form);
        call.form.add(new String[]{"object_url", mUrl + r.path});
        Object reply;
        synchronized (mStore) {
            reply = mApi.handle(call);
        }
        // The reply is always sent with status 200, even when Api gives no answer. Aliyun OSS
        // instead answers 203 with a CallbackFailed error when the callback server fails or does
        // not reply.
        send(ex, 200, "application/json; charset=utf-8", JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8));
    }

    private Req parse(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
        if (r.path.startsWith("/" + Api.BUCKET + "/")) r.path = r.path.substring(Api.BUCKET.length() + 1);
        r.base = mUrl;
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        r.contentType = ct == null ? "" : ct;
        String ua = ex.getRequestHeaders().getFirst("User-Agent");
        r.userAgent = ua == null ? "" : ua;
        List<String[]> qs = new ArrayList<>();
        parseForm(ex.getRequestURI().getRawQuery(), qs);
        for (String[] kv : qs) r.query.put(kv[0], kv[1]);
        byte[] body = read(ex.getRequestBody());
        if (r.contentType.startsWith("multipart/")) {
            parseMultipart(r, body);
        } else if ("PUT".equals(r.method) && !r.contentType.startsWith("application/x-www-form-urlencoded")) {
            r.files.add(new Object[]{"file", r.path, body});
        } else if (r.contentType.contains("json")) {         // 人脸检测按 text/json 发
            JSONObject j = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
            if (j != null) for (String k : j.keySet()) r.form.add(new String[]{k, j.getString(k)});
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), r.form);
        }
        return r;
    }

    static void parseForm(String s, List<String[]> out) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            out.add(new String[]{dec(eq < 0 ? pair : pair.substring(0, eq)), eq < 0 ? "" : dec(pair.substring(eq + 1))});
        }
    }

    private static void parseMultipart(Req r, byte[] body) {
        String ct = r.contentType;
        String boundary = ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "").split(";")[0].trim();
        byte[] sep = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;                                        // \r\n
            int next = indexOf(body, sep, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = new byte[Math.max(0, next - 2 - (headEnd + 4))];
            System.arraycopy(body, headEnd + 4, data, 0, data.length);
            String name = attr(head, "name"), filename = attr(head, "filename");
            if (filename == null) {
                r.form.add(new String[]{name, new String(data, StandardCharsets.UTF_8)});
            } else {
                r.files.add(new Object[]{name, filename, data});
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        int i = head.indexOf(" " + key + "=\"");
        if (i < 0) i = head.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int s = i + key.length() + 3;
        return head.substring(s, head.indexOf('"', s));
    }

    private static int indexOf(byte[] data, byte[] pat, int from) {
        outer:
        for (int i = from; i <= data.length - pat.length; i++) {
            for (int j = 0; j < pat.length; j++) if (data[i + j] != pat[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream os = ex.getResponseBody();
            os.write(body);
            os.close();
        }
    }

    static String type(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".mp4")) return "video/mp4";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        return "application/octet-stream";
    }

    static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static String enc(String s) {
        try {
            return java.net.URLEncoder.encode(s == null ? "" : s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static String b64(String s) {
        return new String(Base64.getMimeDecoder().decode(s), StandardCharsets.UTF_8);
    }

    static String md5(byte[] data) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) sb.append(String.format("%02X", b));
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
