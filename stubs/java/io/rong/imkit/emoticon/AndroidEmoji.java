// Stand-in for RongCloud IMKit's io.rong.imkit.emoticon.AndroidEmoji: the kit would swap emoji for its
// own images; here the system font draws them, so the text stays as it is.
package io.rong.imkit.emoticon;

public class AndroidEmoji {
    public static CharSequence ensure(String text) {
        return text;
    }
}
