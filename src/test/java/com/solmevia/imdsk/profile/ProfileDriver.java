package com.solmevia.imdsk.profile;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.solmevia.imdsk.AppDriver;

import static org.robolectric.Shadows.shadowOf;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;


/** Profile-area helpers: a logged-in user, the device's media store with real files, finding views. */
public final class ProfileDriver {

    private ProfileDriver() {
    }

    /** A registered user stored as logged in (as the splash finds it); returns {uid, token, rong token}. */
    public static String[] login(String phone) {
        return AppDriver.login(AppDriver.registeredUser(phone));
    }

    /** A real small JPEG in the camera folder, listed in the media store as a gallery would list it. */
    public static File addPhoto(String name, long takenMs) {
        File f = new File(android.os.Environment.getExternalStorageDirectory(), "DCIM/Camera/" + name);
        writeJpeg(f, 0x3366cc);
        ContentValues v = new ContentValues();
        v.put(MediaStore.Images.Media.DATA, f.getAbsolutePath());
        v.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        v.put(MediaStore.Images.Media.DATE_ADDED, takenMs / 1000);
        v.put(MediaStore.Images.ImageColumns.DATE_TAKEN, takenMs);
        v.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        v.put(MediaStore.Images.Media.SIZE, f.length());
        v.put(MediaStore.Images.Media.WIDTH, 8);
        v.put(MediaStore.Images.Media.HEIGHT, 8);
        resolverInsert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, v);
        return f;
    }

    /**
     * A short video in the camera folder with its thumbnail, listed as a gallery lists it. The
     * device's decoder is stood in for by frames of one colour at every time the app samples.
     */
    public static File addVideo(String name, int durationMs, long takenMs) {
        File f = new File(android.os.Environment.getExternalStorageDirectory(), "DCIM/Camera/" + name);
        File thumb = new File(android.os.Environment.getExternalStorageDirectory(), "DCIM/.thumbnails/" + name + ".jpg");
        writeJpeg(thumb, 0xcc3366);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        ContentValues v = new ContentValues();
        v.put(MediaStore.Video.Media.DATA, f.getAbsolutePath());
        v.put(MediaStore.Video.Media.DISPLAY_NAME, name);
        v.put(MediaStore.Video.Media.DATE_ADDED, takenMs / 1000);
        v.put(MediaStore.Video.Media.DATE_MODIFIED, takenMs / 1000);
        v.put(MediaStore.Video.VideoColumns.DATE_TAKEN, takenMs);
        v.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        v.put(MediaStore.Video.Media.SIZE, f.length());
        v.put(MediaStore.Video.Media.DURATION, durationMs);
        v.put(MediaStore.Video.Media.WIDTH, 320);
        v.put(MediaStore.Video.Media.HEIGHT, 240);
        Uri row = resolverInsert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, v);
        ContentValues t = new ContentValues();
        t.put(MediaStore.Video.Thumbnails.DATA, thumb.getAbsolutePath());
        t.put(MediaStore.Video.Thumbnails.VIDEO_ID, Long.parseLong(row.getLastPathSegment()));
        resolverInsert(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI, t);
        decodable(f, durationMs);
        return f;
    }

    /** The device's video decoder, stood in for: frames of one colour every 0.1 s of the video. */
    public static void decodable(File video, int durationMs) {
        android.graphics.Bitmap frame = android.graphics.Bitmap.createBitmap(32, 24, android.graphics.Bitmap.Config.ARGB_8888);
        frame.eraseColor(0xffcc3366);
        for (long us = 0; us <= durationMs * 1000L; us += 100_000) {
            org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), us, frame);
        }
    }

    /** Holds a finger on the view for that long, then lifts it. */
    public static void hold(View v, long ms) {
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(ms));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, ms, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    public static void writeJpeg(File f, int rgb) {
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) img.setRGB(x, y, rgb);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            ImageIO.write(img, "jpg", out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    private static Uri resolverInsert(Uri uri, ContentValues v) {
        MediaProvider.ensure();
        return RuntimeEnvironment.getApplication().getContentResolver().insert(uri, v);
    }

    /** The profile data the backend now holds for uid, as the user with that token sees it. */
    public static com.alibaba.fastjson.JSONObject page(String token, String uid) {
        return com.alibaba.fastjson.JSON.parseObject(AppDriver.post("/v2/home/user-page", "token=" + token + "&userid=" + uid))
                .getJSONObject("data");
    }

    /**
     * A photo that user {uid, token} puts into an upload purpose's folder from a second device, as
     * the OSS SDK does (PUT with the upload callback); returns the backend's answer to the callback.
     */
    public static com.alibaba.fastjson.JSONObject putPhoto(String[] user, String purpose, int rgb) {
        String base = com.solmevia.imdsk.AppTestRunner.BACKEND.url();
        try {
            File f = File.createTempFile("put", ".jpg");
            writeJpeg(f, rgb);
            java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(base + "/u" + user[0] + "/"
                    + purpose + "/" + f.getName()).openConnection();
            c.setRequestMethod("PUT");
            c.setDoOutput(true);
            java.util.Base64.Encoder b64 = java.util.Base64.getEncoder();
            c.setRequestProperty("x-oss-callback", b64.encodeToString(("{\"callbackUrl\":\"" + base + "/v2/oss/callback/"
                    + purpose + "\",\"callbackBody\":\"token=${x:token}&fileType=${x:fileType}&uploadType=${x:uploadType}\"}").getBytes()));
            c.setRequestProperty("x-oss-callback-var", b64.encodeToString(("{\"x:token\":\"" + user[1]
                    + "\",\"x:fileType\":\"image\",\"x:uploadType\":\"photo\"}").getBytes()));
            try (java.io.OutputStream out = c.getOutputStream()) {
                out.write(java.nio.file.Files.readAllBytes(f.toPath()));
            }
            try (java.io.InputStream in = c.getInputStream()) {
                return com.alibaba.fastjson.JSON.parseObject(new String(in.readAllBytes(), "UTF-8"));
            }
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The bytes the backend serves at that address. */
    public static byte[] fetch(String url) {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return in.readAllBytes();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Presses and lifts a finger on the view. */
    public static void touch(View v) {
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 50, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** My own profile page, opened as the me tab opens it. */
    public static com.solmevia.imdsk.view.activity.me.UserInfoDetailUI openProfile(String uid) {
        com.solmevia.imdsk.view.activity.me.UserInfoDetailUI home = AppDriver.userPage(uid);
        AppDriver.waitFor(() -> views(root(home), com.solmevia.imdsk.R.id.iv_item_people_home_album).size() > 0, 100);
        return home;
    }

    /** Taps the view that asks for an upload, chooses the way in the bottom dialog, opens the screen it starts. */
    public static Activity startUpload(Activity from, int id, String way) {
        AppDriver.click(view(root(from), id));
        AppDriver.waitFor(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null, 50);
        tap(dialog(), way);
        return next(from);
    }

    /** The intent each opened screen was started with, for handing its result back. */
    private static final java.util.Map<Activity, Intent> STARTED = new java.util.WeakHashMap<>();

    /** Waits until the screen starts another (named, or by an action the manifest maps), and opens it. */
    public static Activity next(Activity from) {
        Intent started = AppDriver.started(from);
        Activity a = AppDriver.open(started);
        STARTED.put(a, started);
        return a;
    }

    /** Taps the text as a person would: the nearest view around it that takes clicks. */
    public static void tap(View root, String text) {
        View v = AppDriver.find(root, android.widget.TextView.class, t -> text.equals(t.getText().toString()));
        if (v == null) throw new AssertionError("not on screen: " + text);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) v = (View) v.getParent();
        AppDriver.click(v);
    }

    /** The view with that id, once it is shown. */
    public static View view(View root, int id) {
        return AppDriver.find(root, View.class, v -> v.getId() == id);
    }

    /** Every shown view with that id, in layout order. */
    public static java.util.List<View> views(View root, int id) {
        java.util.List<View> out = new java.util.ArrayList<>();
        AppDriver.find(root, View.class, v -> {
            if (v.getId() == id) out.add(v);
            return false;
        });
        return out;
    }

    /** Hands the finished screen's result back to the screen that started it, as Android does. */
    public static void returnResult(Activity from, Activity to) {
        returnResult(from, to, STARTED.get(from));
    }

    /** The same, for a screen opened with that intent by other means. */
    public static void returnResult(Activity from, Activity to, Intent started) {
        org.junit.Assert.assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** The window of the dialog shown last. */
    public static View dialog() {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Whether a dialog is up and shows that text. */
    public static boolean dialogShows(String text) {
        return org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && AppDriver.find(dialog(), android.widget.TextView.class, t -> text.equals(t.getText().toString())) != null;
    }

    public static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    /** The device's media store (authority "media"): images, videos and video thumbnails in SQLite. */
    public static class MediaProvider extends ContentProvider {
        private SQLiteDatabase mDb;

        /** Replaces Robolectric's own media provider, whose newer schema has no video_id or writable _data. */
        static void ensure() {
            android.content.ContentProviderClient c = RuntimeEnvironment.getApplication().getContentResolver()
                    .acquireContentProviderClient("media");
            boolean ours = c != null && c.getLocalContentProvider() instanceof MediaProvider;
            if (c != null) c.close();
            if (!ours) Robolectric.setupContentProvider(MediaProvider.class, "media");
        }

        @Override
        public boolean onCreate() {
            mDb = SQLiteDatabase.create(null);
            mDb.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, date_added INTEGER,"
                    + " datetaken INTEGER, mime_type TEXT, _size INTEGER, width INTEGER, height INTEGER)");
            mDb.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, date_added INTEGER,"
                    + " date_modified INTEGER, datetaken INTEGER, mime_type TEXT, _size INTEGER, duration INTEGER,"
                    + " width INTEGER, height INTEGER)");
                mDb.execSQL("CREATE TABLE thumbnails (_id INTEGER PRIMARY KEY, _data TEXT, video_id INTEGER, kind INTEGER)");
            return true;
        }

        private static String table(Uri uri) {
            String p = uri.getPath();
            return p.contains("thumbnails") ? "thumbnails" : p.contains("/video/") ? "video" : "images";
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            return mDb.query(table(uri), projection, selection, args, null, null, order);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return Uri.withAppendedPath(uri, String.valueOf(mDb.insert(table(uri), null, values)));
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return mDb.delete(table(uri), selection, args);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return mDb.update(table(uri), values, selection, args);
        }
    }
}
