/*
 * Stand-in for the app's backend (no backend can be reached here): the dispatcher for the API
 * paths of conts/UrlPools (URL_*) and of Network (R.string.post_* in res/values/api_paths.xml),
 * plus uploads, the OSS STS token and OSS upload callbacks. Replies use the envelope the app reads:
 * {ok, msg, data, list?, callback?}. Accounts, profiles, tags, follows, visits, greetings, pay.
 * Content (trends, albums, comments, dates, vows, messages, chat) is in Content.
 */
package com.solmevia.imdsk.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solmevia.imdsk.server.BackendStandIn.Req;
import com.solmevia.imdsk.server.Store.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import static com.solmevia.imdsk.server.Store.a;
import static com.solmevia.imdsk.server.Store.o;

class Api {

    interface H {
        Object on(Req r, User u);
    }

    static final String BUCKET = "imdsk-oss";
    static final int FREE_HELLOS = 3;   // 每天免费和几个新朋友打招呼
    private static final Set<String> PUBLIC = new HashSet<>(Arrays.asList("/", "/v1/verify", "/v1/token",
            "/v1/revoke", "/v1/token/login", "/v1/weixin-login", "/v1/area", "/v2/revoke/init", "/v2/crash/log",
            "/v2/face/detect", "/v2/app/init", "/v2/test/multiple", "/v2/operator/start-image"));
    // 资料行：key, 标题, 选项（空 = 输入框）
    private static final String[][] INFO_ROWS = {{"nickname", "昵称", ""}, {"sex", "性别", "1:男,2:女"},
            {"birthday", "生日(1995-06-01)", ""}, {"height", "身高(cm)", ""}, {"weight", "体重(kg)", ""},
            {"job", "职业", ""}, {"emotion", "情感状态", "1:单身,2:恋爱中,3:已婚"}};

    final Store s;
    final String base;
    final Map<String, H> routes = new HashMap<>();
    private final Content mContent;

    Api(Store store, String baseUrl) {
        s = store;
        base = baseUrl;
        account();
        profile();
        social();
        mContent = new Content(this);
    }

    Object handle(Req r) {
        String path = r.path;
        if (path.startsWith("/v2/oss/callback/")) {
            return mContent.ossCallback(r, path.substring("/v2/oss/callback/".length()));
        }
        if (path.startsWith("/v2/h5/")) {
            path = path.substring(0, path.indexOf('/', 7) < 0 ? path.length() : path.indexOf('/', 7));
        }
        H h = routes.get(path);
        if (h == null) return null;
        r.user = user(r);
        if (r.user == null && !PUBLIC.contains(path)) return o("ok", -1, "msg", "请先登录", "data", o());
        if (r.user != null) r.user.active = System.currentTimeMillis();
        return h.on(r, r.user);
    }

    /** 身份：URL 的 token，或表单 token，或 _ua（及 User-Agent）里的第 8 段 */
    private User user(Req r) {
        User u = s.byToken(r.query.get("token"));
        if (u == null) u = s.byToken(r.p("token"));
        for (String ua : new String[]{r.query.get("_ua"), BackendStandIn.dec(r.userAgent.replaceFirst("^/", ""))}) {
            if (u == null && ua != null) {
                String[] f = ua.split("\\|", -1);
                if (f.length == 9) u = s.byToken(f[7]);
            }
        }
        return u;
    }

    /** 已发布的最新版本不是应用的版本（version_id，或 _ua 的第 3 段） */
    boolean newVersion(Req r) {
        String v = r.p("version_id"), ua = r.query.get("_ua");
        if (v.isEmpty() && ua != null && ua.split("\\|", -1).length == 9) v = ua.split("\\|", -1)[2];
        return !s.latestVersion.isEmpty() && !s.latestVersion.equals(v);
    }

    /** 升级弹窗（UpgradeBean）：最新版本的说明和安装包 */
    JSONObject upgrade() {
        return o("title", "发现新版本 " + s.latestVersion, "content", a((Object[]) s.latestNotes.split("\n")), "link", s.latestApk);
    }

    // ===== 信封 =====

    static JSONObject ok(Object data) {
        return o("ok", 1, "msg", "", "data", data == null ? new JSONObject() : data);
    }

    static JSONObject ok(Object data, Object list) {
        JSONObject j = ok(data);
        j.put("list", list);
        return j;
    }

    static JSONObject msg(String msg) {
        return msg(msg, null);
    }

    static JSONObject msg(String msg, Object data) {
        JSONObject j = ok(data);
        j.put("msg", msg);
        return j;
    }

    /** ok 0：旧请求栈得到 ErrorResponse，status 决定走 onSuccess(1,2,-100) 还是 onFailure */
    static JSONObject err(String msg, int status) {
        return o("ok", 0, "msg", msg, "data", o("status", status));
    }

    static JSONObject callback(JSONObject env, String funcName, Object funcData) {
        env.put("callback", o("funcName", funcName, "funcData", funcData));
        return env;
    }

    static JSONObject open(String pageName, Object pageData, int closeWin) {
        return o("pageName", pageName, "pageData", pageData, "closeWin", closeWin);
    }

    static JSONObject openCall(String pageName, Object pageData) {
        return o("funcName", "open", "funcData", open(pageName, pageData, 0));
    }

    /** RequestBean：RequestEngine 把 post_data 发到 url，回答里的 callback 决定下一步 */
    JSONObject requestBean(String path, String... kv) {
        JSONArray data = new JSONArray();
        for (int i = 0; i + 1 < kv.length; i += 2) data.add(o("key", kv[i], "value", kv[i + 1]));
        return o("url", base + path, "post_data", data, "postkey", a());
    }

    // ===== 上传组件 / OSS =====

    /** 上传配置（UploadOssBean）。endPoint 用主机名：SDK 对 IP 形式的 endPoint 会带空的 Host 头；
     *  对非阿里云主机名，SDK 把对象直接 PUT 到 endPoint/对象名 */
    JSONObject ossConfig(User u, String purpose) {
        String endPoint = base.replace("127.0.0.1", "localhost");
        return o("bucketName", BUCKET, "endPoint", endPoint, "objectPath", "u" + u.id + "/" + purpose + "/",
                "stsUrl", base + "/v2/oss/sts", "visitUrl", endPoint + "/",
                "callbackParam", o("callbackUrl", base + "/v2/oss/callback/" + purpose,
                        "callbackBody", "object=${object}&size=${size}&token=${x:token}&fileType=${x:fileType}"
                                + "&uploadType=${x:uploadType}&recordType=${x:recordType}",
                        "callbackBodyType", "application/x-www-form-urlencoded", "callbackHost", "127.0.0.1",
                        "callbackVar", o("x:token", u.token, "x:purpose", purpose)));
    }

    /** uploadComponent 的 funcData（UploadModuleBean） */
    JSONObject uploadModule(User u, String purpose, String type, int max, boolean crop, String title) {
        JSONObject j = ossConfig(u, purpose);
        j.remove("visitUrl");
        j.put("token", u.token);
        j.put("uploadWay", a("choose", "camera"));
        j.put("title", title);
        j.put("camera", o("useCamera", 1, "isSwitchCamera", 1, "useFilter", 0, "useCache", 0));
        j.put("choose", o("maxNumber", max, "maxWidth", 0, "maxHeight", 0, "minWidth", 0, "minHeight", 0));
        j.put("options", o("uploadType", type, "minTime", 3, "maxTime", 15, "faceDetectParam", faceReq(),
                "faceDetect", 0, "userEdit", crop ? 1 : 0, "checkFace", 0, "quality", 80, "videoQuality", "720p"));
        j.put("tips", o("takePhoto", "拍摄"));
        return j;
    }

    JSONObject uploadCall(User u, String purpose, String type, int max, boolean crop, String title) {
        return o("funcName", "uploadComponent", "funcData", uploadModule(u, purpose, type, max, crop, title));
    }

    /** 人脸检测请求的描述（RequestFaceBean.ReqDataBean），发到本服务 */
    JSONObject faceReq() {
        return o("url", base + "/v2/face/detect", "method", "POST", "data", "{}",
                "header", a("Content-Type:text/json", ""), "extra", a(o("key", "image", "type", 1)));
    }

    String saveFile(byte[] data, String name) {
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg";
        String path = "/files/" + s.nextId() + ext.toLowerCase();
        s.files.put(path, data);
        return base + path;
    }

    // ===== 用户的各种形状 =====

    JSONObject userBrief(User v, User me) {
        return o("age", Store.age(v), "distance", me == null ? "" : Store.distance(me, v), "head_pic", v.headPic,
                "nickname", v.nickname, "sex", v.sex, "userid", v.id);
    }

    JSONObject peopleTop(User v, User me, String content, long time, boolean isNew) {
        JSONObject j = userBrief(v, me);
        j.put("author_uid", v.id);
        j.put("content", content);
        j.put("introduce", v.introduce);
        j.put("is_new", isNew);
        j.put("time", Store.ago(time));
        j.put("visit_uid", v.id);
        return j;
    }

    JSONObject chooseTag(int id) {
        return o("tagid", String.valueOf(id), "title", s.tagNames.get(id));
    }

    /** 关注状态：1 未关注，2 我关注了TA，3 TA关注了我，4 互相关注 */
    JSONObject focusInfo(User me, User v, String stateKey, String titleKey) {
        int state = (me.follows.contains(v.id) ? 2 : 1) + (v.follows.contains(me.id) ? 2 : 0);
        return o(stateKey, state, titleKey, new String[]{"关注", "已关注", "回关", "互相关注"}[state - 1]);
    }

    boolean blocked(User a, User b) {
        return a.blacks.contains(b.id) || b.blacks.contains(a.id);
    }

    private JSONObject loginData(User u, int status) {
        if (u.perfectStep != 0) {                 // 旧式资料步骤未完成：next_step 指向下一页
            return o("next_step", u.perfectStep, "rc_token", u.rcToken, "refresh_token", u.wx == null ? "" : u.wx,
                    "sex", u.sex, "status", status, "step_all", 5, "step_info", perfectStepInfo(u),
                    "step_num", u.perfectStep, "token", u.token, "uid", Integer.parseInt(u.id), "upload_type", "image");
        }
        return o("next_step", u.registered ? 0 : 1, "rc_token", u.rcToken, "refresh_token", u.wx == null ? "" : u.wx,
                "sex", u.sex, "status", status, "step_all", 2, "step_info", a("头像和昵称", "视频"),
                "step_num", u.registered ? 2 : 0, "token", u.token, "uid", Integer.parseInt(u.id), "upload_type", "");
    }

    /** 旧式完善资料各页的文字：0 标题（生日页为"说明,昵称"），1 提示，照片页 2 示例图 3 说明，付费页 2、3 两行说明 */
    private JSONArray perfectStepInfo(User u) {
        switch (u.perfectStep) {
            case 2: return a("生日和昵称," + u.nickname, "选一个生日，确认你的昵称");
            case 3: return a("选择你所在的城市", "同城的人会先看到你");
            case 4: return a("上传一张本人照片", "真实的照片更受欢迎", base + "/static/face_sample.png", "照片只用于展示");
            default: return a("付费入场", "入场后可以和所有人聊天", "入场费 30 元", "一次付费，永久有效");
        }
    }

    // ===== 登录、注册向导 =====

    private void account() {
        routes.put("/v1/revoke", (r, u) -> {
            if (u == null) return o("ok", 0, "msg", "", "data", o("status", 1, "show_login_android", true, "start_image", s.startImage));
            JSONObject data = o("step", u.registered ? 0 : 1, "token", u.token, "sex", u.sex, "show_login_android", true, "start_image", s.startImage);
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            if (u.registered && !today.equals(u.rewardDay)) {     // 每天第一次进入：签到
                u.rewardDay = today;
                u.loginDays++;
                data.put("reward", o("title", "每日签到", "content", "签到成功，这是你来的第 " + u.loginDays + " 天"));
            }
            if (newVersion(r)) data.put("upgrade", upgrade());
            return ok(data);
        });
        routes.put("/v2/operator/start-image", (r, u) -> {      // 运营后台：上传启动图（image 为 base64），空则撤下
            byte[] img = base64(r.p("image"));
            s.startImage = img == null ? "" : saveFile(img, "start.jpg");
            return ok(o("start_image", s.startImage));
        });
        routes.put("/v1/verify", (r, u) -> {       // 短信验证码：记下发给这个号码的码
            if (r.p("mobile").trim().isEmpty()) return err("请输入手机号", 0);
            s.smsCodes.put(r.p("mobile").trim(), String.valueOf(100000 + new java.util.Random().nextInt(900000)));
            return msg("验证码已发送");
        });
        routes.put("/v1/token/login", (r, u) -> {
            User p = phoneUser(r.p("username"), r.p("password"));
            return p == null ? err("手机号或密码错误", 0) : ok(loginData(p, 2));
        });
        routes.put("/v1/token", (r, u) -> {
            User p = phoneUser(r.p("username"), r.p("password"));
            if (p == null) return err("手机号或密码错误", 0);
            return o("ok", 1, "data", o("step", 0, "token", p.token, "uid", p.id));
        });
        routes.put("/", (r, u) -> {
            if ("GET".equals(r.method)) {               // 黑名单 / 我的喜欢（空路径的两个 GET）
                JSONArray list = new JSONArray();
                User me = s.users.get(r.p(""));
                if (me != null) for (String b : me.blacks) list.add(o("user", o("id", b)));
                return o("ok", 1, "msg", "", "result", list, "code", 1, "userID", 0, "userName", "");
            }
            String phone = r.form.isEmpty() ? "" : r.form.get(0)[1].trim();  // 验证码注册 / 登录
            String code = r.form.size() < 2 ? "" : r.form.get(1)[1].trim();
            if (!phone.isEmpty() && !code.equals(s.smsCodes.get(phone))) return err("验证码错误", 0);
            boolean isNew = s.find("phone", phone) == null;
            User p = phoneUser(phone, null);
            if (isNew && p != null) {            // 验证码注册的是旧式账号（大叔）：还要完善生日、城市、照片，并付费入场
                p.sex = 1;
                p.perfectStep = 2;
            }
            return p == null ? err("请输入手机号", 0) : ok(o("step", 0, "token", p.token, "uid", p.id));
        });
        routes.put("/v1/weixin-login", (r, u) -> {
            String refresh = r.p("refresh_token"), code = r.p("code");
            if (refresh.isEmpty() && code.isEmpty()) return err("微信授权失败", 0);
            // 本服务不能去微信换身份：refresh_token 即身份，新的 code 得到新的 refresh_token
            String key = refresh.isEmpty() ? "wxrt-" + code : refresh;
            User w = s.find("wx", key);
            if (w == null) {
                w = s.newUser();
                w.wx = key;
            }
            JSONObject env = ok(loginData(w, 2));
            if (!w.registered) callback(env, "open", open("page_register_transition", transitionPage(w), 0));
            return env;
        });
        routes.put("/v2/register-info/transition", (r, u) -> callback(ok(null), "open",
                open("page_register_portrait", o("is_refresh", 0, "sex", u.sex, "nickname", u.nickname, "token", u.token,
                        "api", o("open", 0, "req_data", faceReq()),
                        "tips", o("title", "头像和昵称", "intro", "上传一张清晰的本人照片，再取一个昵称", "btn", "下一步"),
                        "uploadComponent", o("funcName", "uploadComponent",
                                "funcData", uploadModule(u, "portrait", "photo", 1, true, "上传头像"))), 1)));
        routes.put("/v2/register-info/pick-avatar", (r, u) -> {
            String nick = r.p("nickname").trim();
            if (nick.isEmpty()) return err("请填写昵称", 0);
            u.nickname = nick;
            byte[] img = base64(r.p("api_response"));
            if (img != null) u.headPic = saveFile(img, "head.jpg");
            if (u.headPic.isEmpty()) return err("请上传头像", 0);
            return callback(ok(null), "open", open("page_register_video", o("is_refresh", 0, "sex", u.sex, "token", u.token,
                    "api", o("open", 0, "req_data", faceReq()),
                    "tips", o("title", "录一段视频", "intro", "对着镜头打个招呼，让大家认识你", "tip", "请正对镜头",
                            "btn", "开始录制", "ready", "准备好了吗", "video", "", "is_show_skip", true),
                    "uploadConfig", ossConfig(u, "register_video")), 1));
        });
        routes.put("/v2/register-info/video", (r, u) -> {
            byte[] img = base64(r.p("api_response"));
            if ("takePhoto".equals(r.p("type")) && img != null) u.cover = saveFile(img, "cover.jpg");
            u.registered = true;
            return callback(ok(null), "open", open("enterApp", o("token", u.token), 1));
        });
        routes.put("/v2/register-info/open-permission", (r, u) -> ok(null));
        routes.put("/v2/register/headpic-up", (r, u) -> {
            byte[] img = base64(r.p("cover"));
            if (img != null) u.headPic = saveFile(img, "head.jpg");
            return ok(null);
        });
        routes.put("/v1/token/logout", (r, u) -> {
            if (r.p("step").isEmpty()) u.token = java.util.UUID.randomUUID().toString().replace("-", "");
            return ok(loginData(u, 2));
        });
        routes.put("/v1/member/change-step", (r, u) -> {     // 内部后台：把注册退回到某一步
            u.registered = r.i("step") == 0;
            return ok(null);
        });
        routes.put("/v1/rongcloud/get-token", (r, u) -> ok(o("token", u.rcToken)));
        routes.put("/v1/member/info", (r, u) -> {
            User v = s.users.get(r.p("userid"));
            if (v == null) return err("用户不存在", 0);
            return ok(o("birthday", v.birthday, "head_pic", v.headPic, "nickname", v.nickname,
                    "sex", String.valueOf(v.sex), "userid", v.id, "video", v.video));
        });
        routes.put("/v1/member/", (r, u) -> {     // PUT：完善资料
            if (u.perfectStep != 0 && u.perfectStep < 5 && r.i("step") == u.perfectStep) u.perfectStep++;  // 付费页只有付款才完成
            set(u, "birthday", r.p("birthday"));
            set(u, "weixin", r.p("weixin"));
            set(u, "nickname", r.p("nickname"));
            set(u, "head_pic", r.p("head_pic"));
            set(u, "video", r.p("video"));
            set(u, "cover", r.p("cover"));
            set(u, "gif", r.p("gif"));
            if (!r.p("city").isEmpty()) set(u, "city", r.p("city"));
            if (!r.p("lat").isEmpty()) {
                u.lat = r.p("lat");
                u.lng = r.p("lng");
            }
            return ok(loginData(u, 2));
        });
        routes.put("/v1/area", (r, u) -> {
            JSONArray hot = new JSONArray(), list = new JSONArray();
            Map<String, JSONObject> provinces = new java.util.LinkedHashMap<>();
            for (Object[] c : Store.CITIES) {
                hot.add(o("city_id", c[2], "city_name", c[3], "province_name", c[1]));
                JSONObject p = provinces.get(c[0]);
                if (p == null) {
                    p = o("name", c[1], "province_id", c[0], "child", new JSONArray());
                    provinces.put((String) c[0], p);
                    list.add(p);
                }
                p.getJSONArray("child").add(o("city_id", c[2], "name", c[3]));
            }
            return ok(o("hot", hot, "list", list));
        });
        routes.put("/v1/location/change", (r, u) -> {
            if (!r.p("lat").isEmpty()) {
                u.lat = r.p("lat");
                u.lng = r.p("lng");
            }
            set(u, "city", r.p("city"));
            return ok(null);
        });
        routes.put("/v1/location/add", (r, u) -> {
            u.lat = r.p("lat");
            u.lng = r.p("lng");
            return ok(null);
        });
        routes.put("/v2/revoke/init", (r, u) -> ok(o("emoticonPackage", emoticonPacks())));
        routes.put("/v2/app/init", (r, u) -> ok(o("emoticonPackage", emoticonPacks())));
        routes.put("/v2/crash/log", (r, u) -> {
            s.crashLogs.add(new String[]{r.p("to_uid"), r.p("log")});
            return ok(null);
        });
        routes.put("/v2/test/multiple", (r, u) -> ok(null));
        // 人脸检测要视觉服务：本服务到此为止，有图片就当有一张脸
        routes.put("/v2/face/detect", (r, u) -> o("face", r.p("image").isEmpty() ? a() : a(o("face_id", String.valueOf(s.nextId())))));
        routes.put("/v2/oss/sts", (r, u) -> {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            return ok(o("accessKeyId", "STS.stand-in", "accessKeySecret", "stand-in", "securityToken", u.token,
                    "expiration", f.format(new Date(System.currentTimeMillis() + 3600_000L))));
        });
        // type 3、4、5 是真人认证的视频（5 也展示到个人主页），其余是个人视频
        routes.put("/v2/up/config", (r, u) -> ok(o("uploadConfig", ossConfig(u,
                r.i("type") == 5 ? "real_auth_home" : r.i("type") >= 3 ? "real_auth" : "video"))));
        routes.put("/v1/upload", (r, u) -> {
            if (r.files.isEmpty()) return err("没有文件", 0);
            Object[] f = r.files.get(0);
            return ok(o("path", saveFile((byte[]) f[2], (String) f[1])));
        });
        routes.put("/v1/upload/up", (r, u) -> {
            JSONArray paths = new JSONArray();
            for (Object[] f : r.files) paths.add(saveFile((byte[]) f[2], (String) f[1]));
            if ("1".equals(r.p("up_type")) && paths.size() == 3) {     // 个人视频：视频、封面、动图
                u.video = paths.getString(0);
                u.cover = paths.getString(1);
                u.gif = paths.getString(2);
            }
            return paths.isEmpty() ? err("没有文件", 0) : ok(o("path", paths));
        });
    }

    private JSONObject transitionPage(User u) {
        return o("is_refresh", 0, "sex", u.sex, "nickName", u.nickname.isEmpty() ? "你好" : u.nickname,
                "token", u.token, "head_pic", u.headPic,
                "tips", o("image", base + "/static/register.png", "intro", "完成下面两步，就可以开始认识新朋友",
                        "avat1", "1. 上传头像、取个昵称", "avat2", "2. 录一段小视频（可跳过）", "avat3", "", "btn", "开始"));
    }

    /** 手机号登录：新号码即注册（应用的手机登录总是直接进入主页） */
    private User phoneUser(String phone, String password) {
        phone = phone.trim();
        if (phone.isEmpty()) return null;
        User p = s.find("phone", phone);
        if (p == null) {
            p = s.newUser();
            p.phone = phone;
            p.password = password;
            p.nickname = phone.length() > 7 ? phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4) : phone;
            p.registered = true;
        } else if (password != null && p.password != null && !p.password.equals(password)) {
            return null;
        }
        return p;
    }

    private static byte[] base64(String text) {
        if (text == null || text.length() < 8) return null;
        try {
            return Base64.getMimeDecoder().decode(text.replaceFirst("^data:[^,]*,", ""));
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** 改一项资料；空值不改，head_pic 为 "-1" 时删除头像 */
    void set(User u, String key, String v) {
        if (v == null || v.isEmpty() || "null".equals(v)) return;
        switch (key) {
            case "nickname": u.nickname = v; break;
            case "sex": u.sex = "2".equals(v) ? 2 : "1".equals(v) ? 1 : 0; break;
            case "birthday": u.birthday = v; break;
            case "head_pic": u.headPic = "-1".equals(v) ? "" : v; break;
            case "introduce": u.introduce = v; break;
            case "weixin": u.weixin = v; break;
            case "video": u.video = v; break;
            case "cover": u.cover = v; break;
            case "gif": u.gif = v; break;
            case "city":
                u.cityId = v;
                u.cityName = Store.cityName(v);
                break;
            default: u.info.put(key, v);
        }
    }

    private String info(User u, String key) {
        switch (key) {
            case "nickname": return u.nickname;
            case "sex": return u.sex == 0 ? "" : String.valueOf(u.sex);
            case "birthday": return u.birthday;
            default: return u.info.containsKey(key) ? u.info.get(key) : "";
        }
    }

    boolean infoFinished(User u) {
        for (String[] row : INFO_ROWS) if (info(u, row[0]).isEmpty()) return false;
        return true;
    }

    // ===== 个人主页、我的、设置 =====

    private void profile() {
        H userPage = (r, u) -> {
            User v = s.users.get(r.p("userid"));
            if (v == null) v = u;
            if (v != u && !blocked(u, v)) {
                final String viewer = u.id, owner = v.id;
                s.visits.removeIf(x -> x.viewer.equals(viewer) && x.owner.equals(owner));
                Store.Visit visit = new Store.Visit();
                visit.viewer = u.id;
                visit.owner = v.id;
                s.visits.add(visit);
            }
            return ok(peopleHome(v, u));
        };
        routes.put("/v2/home/user-page", userPage);
        routes.put("/v2/home/homepage", userPage);
        routes.put("/v2/home/my-page", (r, u) -> ok(meHome(u, newVersion(r))));
        routes.put("/v2/home/my", (r, u) -> ok(meHome(u, newVersion(r))));
        routes.put("/v1/home/info", (r, u) -> {
            for (String k : new String[]{"nickname", "video", "cover", "gif", "head_pic", "birthday", "introduce"}) set(u, k, r.p(k));
            set(u, "show_age", r.p("show_age"));
            return ok(o("head_pic", u.headPic, "is_finish", infoFinished(u)));
        });
        routes.put("/v2/userinfo/set", (r, u) -> {
            for (String[] kv : r.form) if ("nickname".equals(kv[0]) && kv[1].trim().isEmpty()) return err("昵称不能为空", 0);
            for (String[] kv : r.form) set(u, kv[0], kv[1]);
            return ok(o("status", 0, "is_finish", infoFinished(u)));
        });
        routes.put("/v1/home/intro-click", (r, u) -> {     // 赞 TA 的介绍
            User v = s.users.get(r.p("to_uid"));
            if (v != null) v.introClicks.add(u.id);
            return ok(null);
        });
        routes.put("/v1/home/close-video", (r, u) -> ok(null));
        routes.put("/v1/message/add-weixin", (r, u) -> {
            set(u, "weixin", r.p("weixin"));
            if (!r.p("image").isEmpty()) u.weixinQr = r.p("image");
            return msg("保存成功");
        });
        routes.put("/v1/home/view-weixin", (r, u) -> {
            User v = s.users.get(r.p("to_uid"));
            if (v == null || v.weixin.isEmpty()) return msg("TA还没有填写微信");
            JSONObject env = pay(u, "查看微信需要花费大叔币");
            return callback(env, "showConfirm", o("title", "查看微信", "msg", env.getString("msg"),
                    "cancel", o("label", "取消"), "enter", o("label", "去充值", "style", 1, "funcName", "open",
                            "funcData", open("web", o("url", env.getJSONObject("data").getString("pay_url")), 0))));
        });
        routes.put("/v2/action/real-auth", (r, u) -> callback(ok(null), "open", open("page_real_auth", o("is_refresh", 1,
                "title", "真人认证", "intro", "录一段正脸视频，认证你是照片中的本人", "avat1", "请在光线充足的地方正对镜头",
                "btn", "开始认证", "image", base + "/static/real_auth.png", "is_show", 1,
                "next", o("title", "认证并展示到主页", "avat1", "请把脸放进框内，保持不动")), 0)));
        routes.put("/v2/action/change-weixin", (r, u) -> callback(ok(null), "open",
                open("page_change_weixin", o("is_refresh", 1, "weixin", u.weixin, "weixin_qr", u.weixinQr), 0)));
        routes.put("/v1/home/system", (r, u) -> ok(null, a(
                o("type", 4, "title", "招呼语设置", "pagename", "chat_hello_setting", "link", "", "has_new_version", false),
                o("type", 1, "title", "用户协议", "link", BackendStandIn.enc(base + "/site/readme"), "pagename", "", "has_new_version", false),
                o("type", 3, "title", "当前版本", "link", "", "pagename", "", "has_new_version", newVersion(r),
                        "upgrade", newVersion(r) ? upgrade() : null))));
        routes.put("/v2/action/upload-portrait", (r, u) -> callback(ok(null), "uploadComponent",
                uploadModule(u, "portrait", "photo", 1, true, "更换头像")));
        routes.put("/v2/action/play-video", (r, u) -> {
            User v = s.users.get(r.p("to_uid"));
            if (v == u && v.video.isEmpty()) return callback(ok(null), "open", open("page_upload_video", o("is_refresh", 1, "up_type", 1), 0));
            if (v == null || v.video.isEmpty()) return msg("TA还没有上传视频");
            return playVideo(u, v, v.video, v.cover);
        });
        routes.put("/v2/action/perfect-info", (r, u) -> callback(ok(null), "open", open("page_perfect_user_info", perfectPage(u), 0)));
    }

    /** 打开播放页：v 的一段视频。自己没有照片也没有视频的人（me）看不了：给出原因，和上传照片、完善资料两个按钮 */
    JSONObject playVideo(User me, User v, String video, String cover) {
        boolean can = !me.headPic.isEmpty() || !me.video.isEmpty();
        for (Store.Photo p : s.photos.values()) can |= p.uid.equals(me.id);
        return callback(ok(null), "open", open("page_play_video", o("is_refresh", 0, "sex", v.sex, "can_play", can ? 1 : 0,
                "video_info", o("video", video, "cover", cover, "video_tag", "视频"),
                "user_info", o("head_pic", v.headPic, "nickname", v.nickname, "userid", v.id),
                "real_auth", o("is_real_auth", 0, "tips", ""),
                "reason_info", can ? null : o("userinfo", o("head_pic", v.headPic, "nickname", v.nickname,
                                "content", "上传你自己的照片或视频后，才能看TA的视频"),
                        "button", a(o("title", "上传照片", "icon", "", "request", uploadCall(me, "album", "all", 9, false, "上传照片")),
                                o("title", "完善资料", "icon", "", "request", o("funcName", "ajaxRequest",
                                        "funcData", o("postUrl", base + "/v2/action/perfect-info", "postData", a())))))), 0));
    }

    /** 完善资料页（PageDataPerfectUserInfoBean）：头像，和 PerfectUserInfoEngine 的几种行（单选、滚动选择、职业、相册），
     *  值是已存的资料，改动存到 /v2/userinfo/set */
    private JSONObject perfectPage(User u) {
        JSONArray form = new JSONArray();
        for (String[] row : INFO_ROWS) {
            JSONObject req = o("url", base + "/v2/userinfo/set", "post_data", a(), "postkey", a(row[0]));
            String unit = row[1].contains("cm") ? "cm" : row[1].contains("kg") ? "kg" : "", field = row[0], type;
            JSONObject inner;
            if (!row[2].isEmpty()) {
                type = "tpl_show_select";
                inner = o("list", Store.options(row[2]), "request", req);
            } else if (!unit.isEmpty()) {
                JSONArray list = new JSONArray();
                for (int i = "cm".equals(unit) ? 140 : 35; list.size() < 70; i++) list.add(String.valueOf(i));
                type = "tpl_scroll_select";
                inner = o("list", list, "unit", unit, "request", req);
            } else if ("job".equals(row[0])) {           // 填写或选择的只有职业（career）
                field = "career";
                type = "tpl_select_input";
                inner = o("title", "职业", "holder", "输入或选择职业", "limit", 20, "list", a("学生", "教师", "医生", "工程师", "设计师"), "request", req);
            } else {
                continue;
            }
            form.add(o("field", field, "form", row[1].replaceAll("\\(.*\\)", ""), "type", type, "value", info(u, row[0]), "inner", inner));
        }
        JSONArray album = new JSONArray();
        for (Store.Photo p : s.photos.values()) {
            if (p.uid.equals(u.id) && p.trendId == 0) album.add(o("link", p.url, "photo_id", String.valueOf(p.id)));
        }
        form.add(o("field", "album", "form", "我的相册", "type", "tpl_album", "value", "",
                "inner", o("list", album, "albumUpload", uploadCall(u, "album", "photo", 9, false, "上传照片"))));
        return o("title", "完善资料", "form_list", form, "head_pic", o("value", u.headPic, "head_pic_origin", u.headPic,
                "request", uploadCall(u, "portrait", "photo", 1, true, "上传头像")));
    }

    /** PeopleHomeResponse.DataBean：v 的主页，me 在看 */
    private JSONObject peopleHome(User v, User me) {
        boolean self = v == me;
        JSONObject req = o("funcName", "showTips", "funcData", o("msg", "", "waitTime", 0));
        JSONArray open = new JSONArray(), essence = new JSONArray();
        for (Store.Photo p : s.photos.values()) {
            if (p.uid.equals(v.id) && p.trendId == 0 && (self || p.open)) (p.essence ? essence : open).add(mContent.album(p, me));
        }
        JSONArray attention = new JSONArray();
        int trendCount = 0;
        for (Store.Trend t : Store.newestFirst(s.trends.values())) {
            if (!t.uid.equals(v.id)) continue;
            trendCount++;
            if (attention.size() < 4 && !t.photos.isEmpty()) attention.add(o("album", mContent.album(s.photos.get(t.photos.get(0)), me)));
        }
        JSONArray tags = new JSONArray();
        for (Map.Entry<Integer, Integer> t : v.tags.entrySet()) {
            tags.add(o("click", t.getValue(), "object_id", v.id, "tagid", t.getKey(), "title", s.tagNames.get(t.getKey()), "type", 1));
        }
        JSONArray rows = new JSONArray();
        for (String[] row : INFO_ROWS) {
            String value = info(v, row[0]), shown = row[2].isEmpty() ? value : Store.option(row[2], value);
            rows.add(o("title", row[1].replaceAll("\\(.*\\)", ""), "type", "imdsk_" + row[0], "value", shown,
                    "look_title", shown.isEmpty() ? "未填写" : shown, "noWrite", value.isEmpty() ? 1 : 0,
                    "callback", self ? infoCallback(row, value) : null));
        }
        JSONArray dates = new JSONArray();
        for (Store.Dating d : s.datings.values()) {
            if (d.uid.equals(v.id)) dates.add(o("dating_id", String.valueOf(d.id), "icon", base + "/static/dating_" + d.type + ".png",
                    "intro", d.intro, "userid", d.uid));
        }
        JSONArray hellos = new JSONArray();
        for (String[] h : s.hellos.values()) if (h[0].equals(me.id)) hellos.add(h[1]);
        JSONObject videoAuth = o("title", "视频", "right_info", o("big_head_pic", v.headPic, "cover", v.cover,
                "hasHeadPic", !v.headPic.isEmpty(), "icon", "", "title", v.video.isEmpty() ? "未上传" : "已上传",
                "type", v.video.isEmpty() ? "none" : "video", "request", requestBean("/v2/action/play-video", "to_uid", v.id)));
        // 视频行：自己还没有视频时去上传；微信行：自己的去填写，别人的要花大叔币查看
        JSONObject video = o("title", "视频", "right_info", o("cover", v.cover, "icon", "",
                "title", v.video.isEmpty() ? (self ? "去上传" : "未上传") : "已上传",
                "type", v.video.isEmpty() ? (self ? "text" : "none") : "video", "request", requestBean("/v2/action/play-video", "to_uid", v.id)));
        JSONObject weixin = o("title", "微信", "right_info", o("icon", "", "type", "text",
                "title", self ? (v.weixin.isEmpty() ? "去填写" : v.weixin) : "查看微信",
                "request", self ? requestBean("/v2/action/change-weixin") : requestBean("/v1/home/view-weixin", "to_uid", v.id)));
        JSONArray sort = a("header", "introduce", "videoauth", "album", "tags", "attention", "userinfo", "auth", "weixin", "gift");
        if (self) sort.add(0, "adBanner");
        return o("is_self", self ? 1 : 0, "sort", sort,
                "adBanner", self ? a(o("title", "许愿墙：写下你的心愿", "request", openCall("page_vow_home", o()))) : a(),
                "header", o("active_time", self ? "" : Store.ago(v.active), "age", Store.age(v), "area", v.cityName,
                        "bg_image", v.headPic, "birthday", v.birthday, "distance", self ? "" : Store.distance(me, v),
                        "head_pic", v.headPic, "nickname", v.nickname, "sex", v.sex,
                        "focus_info", focusInfo(me, v, "is_focus", "title"),
                        "head_info", o("big_head_pic", v.headPic, "has_head_pic", !v.headPic.isEmpty(), "type", "img", "url", v.headPic,
                                "request", requestBean("/v2/action/upload-portrait"),
                                "uploadHeadPicRequest", uploadCall(me, "portrait", "photo", 1, true, "更换头像")),
                        "invite_button", o("title", "", "request", requestBean("/v1/mine/invit", "type", "4", "to_uid", v.id)),
                        "real_auth", self ? o("is_auth", v.realAuth, "title", "真人认证", "invite_title", v.realAuth == 2 ? "审核中" : "去认证",
                                "request", requestBean("/v2/action/real-auth"), "first_request", requestBean("/v2/action/real-auth"))
                                : o("is_auth", v.realAuth, "title", "", "invite_title", "", "request", null, "first_request", null),
                        "userinfo_tip", o("tip", "", "request", req)),
                "introduce", o("is_click", v.introClicks.contains(me.id), "placeHolder", self ? "介绍一下自己吧" : "TA还没有写介绍", "value", v.introduce),
                "album", o("open", open, "open_limit", 9, "essence", essence, "essence_limit", 9,
                        "request", uploadCall(me, "album", "all", 9, false, "上传照片"),
                        "callback", o("type", "request", "title", "邀请TA上传照片",
                                "funcdata", o("url", base + "/v1/mine/invit", "postdata", a(o("key", "type", "value", "1"), o("key", "to_uid", "value", v.id))))),
                "attention", o("count", trendCount, "list", attention, "more", o("title", "查看全部")),
                "tags", tags, "auth", a(o("type", 10, "title", "其他认证", "is_auth", v.auths.isEmpty() ? 0 : 1,
                        "list", v.auths.isEmpty() ? null : v.auths)), "userinfo", rows,
                "chatMsg", o("has_chat", me.chatted.contains(v.id) ? 1 : 0, "list", hellos),
                "common_data", o("first_msg", "", "is_black", me.blacks.contains(v.id), "is_first", false,
                        "is_pulled_black", v.blacks.contains(me.id) ? "你已被对方拉黑" : "",
                        "reward_tips", o("userinfo", ""), "viewAlbum", o("type", "show", "request", req),
                        "viewHeadPicOrigin", o("type", "show", "request", req)),
                "dating", o("list", dates),
                "gift", o("count", 0, "list", a(), "callback", o("pagename", "gift_list",
                        "funcdata", o("url", base + "/v1/user-gift/list", "to_uid", v.id, "title", "礼物",
                                "postdata", a(o("key", "to_uid", "value", v.id))))),
                "test", o("count", 0, "list", a()),
                "videoauth", video, "face", videoAuth, "weixin", weixin);
    }

    /** 自己资料行的 OpenCallBackBean：选项行用 select_one，其余弹输入框 */
    private JSONObject infoCallback(String[] row, String value) {
        String url = base + "/v2/userinfo/set";
        if (!row[2].isEmpty()) {
            return o("type", "open", "pagename", "select_one", "title", row[1],
                    "funcdata", o("value", value, "list", Store.options(row[2]), "postkey", a(row[0]), "url", url, "title", row[1]));
        }
        boolean number = row[1].contains("cm") || row[1].contains("kg");
        return o("type", "alert_input", "title", row[1], "text", value, "datatype", number ? 1 : 0, "limit", 20,
                "buttons", a(o("title", "取消", "type", "close"),
                        o("title", "确定", "type", "request", "funcdata", o("url", url, "postkey", a(row[0])))));
    }

    /** PeopleHomeSelfResponse.DataBean：我的页 */
    private JSONObject meHome(User u, boolean newVersion) {
        JSONArray visitors = new JSONArray();
        for (int i = s.visits.size() - 1; i >= 0 && visitors.size() < 3; i--) {
            Store.Visit v = s.visits.get(i);
            if (v.owner.equals(u.id)) visitors.add(o("head_pic", s.users.get(v.viewer).headPic, "is_new", v.isNew ? 1 : 0));
        }
        int fans = 0;
        for (User f : s.users.values()) if (f.follows.contains(u.id)) fans++;
        String page = base + "/h5/";
        JSONArray sort = a("header", "visit", "friend", "account", "feedback", "qr_code", "charm_score", "system_set");
        if (u.staff) sort.add("test");      // 内部人员多一行：内部后台
        return o("sort", sort,
                "header", o("age", Store.age(u), "head_pic", u.headPic, "is_vip", 0, "nickname", u.nickname, "sex", u.sex),
                "visit", o("value", visitors),
                "friend", o("new_num", u.newFans.size(), "title", "关注 " + u.follows.size() + " · 粉丝 " + fans),
                "account", o("link", page + "account?uid=" + u.id, "title", "我的账户"),
                "feedback", o("link", page + "feedback?uid=" + u.id, "title", "意见反馈"),
                "qr_code", o("link", page + "qr-code?uid=" + u.id, "title", "我的二维码"),
                "charm_score", o("link", page + "charm-score?uid=" + u.id, "title", "魅力值"),
                "system_set", o("has_new_version", newVersion ? 1 : 0, "title", "设置"),
                "test", o("title", u.staff ? "内部后台" : ""),
                "video_auth_info", o("title", "视频", "right_info", o("big_head_pic", u.headPic, "cover", u.cover,
                        "hasHeadPic", !u.headPic.isEmpty(), "icon", "", "title", "", "type", "video",
                        "request", requestBean("/v2/action/play-video", "to_uid", u.id))));
    }

    /** 需要大叔币的地方：余额为 0，回答未支付并给出充值页 */
    JSONObject pay(User u, String msg) {
        return msg(msg + "，大叔币余额不足，请先充值", o("status", -51, "pay_url", base + "/h5/account?uid=" + u.id));
    }

    // ===== 标签、关注、访客、招呼语、支付、搜索 =====

    private void social() {
        routes.put("/v1/tag/list", (r, u) -> {
            JSONArray list = new JSONArray();
            for (Integer id : s.tagNames.keySet()) list.add(chooseTag(id));
            return ok(null, list);
        });
        routes.put("/v1/home/tag-self", (r, u) -> {
            Map<Integer, Integer> kept = new java.util.LinkedHashMap<>();
            for (String id : r.p("tagid").split("[,;]")) {
                try {
                    int t = Integer.parseInt(id.trim());
                    if (s.tagNames.containsKey(t)) kept.put(t, u.tags.containsKey(t) ? u.tags.get(t) : 0);
                } catch (NumberFormatException ignored) {
                }
            }
            u.tags = kept;
            return ok(null);
        });
        routes.put("/v1/tag/recom", (r, u) -> {
            JSONArray history = new JSONArray(), recom = new JSONArray();
            for (Integer id : u.tagHistory) history.add(chooseTag(id));
            for (Integer id : s.tagNames.keySet()) recom.add(chooseTag(id));
            return ok(o("history", history, "recom", recom));
        });
        routes.put("/v1/tag/clean-history", (r, u) -> {
            u.tagHistory.clear();
            return ok(null);
        });
        routes.put("/v2/tag/add-click", (r, u) -> {
            User v = s.users.get(r.p("to_uid"));
            int t = r.i("tagid");
            if (v != null && v.tags.containsKey(t)) v.tags.put(t, v.tags.get(t) + 1);
            return ok(null);
        });
        routes.put("/v2/tag/my-list", (r, u) -> {
            JSONArray my = new JSONArray();
            for (Map.Entry<Integer, Integer> t : u.tags.entrySet()) {
                my.add(o("click", String.valueOf(t.getValue()), "obj_id", t.getKey(), "tagid", t.getKey(), "title", s.tagNames.get(t.getKey())));
            }
            return ok(o("my", my, "share_info", o("request", o("funcName", "share", "funcData", share(u, "我的标签")))));
        });
        routes.put("/v2/tag/del-user-tag", (r, u) -> {
            u.tags.remove(r.i("obj_id"));
            return ok(null);
        });
        routes.put("/v1/notice/add-black-user", (r, u) -> {
            u.blacks.add(r.p("userid"));
            u.follows.remove(r.p("userid"));
            return msg("已加入黑名单");
        });
        routes.put("/v1/notice/remove-black-user", (r, u) -> {
            u.blacks.remove(r.p("userid"));
            return msg("已移出黑名单");
        });
        routes.put("/v1/focus/focus", (r, u) -> {
            User v = s.users.get(r.p("to_uid"));
            if (v == null || v == u) return err("不能关注", 0);
            boolean now = !u.follows.remove(v.id);
            v.newFans.remove(u.id);
            if (now) {
                u.follows.add(v.id);
                v.newFans.add(u.id);
                mContent.message(v, u, 77, "关注了你", "", openCall("page_home_page", o("userid", u.id)));
            }
            return msg(now ? "关注成功" : "已取消关注", focusInfo(u, v, "is_focus", "focus_title"));
        });
        routes.put("/v1/focus/list", (r, u) -> {
            List<JSONObject> list = new ArrayList<>();
            for (String id : u.follows) list.add(peopleTop(s.users.get(id), u, s.users.get(id).introduce, s.users.get(id).active, false));
            return page(list, r.i("page"), 0);
        });
        routes.put("/v1/focus/focus-me", (r, u) -> {
            u.newFans.clear();                          // 看过粉丝列表，新粉丝就不新了
            List<JSONObject> list = new ArrayList<>();
            for (User f : s.users.values()) if (f.follows.contains(u.id)) list.add(peopleTop(f, u, f.introduce, f.active, false));
            return page(list, r.i("page"), 0);
        });
        routes.put("/v1/mine/visit", (r, u) -> {
            List<JSONObject> list = new ArrayList<>();
            for (int i = s.visits.size() - 1; i >= 0; i--) {
                Store.Visit v = s.visits.get(i);
                if (!v.owner.equals(u.id)) continue;
                list.add(peopleTop(s.users.get(v.viewer), u, "看过你", v.time, v.isNew));
                v.isNew = false;
            }
            JSONObject env = page(list, r.i("page"), -50);   // 看谁看过我需要付费
            env.put("msg", "查看访客需要花费大叔币");
            return env;
        });
        routes.put("/v1/mine/my-visited", (r, u) -> {
            List<JSONObject> list = new ArrayList<>();
            for (int i = s.visits.size() - 1; i >= 0; i--) {
                Store.Visit v = s.visits.get(i);
                if (v.viewer.equals(u.id)) list.add(peopleTop(s.users.get(v.owner), u, "你看过TA", v.time, false));
            }
            return page(list, r.i("page"), 0);
        });
        routes.put("/v1/mine/invit", (r, u) -> {
            User v = s.users.get(r.p("to_uid"));
            if (v != null) mContent.message(v, u, 77, "邀请你上传照片", "", openCall("page_home_page", o("userid", v.id)));
            return msg("已发送邀请");
        });
        routes.put("/v2/search/member", (r, u) -> {
            String key = r.p("userid").trim();
            JSONArray list = new JSONArray();
            for (User v : s.users.values()) {
                if (v != u && !key.isEmpty() && (v.id.equals(key) || v.nickname.contains(key)) && !blocked(u, v)) list.add(userBrief(v, u));
            }
            JSONObject env = ok(null, list);
            if (list.isEmpty()) env.put("msg", "没有找到该用户");
            return env;
        });
        routes.put("/v1/notice/hey", (r, u) -> {
            User v = s.users.get(r.p("to_uid"));
            if (v == null || blocked(u, v)) return err("无法和TA聊天", 0);
            if (!u.chatted.contains(v.id)) {        // 新朋友：每天前几个免费，之后要付大叔币
                String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                if (!today.equals(u.helloDay)) {
                    u.helloDay = today;
                    u.hellosToday = 0;
                }
                if (u.hellosToday >= FREE_HELLOS) {
                    return msg("今天的 " + FREE_HELLOS + " 次免费招呼已用完，和新朋友打招呼需要花费 10 大叔币", o("status", -50));
                }
                u.hellosToday++;
            }
            boolean first = u.chatted.add(v.id);
            v.chatted.add(u.id);
            JSONObject env = ok(o("status", 0));
            String[] hello = s.hellos.get(u.defaultHello);
            if (first && hello != null) {
                callback(env, "sendChatMsg", o("msgType", "RC:TxtMsg", "content", hello[1], "to_userid", v.id, "extra", "", "pushContent", ""));
            }
            return env;
        });
        routes.put("/v2/chat-default-msg/list", (r, u) -> {
            JSONArray list = new JSONArray();
            for (Map.Entry<Integer, String[]> h : s.hellos.entrySet()) {
                if (h.getValue()[0].equals(u.id)) list.add(o("obj_id", h.getKey(), "content", h.getValue()[1], "request", null));
            }
            list.add(o("obj_id", 0, "content", "自定义招呼语", "request", openCall("page_chat_hello_edit",
                    o("title", "自定义招呼语", "placeholder", "写一句打招呼的话", "limit", 30, "is_refresh", 1))));
            return ok(o("default_id", u.defaultHello), list);
        });
        routes.put("/v2/chat-default-msg/add", (r, u) -> {
            if (r.p("content").trim().isEmpty()) return err("请输入招呼语", 0);
            int id = s.nextId();
            s.hellos.put(id, new String[]{u.id, r.p("content").trim()});
            if (u.defaultHello == 0) u.defaultHello = id;
            return ok(null);
        });
        routes.put("/v2/chat-default-msg/set", (r, u) -> {
            u.defaultHello = r.i("obj_id");
            return ok(null);
        });
        routes.put("/v2/chat-default-msg/del", (r, u) -> {
            String[] h = s.hellos.get(r.i("obj_id"));
            if (h != null && h[0].equals(u.id)) s.hellos.remove(r.i("obj_id"));
            if (u.defaultHello == r.i("obj_id")) u.defaultHello = 0;
            return ok(null);
        });
        // 支付：余额始终为 0，订单都未支付
        routes.put("/v1/home/home-select", (r, u) -> msg("首次使用筛选需要花费 10 大叔币", o("status", u.filterPaid ? 0 : -50)));
        routes.put("/v1/mine/pay-gold", (r, u) -> pay(u, "需要花费大叔币"));
        routes.put("/v1/user-gift/send-gift", (r, u) -> pay(u, "送礼物需要花费大叔币"));
        routes.put("/v1/mine/balance-pay", (r, u) -> msg("余额不足，请选择其他支付方式", o("status", -100, "pay_url", "")));
        routes.put("/v1/weixin-pay", (r, u) -> {
            String id = "wx" + s.nextId();
            s.orders.add(o("order", id, "uid", u.id, "pay", "weixin", "subject", r.p("description"),
                    "wish_id", r.p("wish_id"), "paid", false));
            return ok(o("appid", "wx-stand-in", "partnerid", "stand-in", "prepayid", id, "noncestr", id,
                    "timestamp", System.currentTimeMillis() / 1000, "sign", BackendStandIn.md5(id.getBytes())));
        });
        routes.put("/v1/ali-pay", (r, u) -> {
            String id = "ali" + s.nextId();
            s.orders.add(o("order", id, "uid", u.id, "pay", "ali", "subject", r.p("subject"), "wish_id", r.p("wish_id"), "paid", false));
            return ok("out_trade_no=" + id + "&subject=" + r.p("subject"));
        });
        routes.put("/v1/user-gift/list", (r, u) -> {
            JSONArray list = new JSONArray();
            String to = r.p("to_uid");
            if (to.isEmpty() || !to.equals(u.id)) {       // 自己收到的礼物只能靠付款得到，都未支付，所以为空
                for (Object[] g : Store.GIFTS) list.add(gift(g, 0));
            }
            return ok(null, list);
        });
        routes.put("/v1/auth/other-cate", (r, u) -> ok(null, a(o("obj_id", "1", "name", "学历认证"),
                o("obj_id", "2", "name", "职业认证"), o("obj_id", "3", "name", "车辆认证"))));
        routes.put("/v1/auth/other", (r, u) -> {
            if (r.p("content").isEmpty()) return err("请上传认证照片", 0);
            u.auths.add(o("title", r.p("title"), "image", a((Object[]) r.p("content").split(";")), "audit_status", 2, "is_show", true));
            return msg("已提交，等待审核");
        });
        routes.put("/v2/info/share", (r, u) -> callback(ok(null), "share", share(u, "imdsk")));
        routes.put("/v2/emoticon/share", (r, u) -> ok(null));
        routes.put("/v2/emoticon/download", (r, u) -> {
            for (Object[] p : Store.EMOTICON_PACKS) {
                if (p[0].equals(r.p("group_id"))) return ok(null, emoticons(p, true));
            }
            return err("表情包不存在", 0);
        });
        routes.put("/v2/share/done", (r, u) -> ok(null));
    }

    /** 表情包列表（URL_REVOKE_INIT）：is_share 0 表示要先分享才能下载 */
    JSONArray emoticonPacks() {
        JSONArray list = new JSONArray();
        for (Object[] p : Store.EMOTICON_PACKS) {
            list.add(o("obj_id", p[0], "title", p[1], "is_share", (int) p[2] == 1 ? 0 : 1,
                    "tab", base + "/static/emoticon_tab_" + p[0] + ".png", "share_icon", base + "/static/emoticon_share_" + p[0] + ".png",
                    "image_icon", emoticons(p, false)));
        }
        return list;
    }

    /** 一个表情包的表情：预览图标，下载时再加表情图 */
    JSONArray emoticons(Object[] pack, boolean download) {
        JSONArray list = new JSONArray();
        String names = (String) pack[3];
        for (int i = 0; !names.isEmpty() && i < names.split(",").length; i++) {
            String path = base + "/static/emoticon_" + pack[0] + "_" + (i + 1);
            JSONObject e = o("title", names.split(",")[i], "icon", path + "_icon.png");
            if (download) e.put("emoticon", path + ".png");
            list.add(e);
        }
        return list;
    }

    JSONObject gift(Object[] g, int num) {
        return o("gift_id", g[0], "title", g[1], "price", g[2], "unit", "大叔币", "num", num,
                "logo", base + "/static/gift_" + g[0] + ".png", "send", "送出了" + g[1], "receive", "收到了" + g[1]);
    }

    JSONObject share(User u, String title) {
        return o("shareTitle", title, "shareIntro", u.nickname + " 邀请你来imdsk",
                "shareImage", u.headPic.isEmpty() ? base + "/static/share.png" : u.headPic,
                "shareUrl", base + "/h5/share?uid=" + u.id, "shareStyle", a("WXSceneSession", "WXSceneTimeline"),
                "callbackUrl", base + "/v2/share/done", "callbackVar", a());   // ModuleShareBean: list of {key, value}
    }

    /** MyVisitResponse 之类：data{has_more,status}，list 按 20 条分页（页码从 0 开始） */
    static JSONObject page(List<?> all, int page, int status) {
        int from = Math.max(0, page) * 20, to = Math.min(all.size(), from + 20);
        JSONArray list = new JSONArray();
        if (from < to) list.addAll(all.subList(from, to));
        return ok(o("has_more", to < all.size(), "status", status), list);
    }
}
