/*
 * Stand-in for the app's backend (no backend can be reached here): the small H5 pages the web
 * screens load (agreement, report, account/recharge, feedback, QR code, charm score, discover)
 * and the solid-colour PNG icons the catalogues point at. Links use the app's unclekon:// scheme.
 */
package com.solmevia.imdsk.server;

import com.solmevia.imdsk.server.BackendStandIn.Req;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

class Pages {

    static String html(Req r, Store s, String base) {
        Store.User u = s.users.get(q(r, "uid"));
        String name = u == null ? "" : esc(u.nickname);
        switch (r.path) {
            case "/site/readme":
                return page("用户协议", "<p>使用本应用即表示你同意：真实填写资料，尊重他人，不发布违法和骚扰内容。</p>"
                        + "<p>你上传的照片、动态和资料仅用于在应用中展示，可随时删除。</p>");
            case "/h5/report": {
                String to = q(r, "to_uid");
                StringBuilder b = new StringBuilder("<p>请选择举报原因：</p>");
                for (String reason : new String[]{"骚扰信息", "虚假资料", "色情低俗", "欺诈骗钱", "其他"}) {
                    b.append(link("unclekon://goRequest?url=" + BackendStandIn.enc(base + "/v2/h5/report/" + to + "&reason=" + reason + "&onDone"), reason));
                }
                return page("举报", b + "<p id='r'></p>" + DONE);
            }
            case "/h5/account":
                return page("我的账户", "<p>大叔币余额：0</p><p>选择充值金额：</p>"
                        + link("unclekon://open?url=" + BackendStandIn.enc(base + "/h5/recharge?subject=6"), "6 元 = 60 大叔币")
                        + link("unclekon://open?url=" + BackendStandIn.enc(base + "/h5/recharge?subject=30"), "30 元 = 300 大叔币")
                        + link("unclekon://open?url=" + BackendStandIn.enc(base + "/h5/recharge?subject=98"), "98 元 = 980 大叔币"));
            case "/h5/recharge": {
                String subject = q(r, "subject");
                return page("充值 " + esc(subject) + " 元", link("unclekon://gotoPay?pay_type=2&subject=" + subject, "微信支付")
                        + link("unclekon://gotoPay?pay_type=1&subject=" + subject, "支付宝支付")
                        + link("unclekon://gotoPay?pay_type=3&subject=" + subject, "余额支付"));
            }
            case "/h5/feedback":
                return page("意见反馈", "<textarea id='t' rows='5' style='width:100%'></textarea>"
                        + "<p><a href='#' onclick=\"location.href='unclekon://goRequest?url='+encodeURIComponent('" + base
                        + "/v2/h5/feedback&content='+document.getElementById('t').value+'&onDone');return false;\">提交</a></p>"
                        + "<p id='r'></p>" + DONE);
            case "/h5/qr-code":
                return page("我的二维码", "<p>" + name + "</p><p>ID：" + (u == null ? "" : u.id) + "</p>");
            case "/h5/charm-score": {
                int score = 0;
                if (u != null) {
                    for (Store.User f : s.users.values()) if (f.follows.contains(u.id)) score += 10;
                    for (Store.Trend t : s.trends.values()) if (t.uid.equals(u.id)) score += 5 + t.zans.size();
                }
                return page("魅力值", "<p>" + name + " 的魅力值：" + score + "</p><p>被关注、发动态、获得点赞都会增加魅力值。</p>");
            }
            case "/h5/share":
                return page("imdsk", "<p>" + name + " 邀请你来imdsk认识新朋友。</p>");
            case "/h5/search-user":
                return page("查找用户", "<p>共 " + s.users.size() + " 位用户。</p><input id='k' placeholder='ID 或昵称'>"
                        + "<p><a href='#' onclick=\"location.href='unclekon://goRequest?url='+encodeURIComponent('" + base
                        + "/v2/search/member&userid='+document.getElementById('k').value+'&onFound');return false;\">查找</a></p>"
                        + "<p id='r'></p><script>function onFound(res){res=JSON.parse(res);var t='';"
                        + "(res.list||[]).forEach(function(u){t+=u.userid+' '+u.nickname+'\\n';});"
                        + "document.getElementById('r').innerText=t||'没有找到';}</script>");
            case "/h5/please-waiting":
                return page("敬请期待", "<p>更多内容即将上线。</p>");
            case "/h5/article-list":
                return page("文章", "<p>还没有文章。</p>");
            case "/h5/test-list":       // 发现页的测试：上传一张照片，页面回调 onImage(地址)
                return page("测一测：你的照片有多上镜", link("unclekon://toUploadImage?callback=onImage", "上传一张照片")
                        + "<p id='r'></p><script>function onImage(url){document.getElementById('r').innerHTML="
                        + "'<img src=\"'+url+'\" width=120><br>已收到你的照片';}</script>");
            default:
                return page("imdsk", "<p>" + esc(r.path) + "</p>");
        }
    }

    private static final String DONE = "<script>function onDone(res){try{res=JSON.parse(res);}catch(e){res={msg:res};}"
            + "document.getElementById('r').innerText=res.msg||'已提交';}</script>";

    /** H5 地址后可能被拼上 "?_ua=..."，参数值取到 '?' 为止 */
    private static String q(Req r, String key) {
        String v = r.query.get(key);
        return v == null ? "" : v.split("\\?")[0];
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset='utf-8'><meta name='viewport' content='width=device-width'>"
                + "<title>" + title + "</title></head><body><h3>" + title + "</h3>" + body + "</body></html>";
    }

    private static String link(String href, String text) {
        return "<p><a href=\"" + href + "\">" + text + "</a></p>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** 48x48 的纯色 PNG，颜色取自名字 */
    static byte[] png(String name) {
        int c = name.hashCode() | 0x404040;
        int w = 48;
        byte[] raw = new byte[w * (1 + w * 3)];
        for (int y = 0; y < w; y++) {
            for (int x = 0; x < w; x++) {
                int i = y * (1 + w * 3) + 1 + x * 3;
                raw[i] = (byte) (c >> 16);
                raw[i + 1] = (byte) (c >> 8);
                raw[i + 2] = (byte) c;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        byte[] buf = new byte[raw.length + 64];
        byte[] idat = java.util.Arrays.copyOf(buf, d.deflate(buf));
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(ihdr);
            h.writeInt(w);
            h.writeInt(w);
            h.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", idat);
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream o = new DataOutputStream(out);
        o.writeInt(data.length);
        byte[] t = type.getBytes("ISO-8859-1");
        o.write(t);
        o.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        o.writeInt((int) crc.getValue());
    }
}
