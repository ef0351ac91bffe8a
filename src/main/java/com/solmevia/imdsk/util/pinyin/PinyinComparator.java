/*
 * Orders CityItem entries by their letter field, ignoring case; a null letter counts as empty and,
 * like any other non-letter start, sorts after every A to Z entry.
 */
package com.solmevia.imdsk.util.pinyin;

import com.solmevia.imdsk.entity.global.CityItem;

import java.util.Comparator;

/**
 * 按拼音字母排序城市，字母以外开头的（如 "#"）排在最后
 */
public class PinyinComparator implements Comparator<CityItem> {

    private static final PinyinComparator sInstance = new PinyinComparator();

    public static PinyinComparator getInstance() {
        return sInstance;
    }

    @Override
    public int compare(CityItem a, CityItem b) {
        String la = a.getLetter() == null ? "" : a.getLetter().toUpperCase();
        String lb = b.getLetter() == null ? "" : b.getLetter().toUpperCase();
        boolean alphaA = !la.isEmpty() && la.charAt(0) >= 'A' && la.charAt(0) <= 'Z';
        boolean alphaB = !lb.isEmpty() && lb.charAt(0) >= 'A' && lb.charAt(0) <= 'Z';
        if (alphaA != alphaB) {
            return alphaA ? -1 : 1;
        }
        // Within each group plain string order applies, so "" sorts before "#".
        return la.compareTo(lb);
    }
}
