/*
 * Makes saved photos and videos visible in the device media library. It has two routes: scanFile
 * broadcasts a media-scan intent for a path, while insertImageToMediaStore and
 * insertVideoToMediaStore write a MediaStore row directly, building shared columns in
 * initCommonContentValues. Every scan and insert path first checks that the file exists and
 * returns silently if it does not. The lookup helpers find a video's MediaStore id, either from a
 * content URI or by file name, and request or read its micro thumbnail.
 */
package com.solmevia.imdsk.control.helper;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import java.io.File;

import pers.genda.util.CLog;
import pers.genda.util.FileUtil;

public class AlbumNotifyHelper {

    public final static String TAG = AlbumNotifyHelper.class.getSimpleName();
    /**
     * Column projections used by the thumbnail and id queries below.
     */
    public static String[] thumbColumns = {
        MediaStore.Video.Thumbnails.DATA
    };

    public static String[] videoPathColums = {
        MediaStore.Video.Media.DATA
    };

    public static String[] mediaColumns = {
        MediaStore.Video.Media._ID
    };


    public static void notifyScanDcim(Context ctx, String dcimFilePath) {
        scanFile(ctx, dcimFilePath);
    }

    public static void insertVideoToMediaStore(Context ctx, String dcimFilePath, long dateCreated,
                                               long duration) {
        // Width and height of 0 mean omit, because the full overload only stores positive
        // dimensions.
        insertVideoToMediaStore(ctx, dcimFilePath, dateCreated, 0, 0, duration);
    }

    public static void insertImageToMediaStore(Context ctx, String dcimFilePath, long dateCreated) {
        insertImageToMediaStore(ctx, dcimFilePath, dateCreated, 0, 0);
    }


    public static void scanFile(Context context, String filePath) {
        if (!checkFile(filePath)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(filePath));
        intent.setData(uri);
        context.sendBroadcast(intent);
    }

    /**
     * dateCreated is in milliseconds, but DATE_MODIFIED and DATE_ADDED are stored in seconds; for
     * example, 1500000000123 becomes 1500000000. SIZE is read from the file at call time, so it is
     * 0 if the file does not exist.
     */
    private static ContentValues initCommonContentValues(String dcimFilePath, long dateCreated) {
        ContentValues values = new ContentValues();
        File saveFile = new File(dcimFilePath);
        long dateTaken = getTimeWrap(dateCreated);
        values.put(MediaStore.MediaColumns.TITLE, saveFile.getName());
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, saveFile.getName());
        values.put(MediaStore.MediaColumns.DATE_MODIFIED, dateTaken / 1000);
        values.put(MediaStore.MediaColumns.DATE_ADDED, dateTaken / 1000);
        values.put(MediaStore.MediaColumns.DATA, saveFile.getAbsolutePath());
        values.put(MediaStore.MediaColumns.SIZE, saveFile.length());
        return values;
    }


    public static void insertImageToMediaStore(Context context, String imageFilePath, long dateTaken, int width, int height) {

        if (!checkFile(imageFilePath)) {
            return;
        }

        // A dateTaken of 0 or less is replaced with the current time, while DATE_TAKEN itself
        // stays in milliseconds.
        long mDateTaken = getTimeWrap(dateTaken);
        ContentValues values = initCommonContentValues(imageFilePath, mDateTaken);
        values.put(MediaStore.Images.ImageColumns.DATE_TAKEN, mDateTaken);
        values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
        values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
        // Dimensions are only written above JELLY_BEAN, that is API 17 and later, and only when
        // positive.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            if (width > 0) {
                values.put(MediaStore.Images.Media.WIDTH, width);
            }
            if (height > 0) {
                values.put(MediaStore.Images.Media.HEIGHT, height);
            }

        }
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, getPhotoMimeType(imageFilePath));
        // The insert goes through the application context's resolver, so any Context passed in
        // works the same way.
        context.getApplicationContext().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                                                    values);
    }

    public static void insertVideoToMediaStore(Context context, String videoPath, long dateTaken, int width,
                                               int height, long duration) {

        if (!checkFile(videoPath)) {
            return;
        }
        long mDateTaken = getTimeWrap(dateTaken);
        ContentValues values = initCommonContentValues(videoPath, mDateTaken);
        values.put(MediaStore.Video.VideoColumns.DATE_TAKEN, mDateTaken);
        // A duration of 0 or less leaves the DURATION column out.
        if (duration > 0) {
            values.put(MediaStore.Video.VideoColumns.DURATION, duration);
        }
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.JELLY_BEAN) {
            if (width > 0) {
                values.put(MediaStore.Images.Media.WIDTH, width);
            }
            if (height > 0) {
                values.put(MediaStore.Images.Media.HEIGHT, height);
            }
        }
        values.put(MediaStore.Video.VideoColumns.MIME_TYPE, getVideoMimeType(videoPath));
        context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    private static boolean isSystemDcim(String filePath) {

        // Matches case-insensitively anywhere in the path, including folder names; for example,
        // "/sdcard/MyCamera/a.jpg" returns true.
        if (filePath.toLowerCase().contains("dcim") || filePath.toLowerCase().contains("camera")) {
            return true;
        }
        return false;
    }

    private static String getPhotoMimeType(String path) {
        String lowerCase = path.toLowerCase();
        // Only the path suffix is checked, without the dot, so "a.png" gives image/png while
        // "a.webp", or a name with no extension, falls back to image/jpeg.
        if (lowerCase.endsWith("jpg") || lowerCase.endsWith("jpeg")) {
            return "image/jpeg";
        } else if (lowerCase.endsWith("png")) {
            return "image/png";
        } else if (lowerCase.endsWith("gif")) {
            return "image/gif";
        }
        return "image/jpeg";
    }


    private static String getVideoMimeType(String path) {
        String lowerCase = path.toLowerCase();

        // "clip.3gp" gives video/3gpp, and every other ending, including "mov", falls back to
        // video/mp4.
        if (lowerCase.endsWith("mp4") || lowerCase.endsWith("mpeg4")) {
            return "video/mp4";
        } else if (lowerCase.endsWith("3gp")) {
            return "video/3gpp";
        }

        return "video/mp4";
    }

    private static long getTimeWrap(long time) {
        // Zero and negative times both count as missing and become System.currentTimeMillis().
        if (time <= 0) {
            return System.currentTimeMillis();
        }
        return time;
    }


    private static boolean checkFile(String dcimFilePath) {
        boolean fileIsExist = FileUtil.fileIsExist(dcimFilePath);
        // Logs the existence check at error level on every call, whether or not the file was
        // found.
        CLog.e(TAG, "文件是否存在" + fileIsExist + " path = " + dcimFilePath);
        return fileIsExist;
    }


    public static String getThumbnailPathForLocalFile(Context context, long fileId) {
        // Asks MediaStore for the micro thumbnail first so that its row exists before the query
        // reads the thumbnail path.
        MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(), fileId,
                                                 MediaStore.Video.Thumbnails.MICRO_KIND, null);
        Cursor thumbCursor =
            context.getContentResolver().query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                                               thumbColumns,
                                               MediaStore.Video.Thumbnails.VIDEO_ID + " = " + fileId, null, null);

        // Returns null when no thumbnail row matches the video id; the cursor is closed on both
        // paths.
        if (thumbCursor.moveToFirst()) {
            String thumbPath =
                thumbCursor.getString(thumbCursor.getColumnIndex(MediaStore.Video.Thumbnails.DATA));
            thumbCursor.close();
            return thumbPath;
        }

        thumbCursor.close();
        return null;
    }


    public static long getFileId(Activity context, Uri vedioUri) {
        // managedQuery ties the cursor's lifecycle to the Activity, and this method returns 0 when
        // the URI yields no row.
        Cursor cursor = context.managedQuery(vedioUri, mediaColumns, null, null, null);
        long id = 0;
        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
            // The id is read with getInt, so it comes back as an int value widened to long.
            id = cursor.getInt(columnIndex);
        }

        return id;
    }


    /**
     * 按文件名在媒体库中查找视频的 id，找不到时返回 0
     */
    public static long getVideoMediadId(Context context, String path) {

        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        Cursor cursor = null;
        long id = 0;
        // Matches only by file name: "/sdcard/DCIM/v.mp4" searches for "v.mp4", and a path with no
        // slash is used whole because lastIndexOf returns -1. When several videos share that name,
        // the first row wins.
        cursor = context.getContentResolver().query(uri, null,
                                                    MediaStore.Video.Media.DISPLAY_NAME + "= ?", new String[]{path.substring(path.lastIndexOf("/") + 1)},
                                                    null);

        CLog.d(TAG, "...  查找 video media  cursor   =  " + cursor);

        if (cursor.moveToFirst()) {
            int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
            id = cursor.getInt(columnIndex);
            CLog.d(TAG, "...  查找 video media  id   =  " + id);
            cursor.close();
            return id;
        }

        CLog.d(TAG, "...  查找 video media  cursor  fail ");
        cursor.close();
        return id;
    }

    public static void sendThunbnailToMedia(Context context, String path) {
        long videoMediadId = getVideoMediadId(context, path);

        // An id of 0 means no match was found, so no thumbnail is requested.
        if (videoMediadId != 0) {
            MediaStore.Video.Thumbnails.getThumbnail(context.getContentResolver(),
                                                     videoMediadId,
                                                     MediaStore.Video.Thumbnails.MICRO_KIND, null);
        }
    }

}
