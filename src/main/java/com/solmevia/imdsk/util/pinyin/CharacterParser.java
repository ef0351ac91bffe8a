/*
 * Converts Chinese text to lowercase pinyin letters. One shared instance is built when the class
 * loads; on API 29 and later it tries an ICU Han-Latin transliterator for full spelling. When that
 * is unavailable or fails, each character's GB2312 code is looked up in a range table that yields
 * only its initial letter.
 */
package com.solmevia.imdsk.util.pinyin;

import android.os.Build;

import java.nio.charset.Charset;

/**
 * 汉字转拼音。Android 10 起用 ICU 的 Han-Latin 得全拼；更早的系统按 GB2312 区位只得到声母首字母
 */
public class CharacterParser {

    private static final CharacterParser sInstance = new CharacterParser();
    // GB2312 一级汉字按拼音排列，各首字母的起始区位码
    private static final int[] GB_CODES = {45217, 45253, 45761, 46318, 46826, 47010, 47297, 47614, 48119, 49062,
            49324, 49896, 50371, 50614, 50622, 50906, 51387, 51446, 52218, 52698, 52980, 53689, 54481, 55290};
    private static final String GB_LETTERS = "abcdefghjklmnopqrstwxyz";
    /**
     * Held as Object and cast only where it is non-null; null selects the initial-letter fallback.
     */
    private Object mTransliterator;

    private CharacterParser() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            try {
                mTransliterator = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII");
            } catch (RuntimeException e) {
                e.printStackTrace(); // 没有转写数据时退回首字母方式
            }
        }
    }

    public static CharacterParser getInstance() {
        return sInstance;
    }

    /**
     * 全拼（小写、无空格），非汉字原样保留
     */
    public String getSpelling(String chinese) {
        if (chinese == null) {
            return "";
        }
        if (mTransliterator != null) {
            String latin = ((android.icu.text.Transliterator) mTransliterator).transliterate(chinese);
            // Latin-ASCII strips tone marks and removing spaces joins the syllables, so 北京 becomes
            // "beijing".
            return latin.replace(" ", "").toLowerCase();
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < chinese.length(); i++) {
            sb.append(gbInitial(chinese.charAt(i)));
        }
        return sb.toString();
    }

    /**
     * 首字母大写，如 "beijing" 得 "Beijing"
     */
    public String replaceFirstCharacterWithUppercase(String s) {
        if (s == null || s.isEmpty()) {
            return "";
        }
        return Character.toUpperCase(s.charAt(0)) + s.substring(1);
    }

    private static String gbInitial(char c) {
        // ASCII passes through unchanged, so letters and digits keep their place in mixed text.
        if (c < 0x80) {
            return String.valueOf(c);
        }
        byte[] b = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        if (b.length < 2) {
            return String.valueOf(c);
        }
        // The two GB2312 bytes form one number, high byte times 256 plus low byte; & 0xff undoes
        // Java's signed bytes.
        int code = (b[0] & 0xff) * 256 + (b[1] & 0xff);
        // Letter i owns the half-open range from GB_CODES[i] up to GB_CODES[i + 1], which is why
        // GB_CODES has one more entry than GB_LETTERS; a code outside every range comes back as
        // the character itself.
        for (int i = 0; i < GB_LETTERS.length(); i++) {
            if (code >= GB_CODES[i] && code < GB_CODES[i + 1]) {
                return String.valueOf(GB_LETTERS.charAt(i));
            }
        }
        return String.valueOf(c);
    }
}
