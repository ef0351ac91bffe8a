package com.solmevia.imdsk.view.dialog;

import android.app.Activity;
import android.content.Context;

/**
 * Notices that need a tap to go away: a server message, or being signed out because the account
 * logged in on another device.
 */
public class DialogUtils {

    public static void showOut(Context context, String message) {
        show(context, "提示", message);
    }

    public static void showKicked(Context context) {
        show(context, "下线通知", "您的账号已在其他设备登录，如非本人操作，请尽快修改密码");
    }

    private static void show(Context context, String title, String message) {
        if (context instanceof Activity && ((Activity) context).isFinishing()) return;
        BaseCenterDialog dialog = new BaseCenterDialog(context, title, message, "知道了");
        dialog.setCanceledOnTouchOutside(false);
        dialog.showDialog();
    }
}
