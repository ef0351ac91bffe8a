/*
 * Records an uncaught crash so it can be uploaded later. Installed as an uncaught-exception
 * handler, an instance turns the stack trace into text. It stores that text in shared preferences
 * under "crash_log" and writes it to a timestamped file in the "crashlog" cache directory, then
 * ends the process. On a later run, the static crashLog sends any stored text through the async
 * request manager and clears it once the request finishes, either way.
 */
package com.solmevia.imdsk.util;

import android.content.Context;
import android.text.TextUtils;

import com.solmevia.imdsk.intf.OnDataListener;
import com.solmevia.imdsk.net.async.AsyncTaskManager;
import com.solmevia.imdsk.net.async.UncleAction;
import com.solmevia.imdsk.net.http.HttpException;

import io.rong.common.FileUtils;
import io.rong.common.RLog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

import pers.genda.util.CLog;
import pers.genda.util.SpUtils;

public class MyExceptionHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "MyExceptionHandler";
    Context mContext;
	public MyExceptionHandler(Context context) {
	        mContext = context;
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// The name has second resolution, so two crashes in the same second share one path and the
		// later write replaces the earlier file.
		long timeMillisTemp = System.currentTimeMillis();
		Date datetemp = new Date(timeMillisTemp);
		SimpleDateFormat sdftemp = new SimpleDateFormat("yyyyMMdd_HHmmss");
		String datetemptime = sdftemp.format(datetemp);
		String path = FileUtils.getCachePath(mContext, "crashlog") + "/crash_" + datetemptime + ".log";
		File file = new File(path);
		String throwable = ex.toString();
		CLog.d(TAG, "...   hello throwable = " + throwable);
		PrintWriter pw = null;
		Writer info = null;
		try {
			info = new StringWriter();
			pw = new PrintWriter(info);
			ex.printStackTrace(pw);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (pw != null) {
				pw.close();
			}
		}
		// The preference is written before the file, so the trace is still kept for upload when
		// creating or writing the file fails.
		String logString = "   log path = " + path + "   " + info.toString();
		SpUtils.put("crash_log", logString, mContext);
		try {
			file.createNewFile();
			OutputStream outputStream = new FileOutputStream(file);
			PrintStream printStream = new PrintStream(outputStream);
			ex.printStackTrace(printStream);
			printStream.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		}
		RLog.e("RongExceptionHandler", "uncaughtException", ex);
		// Ends the process with status 2 once the trace has been stored and logged.
		System.exit(2);
	}


	/**
	 * 上传异常至服务器
	 */
	public static void crashLog(final Context context) {
		final UncleAction uncleAction = new UncleAction(context);

		// The empty default means nothing is sent when no crash has been stored.
		final String logStr = (String) SpUtils.get("crash_log", "", context);

		if(!TextUtils.isEmpty(logStr)) {
			AsyncTaskManager.getInstance(context).request(11, new OnDataListener() {
				@Override
				public Object doInBackground(int requestCode, String id) throws HttpException {
					return uncleAction.crashLog(logStr);
				}

				@Override
				public void onSuccess(int requestCode, Object result) {
					// The key is removed on success and on failure alike, so each stored log gets
					// exactly one upload attempt.
					SpUtils.remove("crash_log", context);
				}

				@Override
				public void onFailure(int requestCode, int state, Object result) {
					SpUtils.remove("crash_log", context);
				}
			});
		}
	}
}
