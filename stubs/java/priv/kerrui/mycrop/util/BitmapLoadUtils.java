// Stand-in for mycrop's BitmapLoadUtils: only the quiet close the app calls in a finally block.
package priv.kerrui.mycrop.util;

import java.io.Closeable;
import java.io.IOException;

public class BitmapLoadUtils {
    public static void close(Closeable c) {
        if (c == null) return;
        try {
            c.close();
        } catch (IOException ignored) {
        }
    }
}
