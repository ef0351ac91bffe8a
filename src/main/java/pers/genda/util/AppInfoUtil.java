/*
 * Static helpers that read app and device information from the platform, check the network,
 * installed apps and the top activity, clear notifications, and set status bar flags and colour.
 * The package lookups catch a missing package and return "", null or false instead of throwing.
 * The device id falls back to a stored random value. The status bar methods do nothing below the
 * API level their flags need.
 */
package pers.genda.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.util.List;
import java.util.UUID;

/**
 * 应用、设备信息与状态栏工具
 */
public class AppInfoUtil {

    public static String getVersionName(Context context) {
        try {
            // Flag 0 asks for no extra package data; a missing package gives "".
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * manifest 中 application 的 meta-data；没有时返回 null
     */
    public static String getAppMetaData(Context context, String key) {
        // A null context returns null instead of throwing, and so do a missing key and an app with
        // no meta-data.
        if (context == null) {
            return null;
        }
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            // toString turns non-string meta-data, such as numbers or booleans, into text.
            return value == null ? null : value.toString();
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /**
     * 设备标识：ANDROID_ID，取不到时用一次生成并保存的随机 UUID
     */
    public static String getAndroidUUID(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // ANDROID_ID is used when present. Otherwise the value stored under app_uuid is reused, so
        // the fallback stays the same across calls and restarts as long as that stored value is
        // kept.
        if (TextUtils.isEmpty(id)) {
            id = (String) SpUtils.get("app_uuid", "", context);
            if (TextUtils.isEmpty(id)) {
                // Removing the hyphens leaves the 32 hex characters of the random UUID.
                id = UUID.randomUUID().toString().replace("-", "");
                SpUtils.put("app_uuid", id, context);
            }
        }
        return id;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Having no manager or no active network both give false.
        NetworkInfo ni = cm == null ? null : cm.getActiveNetworkInfo();
        return ni != null && ni.isConnected();
    }

    /**
     * 是否安装了某个应用
     */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 某个 Activity 是否在本应用任务栈顶
     */
    public static boolean isActivityTop(Class<?> activityClass, Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Asks for just the single top task, then compares its top activity's class name with the
        // given class.
        List<ActivityManager.RunningTaskInfo> tasks = am == null ? null : am.getRunningTasks(1);
        if (tasks == null || tasks.isEmpty()) {
            return false;
        }
        ComponentName top = tasks.get(0).topActivity;
        return top != null && TextUtils.equals(top.getClassName(), activityClass.getName());
    }

    /**
     * 是否调试版（MyApp 启动时写入 SP "debug"）
     */
    public static boolean judgeBug(Context context) {
        // The stored flag defaults to false when the key is missing.
        return (Boolean) SpUtils.get("debug", false, context);
    }

    public static void clearNotification(Context context) {
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) {
            // Cancels every notification this app has posted.
            nm.cancelAll();
        }
    }

    /**
     * 状态栏深色图标（6.0 起）；返回 1 表示已设置，0 表示系统不支持
     */
    public static int StatusBarLightMode(Activity activity) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return 0;
        }
        View decor = activity.getWindow().getDecorView();
        // ORing in the flag keeps the other UI flags already set on the decor view.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        return 1;
    }

    /**
     * alpha 为 true：透明状态栏、浅色图标（盖在图片上）；false：白色状态栏
     */
    public static void setStatusAlpha(Activity activity, boolean alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        // Translucent status is cleared and bar background drawing is enabled so that the
        // setStatusBarColor call below takes effect.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // The layout flags let content draw beneath the status bar while keeping the insets
        // stable.
        int flags = decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        // With alpha on 6.0 or later, the light flag is removed so the icons turn light over the
        // image; with alpha false, the existing icon flag is kept as it is.
        if (alpha && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
        window.setStatusBarColor(alpha ? Color.TRANSPARENT : Color.WHITE);
    }
}
