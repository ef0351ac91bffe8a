/*
 * String helpers for display: decoding backslash-u escapes, measuring length in half-width units,
 * trimming leading whitespace, reading width and height from an image URL, and building styled
 * text for the login notice and for posts that link to a test. Every method is static and
 * independent; the compiled patterns and the link color are shared constants.
 */
package com.solmevia.imdsk.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import com.solmevia.imdsk.view.activity.login.ShowLinkActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtils {

    /**
     * Matches a literal backslash, a u and four hex digits; the backslash is escaped twice, once
     * for Java and once for the regex.
     */
    private static final Pattern UNICODE = Pattern.compile("\\\\u([0-9a-fA-F]{4})");
    private static final Pattern WH = Pattern.compile("(\\d+)[xX*](\\d+)");
    private static final int LINK_COLOR = Color.parseColor("#3F8CFF");

    /**
     * 把文本中的 \\uXXXX 转义还原成字符
     */
    public static String decodeUnicode(String s) {
        if (s == null) {
            return null;
        }
        Matcher m = UNICODE.matcher(s);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            // quoteReplacement keeps a decoded backslash or dollar sign from being read as
            // replacement syntax; the six characters backslash, u, 0, 0, 4, 1 become "A".
            m.appendReplacement(sb, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(m.group(1), 16))));
        }
        m.appendTail(sb);
        return sb.toString();
    }

    /**
     * 登录页底部提示，《用户协议》可点击，打开协议页
     */
    public static CharSequence getLoginTVSpan(final Context context) {
        String protocol = "《用户协议》";
        String text = "登录即表示同意" + protocol;
        SpannableString span = new SpannableString(text);
        // Taps reach onClick only when the TextView showing this text uses LinkMovementMethod.
        span.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                context.startActivity(new Intent(context, ShowLinkActivity.class));
            }
        }, text.length() - protocol.length(), text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 长度：汉字等非 ASCII 字符算 2，其余算 1
     */
    public static int getStringLength(String s) {
        int len = 0;
        if (s != null) {
            for (int i = 0; i < s.length(); i++) {
                // Counts UTF-16 units, so "ab中" gives 1 + 1 + 2 = 4; a character outside the BMP
                // counts 4, being two units.
                len += s.charAt(i) < 0x80 ? 1 : 2;
            }
        }
        return len;
    }

    /**
     * 带测试链接的动态正文：正文后加高亮的"去测试"
     */
    public static CharSequence getTrendsTestText(Context context, String content) {
        String link = " 去测试>";
        // Null content gives just the link text; the color covers only the appended link.
        String text = (content == null ? "" : content) + link;
        SpannableString span = new SpannableString(text);
        span.setSpan(new ForegroundColorSpan(LINK_COLOR), text.length() - link.length(), text.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /**
     * 从图片地址中取宽高，如 ".../a_400x800.gif" 得 [400, 800]；取不到返回 null
     */
    public static List<Integer> getWHFromUrl(String url) {
        if (url == null) {
            return null;
        }
        Matcher m = WH.matcher(url);
        List<Integer> result = null;
        // Every match is tried and the last valid one kept, so "a_10x20_400x800.gif" gives [400,
        // 800]; a zero dimension or a number too large for int is skipped.
        while (m.find()) {
            try {
                int w = Integer.parseInt(m.group(1));
                int h = Integer.parseInt(m.group(2));
                if (w > 0 && h > 0) {
                    result = new ArrayList<>();
                    result.add(w);
                    result.add(h);
                }
            } catch (NumberFormatException ignored) {
            }
        }
        return result;
    }

    /**
     * 去掉开头的空格（含全角空格）、制表符和换行
     */
    public static String startWithSpaceOrLinefeed(String s) {
        if (s == null) {
            return "";
        }
        int i = 0;
        // Character.isWhitespace is true for the full-width space but false for the no-break space
        // U+00A0, which therefore stays; null returns an empty string.
        while (i < s.length() && Character.isWhitespace(s.charAt(i))) {
            i++;
        }
        return s.substring(i);
    }
}
