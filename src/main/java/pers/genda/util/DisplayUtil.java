/*
 * Reads screen and view sizes in pixels and converts px to dp. Each method is a separate static
 * lookup with no shared state, using either the resources' display metrics, the decor view's
 * visible frame or the display's real metrics.
 */
package pers.genda.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 屏幕与 View 尺寸（px）
 */
public class DisplayUtil {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getStatusHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The status bar height is looked up as a platform dimen by name; if no such resource is
        // found (id 0), the height is reported as 0 instead of throwing.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * 窗口可见区域高度（不含状态栏，软键盘弹出时变小）
     */
    public static int getAppHeight(Activity activity) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.height();
    }

    /**
     * 屏幕实际高度，含虚拟按键栏
     */
    public static int getHasVirtualKey(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(dm);
        return dm.heightPixels;
    }

    /**
     * 测量 View，返回 [宽, 高]
     */
    public static List<Integer> getViewHeight(View view) {
        // UNSPECIFIED with size 0 lets the view take the size it asks for, so a view not yet laid
        // out can be measured; index 0 holds the width, index 1 the height.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        List<Integer> list = new ArrayList<>();
        list.add(view.getMeasuredWidth());
        list.add(view.getMeasuredHeight());
        return list;
    }

    public static int px2dp(Context context, float px) {
        // Adding 0.5 before the int cast rounds to nearest: 3 px at density 2.0 gives 1.5 + 0.5,
        // which is 2 dp.
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
