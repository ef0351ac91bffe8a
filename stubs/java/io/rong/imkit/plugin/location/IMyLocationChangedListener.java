// Stand-in for RongCloud IMKit's IMyLocationChangedListener: a new fix of the device (null: none).
package io.rong.imkit.plugin.location;

public interface IMyLocationChangedListener {
    void onMyLocationChanged(AMapLocationInfo info);
}
