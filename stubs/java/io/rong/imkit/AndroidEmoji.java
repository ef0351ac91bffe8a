// Stand-in for RongCloud IMKit's io.rong.imkit.AndroidEmoji (used by the app's own EmojiEditText):
// finds emoji in text and sizes them; the system font draws them.
package io.rong.imkit;

import android.content.Context;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;

public class AndroidEmoji {
    private static AndroidEmoji sInstance;

    public static AndroidEmoji getInstance(Context context) {
        if (sInstance == null) sInstance = new AndroidEmoji();
        return sInstance;
    }

    static boolean isEmoji(int codePoint) {
        return (codePoint >= 0x1F000 && codePoint <= 0x1FAFF) || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2300 && codePoint <= 0x23FF);
    }

    public static boolean isEmoji(String text) {
        for (int i = 0; i < text.length(); i += Character.charCount(text.codePointAt(i))) {
            if (isEmoji(text.codePointAt(i))) return true;
        }
        return false;
    }

    /** Gives every emoji of text the size emojiSize (px); alignment and textSize change nothing here. */
    public CharSequence ensure(Editable text, int emojiSize, int alignment, int textSize) {
        String s = text.toString();
        for (int i = 0; i < s.length(); ) {
            int next = i + Character.charCount(s.codePointAt(i));
            if (isEmoji(s.codePointAt(i))) {
                text.setSpan(new AbsoluteSizeSpan(emojiSize), i, next, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i = next;
        }
        return text;
    }
}
