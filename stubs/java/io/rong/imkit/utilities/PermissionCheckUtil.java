// Stand-in for RongCloud IMKit's PermissionCheckUtil: true when all permissions are granted, otherwise
// asks for the missing ones through the fragment and answers false.
package io.rong.imkit.utilities;

import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionCheckUtil {
    public static boolean requestPermissions(Fragment fragment, String[] permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(fragment.getContext(), permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) return true;
        fragment.requestPermissions(missing.toArray(new String[0]), 100);
        return false;
    }
}
