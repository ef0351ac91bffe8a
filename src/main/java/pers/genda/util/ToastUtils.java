/*
 * Shows toasts and snackbars in several forms. The String and resource-ID overloads without a
 * Context post their work to mHandler on the main looper. They may be called from any thread but
 * depend on initToastUtil having stored sContext first. showSyncToast also posts, using the
 * caller's Context instead. The other Context-taking methods build and show on the calling thread:
 * showToast and showTopToast inflate toast_layout as a custom view, and showSystemToast reuses one
 * shared Toast.
 */
package pers.genda.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.design.widget.Snackbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ToastUtils {
    private static Toast sToast;

    /**
     * Set only by initToastUtil and read when the posted runnables run; it stays null until then.
     */
    private static Context sContext;

    /**
     * Bound to the main looper, so posted toasts are created on the UI thread whatever thread
     * calls in.
     */
    public static final Handler mHandler = new Handler(Looper.getMainLooper());

    public static void initToastUtil(Context context) {
        sContext = context;
    }

    /**
     * 显示短时间的toast
     */
    public static void showShortToast(final String content) {
        mHandler.post(new Runnable() {

            public void run() {
                Toast mToast = Toast.makeText(sContext, content, Toast.LENGTH_SHORT);
                mToast.setGravity(Gravity.CENTER, 0, 0);
                mToast.show();
            }

        });
    }

    /**
     * time is passed straight to Toast.makeText as the duration, and no gravity is set, so the
     * toast keeps its default position.
     */
    public static void showSyncToast(final Context context, final String content, final int time) {
        mHandler.post(new Runnable() {

            public void run() {
                Toast mToast = Toast.makeText(context, content, time);
                mToast.show();
            }

        });
    }

    /**
     * 显示短时间的toast
     */
    public static void showShortToast(final int content) {

        mHandler.post(new Runnable() {

            public void run() {
                Toast mToast = Toast.makeText(sContext, content, Toast.LENGTH_SHORT);
                mToast.setGravity(Gravity.CENTER, 0, 0);
                mToast.show();
            }

        });
    }

    /**
     * 显示长时间的toast
     */
    public static void showLongToast(final String content) {
        mHandler.post(new Runnable() {

            public void run() {
                Toast mToast = Toast.makeText(sContext, content, Toast.LENGTH_LONG);
                mToast.setGravity(Gravity.CENTER, 0, 0);
                mToast.show();
            }

        });
    }

    /**
     * 显示长时间的toast
     */
    public static void showLongToast(final int content) {

        mHandler.post(new Runnable() {

            public void run() {
                Toast mToast = Toast.makeText(sContext, content, Toast.LENGTH_LONG);
                mToast.setGravity(Gravity.CENTER, 0, 0);
                mToast.show();
            }

        });
    }

    /**
     * These four overloads run on the calling thread and route through the custom-layout
     * showToast. A resource ID is first resolved to its string.
     */
    public static void showShortToast(Context ctx, int resID) {
        showToast(ctx, Toast.LENGTH_SHORT, resID);
    }

    public static void showShortToast(Context ctx, String text) {
        showToast(ctx, Toast.LENGTH_SHORT, text);
    }

    public static void showLongToast(Context ctx, int resID) {
        showToast(ctx, Toast.LENGTH_LONG, resID);
    }

    public static void showLongToast(Context ctx, String text) {
        showToast(ctx, Toast.LENGTH_LONG, text);
    }

    private static void showToast(Context ctx, int duration, int resID) {
        showToast(ctx, duration, ctx.getString(resID));
    }

    public static Toast showToastImage(Context ctx, int resID, String str) {
        Toast mToast = Toast.makeText(ctx, str, Toast.LENGTH_SHORT);
        // When the toast has no default view, it is shown without the background resource.
        View mNextView = mToast.getView();
        if (mNextView != null) {
            mNextView.setBackgroundResource(resID);
        }
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
        return mToast;
    }

    /**
     * The inflated toast_layout view replaces the toast's default view, and its tv_toast_layout
     * TextView carries the text instead.
     */
    public static void showToast(Context ctx, int duration, String text) {
        final Toast mToast = Toast.makeText(ctx, text, duration);
        View umToastView = RelativeLayout.inflate(ctx, R.layout.toast_layout, null);
        TextView text_toast = (TextView) umToastView.findViewById(R.id.tv_toast_layout);
        mToast.setView(umToastView);
        text_toast.setText(text);
        mToast.setGravity(Gravity.CENTER, 0, 0);
        mToast.show();
    }

    public static void showTopToast(Context ctx, String text) {
        final Toast mToast = Toast.makeText(ctx, text, Toast.LENGTH_SHORT);
        View umToastView = RelativeLayout.inflate(ctx, R.layout.toast_layout, null);
        TextView text_toast = (TextView) umToastView.findViewById(R.id.tv_toast_layout);
        mToast.setView(umToastView);
        text_toast.setText(text);
        // Same as showToast with a short duration, but anchored to the top of the screen.
        mToast.setGravity(Gravity.TOP, 0, 0);
        mToast.show();
    }

    public static void showSystemToast(Context context, CharSequence text) {
        // Empty or null text shows nothing.
        if (!TextUtils.isEmpty(text)) {
            // Reuse a single toast so repeated calls replace the text instead of queueing
            if (sToast == null) {
                // The context from the first call stays in the shared toast and serves every later
                // call.
                sToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
            } else {
                sToast.setText(text);
                sToast.setDuration(Toast.LENGTH_SHORT);
            }

            sToast.show();
        }
    }


    /**
     * 显示snack bar事件
     */
    public static void showSnackBar(View view, int time, String value) {
        Snackbar snackbar = null;
        // time selects the duration: 0 is short and 1 is long; other values are used as the Snackbar duration.
        if (time == 0) {
            snackbar = Snackbar.make(view, value, Snackbar.LENGTH_SHORT);
        } else if (time == 1) {
            snackbar = Snackbar.make(view, value, Snackbar.LENGTH_LONG);
        } else {
            snackbar = Snackbar.make(view, value, time);
        }

        // The callback only logs when the snackbar appears and when it is dismissed.
        snackbar.setCallback(new Snackbar.Callback() {

            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                super.onDismissed(snackbar, event);
                Log.i("Snackbar", "Snackbar消失了");
            }

            @Override
            public void onShown(Snackbar snackbar) {
                super.onShown(snackbar);
                Log.i("Snackbar", "Snackbar出现了");
            }

        });

        snackbar.show();
    }
}
