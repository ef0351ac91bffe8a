/*
 * Wraps Android runtime permission checks and requests so callers can pass an Activity, a support
 * or platform Fragment, a Dialog or a Context. getActivity resolves any of these to an Activity
 * and remembers the last one found in a weak static reference, which serves objects it cannot
 * resolve. Requests go through the Fragment when one is given so results reach its own
 * onRequestPermissionsResult; a rationale dialog may come first, and its cancel button feeds an
 * all-denied result into the same callback. A separate path sends the user to this app's system
 * settings page.
 */
package com.solmevia.imdsk.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.Arrays;

/**
 * 运行时权限。object 可以是 Activity、Fragment、Context、Dialog；其它对象（回调、引擎）用最近一次
 * 用到的 Activity。申请结果照常回到 Activity/Fragment 的 onRequestPermissionsResult
 */
public class EasyPermissionsEx {

    /**
     * Weak so a remembered Activity can still be garbage collected once destroyed; get() then
     * yields null.
     */
    private static WeakReference<Activity> sLastActivity = new WeakReference<>(null);

    /**
     * True for an empty perms list; stops at the first permission not granted.
     */
    public static boolean hasPermissions(Context context, String... perms) {
        for (String p : perms) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 用户拒绝过时先用 rationale 说明；说明框点取消按拒绝回调 onRequestPermissionsResult
     */
    public static void requestPermissions(final Object object, String rationale, final int requestCode, final String... perms) {
        final Activity activity = getActivity(object);
        if (activity == null) {
            return;
        }
        // A rationale is shown if any one permission asks for it; on a first request the platform
        // answers false, so the system dialog appears directly.
        boolean showRationale = false;
        for (String p : perms) {
            showRationale |= ActivityCompat.shouldShowRequestPermissionRationale(activity, p);
        }
        // A null or empty rationale skips the explanation even when the platform asks for one.
        if (!showRationale || TextUtils.isEmpty(rationale)) {
            execute(object, activity, requestCode, perms);
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setCancelable(false)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        execute(object, activity, requestCode, perms);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Builds a result as if the system had denied every permission, so the
                        // caller's usual denied branch runs.
                        int[] results = new int[perms.length];
                        Arrays.fill(results, PackageManager.PERMISSION_DENIED);
                        // A support Fragment gets the result directly; otherwise the activity gets
                        // it when it implements the callback interface.
                        if (object instanceof Fragment) {
                            ((Fragment) object).onRequestPermissionsResult(requestCode, perms, results);
                        } else if (activity instanceof ActivityCompat.OnRequestPermissionsResultCallback) {
                            ((ActivityCompat.OnRequestPermissionsResultCallback) activity)
                                    .onRequestPermissionsResult(requestCode, perms, results);
                        }
                    }
                })
                .show();
    }

    /**
     * 有权限被拒且勾选了"不再询问"
     */
    public static boolean somePermissionPermanentlyDenied(Object object, String... perms) {
        // Returns false when no Activity can be resolved.
        Activity activity = getActivity(object);
        if (activity == null) {
            return false;
        }
        for (String p : perms) {
            // Not granted while no rationale is wanted is read as "don't ask again" having been
            // chosen.
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(activity, p)) {
                return true;
            }
        }
        return false;
    }

    public static void goSettings2Permissions(Object object, String rationale, int requestCode) {
        // Passing an empty positive text makes the dialog use its default button label.
        goSettings2Permissions(object, rationale, "", requestCode);
    }

    /**
     * 提示后打开本应用设置页，返回时以 requestCode 回到 onActivityResult
     */
    public static void goSettings2Permissions(final Object object, String rationale, String positiveText, final int requestCode) {
        final Activity activity = getActivity(object);
        if (activity == null) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(rationale)
                .setPositiveButton(TextUtils.isEmpty(positiveText) ? "去设置" : positiveText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens this app's details page in system settings, addressed by its
                        // package name.
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null));
                        // Started through the Fragment when one is given, so the result returns to
                        // that Fragment's onActivityResult.
                        if (object instanceof Fragment) {
                            ((Fragment) object).startActivityForResult(intent, requestCode);
                        } else {
                            activity.startActivityForResult(intent, requestCode);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private static void execute(Object object, Activity activity, int requestCode, String... perms) {
        // Platform Fragments have requestPermissions only from API 23 (M), hence the version
        // check; below it the activity makes the request.
        if (object instanceof Fragment) {
            ((Fragment) object).requestPermissions(perms, requestCode);
        } else if (object instanceof android.app.Fragment && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ((android.app.Fragment) object).requestPermissions(perms, requestCode);
        } else {
            ActivityCompat.requestPermissions(activity, perms, requestCode);
        }
    }

    private static Activity getActivity(Object object) {
        Object o = object;
        if (o instanceof Fragment) {
            o = ((Fragment) o).getActivity();
        } else if (o instanceof android.app.Fragment) {
            o = ((android.app.Fragment) o).getActivity();
        } else if (o instanceof Dialog) {
            o = ((Dialog) o).getContext();
        }
        // Unwraps ContextWrapper layers until an Activity appears; a wrapper whose base is itself
        // ends the loop with null.
        while (o instanceof ContextWrapper && !(o instanceof Activity)) {
            Context base = ((ContextWrapper) o).getBaseContext();
            o = base == o ? null : base;
        }
        // Every successful resolution overwrites the remembered Activity; an unresolvable object
        // falls back to it and gets null once that Activity has been collected.
        if (o instanceof Activity) {
            sLastActivity = new WeakReference<>((Activity) o);
            return (Activity) o;
        }
        return sLastActivity.get();
    }
}
