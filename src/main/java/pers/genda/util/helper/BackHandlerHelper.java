package pers.genda.util.helper;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

/**
 * 把返回键先交给可见的、实现了 FragmentBackHandler 的 Fragment（含子 Fragment）
 */
public class BackHandlerHelper {

    /**
     * @return true 表示某个 Fragment 已处理返回键
     */
    public static boolean handleBackPress(FragmentActivity activity) {
        return handleBackPress(activity.getSupportFragmentManager());
    }

    private static boolean handleBackPress(FragmentManager fm) {
        for (Fragment f : fm.getFragments()) {
            if (f == null || !f.isVisible()) {
                continue;
            }
            if (handleBackPress(f.getChildFragmentManager())) {
                return true;
            }
            if (f instanceof FragmentBackHandler && ((FragmentBackHandler) f).onBackPressed()) {
                return true;
            }
        }
        return false;
    }

    public interface FragmentBackHandler {
        boolean onBackPressed();
    }
}
