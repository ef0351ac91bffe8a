/*
 * Reacts to system download broadcasts. A notification click only logs the clicked download ids. A
 * finished download is looked up through the download service and, if it succeeded, announced with
 * a toast and handed to the package installer. onReceive reads the download's row, and installAPK
 * builds and starts the install intent from the local file path found there.
 */
package com.solmevia.imdsk.broadcast;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import java.io.File;
import java.util.Arrays;

import pers.genda.util.ToastUtils;

public class DownloadManagerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        if (DownloadManager.ACTION_NOTIFICATION_CLICKED.equals(action)) {
            System.out.println("用户点击了通知");
            long[] ids = intent.getLongArrayExtra(DownloadManager.EXTRA_NOTIFICATION_CLICK_DOWNLOAD_IDS);
            System.out.println("ids: " + Arrays.toString(ids));
        } else if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            System.out.println("下载完成");
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
            System.out.println("id: " + id);
            DownloadManager managerDownload = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(id);
            Cursor cursor = managerDownload.query(query);
            // An empty result means no download row matches the id, so the cursor is closed and
            // nothing else happens.
            if (!cursor.moveToFirst()) {
                cursor.close();
                return;
            }
            int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            String localFilename = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
            long downloadedSoFar = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
            long totalSize = cursor.getLong(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
            // Every needed column is copied out first, so the cursor can be closed before the
            // logging, toast and install steps run.
            cursor.close();
            System.out.println("下载进度: " + downloadedSoFar + "/" + totalSize);
            // Only a successful status leads to the install; failed, paused or pending downloads
            // stop after the progress log.
            if (status == DownloadManager.STATUS_SUCCESSFUL) {
                System.out.println("下载成功, 打开文件, 文件路径: " + localFilename);
                ToastUtils.showSystemToast(context, "下载成功");
                installAPK(new File(localFilename), context);
            }
        }
    }

    private static void installAPK(File file, Context activity) {

        Intent mIntent = new Intent(Intent.ACTION_VIEW);
        mIntent.addCategory(Intent.CATEGORY_DEFAULT);
        // The package-archive MIME type lets the system route the file URI to an app that installs
        // APKs.
        mIntent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // A receiver's context is not an Activity, so starting an activity from it needs the
        // new-task flag.
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(mIntent);
    }
}
