/*
 * Stand-in for the app's backend (no backend can be reached here): content endpoints.
 * Home feed, trends with pictures and tags, albums, comments, likes, dates and joiners,
 * vows and addresses, system/like messages, chat sync, OSS upload callbacks, H5 actions.
 */
package com.solmevia.imdsk.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.solmevia.imdsk.server.BackendStandIn.Req;
import com.solmevia.imdsk.server.Store.Comment;
import com.solmevia.imdsk.server.Store.Dating;
import com.solmevia.imdsk.server.Store.Photo;
import com.solmevia.imdsk.server.Store.Trend;
import com.solmevia.imdsk.server.Store.User;
import com.solmevia.imdsk.server.Store.Vow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static com.solmevia.imdsk.server.Api.callback;
import static com.solmevia.imdsk.server.Api.err;
import static com.solmevia.imdsk.server.Api.msg;
import static com.solmevia.imdsk.server.Api.ok;
import static com.solmevia.imdsk.server.Api.openCall;
import static com.solmevia.imdsk.server.Api.page;
import static com.solmevia.imdsk.server.Store.a;
import static com.solmevia.imdsk.server.Store.newestFirst;
import static com.solmevia.imdsk.server.Store.o;

class Content {

    private static final Object[][] VOW_GIFTS = {{101, "口红", "299"}, {102, "香水", "599"}, {103, "耳机", "899"}, {104, "手表", "1999"}};
    // 客服：电话、微信号、在线客服的 IM 账号
    static final String SERVICE_PHONE = "4008001234", SERVICE_WEIXIN = "imdsk_kefu", SERVICE_UID = "10000";
    // 约会发布表单的选项。我想约、费用：key 即发布页单选按钮的序号（不限/男/女，我买单/你买单/AA）
    private static final String DATING_OBJECT = "0:不限,1:男士,2:女士", DATING_COST = "0:我买单,1:你买单,2:AA",
            DATING_TIME = "1:今天,2:明天,3:这周末,99:指定时间", DATING_ADDRESS = "1:你来定,98:我来定,99:地图选点";

    private final Api mApi;
    private final Store s;
    private final String base;
    private final Map<Integer, Object[]> mVowGifts = new java.util.LinkedHashMap<>();

    Content(Api api) {
        mApi = api;
        s = api.s;
        base = api.base;
        for (Object[] g : VOW_GIFTS) mVowGifts.put((Integer) g[0], g);
        home();
        trends();
        dating();
        vows();
        messages();
    }

    private void route(String path, Api.H h) {
        mApi.routes.put(path, h);
    }

    // ===== 共用形状 =====

    /** AlbumBean */
    JSONObject album(Photo p, User me) {
        return o("obj_id", String.valueOf(p.id), "userid", p.uid, "link", p.isVideo ? p.video : p.url, "link_thumb", p.url,
                "cover", p.isVideo ? p.url : "", "video_tag", p.isVideo ? "视频" : "", "is_video", p.isVideo, "type", p.essence ? 2 : 1,
                "comment", comments("5", p.id, me).size(), "zan", p.zans.size(), "is_zan", me != null && p.zans.contains(me.id),
                "can_add_tag", true, "is_open", p.open, "isLast", false, "tags", p.tags);
    }

    private List<JSONObject> comments(String module, int objId, User me) {
        List<JSONObject> list = new ArrayList<>();
        for (Comment c : s.comments.values()) {
            if (!c.module.equals(module) || c.objId != objId) continue;
            User from = s.users.get(c.from), to = s.users.get(c.to);
            boolean hidden = c.secret && me != null && !me.id.equals(c.from) && !me.id.equals(c.to);
            list.add(o("obj_id", c.id, "content", hidden ? "悄悄话" : c.content, "from_uid", c.from, "head_pic", from.headPic,
                    "nickname", from.nickname, "is_secret", c.secret, "time", Store.ago(c.time),
                    "to_uid", c.pid > 0 && to != null ? to.id : "", "to_nickname", c.pid > 0 && to != null ? to.nickname : ""));
        }
        return list;
    }

    private JSONArray track(java.util.Set<String> zans) {
        JSONArray t = new JSONArray();
        for (String id : zans) t.add(o("head_pic", s.users.get(id).headPic));
        return t;
    }

    /** 图片上的标签汇总成 TagBean 列表 */
    private JSONArray tagBeans(List<Photo> photos, String objectId, User me) {
        JSONArray out = new JSONArray();
        for (Photo p : photos) {
            for (Object o1 : p.tags) {
                JSONObject t = (JSONObject) o1;
                out.add(o("click", t.getIntValue("click"), "is_click", t.getJSONArray("clickers") != null && me != null
                                && t.getJSONArray("clickers").contains(me.id) ? 1 : 0, "object_id", objectId,
                        "tagid", t.getString("tagid"), "title", t.getString("title"), "type", 3));
            }
        }
        return out;
    }

    void message(User to, User from, int type, String content, String image, JSONObject request) {
        if (to == from) return;
        Store.Msg m = new Store.Msg();
        m.id = s.nextId();
        m.to = to.id;
        m.from = from.id;
        m.type = type;
        m.content = content;
        m.typeName = type == 77 ? "系统消息" : "互动";
        m.image = image;
        m.request = request;
        s.msgs.put(m.id, m);
    }

    // ===== 首页 =====

    private void home() {
        route("/v1/home/home", (r, u) -> {
            if (!r.p("lat").isEmpty()) {
                u.lat = r.p("lat");
                u.lng = r.p("lng");
            }
            String city = r.p("cityid").isEmpty() ? u.cityId : r.p("cityid");
            boolean whole = "1".equals(r.p("whole"));
            // tagid：所选标签，及筛选框的基础标签（-1003 女生，-1002 男生，-1004 全部）
            String tagid = ";" + r.p("tagid").replace(",", ";") + ";";
            int sex = tagid.contains(";-1003;") ? 2 : tagid.contains(";-1002;") ? 1 : 0;
            List<Integer> tagFilter = new ArrayList<>();
            for (String t : r.p("tagid").split("[,;]")) if (t.trim().matches("\\d+")) tagFilter.add(Integer.parseInt(t.trim()));
            double distance = 0;
            try {
                distance = Double.parseDouble(r.p("distance"));
            } catch (NumberFormatException ignored) {
            }
            List<User> found = new ArrayList<>();
            for (User v : s.users.values()) {
                if (v == u || !v.registered || mApi.blocked(u, v)) continue;
                if (sex != 0 && v.sex != sex) continue;
                if (!whole && !city.isEmpty() && !v.cityId.isEmpty() && !city.equals(v.cityId)) continue;
                if (!tagFilter.isEmpty() && Collections.disjoint(tagFilter, v.tags.keySet())) continue;
                String d = Store.distance(u, v);
                if (distance > 0 && !d.isEmpty() && km(u, v) > distance) continue;
                found.add(v);
            }
            found.sort((x, y) -> Long.compare(y.active, x.active));
            if ("1".equals(r.p("selectid"))) found.sort((x, y) -> Double.compare(km(u, x), km(u, y)));   // 按距离
            int from = Math.max(0, r.i("page")) * 20, to = Math.min(found.size(), from + 20);
            JSONArray users = new JSONArray();
            for (User v : found.subList(Math.min(from, to), to)) {
                users.add(o("userid", v.id, "nickname", v.nickname, "head_pic", v.headPic, "sex", v.sex, "gif", v.gif,
                        "distance", Store.distance(u, v), "online_time", Store.ago(v.active), "has_video", !v.video.isEmpty(),
                        "has_weixin", !v.weixin.isEmpty(), "is_real_auth", v.realAuth == 1,
                        "request", v.video.isEmpty() ? null : mApi.requestBean("/v2/action/play-video", "to_uid", v.id)));
            }
            JSONArray myTags = new JSONArray(), chosen = new JSONArray();
            for (Integer t : s.tagNames.keySet()) myTags.add(mApi.chooseTag(t));     // tags：可以筛选的标签，即本服务知道的
            for (Integer t : tagFilter) if (s.tagNames.containsKey(t)) chosen.add(mApi.chooseTag(t));
            return ok(o("data", o("has_tag", !u.tags.isEmpty(), "rec_index", -1, "rec_tips", ""),
                    "has_more", to < found.size(), "loading_tip", found.isEmpty() ? "暂时没有更多的人" : "",
                    "select_data", o("city_name", Store.cityName(city), "cityid", city),
                    "user_data", o("city_name", u.cityName), "tags", myTags, "tagid", chosen, "userList", users));
        });
    }

    /** 距离（km），不知道位置的排在最后 */
    private static double km(User me, User v) {
        String d = Store.distance(me, v);
        return d.isEmpty() ? Double.MAX_VALUE : Double.parseDouble(d.replace("km", ""));
    }

    // ===== 动态、相册、评论、点赞、标签 =====

    private JSONObject trendItem(Trend t, User me) {
        User v = s.users.get(t.uid);
        JSONArray album = new JSONArray();
        boolean video = false;
        for (Integer id : t.photos) {
            album.add(album(s.photos.get(id), me));
            video |= s.photos.get(id).isVideo;
        }
        return o("obj_id", String.valueOf(t.id), "userid", v.id, "nickname", v.nickname, "head_pic", v.headPic, "sex", v.sex,
                "age", Store.age(v), "distance", Store.distance(me, v), "content", t.content, "address", t.address,
                "album", album, "is_video", video ? 1 : 0, "is_system", 0, "href", "", "time", Store.ago(t.time),
                "comment_num", comments("1", t.id, me).size(), "zan_num", t.zans.size(), "is_zan", t.zans.contains(me.id),
                "track_num", String.valueOf(t.zans.size()),
                "request", video ? mApi.requestBean("/v2/action/play-trend", "obj_id", String.valueOf(t.id)) : null);
    }

    private void trends() {
        route("/v1/attention/list", (r, u) -> {
            List<JSONObject> list = new ArrayList<>();
            String to = r.p("to_uid");
            boolean focus = "1".equals(r.p("is_focus"));
            for (Trend t : newestFirst(s.trends.values())) {
                User v = s.users.get(t.uid);
                if (mApi.blocked(u, v)) continue;
                if (!to.isEmpty() ? !t.uid.equals(to) : focus && !u.follows.contains(t.uid)) continue;
                list.add(trendItem(t, u));
            }
            JSONObject env = page(list, r.i("page"), 0);
            env.getJSONObject("data").put("new_focus", false);
            return env;
        });
        route("/v1/attention/add", (r, u) -> {
            Trend t = new Trend();
            t.id = s.nextId();
            t.uid = u.id;
            t.content = r.p("content");
            t.address = r.p("address");
            t.lat = r.p("lat");
            t.lng = r.p("lng");
            JSONArray tags = new JSONArray();
            try {
                tags = JSON.parseArray(r.p("tags"));
            } catch (RuntimeException ignored) {
            }
            String[] links = r.p("link").isEmpty() ? new String[0] : r.p("link").split(";");
            if (!r.p("cover").isEmpty()) {
                Photo p = photo(u, r.p("cover"), t.id);
                p.isVideo = true;
                p.video = links.length > 0 ? links[0] : "";
                t.photos.add(p.id);
            } else {
                for (int i = 0; i < links.length; i++) {
                    Photo p = photo(u, links[i], t.id);
                    Object pt = tags != null && i < tags.size() ? tags.get(i) : null;
                    if (pt instanceof JSONArray) for (Object tag : (JSONArray) pt) p.tags.add(pictureTag((JSONObject) tag, u));
                    t.photos.add(p.id);
                }
            }
            if (t.content.isEmpty() && t.photos.isEmpty()) return err("说点什么吧", 0);
            s.trends.put(t.id, t);
            return msg("发布成功");
        });
        route("/v1/attention/detail", (r, u) -> {
            Trend t = s.trends.get(r.i("obj_id"));
            if (t == null) return err("动态已删除", 0);
            JSONObject j = trendItem(t, u);
            List<Photo> photos = new ArrayList<>();
            for (Integer id : t.photos) photos.add(s.photos.get(id));
            j.put("is_zan", t.zans.contains(u.id) ? 1 : 0);
            j.put("can_add_tag", !photos.isEmpty());
            j.put("comment", comments("1", t.id, u));
            j.put("tags", tagBeans(photos, j.getString("obj_id"), u));
            j.put("track", track(t.zans));
            return ok(j);
        });
        route("/v1/attention/del", (r, u) -> {
            Trend t = s.trends.get(r.i("obj_id"));
            if (t == null || !t.uid.equals(u.id)) return err("不能删除", 0);
            s.trends.remove(t.id);
            for (Integer id : t.photos) s.photos.remove(id);
            return msg("已删除");
        });
        route("/v1/mine/attention-limit", (r, u) -> {
            JSONArray list = new JSONArray();
            int n = 0;
            for (Trend t : newestFirst(s.trends.values())) {
                if (!t.uid.equals(u.id)) continue;
                n++;
                if (!t.photos.isEmpty()) list.add(o("album", album(s.photos.get(t.photos.get(0)), u)));
            }
            return ok(o("num", n), list);
        });
        route("/v1/mine/attention-list", (r, u) -> {
            List<JSONObject> list = new ArrayList<>();
            String to = r.p("to_uid").isEmpty() ? u.id : r.p("to_uid");
            for (Trend t : newestFirst(s.trends.values())) {
                if (!t.uid.equals(to)) continue;
                Photo first = t.photos.isEmpty() ? null : s.photos.get(t.photos.get(0));
                String day = Store.day(t.time);
                list.add(o("obj_id", String.valueOf(t.id), "content", t.content, "time", Store.ago(t.time),
                        "is_video", first != null && first.isVideo, "is_self", to.equals(u.id),
                        "album", first == null ? null : album(first, u), "album_num", t.photos.size(),
                        "month", day.substring(5, 7), "day", day.substring(8, 10), "showDate", true));
            }
            return page(list, r.i("page"), 0);
        });
        route("/v2/action/play-trend", (r, u) -> {
            Trend t = s.trends.get(r.i("obj_id"));
            Photo p = t == null || t.photos.isEmpty() ? null : s.photos.get(t.photos.get(0));
            if (p == null || !p.isVideo) return msg("视频不存在");
            return mApi.playVideo(u, s.users.get(t.uid), p.video, p.url);
        });
        route("/v1/album/detail", (r, u) -> {
            Photo p = s.photos.get(r.i("obj_id"));
            if (p == null) return err("照片已删除", 0);
            User v = s.users.get(p.uid);
            return ok(o("obj_id", String.valueOf(p.id), "userid", v.id, "nickname", v.nickname, "head_pic", v.headPic,
                    "sex", v.sex, "age", Store.age(v), "distance", Store.distance(u, v), "time", Store.ago(p.time),
                    "link", p.isVideo ? p.video : p.url, "cover", p.isVideo ? p.url : "", "can_add_tag", true, "is_zan", p.zans.contains(u.id),
                    "zan_num", p.zans.size(), "comment", comments("5", p.id, u),
                    "tags", tagBeans(Collections.singletonList(p), String.valueOf(p.id), u), "track", track(p.zans)));
        });
        route("/v1/album/del", (r, u) -> {
            Photo p = s.photos.get(r.i("obj_id"));
            if (p == null || !p.uid.equals(u.id)) return err("不能删除", 0);
            s.photos.remove(p.id);
            return msg("已删除");
        });
        route("/v1/mine/open-album", (r, u) -> {
            for (Photo p : s.photos.values()) if (p.uid.equals(u.id)) p.open = true;
            return msg("相册已公开");
        });
        route("/v1/comment/add", (r, u) -> {
            String module = r.p("module");
            int objId = r.i("object_id");
            User owner = owner(module, objId);
            if (owner == null) return err("内容已删除", 0);
            if (r.p("content").trim().isEmpty()) return err("说点什么吧", 0);
            Comment c = new Comment();
            c.id = s.nextId();
            c.module = module;
            c.objId = objId;
            c.from = u.id;
            c.pid = r.i("pid");
            Comment parent = s.comments.get(c.pid);
            c.to = parent != null ? parent.from : r.p("to_uid").isEmpty() ? owner.id : r.p("to_uid");
            c.content = r.p("content").trim();
            c.secret = "1".equals(r.p("is_secret"));
            s.comments.put(c.id, c);
            User to = s.users.get(c.to);
            message(to == null ? owner : to, u, 78, "评论了你：" + c.content, image(module, objId), target(module, objId, owner));
            return ok(null);
        });
        route("/v1/comment/del", (r, u) -> {
            Comment c = s.comments.get(r.i("obj_id"));
            User owner = c == null ? null : owner(c.module, c.objId);
            if (c == null || !(c.from.equals(u.id) || owner == u)) return err("不能删除", 0);
            s.comments.remove(c.id);
            return ok(null);
        });
        route("/v1/zan/zan", (r, u) -> {
            String module = r.p("module");
            int objId = r.i("object_id");
            User owner = owner(module, objId);
            if (owner == null) return err("内容已删除", 0);
            java.util.Set<String> zans = "5".equals(module) ? s.photos.get(objId).zans : s.trends.get(objId).zans;
            if (!zans.remove(u.id)) {
                zans.add(u.id);
                message(owner, u, 78, "赞了你", image(module, objId), target(module, objId, owner));
                return msg("点赞成功");
            }
            return msg("已取消点赞");
        });
        route("/v1/tag/select", (r, u) -> {
            String name = r.p("tagname").trim();
            int tagId = r.i("tagid");
            boolean added = false;          // new_tag：标签加到了这个人、这条动态或这张照片上
            if (!s.tagNames.containsKey(tagId)) {
                if (name.isEmpty()) return err("请输入标签", 0);
                tagId = s.tagId(name);
            }
            u.tagHistory.add(tagId);
            int type = r.i("type");
            if (type == 1) {
                User v = s.users.get(r.p("to_uid"));
                added = v != null && v.tags.putIfAbsent(tagId, 0) == null;
            } else {
                Photo p = s.photos.get(r.i("object_id"));
                if (p == null) {
                    Trend t = s.trends.get(r.i("object_id"));
                    p = t == null || t.photos.isEmpty() ? null : s.photos.get(t.photos.get(0));
                }
                if (p != null && !hasTag(r.i("object_id"), tagId)) {
                    JSONObject tag = o("tagid", String.valueOf(tagId), "title", s.tagNames.get(tagId), "name", s.tagNames.get(tagId),
                            "tagname", s.tagNames.get(tagId), "pos_x", toFloat(r.p("pos_x")), "pos_y", toFloat(r.p("pos_y")),
                            "click", String.valueOf(Math.max(0, r.i("click"))), "is_click", false, "clickers", a());
                    p.tags.add(tag);
                    added = true;
                }
            }
            return added ? ok(o("new_tag", true)) : msg("已经有这个标签了", o("new_tag", false));
        });
        route("/v1/tag/click", (r, u) -> {
            for (Photo p : photos(r.i("obj_id"))) {
                for (Object o1 : p.tags) {
                    JSONObject t = (JSONObject) o1;
                    JSONArray clickers = t.getJSONArray("clickers");
                    if (r.p("tagid").equals(t.getString("tagid")) && !clickers.contains(u.id)) {
                        clickers.add(u.id);
                        t.put("click", String.valueOf(t.getIntValue("click") + 1));
                    }
                }
            }
            return ok(null);
        });
    }

    /** 这张照片，或这条动态的各张图片 */
    private List<Photo> photos(int objId) {
        List<Photo> list = new ArrayList<>();
        for (Photo p : s.photos.values()) if (p.id == objId || p.trendId == objId) list.add(p);
        return list;
    }

    /** 照片，或动态的各张图片，已经有这个标签 */
    private boolean hasTag(int objId, int tagId) {
        for (Photo p : photos(objId)) {
            for (Object t : p.tags) if (String.valueOf(tagId).equals(((JSONObject) t).getString("tagid"))) return true;
        }
        return false;
    }

    private Photo photo(User u, String url, int trendId) {
        Photo p = new Photo();
        p.id = s.nextId();
        p.uid = u.id;
        p.url = url;
        p.trendId = trendId;
        s.photos.put(p.id, p);
        return p;
    }

    private JSONObject pictureTag(JSONObject t, User u) {
        String title = t.getString("title") != null ? t.getString("title") : t.getString("name");
        int id = title == null ? 0 : s.tagId(title);
        if (id > 0) u.tagHistory.add(id);
        return o("tagid", String.valueOf(id), "title", title, "name", title, "tagname", title,
                "pos_x", t.getFloatValue("pos_x"), "pos_y", t.getFloatValue("pos_y"), "click", "0", "is_click", false, "clickers", a());
    }

    private static float toFloat(String v) {
        try {
            return Float.parseFloat(v);
        } catch (NumberFormatException e) {
            return 0f;
        }
    }

    private User owner(String module, int objId) {
        if ("5".equals(module)) {
            Photo p = s.photos.get(objId);
            return p == null ? null : s.users.get(p.uid);
        }
        Trend t = s.trends.get(objId);
        return t == null ? null : s.users.get(t.uid);
    }

    private String image(String module, int objId) {
        Photo p = "5".equals(module) ? s.photos.get(objId)
                : s.trends.get(objId).photos.isEmpty() ? null : s.photos.get(s.trends.get(objId).photos.get(0));
        return p == null ? "" : p.url;
    }

    private JSONObject target(String module, int objId, User owner) {
        return openCall("5".equals(module) ? "page_album_info" : "page_trends_info",
                o("obj_id", String.valueOf(objId), "to_uid", owner.id, "is_refresh", 0, "sex", owner.sex));
    }

    // ===== 约会 =====

    private JSONObject datingItem(Dating d, User me) {
        User v = s.users.get(d.uid);
        String[] type = Store.DATING_TYPES[Math.max(0, Math.min(4, d.type - 1))];
        return o("dating_id", d.id, "dating_type", d.type, "dating_title", type[1], "dating_sub_title", d.subType,
                "dating_icon", base + "/static/dating_" + d.type + ".png", "userid", v.id, "nickname", v.nickname,
                "head_pic", v.headPic, "sex", String.valueOf(v.sex), "age", Store.age(v), "distance", Store.distance(me, v),
                "cover", d.cover, "origin_cover", d.cover, "intro", d.intro, "address", place(d), "time", when(d),
                "view_num", d.views + "人感兴趣", "is_real_auth", "0", "is_video_auth", v.video.isEmpty() ? "0" : "1");
    }

    private static String when(Dating d) {
        return d.specificTime.isEmpty() ? Store.option(DATING_TIME, d.timeType) : d.specificTime;
    }

    private static String place(Dating d) {
        return d.address.isEmpty() ? Store.option(DATING_ADDRESS, d.addressType) : d.address;
    }

    private void dating() {
        route("/v2/dating/city-wide", (r, u) -> {
            if (u.friendAim.isEmpty()) {
                JSONArray themes = new JSONArray();
                for (String[] t : Store.DATING_TYPES) themes.add(o("tag", t[0], "title", t[1]));
                JSONObject theme = o("title", "选择你想参加的约会（最多 3 个）", "list", themes);
                return ok(o("type", "oath", "title", "约会公约", "oath", base + "/static/oath.png",
                        "goal", a(o("name", "交朋友", "type", 1, "theme", theme), o("name", "找对象", "type", 2, "theme", theme))));
            }
            JSONArray config = new JSONArray(), blocks = new JSONArray();
            for (String[] t : Store.DATING_TYPES) {
                int n = 0;
                for (Dating d : s.datings.values()) if (String.valueOf(d.type).equals(t[0])) n += 1 + d.joins.size();
                config.add(o("dating_type", Integer.parseInt(t[0]), "dating_title", t[1], "icon", base + "/static/dating_" + t[0] + ".png"));
                blocks.add(o("dating_type", Integer.parseInt(t[0]), "dating_title", t[1], "icon", base + "/static/dating_" + t[0] + ".png",
                        "intro", "一起去" + t[1], "view_num", String.valueOf(n)));
            }
            blocks.add(o("dating_type", 6, "dating_title", "动态", "icon", base + "/static/dating_6.png",
                    "intro", "看看大家的动态", "view_num", String.valueOf(s.trends.size())));
            return ok(o("type", "city_wide", "title", "同城约会", "v", "1", "publishConfig", config, "dating", blocks));
        });
        route("/v2/dating/oath", (r, u) -> {
            if (r.p("friend_aim").isEmpty() || r.p("dating_type_str").isEmpty()) return err("请选择目的和主题", 0);
            u.friendAim = r.p("friend_aim");
            return ok(null);
        });
        route("/v2/dating/before-publish", (r, u) -> {
            int type = Math.max(1, Math.min(5, r.i("dating_type")));
            String[] t = Store.DATING_TYPES[type - 1];
            JSONArray subs = new JSONArray();
            int k = 1;
            for (String sub : t[2].split(",")) subs.add(o("key", k++, "value", sub));
            return ok(o("publishTitle", "发布" + t[1] + "约会", "v", "1", "objectDefalut", 0, "costDefault", 2,
                    "showDatingCost", 1, "introDefault", "", "introLimitMin", 5, "introLimitMax", 200,
                    "datingObject", Store.options(DATING_OBJECT), "datingCost", Store.options(DATING_COST), "datingSubType", subs,
                    "datingTime", Store.options(DATING_TIME), "datingAddress", Store.options(DATING_ADDRESS),
                    "introSuggest", a("周末有空一起" + t[1] + "吧", "找个人一起" + t[1]), "coverRequest", mApi.uploadCall(u, "date_cover", "photo", 1, false, "约会封面")));
        });
        route("/v2/dating/add", (r, u) -> {
            Dating d = new Dating();
            d.id = s.nextId();
            d.uid = u.id;
            d.type = Math.max(1, Math.min(5, r.i("dating_type")));
            String[] subs = Store.DATING_TYPES[d.type - 1][2].split(",");
            int sub = r.i("dating_sub_type");
            d.subType = sub >= 1 && sub <= subs.length ? subs[sub - 1] : "";
            d.want = r.p("want_type");
            d.cost = r.p("cost_type");
            d.timeType = r.p("time_type");
            d.specificTime = r.p("specific_time");
            d.addressType = r.p("address_type");
            d.address = "98".equals(d.addressType) || "99".equals(d.addressType) ? r.p("specific_address") : "";
            d.lnglat = "99".equals(d.addressType) ? r.p("lnglat") : "";
            d.intro = r.p("intro");
            d.cover = r.p("cover");
            s.datings.put(d.id, d);
            return ok(o("dating_id", d.id));
        });
        route("/v2/dating/list", (r, u) -> {
            List<JSONObject> list = new ArrayList<>();
            for (Dating d : newestFirst(s.datings.values())) {
                if (r.i("dating_type") > 0 && d.type != r.i("dating_type")) continue;
                if (!mApi.blocked(u, s.users.get(d.uid))) list.add(datingItem(d, u));
            }
            JSONObject env = page(list, r.i("page"), 0);
            env.getJSONObject("data").put("has_more", env.getJSONObject("data").getBooleanValue("has_more") ? 1 : 0);
            return env;
        });
        route("/v2/dating/detail", (r, u) -> {
            Dating d = s.datings.get(r.i("dating_id"));
            if (d == null) return err("约会已删除", 0);
            if (!d.uid.equals(u.id)) d.views++;
            JSONObject j = datingItem(d, u);
            String[] lnglat = d.lnglat.split(",");
            JSONArray joins = new JSONArray();
            for (Map.Entry<String, Integer> e : d.joins.entrySet()) {
                User v = s.users.get(e.getKey());
                joins.add(o("join_uid", Integer.parseInt(v.id), "nickname", v.nickname, "head_pic", v.headPic,
                        "active_time", Store.ago(v.active), "status", e.getValue()));
            }
            j.put("want", Store.option(DATING_OBJECT, d.want));
            j.put("cost", Store.option(DATING_COST, d.cost));
            j.put("is_address", lnglat.length == 2 ? 1 : 0);
            j.put("lng", lnglat.length == 2 ? lnglat[0] : "");
            j.put("lat", lnglat.length == 2 ? lnglat[1] : "");
            j.put("is_join", d.joins.containsKey(u.id) ? 1 : 0);
            j.put("join_list", d.uid.equals(u.id) ? joins : a());
            return ok(j);
        });
        route("/v2/dating/join", (r, u) -> {
            Dating d = s.datings.get(r.i("dating_id"));
            if (d == null) return err("约会已删除", 0);
            if (d.uid.equals(u.id)) return err("不能参加自己的约会", 0);
            if (!d.joins.containsKey(u.id)) {
                d.joins.put(u.id, 0);
                message(s.users.get(d.uid), u, 77, "想参加你的约会：" + d.intro, d.cover, openCall("page_home_page", o("userid", u.id)));
            }
            u.chatted.add(d.uid);
            s.users.get(d.uid).chatted.add(u.id);
            return ok(null);
        });
        route("/v2/dating/deal", (r, u) -> {
            Dating d = s.datings.get(r.i("dating_id"));
            String join = r.p("join_uid");
            if (d == null || !d.uid.equals(u.id) || !d.joins.containsKey(join)) return err("不能处理", 0);
            d.joins.put(join, r.i("status"));
            message(s.users.get(join), u, 77, (r.i("status") == 1 ? "同意了" : "暂未同意") + "你参加约会：" + d.intro, d.cover,
                    openCall("page_home_page", o("userid", u.id)));
            return ok(null);
        });
        route("/v2/dating/del", (r, u) -> {
            Dating d = s.datings.get(r.i("dating_id"));
            if (d == null || !d.uid.equals(u.id)) return err("不能删除", 0);
            s.datings.remove(d.id);
            return ok(null);
        });
    }

    // ===== 许愿 =====

    private JSONObject vowGift(Vow v) {
        Object[] g = mVowGifts.get(v.giftId);
        return o("title", g == null ? "心愿" : g[1], "image", base + "/static/vow_" + v.giftId + ".png",
                "link", g == null || g.length < 4 ? "" : g[3], "intro", "¥ " + v.price);
    }

    private JSONObject vowItem(Vow v, User me) {
        User w = s.users.get(v.uid);
        return o("obj_id", v.id, "userid", w.id, "nickname", w.nickname, "head_pic", w.headPic, "age", Store.age(w),
                "distance", Store.distance(me, w).replace("km", ""), "cover", v.cover, "is_video", v.isVideo, "join_num", v.joins.size(),
                "link", v.link, "note", v.note, "time", Store.ago(v.time), "gift", vowGift(v));
    }

    private void vows() {
        // 许愿要先有自己的视频（真人）：没有视频 0，去判断页
        route("/v1/wish/home", (r, u) -> ok(o("can_wish", u.video.isEmpty() ? 0 : 1)));
        route("/v1/wish/gift-list", (r, u) -> {
            JSONArray list = new JSONArray();
            if (r.i("page") == 0) {
                for (Object[] g : VOW_GIFTS) list.add(o("obj_id", g[0], "title", g[1], "price", g[2], "price_limit", g[2],
                        "image", base + "/static/vow_" + g[0] + ".png", "link", "", "show_tip", 0));
            }
            return ok(null, list);
        });
        route("/v1/wish/link", (r, u) -> {
            if (r.p("link").trim().isEmpty()) return err("请填写链接", 0);
            int id = s.nextId();
            String title = r.p("note").trim().isEmpty() ? "自选礼物" : r.p("note").trim();
            mVowGifts.put(id, new Object[]{id, title, "", r.p("link").trim()});
            return ok(o("gift_id", id, "title", title));
        });
        route("/v1/wish/address-list", (r, u) -> {
            JSONArray list = new JSONArray();
            for (Store.Address a1 : s.addresses.values()) {
                if (a1.uid.equals(u.id)) list.add(o("obj_id", a1.id, "name", a1.name, "mobile", a1.mobile, "address", a1.address,
                        "province_id", a1.province, "city_id", a1.city, "area_id", a1.area));
            }
            return ok(null, list);
        });
        Api.H saveAddress = (r, u) -> {
            Store.Address a1 = s.addresses.get(r.i("obj_id"));
            if (a1 == null || !a1.uid.equals(u.id)) {
                if (r.path.endsWith("edit-address")) return err("地址不存在", 0);
                a1 = new Store.Address();
                a1.id = s.nextId();
                a1.uid = u.id;
            }
            if (r.p("name").trim().isEmpty() || r.p("mobile").trim().isEmpty()) return err("请填写收货人和电话", 0);
            a1.name = r.p("name").trim();
            a1.mobile = r.p("mobile").trim();
            a1.address = r.p("address");
            a1.province = r.i("province_id");
            a1.city = r.i("city_id");
            a1.area = r.i("area_id");
            s.addresses.put(a1.id, a1);
            return ok(o("obj_id", a1.id));
        };
        route("/v1/wish/add-address", saveAddress);
        route("/v1/wish/edit-address", saveAddress);
        route("/v1/wish/del-address", (r, u) -> {
            Store.Address a1 = s.addresses.get(r.i("obj_id"));
            if (a1 != null && a1.uid.equals(u.id)) s.addresses.remove(a1.id);
            return ok(null);
        });
        route("/v1/wish/add", (r, u) -> {
            if (!mVowGifts.containsKey(r.i("gift_id"))) return err("请选择礼物", 0);
            Vow v = new Vow();
            v.id = s.nextId();
            v.uid = u.id;
            v.giftId = r.i("gift_id");
            v.addressId = r.i("address_id");
            v.note = r.p("note");
            v.link = r.p("link");
            v.isVideo = r.i("is_video");
            v.price = r.p("price").isEmpty() ? String.valueOf(mVowGifts.get(v.giftId)[2]) : r.p("price");
            v.cover = r.p("cover");
            s.vows.put(v.id, v);
            return msg("许愿成功");
        });
        route("/v1/wish/del", (r, u) -> {
            Vow v = s.vows.get(r.i("obj_id"));
            if (v == null || !v.uid.equals(u.id)) return err("不能删除", 0);
            s.vows.remove(v.id);
            return ok(null);
        });
        route("/v1/wish/wish-list", (r, u) -> {
            List<JSONObject> list = new ArrayList<>();
            for (Vow v : newestFirst(s.vows.values())) if (v.status == 0 && !mApi.blocked(u, s.users.get(v.uid))) list.add(vowItem(v, u));
            return page(list, r.i("page"), 0);
        });
        route("/v1/wish/my-wish-list", (r, u) -> {
            JSONArray going = new JSONArray(), finish = new JSONArray();
            if (r.i("page") == 0) {
                for (Vow v : newestFirst(s.vows.values())) {
                    if (!v.uid.equals(u.id)) continue;
                    JSONObject j = o("obj_id", v.id, "gift", vowGift(v), "join_num", v.joins.size(), "note", v.note,
                            "time", Store.ago(v.time), "express_link", "", "wish_status", v.status,
                            "wish_status_name", v.status == 0 ? "进行中" : "已实现");
                    (v.status == 0 ? going : finish).add(j);
                }
            }
            return ok(o("going", going, "finish", finish));
        });
        route("/v1/wish/my-join-list", (r, u) -> {
            JSONArray joined = new JSONArray();   // 参与心愿要付款，付款都未完成，所以只有已记录的参与
            for (Vow v : newestFirst(s.vows.values())) {
                if (!v.joins.containsKey(u.id)) continue;
                User w = s.users.get(v.uid);
                joined.add(o("obj_id", v.id, "userid", w.id, "nickname", w.nickname, "head_pic", w.headPic, "note", v.note,
                        "time", Store.ago(v.time), "wish_status", v.status, "wish_status_name", v.status == 0 ? "进行中" : "已实现"));
            }
            return ok(o("myjoin", r.i("page") == 0 ? joined : a()));
        });
        route("/v1/wish/wish-detail", (r, u) -> {
            Vow v = s.vows.get(r.i("obj_id"));
            if (v == null) return err("心愿已删除", 0);
            JSONArray fans = new JSONArray();     // 付款参与的人；进行中可选 TA 实现
            for (Map.Entry<String, Long> j : v.joins.entrySet()) {
                User f = s.users.get(j.getKey());
                int st = v.status == 0 ? 1 : j.getKey().equals(v.doneBy) ? 2 : 3;
                fans.add(o("join_uid", Integer.parseInt(f.id), "nickname", f.nickname, "head_pic", f.headPic,
                        "time", Store.ago(j.getValue()), "join_status", st, "join_status_name", st == 1 ? "选TA实现" : st == 2 ? "已实现" : "未选中"));
            }
            return ok(o("wish", vowItem(v, u), "fan", fans));
        });
        route("/v1/wish/finish", (r, u) -> {
            Vow v = s.vows.get(r.i("wish_id"));
            if (v == null || !v.uid.equals(u.id) || !v.joins.containsKey(r.p("join_uid"))) return err("不能操作", 0);
            v.status = 1;
            v.doneBy = r.p("join_uid");
            v.thank = r.p("thank");
            message(s.users.get(v.doneBy), u, 77, "感谢你帮我实现心愿：" + v.thank, "", null);
            return msg("已完成");
        });
    }

    // ===== 消息、聊天、H5 的请求、OSS 回调 =====

    private void messages() {
        Api.H list = (r, u) -> {
            int type = r.path.endsWith("replay") ? 78 : 77;
            List<JSONObject> items = new ArrayList<>();
            for (Store.Msg m : newestFirst(s.msgs.values())) {
                if (!m.to.equals(u.id) || m.type != type) continue;
                User from = s.users.get(m.from);
                items.add(o("content", m.content, "nickname", from.nickname, "time", Store.ago(m.time), "type_name", m.typeName,
                        "image", m.image, "img_content", m.image.isEmpty() ? "" : "[图片]", "is_read", m.read, "request", m.request,
                        "head_info", o("head_pic", from.headPic, "request", openCall("page_home_page", o("userid", from.id)))));
                m.read = true;
            }
            return page(items, r.i("page"), 0);
        };
        route("/v1/message/list", list);
        route("/v1/message/replay", list);
        route("/v1/message/clean", (r, u) -> {
            s.msgs.values().removeIf(m -> m.to.equals(u.id));
            return ok(null);
        });
        route("/v1/chat/chat-content", (r, u) -> {
            // 同一 msg_uid 只落地一次
            for (Store.Chat c : s.chats) if (!r.p("msg_uid").isEmpty() && r.p("msg_uid").equals(c.msgUid)) return ok(null);
            Store.Chat c = new Store.Chat();
            c.id = s.nextId();
            c.from = u.id;
            c.to = r.p("target_id");
            c.classname = r.p("classname");
            c.content = r.p("content");
            c.msgUid = r.p("msg_uid");
            try {
                c.time = Long.parseLong(r.p("send_time"));
            } catch (NumberFormatException e) {
                c.time = System.currentTimeMillis();
            }
            s.chats.add(c);
            User to = s.users.get(c.to);
            u.chatted.add(c.to);
            if (to != null) to.chatted.add(u.id);
            return ok(null);
        });
        route("/v2/chat/detail", (r, u) -> {
            User v = s.users.get(r.p("to_uid"));
            if (v == null) return err("用户不存在", 0);
            long before = before(r);
            List<JSONObject> msgs = new ArrayList<>();
            for (int i = s.chats.size() - 1; i >= 0 && msgs.size() < 20; i--) {
                Store.Chat c = s.chats.get(i);
                boolean mine = c.from.equals(u.id) && c.to.equals(v.id), theirs = c.from.equals(v.id) && c.to.equals(u.id);
                if ((mine || theirs) && !c.deletedBy.contains(u.id) && (before <= 0 || c.time < before)) {
                    msgs.add(o("msg_id", c.id, "msg_uid", c.msgUid, "msg_type", c.classname, "content", c.content,
                            "send_time", c.time, "target_id", v.id, "userid", c.from, "is_send", mine, "is_new", theirs && !c.read));
                }
            }
            JSONArray invites = new JSONArray();
            for (Dating d : s.datings.values()) {
                Integer st = d.joins.get(v.id);
                if (d.uid.equals(u.id) && st != null && st == 0) invites.add(o("dating_id", String.valueOf(d.id),
                        "join_uid", v.id, "title", "想参加你的约会：" + d.intro, "userid", u.id));
            }
            return ok(o("imageUrl", "", "joinMineList", invites,
                    "memInfo", o("userid", v.id, "nickname", v.nickname, "head_pic", v.headPic),
                    "mineInfo", o("userid", u.id, "nickname", u.nickname, "head_pic", u.headPic),
                    "uploadConfig", mApi.ossConfig(u, "chat")), msgs);
        });
        route("/v2/chat/receipt", (r, u) -> {          // 读过了 TA 发来的消息
            for (Store.Chat c : s.chats) if (c.from.equals(r.p("to_uid")) && c.to.equals(u.id)) c.read = true;
            return ok(null);
        });
        route("/v2/chat/clean-unread", (r, u) -> {
            for (Store.Chat c : s.chats) if (c.to.equals(u.id)) c.read = true;
            return ok(null);
        });
        route("/v2/chat/del-chat", (r, u) -> {          // 删除和 TA 的会话：只从自己这边删
            String v = r.p("to_uid");
            for (Store.Chat c : s.chats) {
                if (c.from.equals(u.id) && c.to.equals(v) || c.from.equals(v) && c.to.equals(u.id)) c.deletedBy.add(u.id);
            }
            return ok(null);
        });
        route("/v2/chat/index", (r, u) -> {             // 会话：和每个人的最新一条及未读数，page 为上一页最后一条的时间
            Map<String, JSONObject> convs = new java.util.LinkedHashMap<>();
            for (Store.Chat c : newestFirst(s.chats)) {
                String other = c.from.equals(u.id) ? c.to : c.from;
                if (!c.from.equals(u.id) && !c.to.equals(u.id) || c.deletedBy.contains(u.id)) continue;
                User v = s.users.get(other);
                if (!convs.containsKey(other)) convs.put(other, o("to_uid", other, "to_nickname", v == null ? "" : v.nickname,
                        "head_pic", v == null ? "" : v.headPic, "content", c.content, "send_time", c.time, "unread", 0));
                if (c.to.equals(u.id) && !c.read) convs.get(other).put("unread", convs.get(other).getIntValue("unread") + 1);
            }
            long before = before(r);
            List<JSONObject> page = new ArrayList<>();
            for (JSONObject j : convs.values()) if ((before <= 0 || j.getLongValue("send_time") < before) && page.size() < 20) page.add(j);
            return ok(null, page);
        });
        route("/v2/chat/mem-info", (r, u) -> {
            User v = s.users.get(r.p("to_uid"));
            return v == null ? err("用户不存在", 0) : ok(mApi.userBrief(v, u));
        });
        route("/v2/chat/can-send", (r, u) -> {
            User v = s.users.get(r.p("to_uid"));
            if (v == null || mApi.blocked(u, v)) return err("无法和TA聊天", 0);
            return r.p("content").trim().isEmpty() ? err("说点什么吧", 0) : ok(null);
        });
        route("/v2/h5/report", (r, u) -> {
            String to = r.path.substring(r.path.lastIndexOf('/') + 1);
            User v = s.users.get(to);
            if (v != null) u.blacks.add(v.id);
            return o("ok", 1, "msg", "举报已收到，已为你屏蔽对方", "data", o());
        });
        route("/v2/h5/feedback", (r, u) -> callback(o("ok", 1, "msg", "感谢你的反馈", "data", o("content", r.p("content"))),
                "showConfirm", o("title", "意见反馈", "msg", "感谢你的反馈！需要联系客服吗？",
                        "cancel", o("label", "不用了", "funcName", "", "funcData", null),
                        "enter", o("label", "联系客服", "style", 1, "funcName", "showPick", "funcData", o("pick", a(
                                o("label", "拨打客服电话", "funcName", "telephone", "funcData", o("phone", SERVICE_PHONE)),
                                o("label", "复制客服微信", "funcName", "copyText", "funcData", o("text", SERVICE_WEIXIN)),
                                o("label", "在线客服", "funcName", "sendChatMsg", "funcData", o("msgType", "RC:TxtMsg",
                                        "content", "你好，我刚提交了意见反馈：" + r.p("content"), "to_userid", SERVICE_UID,
                                        "extra", "", "pushContent", "")),
                                o("label", "请客服回电", "funcName", "ajaxRequest", "funcData", o("postUrl", base + "/v2/service/call-me",
                                        "postData", a(o("key", "content", "value", r.p("content")))))))))));
        route("/v2/service/call-me", (r, u) -> {      // 请客服回电：记下，让应用刷新
            s.serviceCalls.add(new String[]{u.id, r.p("content")});
            return callback(o("ok", 1, "msg", "客服将尽快给你回电", "data", o()), "refresh", o());
        });
    }

    /** 聊天分页：page 是已有的最早一条的发送时间，0 为从最新开始 */
    private static long before(Req r) {
        try {
            return Long.parseLong(r.p("page"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** OSS 回调：回答 {status, next, data}，data 按用途给出文件地址 */
    Object ossCallback(Req r, String purpose) {
        User u = s.byToken(r.p("token"));
        String url = r.p("object_url");
        if (u == null) return o("status", "err", "next", "", "data", "");
        String fileType = r.p("fileType");
        boolean image = fileType.isEmpty() || "image".equals(fileType) || "cropImage".equals(fileType);
        JSONObject data = o("url", url, "fileType", fileType);
        switch (purpose) {
            case "portrait":
                if (!"image".equals(fileType) || u.headPic.isEmpty()) u.headPic = url;
                data.put("head_pic", u.headPic);
                break;
            case "album":     // 新照片先是私密的：主人公开相册后别人才看得到
                if ("video".equals(r.p("uploadType"))) {
                    if (image) {
                        Photo p = photo(u, url, 0);
                        p.isVideo = true;
                        p.open = false;
                        data.put("photo_id", String.valueOf(p.id));
                    } else if ("video".equals(fileType)) {
                        for (Photo p : newestFirst(s.photos.values())) {
                            if (p.uid.equals(u.id) && p.isVideo && p.video.isEmpty()) {
                                p.video = url;
                                break;
                            }
                        }
                    }
                } else if (image) {
                    Photo p = photo(u, url, 0);
                    p.open = false;
                    data.put("photo_id", String.valueOf(p.id));
                }
                break;
            case "real_auth_home":     // 真人认证的视频（待审核），也是个人视频：接着按个人视频存
                if ("video".equals(fileType)) u.realAuth = 2;
            case "register_video":
            case "video":
                if ("video".equals(fileType) || fileType.isEmpty()) u.video = url;
                else if (image) u.cover = url;
                break;
            case "real_auth":     // 真人认证的视频：是认证（待审核），不是个人视频
                if ("video".equals(fileType)) u.realAuth = 2;
                break;
            case "date_cover":
                data.put("cover", url);
                break;
            default:
                break;
        }
        return o("status", "ok", "next", "end", "data", data);
    }
}
