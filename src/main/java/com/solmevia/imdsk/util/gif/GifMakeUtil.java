/*
 * Turns image files or short video clips into looping GIFs and writes them under
 * `<external>/unclekon/`. Video input goes through `getFrameBitmap`, which grabs the key frame
 * nearest to each of four time offsets. These four frames are played forward and back
 * (1,2,3,4,3,2,1) to make a seven-frame ping-pong clip. Each `createGif` variant encodes the whole
 * GIF into memory, then copies it to `<filename>.gif`, replacing any existing file.
 * `getFrameCover` and `saveFile` store a single JPEG frame in the same folder.
 */
package com.solmevia.imdsk.util.gif;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.RequiresApi;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

import pers.genda.util.CLog;
import pers.genda.util.ImageUtils;
import pers.genda.util.gifencoder.AnimatedGifEncoder;

public class GifMakeUtil {

    private static final String TAG = "GifMakeUtil";

    /**
     * Each path is decoded and resized to width×height before being added as a frame. The `fps`
     * value goes straight to `setDelay` as the per-frame delay. An empty list still produces a
     * finished GIF with no frames.
     */
    public static String createGif(String filename, List<String> paths, int fps, int width, int height) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        AnimatedGifEncoder localAnimatedGifEncoder = new AnimatedGifEncoder();
        localAnimatedGifEncoder.start(baos);
        localAnimatedGifEncoder.setRepeat(0);
        localAnimatedGifEncoder.setDelay(fps);
        if (paths.size() > 0) {
            for (int i = 0; i < paths.size(); i++) {
                Bitmap bitmap = BitmapFactory.decodeFile(paths.get(i));
                Bitmap resizeBm = ImageUtils.resizeImage(bitmap, width, height);
                localAnimatedGifEncoder.addFrame(resizeBm);
            }
        }
        localAnimatedGifEncoder.finish();
        // `mkdir` creates only this one folder level under the external storage root.
        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/unclekon");
        if (!file.exists()) {
            file.mkdir();
        }
        String path = Environment.getExternalStorageDirectory().getPath() + "/unclekon/" + filename + ".gif";
        FileOutputStream fos = new FileOutputStream(path);
        try {
            baos.writeTo(fos);
            baos.flush();
            fos.flush();
            baos.close();
        } finally {
            fos.close();
        }
        return path;
    }

    /**
     * Uses the fixed offsets 0.1, 0.3, 0.5 and 0.7 s, so a clip shorter than that repeats whatever
     * key frame lies nearest the end.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static String createGif(String filename, String videoPath, int fps, int width, int height) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        AnimatedGifEncoder localAnimatedGifEncoder = new AnimatedGifEncoder();
        localAnimatedGifEncoder.start(baos);
        localAnimatedGifEncoder.setRepeat(0);
        localAnimatedGifEncoder.setDelay(fps);
        Bitmap[] bitmapArray = getFrameBitmapArray(videoPath);
        for (int i = 0; i <bitmapArray.length ; i++) {
            Bitmap bp = ImageUtils.resizeImage(bitmapArray[i],width,height);
            localAnimatedGifEncoder.addFrame(bp);
        }
        localAnimatedGifEncoder.finish();

        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/unclekon");
        if (!file.exists()) {
            file.mkdir();
        }
        String path = Environment.getExternalStorageDirectory().getPath() + "/unclekon/" + filename + ".gif";
        FileOutputStream fos = new FileOutputStream(path);
        try {
            baos.writeTo(fos);
            baos.flush();
            fos.flush();
            baos.close();
        } finally {
            fos.close();
        }
        return path;
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static String createGifForSize(String filename, String videoPath, int fps, int width, int height) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        AnimatedGifEncoder localAnimatedGifEncoder = new AnimatedGifEncoder();
        localAnimatedGifEncoder.start(baos);
        localAnimatedGifEncoder.setRepeat(0);
        localAnimatedGifEncoder.setDelay(fps);
        Bitmap[] bitmapArray ;
        if (videoPath.contains("unclekon")){
            CLog.d(TAG,"...   帧频选择 0.1  0.3  0.5  0.7");
            bitmapArray = getFrameBitmapArray(videoPath);
        }else {
            CLog.d(TAG,"...   帧频选择 0.1  0.6  1.2  1.7");
            bitmapArray = getFrameBitmapArrayTest(videoPath);
        }
        for (int i = 0; i <bitmapArray.length ; i++) {
            Bitmap bp = ImageUtils.resizeImage(bitmapArray[i],width,height);
            localAnimatedGifEncoder.addFrame(bp);
        }
        localAnimatedGifEncoder.finish();

        File file = new File(Environment.getExternalStorageDirectory().getPath() + "/unclekon");
        if (!file.exists()) {
            file.mkdir();
        }
        String path = Environment.getExternalStorageDirectory().getPath() + "/unclekon/" + filename + ".gif";
        FileOutputStream fos = new FileOutputStream(path);
        try {
            baos.writeTo(fos);
            baos.flush();
            fos.flush();
            baos.close();
        } finally {
            fos.close();
        }
        return path;
    }

    /**
     * `time` is in seconds and is turned into the microseconds `getFrameAtTime` expects, for
     * example 0.3 → 300000. `OPTION_CLOSEST_SYNC` snaps to the nearest key frame, so nearby
     * offsets may return the same image.
     */
    public static Bitmap getFrameBitmap(double time, String path) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(path);
        Bitmap frameAtTime = mmr.getFrameAtTime((long) (time * 1000 * 1000), MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        try {
            mmr.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return frameAtTime;
    }

    public static String getFrameCover(String path) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(path);
        // 100000 µs is 0.1 s, the same offset as the first GIF frame. The cover is named after the
        // current time in milliseconds, so repeated calls do not overwrite each other.
        Bitmap frameAtTime = mmr.getFrameAtTime(100000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
        try {
            mmr.release();
            return saveFile(frameAtTime, String.valueOf(System.currentTimeMillis()) + ".jpg");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Stores the bitmap as a JPEG at quality 80 and returns the full path of the written file.
     */
    public static String saveFile(Bitmap bm, String fileName) throws IOException {
        String path = getSDPath() + "/unclekon/";
        File dirFile = new File(path);
        if (!dirFile.exists()) {
            dirFile.mkdir();
        }
        File myCaptureFile = new File(path + fileName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
        return myCaptureFile.getPath();
    }

    /**
     * 获取SD卡根目录路径
     * @return
     */
    public static String getSDPath() {
        File sdDir = null;
        boolean sdCardExist = Environment.getExternalStorageState()
                .equals(Environment.MEDIA_MOUNTED);
        if (sdCardExist) {
            sdDir = Environment.getExternalStorageDirectory();
        }
        return sdDir.toString();
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static Bitmap[] getFrameBitmapArray(String path){
        Bitmap bitmap1 = getFrameBitmap(0.1,path);
        Bitmap bitmap2 = getFrameBitmap(0.3,path);
        Bitmap bitmap3 = getFrameBitmap(0.5,path);
        Bitmap bitmap4 = getFrameBitmap(0.7,path);
        CLog.d(TAG,"...   bitmap 1 = " + bitmap1.getAllocationByteCount());
        CLog.d(TAG,"...   bitmap 2 = " + bitmap2.getAllocationByteCount());
        CLog.d(TAG,"...   bitmap 3 = " + bitmap3.getAllocationByteCount());
        CLog.d(TAG,"...   bitmap 4 = " + bitmap4.getAllocationByteCount());
        // Frames 3, 2 and 1 are reused after frame 4, so the looping GIF plays back and forth with
        // no jump.
        return new Bitmap[]{bitmap1,bitmap2,bitmap3,bitmap4,bitmap3,bitmap2,bitmap1};
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static Bitmap[] getFrameBitmapArrayTest(String path){
        Bitmap bitmap1 = getFrameBitmap(0.1,path);
        Bitmap bitmap2 = getFrameBitmap(0.6,path);
        Bitmap bitmap3 = getFrameBitmap(1.2,path);
        Bitmap bitmap4 = getFrameBitmap(1.7,path);
        CLog.d(TAG,"...   bitmap 1 = " + bitmap1.getAllocationByteCount());
        CLog.d(TAG,"...   bitmap 2 = " + bitmap2.getAllocationByteCount());
        CLog.d(TAG,"...   bitmap 3 = " + bitmap3.getAllocationByteCount());
        CLog.d(TAG,"...   bitmap 4 = " + bitmap4.getAllocationByteCount());
        return new Bitmap[]{bitmap1,bitmap2,bitmap3,bitmap4,bitmap3,bitmap2,bitmap1};
    }
}
