/*
 * Picks a camera preview size for a surface: an exact match of the required width and height wins,
 * otherwise the size whose width-to-height ratio is closest to the surface's.
 */
package com.solmevia.imdsk.util;

import android.hardware.Camera;

import java.util.List;

public class CameraUtil {

    /**
     * 选出与预览区尺寸相同、否则宽高比最接近的预览尺寸。相机尺寸是横屏的，竖屏时先交换宽高
     */
    public static Camera.Size getCloselyPreSize(boolean isPortrait, int surfaceWidth, int surfaceHeight,
                                                List<Camera.Size> preSizeList) {
        // Camera sizes are landscape, so a portrait 1080x1920 surface is looked up as 1920x1080.
        int reqW = isPortrait ? surfaceHeight : surfaceWidth;
        int reqH = isPortrait ? surfaceWidth : surfaceHeight;
        for (Camera.Size size : preSizeList) {
            if (size.width == reqW && size.height == reqH) {
                return size;
            }
        }
        float reqRatio = (float) reqW / reqH;
        float minDiff = Float.MAX_VALUE;
        Camera.Size best = null;
        for (Camera.Size size : preSizeList) {
            float diff = Math.abs((float) size.width / size.height - reqRatio);
            if (diff < minDiff) {
                minDiff = diff;
                best = size;
            }
        }
        // Null only when the list is empty; on a ratio tie the earlier size is kept because the
        // test is strictly less.
        return best;
    }
}
