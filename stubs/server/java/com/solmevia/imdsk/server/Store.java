/*
 * Stand-in for the app's backend (no backend can be reached here): the in-memory data it keeps.
 * Everything starts empty except the fixed catalogues the app needs to offer choices
 * (tags, gifts, cities, dating subjects). What the app sends is kept here and answered back.
 */
package com.solmevia.imdsk.server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

class Store {

    static class User {
        String id, token, rcToken, phone, password, wx;
        String nickname = "", headPic = "", birthday = "", cityId = "", cityName = "", introduce = "";
        String weixin = "", weixinQr = "", video = "", cover = "", gif = "", lat = "", lng = "";
        int perfectStep;                                      // 旧式完善资料的下一步：2 生日 3 城市 4 照片 5 付费入场，0 已完成
        String friendAim = "", rewardDay = "", helloDay = "";
        int sex, defaultHello, loginDays, hellosToday;
        boolean registered, filterPaid, staff;                // staff：内部人员（我的页有内部后台）
        long active = System.currentTimeMillis();
        Map<String, String> info = new LinkedHashMap<>();     // 资料行 key -> value
        Map<Integer, Integer> tags = new LinkedHashMap<>();   // 自己的标签 tagid -> 点赞数
        Set<String> follows = new LinkedHashSet<>(), blacks = new LinkedHashSet<>(), chatted = new LinkedHashSet<>();
        Set<String> newFans = new LinkedHashSet<>();          // 关注了我、我还没看粉丝列表的人
        Set<String> introClicks = new LinkedHashSet<>();      // 赞过我的介绍的人
        Set<Integer> tagHistory = new LinkedHashSet<>();
        JSONArray auths = new JSONArray();                    // 其他认证（AuthBean.AuthInfo），提交后待审核
        int realAuth;                                         // 真人认证：0 未认证 2 审核中 1 已认证
    }

    static class Photo {
        int id, trendId;
        String uid, url, video = "";
        boolean isVideo, open = true, essence;
        JSONArray tags = new JSONArray();                     // PictureTagBean 列表
        Set<String> zans = new LinkedHashSet<>();
        long time = System.currentTimeMillis();
    }

    static class Trend {
        int id;
        String uid, content = "", address = "", lat = "", lng = "";
        List<Integer> photos = new ArrayList<>();
        Set<String> zans = new LinkedHashSet<>();
        long time = System.currentTimeMillis();
    }

    static class Comment {
        int id, objId, pid;
        String module, from, to, content;
        boolean secret;
        long time = System.currentTimeMillis();
    }

    static class Dating {
        int id, type, views;
        String uid, subType = "", want = "", cost = "", timeType = "", specificTime = "", addressType = "",
                address = "", lnglat = "", intro = "", cover = "";
        Map<String, Integer> joins = new LinkedHashMap<>();   // uid -> 0 待处理 1 接受 2 拒绝
        long time = System.currentTimeMillis();
    }

    static class Vow {
        int id, giftId, isVideo, addressId, status;            // status 0 进行中 1 已实现
        String uid, link = "", price = "", note = "", cover = "", doneBy = "", thank = "";
        Map<String, Long> joins = new LinkedHashMap<>();
        long time = System.currentTimeMillis();
    }

    static class Address {
        int id, province, city, area;
        String uid, name, mobile, address;
    }

    static class Msg {
        int id, type;                                         // 77 系统 78 赞和评论
        String to, from, content, typeName, image = "";
        JSONObject request;
        boolean read;
        long time = System.currentTimeMillis();
    }

    static class Chat {
        int id;
        String from, to, msgUid, classname, content;
        long time;
        boolean read;                                         // 收到的人回执过
        Set<String> deletedBy = new HashSet<>();              // 删除了这个会话的人不再看到它
    }

    static class Visit {
        String viewer, owner;
        boolean isNew = true;
        long time = System.currentTimeMillis();
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<Integer, Photo> photos = new LinkedHashMap<>();
    final Map<Integer, Trend> trends = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final Map<Integer, Dating> datings = new LinkedHashMap<>();
    final Map<Integer, Vow> vows = new LinkedHashMap<>();
    final Map<Integer, Address> addresses = new LinkedHashMap<>();
    final Map<Integer, Msg> msgs = new LinkedHashMap<>();
    final List<Chat> chats = new ArrayList<>();
    final List<Visit> visits = new ArrayList<>();
    final Map<Integer, String[]> hellos = new LinkedHashMap<>(); // id -> {uid, content}
    final Map<Integer, String> tagNames = new LinkedHashMap<>();
    final List<JSONObject> orders = new ArrayList<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();   // 手机号 -> 最近发出的短信验证码
    final List<String[]> crashLogs = new ArrayList<>();     // {uid, log}
    // 已发布的最新版本（空 = 没有新版本）：版本号、更新说明（每行一条）、安装包地址
    String latestVersion = "", latestNotes = "", latestApk = "";
    String startImage = "";                                 // 启动图的地址（运营设置，空 = 没有启动图）
    final List<String[]> serviceCalls = new ArrayList<>();  // 请客服回电 {uid, 反馈内容}
    private int mNextId = 1;
    private int mNextUid = 10001;

    // 固定目录：标签、礼物、城市、约会主题
    static final String[] TAGS = {"运动", "旅行", "美食", "电影", "音乐", "摄影", "读书", "健身",
            "游戏", "宠物", "咖啡", "户外", "设计", "舞蹈", "绘画", "烘焙"};
    // 聊天表情包：id, 名称, 要先分享(1), 表情名（"1" 是应用自带的）
    static final Object[][] EMOTICON_PACKS = {{"1", "默认表情", 0, ""}, {"2", "小熊", 0, "你好,谢谢,晚安,加油"},
            {"3", "兔兔", 1, "开心,委屈,拜托,抱抱"}};
    static final Object[][] GIFTS = {{1, "玫瑰", 10}, {2, "咖啡", 20}, {3, "蛋糕", 52}, {4, "香水", 99}, {5, "钻戒", 520}};
    static final Object[][] CITIES = {   // province_id, province, city_id, city
            {"110000", "北京", "110100", "北京"}, {"310000", "上海", "310100", "上海"},
            {"330000", "浙江省", "330100", "杭州"}, {"330000", "浙江省", "330200", "宁波"},
            {"440000", "广东省", "440100", "广州"}, {"440000", "广东省", "440300", "深圳"},
            {"440000", "广东省", "440600", "佛山"}, {"500000", "重庆", "500100", "重庆"}};
    static final String[][] DATING_TYPES = {{"1", "吃饭", "火锅,西餐,日料,小吃"}, {"2", "看电影", "动作,爱情,喜剧,动画"},
            {"3", "运动", "跑步,羽毛球,游泳,健身"}, {"4", "旅行", "周边游,自驾,徒步,海岛"}, {"5", "唱歌", "KTV,清吧,livehouse,音乐节"}};

    Store() {
        for (String t : TAGS) {
            tagNames.put(tagNames.size() + 1, t);
        }
    }

    synchronized int nextId() {
        return mNextId++;
    }

    User newUser() {
        User u = new User();
        u.id = String.valueOf(mNextUid++);
        u.token = UUID.randomUUID().toString().replace("-", "");
        u.rcToken = "rc-" + u.id + "-" + u.token.substring(0, 8);
        users.put(u.id, u);
        return u;
    }

    User byToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (User u : users.values()) if (token.equals(u.token)) return u;
        return null;
    }

    User find(String key, String value) {
        for (User u : users.values()) {
            if ("phone".equals(key) ? value.equals(u.phone) : value.equals(u.wx)) return u;
        }
        return null;
    }

    int tagId(String name) {
        for (Map.Entry<Integer, String> e : tagNames.entrySet()) if (e.getValue().equals(name)) return e.getKey();
        int id = tagNames.size() + 1;
        tagNames.put(id, name);
        return id;
    }

    static String cityName(String id) {
        for (Object[] c : CITIES) if (c[2].equals(id)) return (String) c[3];
        return "";
    }

    // ===== JSON 与显示用的小工具 =====

    /** "k:v,k:v" 形式的选项里 key 对应的文字，没有时为空 */
    static String option(String options, String key) {
        for (String opt : options.split(",")) if (opt.startsWith(key + ":")) return opt.substring(opt.indexOf(':') + 1);
        return "";
    }

    /** "k:v,k:v" 形式的选项列成 {key, value} */
    static JSONArray options(String options) {
        JSONArray l = new JSONArray();
        for (String opt : options.split(",")) l.add(o("key", opt.substring(0, opt.indexOf(':')), "value", opt.substring(opt.indexOf(':') + 1)));
        return l;
    }

    static <T> List<T> newestFirst(Collection<T> c) {
        List<T> l = new ArrayList<>(c);
        Collections.reverse(l);
        return l;
    }

    static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject(true);
        for (int i = 0; i + 1 < kv.length; i += 2) j.put((String) kv[i], kv[i + 1]);
        return j;
    }

    static JSONArray a(Object... items) {
        JSONArray j = new JSONArray();
        for (Object i : items) j.add(i);
        return j;
    }

    static String ago(long t) {
        long s = (System.currentTimeMillis() - t) / 1000;
        if (s < 60) return "刚刚";
        if (s < 3600) return s / 60 + "分钟前";
        if (s < 86400) return s / 3600 + "小时前";
        return new SimpleDateFormat("MM-dd HH:mm").format(new Date(t));
    }

    static String day(long t) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(t));
    }

    static int age(User u) {
        if (u.birthday.length() < 4) return 0;
        try {
            int y = Integer.parseInt(u.birthday.substring(0, 4));
            return Math.max(0, Integer.parseInt(new SimpleDateFormat("yyyy").format(new Date())) - y);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String distance(User me, User other) {
        try {
            double la1 = Double.parseDouble(me.lat), lo1 = Double.parseDouble(me.lng);
            double la2 = Double.parseDouble(other.lat), lo2 = Double.parseDouble(other.lng);
            double dy = (la1 - la2) * 111.0, dx = (lo1 - lo2) * 111.0 * Math.cos(Math.toRadians(la1));
            return String.format("%.1fkm", Math.sqrt(dx * dx + dy * dy));
        } catch (RuntimeException e) {
            return "";
        }
    }
}
