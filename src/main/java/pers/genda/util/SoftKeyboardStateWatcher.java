/*
 * Listens to global layouts of the root view and compares the visible window frame with the root
 * height to tell when the soft keyboard shows or hides. Registered listeners hear about each
 * change once, because the isOpened flag stops repeated layouts from sending the same event again.
 */
package pers.genda.util;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * 根布局可见区域缩小超过 1/4 屏视为软键盘弹出
 */
public class SoftKeyboardStateWatcher implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View mRootView;
    private final List<SoftKeyboardStateListener> mListeners = new ArrayList<>();
    private boolean isOpened;

    public SoftKeyboardStateWatcher(View activityRootView, Context context) {
        mRootView = activityRootView;
        mRootView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void addSoftKeyboardStateListener(SoftKeyboardStateListener listener) {
        mListeners.add(listener);
    }

    @Override
    public void onGlobalLayout() {
        Rect r = new Rect();
        mRootView.getWindowVisibleDisplayFrame(r);
        int rootHeight = mRootView.getRootView().getHeight();
        int heightDiff = rootHeight - r.height();
        // rootHeight > 0 skips layouts that run before the view has a size. Example: a root of
        // 2000 px with 1200 px visible gives a difference of 800, which is above 500, so the
        // keyboard counts as opened.
        if (!isOpened && rootHeight > 0 && heightDiff > rootHeight / 4) {
            isOpened = true;
            // Looping over a copy lets a listener register another listener during the callback
            // without a ConcurrentModificationException.
            for (SoftKeyboardStateListener l : new ArrayList<>(mListeners)) {
                l.onSoftKeyboardOpened(heightDiff);
            }
        } else if (isOpened && heightDiff < rootHeight / 4) {
            isOpened = false;
            for (SoftKeyboardStateListener l : new ArrayList<>(mListeners)) {
                l.onSoftKeyboardClosed();
            }
        }
    }

    public interface SoftKeyboardStateListener {
        void onSoftKeyboardOpened(int keyboardHeightInPx);

        void onSoftKeyboardClosed();
    }
}
