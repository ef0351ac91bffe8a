/*
 * startDownload runs one background thread that walks the address list in order. For each entry it
 * saves the picture and then the thumbnail with download, posting the count of files done after
 * each. The first failure stops the loop, and the result is posted as incomplete with a null list.
 * Otherwise the list holds one EmoticonItemBean per address entry. Progress and result reach the
 * callback through a main-looper Handler, so they arrive in the order they were posted.
 */
package com.solmevia.imdsk.control.engine;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.solmevia.imdsk.entity.message.EmoticonItemBean;
import com.solmevia.imdsk.net.uncle_response.chat.EmoticonDownloadAddressResponse;
import com.solmevia.imdsk.util.ResouseUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import pers.genda.util.CLog;
import pers.genda.util.MD5;

/**
 * Downloads one emoticon package into its folder (ResouseUtils.getEmoticonPath): for every
 * emoticon the picture and its thumbnail, under the names EmoticonUtil looks them up by. Progress
 * is the number of files done so far; the callbacks run on the main thread.
 */
public class EmoticonDownloadEngine {
    private static final String TAG = "EmoticonDownloadEngine";

    private final Context mContext;
    private final List<EmoticonDownloadAddressResponse.ListBean> mAddressList;
    private final String mPackageId;
    /**
     * Read on the main thread as each posted message runs, so a callback set after starting still
     * gets the later messages.
     */
    private IOnEmotionDownloadCallback mIOnEmotionDownloadCallback;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public EmoticonDownloadEngine(Context context, List<EmoticonDownloadAddressResponse.ListBean> addressList, String packageId) {
        mContext = context;
        mAddressList = addressList;
        mPackageId = packageId;
    }

    public void setIOnEmotionDownloadCallback(IOnEmotionDownloadCallback callback) {
        mIOnEmotionDownloadCallback = callback;
    }

    public void startDownload() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean isComplete = true;
                List<EmoticonItemBean> itemList = new ArrayList<>();
                try {
                    String dir = ResouseUtils.getEmoticonPath(mContext, mPackageId) + File.separator;
                    int done = 0;
                    // For n entries progress ends at 2n; for example, 3 emoticons post 1 through
                    // 6.
                    for (EmoticonDownloadAddressResponse.ListBean bean : mAddressList) {
                        download(bean.getEmoticon(), dir + fileName(bean.getEmoticon(), "emoticon:", bean.getTitle()));
                        postProgress(++done);
                        download(bean.getIcon(), dir + fileName(bean.getIcon(), "thumb:", bean.getTitle()));
                        postProgress(++done);
                        // Added only after both files are saved, so the list names only emoticons
                        // whose files were written.
                        itemList.add(new EmoticonItemBean(bean.getTitle(), bean.getTitle(), bean.getEmoticon(), 0, mPackageId, bean.getIcon()));
                    }
                } catch (Exception e) {
                    // Any exception, from a bad address to an I/O error, ends the whole package;
                    // files already written stay in the folder.
                    CLog.e(TAG, "... emoticon download failed " + e);
                    isComplete = false;
                }
                final boolean complete = isComplete;
                // A partial list is never reported; on failure the callback gets null.
                final List<EmoticonItemBean> result = complete ? itemList : null;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mIOnEmotionDownloadCallback != null) {
                            mIOnEmotionDownloadCallback.onEmotionDownload(complete, result);
                        }
                    }
                });
            }
        }).start();
    }

    /** 与EmoticonUtil.getEmoticonFilePath / getEmoticonThumbPath 的命名一致 */
    private static String fileName(String url, String kind, String name) {
        // The name is the URL's MD5, then the kind tag, the title and the URL's extension. For a
        // URL ending in a.png, title smile and kind thumb:, the name is that hash followed by
        // thumb:smile.png. With no dot in the URL, lastIndexOf gives -1 and substring throws,
        // which fails the package.
        return MD5.getMD5(url) + kind + name + url.substring(url.lastIndexOf("."));
    }

    private void postProgress(final int progress) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mIOnEmotionDownloadCallback != null) {
                    mIOnEmotionDownloadCallback.onEmoticonDownloadProgress(progress);
                }
            }
        });
    }

    private static void download(String url, String path) throws Exception {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        // 15-second limits on connecting and on each read, so a stalled server throws and ends the
        // package instead of blocking the thread.
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        try {
            // Any status other than 200 is thrown as a failure.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + conn.getResponseCode() + " " + url);
            }
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(path);
            try {
                byte[] buffer = new byte[8192];
                int len;
                // Copies in 8 KB chunks until read returns -1 at the end of the stream.
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                // Closed in finally, so a failed read still releases the file and the stream
                // before the exception reaches startDownload.
                out.close();
                in.close();
            }
        } finally {
            // Runs whether the copy succeeded or threw.
            conn.disconnect();
        }
    }

    public interface IOnEmotionDownloadCallback {
        void onEmotionDownload(boolean isComplete, List<EmoticonItemBean> emoticonItemBeanList);

        void onEmoticonDownloadProgress(int progress);
    }
}
