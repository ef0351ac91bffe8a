/*
 * Runtime permissions in two steps. requestMultiPermissions checks each permission and either
 * reports all granted at once or hands only the missing ones to the caller's onPermissionInquire,
 * where the caller makes the system request. The caller then passes the system's answer to
 * requestPermissionsResult, which acts only on REQUEST_CODE. openPermissionPage sends the user to
 * this app's settings screen.
 */
package pers.genda.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * 运行时权限：先查，缺的交给 PermissionGrant.onPermissionInquire 去申请，结果在
 * requestPermissionsResult 里判定。申请码固定为 REQUEST_CODE
 */
public class PermissionUtils {

    public static final int REQUEST_CODE = 100;

    public static void requestMultiPermissions(Context context, Object activityOrFragment, String[] permissions,
                                               PermissionGrant grant) {
        // A null or empty list goes to onPermissionNull and never reaches the granted path.
        if (permissions == null || permissions.length == 0) {
            grant.onPermissionNull();
            return;
        }
        List<String> denied = new ArrayList<>();
        for (String p : permissions) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                denied.add(p);
            }
        }
        if (denied.isEmpty()) {
            grant.onPermissionGranted(REQUEST_CODE);
        } else {
            // Only the denied subset is passed on, so the request asks just for what is missing.
            grant.onPermissionInquire(activityOrFragment, denied.toArray(new String[0]), REQUEST_CODE);
        }
    }

    public static void requestPermissionsResult(Activity activity, int requestCode, String[] permissions,
                                                int[] grantResults, PermissionGrant grant) {
        if (requestCode != REQUEST_CODE || grant == null) {
            return;
        }
        // A null or empty result array counts as refused; otherwise a single denied entry refuses
        // the whole request.
        boolean allGranted = grantResults != null && grantResults.length > 0;
        if (allGranted) {
            for (int r : grantResults) {
                if (r != PackageManager.PERMISSION_GRANTED) {
                    allGranted = false;
                    break;
                }
            }
        }
        if (allGranted) {
            grant.onPermissionGranted(requestCode);
        } else {
            grant.onPermissionRepulse();
        }
    }

    /**
     * 打开本应用的系统设置页
     */
    public static void openPermissionPage(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", context.getPackageName(), null));
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);

        void onPermissionRepulse();

        void onPermissionInquire(Object object, String[] permissionsList, int requestCode);

        void onPermissionNull();
    }
}
