/*
 * Drives an UploadLoadingView from upload callbacks on any thread by posting message codes to a
 * Handler bound to the main looper. The setters only enqueue messages, and handleMessage changes
 * the view. A start message shows the view, progress messages update its number, and a success
 * message changes only its text. A failure message sets the text and then hides the view after 100
 * ms.
 */
package com.solmevia.imdsk.control.provider;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.solmevia.imdsk.view.custom.UploadLoadingView;

/**
 * Description:     上传操作过程  控件
 **/

public class UploadUIDisplayer {

    private static final String TAG = "UploadUIDisplayer";

    /**
     * Private message codes. They only need to differ from each other, because handleMessage
     * switches on msg.what.
     */
    private static final int UPLOAD_OK = 11;
    private static final int UPLOAD_FAIL = 22;
    private static final int UPLOAD_START = 33;
    private static final int UPDATE_PROGRESS = 44;

    private UploadLoadingView view_loading;

    private Handler mHandler;

    public UploadUIDisplayer(final UploadLoadingView view_loading) {

        this.view_loading = view_loading;

        // Binding to the main looper lets upload threads call the setters while every view change
        // still runs on the UI thread.
        mHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {

                switch (msg.what) {

                    case UPLOAD_START:

                        view_loading.setVisibility(View.VISIBLE);

                        break;

                    case UPLOAD_OK:

                        view_loading.setMessage("上传成功");

                        break;

                    case UPLOAD_FAIL:

                        view_loading.setMessage("上传失败");

                        // This runs inside handleMessage on the main thread, so the no-argument
                        // Handler also uses the main looper. The failure text stays visible for
                        // 100 ms before the view is hidden.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                view_loading.setVisibility(View.GONE);
                            }
                        }, 100);


                        break;

                    case UPDATE_PROGRESS:

                        view_loading.setProgressNumber(msg.arg1);

                        break;
                }
            }
        };


    }


    public void setUploadStart() {

        Message mes = mHandler.obtainMessage(UPLOAD_START);
        mes.sendToTarget();
    }

    public void  setUploadOk(){

        Message mes = mHandler.obtainMessage(UPLOAD_OK);
        mes.sendToTarget();
    }

    public void  setUploadFail(){

        Message mes = mHandler.obtainMessage(UPLOAD_FAIL);
        mes.sendToTarget();
    }

    public void updateProgress(int progress) {


        // Clamps the value to the range 0 to 100. For example, 130 becomes 100 and -5 becomes 0.
        if (progress > 100) {

            progress = 100;
        } else if (progress < 0) {

            progress = 0;
        }
        // The value is also passed as the message obj, but handleMessage reads only arg1.
        Message mes = mHandler.obtainMessage(UPDATE_PROGRESS, progress);
        mes.arg1 = progress;
        mes.sendToTarget();
    }

}
