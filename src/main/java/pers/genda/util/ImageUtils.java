/*
 * Scales bitmaps: it either makes a share thumbnail encoded as JPEG bytes or does a plain resize
 * to a given width and height.
 */
package pers.genda.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public class ImageUtils {

    /**
     * 分享缩略图：长边缩到 150px 以内后 JPEG 压缩（微信要求缩略图小于 32K）
     */
    public static byte[] getByteFromBitmap(Bitmap bitmap) {
        int max = Math.max(bitmap.getWidth(), bitmap.getHeight());
        Bitmap thumb = bitmap;
        if (max > 150) {
            // Example: a 600x300 bitmap gives scale 0.25 and a 150x75 thumbnail; Math.max(1, …)
            // keeps a very thin side from rounding to 0, which createScaledBitmap rejects.
            float scale = 150f / max;
            thumb = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        thumb.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }

    public static Bitmap resizeImage(Bitmap bitmap, int width, int height) {
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
