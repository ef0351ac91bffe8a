/*
 * Mirrors Activity.onRequestPermissionsResult so a listener can receive runtime permission
 * results.
 */
package com.solmevia.imdsk.intf;

import android.support.annotation.NonNull;

public interface IOnRequestPermissionResult  {
    void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults);
}
