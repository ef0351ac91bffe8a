/*
 * Grabs still frames from video sources with MediaMetadataRetriever, releasing the retriever after
 * each grab. The array helper opens the file three separate times to take frames at 1, 3 and 5
 * seconds.
 */
package pers.genda.util;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.io.IOException;
import java.util.HashMap;

public class BitmapUtils {
    public static void getBitmap(){}

    public static Bitmap getFrameBitmap(double time, String path) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(path);
        // time is in seconds, getFrameAtTime expects microseconds
        Bitmap bitmap = mmr.getFrameAtTime((long)(time * 1000 * 1000), MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        try {
            mmr.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap getFrameBitmap(String url) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        // The empty header map uses the URI-with-headers overload. The frame is taken near 100000
        // µs, which is 0.1 s.
        retriever.setDataSource(url, new HashMap<>());
        Bitmap bitmap= retriever.getFrameAtTime(100000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        try {
            retriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap[]  getFrameBitmapArray(String path) {
        Bitmap bitmap1 = getFrameBitmap(1, path);
        Bitmap bitmap2 = getFrameBitmap(3, path);
        Bitmap bitmap3 = getFrameBitmap(5, path);
        return new Bitmap[]{bitmap1, bitmap2, bitmap3};
    }


}
