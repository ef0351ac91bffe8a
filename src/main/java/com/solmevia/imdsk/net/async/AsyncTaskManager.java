/*
 * Runs OnDataListener work off the main thread through EventBus. A request call posts an
 * AsyncRequest, and onEventAsync receives it on a background thread and calls doInBackground. It
 * then maps the returned object or thrown exception to a state code and posts an AsyncResult.
 * onEventMainThread delivers that result to onSuccess or onFailure. The single shared instance
 * registers with EventBus when it is created, so cancelRequest unregisters it for every caller.
 * httpRequestFail is a separate helper that callers can use inside onFailure.
 */
package com.solmevia.imdsk.net.async;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solmevia.imdsk.entity.net.PushBean;
import com.solmevia.imdsk.intf.OnDataListener;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.ErrorResponse;
import com.solmevia.imdsk.net.uncle_response.information.VisitorResponse;
import com.solmevia.imdsk.net.uncle_response.trends.ToastResponse;
import com.solmevia.imdsk.view.activity.login.LoginActivity;

import io.rong.eventbus.EventBus;

import org.json.JSONException;

import pers.genda.util.CLog;
import pers.genda.util.ToastUtils;

public class AsyncTaskManager {
	public static final int REQUEST_ERROR_CODE = -999;

	public static final int REQUEST_SUCCESS_CODE = 200;

	public static final int HTTP_ERROR_CODE = -200;

	public static final int HTTP_SERVICE_ERROR = -500;
	public static final int HTTP_NULL_CODE = -400;
	public static final int HTTP_ERROR_VALUE_CODE = -300;

	public static final int VISITOR_RETURN_LOGIN = 9999;

	public static final int VISITOR_RETURN_TOAST = 9998;

	private static final String TAG = "AsyncTaskManager";

	private Context mContext;

	private static AsyncTaskManager sInstance;

	private AsyncTaskManager(Context context) {
		// Keeps the application context so that the long-lived singleton does not hold on to an
		// Activity.
		mContext = context.getApplicationContext();
		EventBus.getDefault().register(this);
	}

	/**
	 * Only the context passed on the first call is used; contexts passed later are ignored.
	 */
	public static AsyncTaskManager getInstance(Context context) {
		if (sInstance == null) {
			synchronized (AsyncTaskManager.class) {
				if (sInstance == null) {
					sInstance = new AsyncTaskManager(context);
				}
			}
		}
		return sInstance;
	}

	public void request(int requestCode, OnDataListener onDataListener) {
		request(requestCode, true, onDataListener);
	}

	/**
	 * Posts with network checking off, so isNetworkConnected returns true without asking the
	 * system. A request code of zero or less is dropped silently and no listener method runs.
	 */
	public void request(String id, int requestCode, OnDataListener onDataListener) {
		if (requestCode > 0) {
			EventBus.getDefault().post(new AsyncRequest(requestCode, id, false, onDataListener));
		}
	}

	public void request(int requestCode, boolean isCheckNetwork, OnDataListener onDataListener) {
		if (requestCode > 0) {
			EventBus.getDefault().post(new AsyncRequest(requestCode, isCheckNetwork, onDataListener));
		}
	}

	public void onEventAsync(AsyncRequest bean) {
		AsyncResult result = new AsyncResult(bean.getRequestCode(), bean.isCheckNetwork(), bean.getOnDataListener());
		try {
			if (!isNetworkConnected(mContext, bean.isCheckNetwork())) {
				result.setState(HTTP_NULL_CODE);
			} else {
				// The returned object's type picks the state. VisitorResponse gives
				// VISITOR_RETURN_LOGIN, and ToastResponse gives VISITOR_RETURN_TOAST.
				// ErrorResponse is judged by its status. A returned JSONException gives
				// HTTP_ERROR_CODE with its text as the result, and anything else counts as
				// success.
				Object object = bean.getOnDataListener().doInBackground(bean.getRequestCode(), bean.getId());
				if (object != null) {

					if (object instanceof VisitorResponse) {
						result.setResult(object);
						result.setState(VISITOR_RETURN_LOGIN);
					} else if (object instanceof ToastResponse) {
						result.setResult(object);
						result.setState(VISITOR_RETURN_TOAST);
					} else if (object instanceof ErrorResponse) {
						ErrorResponse errorResponse = (ErrorResponse) object;
						// Data statuses 1, 2 and -100 count as success and reach onSuccess. For
						// example, status 3 becomes HTTP_ERROR_VALUE_CODE and goes to onFailure.
						if (errorResponse.getData().getStatus() == 1 || errorResponse.getData().getStatus() == 2
								|| errorResponse.getData().getStatus() == -100) {
							result.setResult(object);
							result.setState(REQUEST_SUCCESS_CODE);
						} else {
							result.setResult(object);
							result.setState(HTTP_ERROR_VALUE_CODE);
						}
					} else if (object instanceof JSONException) {
						result.setResult(object.toString());
						result.setState(HTTP_ERROR_CODE);
					} else {
						result.setResult(object);
						result.setState(REQUEST_SUCCESS_CODE);
					}

				} else {
					// A null return reaches onFailure as HTTP_SERVICE_ERROR, with no result.
					CLog.d(TAG, "...   result == null ");
					result.setState(HTTP_SERVICE_ERROR);
				}
			}

		} catch (final Exception e) {
			e.printStackTrace();
			result.setResult(e);
			// A thrown HttpException maps to HTTP_ERROR_CODE and any other Exception to
			// REQUEST_ERROR_CODE, with the exception itself kept as the result.
			if (e instanceof HttpException) {
				result.setState(HTTP_ERROR_CODE);
			} else {
				result.setState(REQUEST_ERROR_CODE);
			}
		}
		EventBus.getDefault().post(result);
	}

	/**
	 * Runs on the main thread. The default branch drops unknown states, so a state added in
	 * onEventAsync must also be listed here, or its listener is not called.
	 */
	public void onEventMainThread(AsyncResult bean) {
		switch (bean.getState()) {
		case REQUEST_SUCCESS_CODE:
			bean.getListener().onSuccess(bean.getRequestCode(), bean.getResult());
			break;

		case REQUEST_ERROR_CODE:
		case HTTP_ERROR_VALUE_CODE:
		case HTTP_SERVICE_ERROR:
		case HTTP_NULL_CODE:
		case HTTP_ERROR_CODE:
		case VISITOR_RETURN_LOGIN:
		case VISITOR_RETURN_TOAST:
			bean.getListener().onFailure(bean.getRequestCode(), bean.getState(), bean.getResult());
			break;

		default:
			break;
		}
	}

	public void cancelRequest() {
		EventBus.getDefault().unregister(this);
	}

	private boolean isNetworkConnected(Context context, boolean isCheckNetwork) {
		// Reports connected without checking when checking is off or the context is null.
		// Otherwise, having no active network counts as disconnected.
		if (!(isCheckNetwork && context != null)) {
			return true;
		}
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();
		return ni != null ? ni.isConnectedOrConnecting() : false;
	}

	/**
	 * Maps a failure state to a toast, or opens the login screen with the message for
	 * VISITOR_RETURN_LOGIN. States not listed, such as REQUEST_SUCCESS_CODE, show nothing.
	 */
	public void httpRequestFail(int mState, Object result) {
		switch (mState) {
		case REQUEST_ERROR_CODE:
			ToastUtils.showSystemToast(mContext, "请求出现问题" + result);
			CLog.e(TAG, "....  请求出现问题 " + result);
			break;
		case HTTP_ERROR_CODE:
			ToastUtils.showSystemToast(mContext, "网络问题请稍后重试");
			break;
		case HTTP_ERROR_VALUE_CODE:
			try {
				// The cast sits inside try, so a result that is not an ErrorResponse only prints a
				// stack trace instead of crashing.
				ErrorResponse errorResponse = (ErrorResponse) result;
				ToastUtils.showSystemToast(mContext, errorResponse.getMsg());
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case HTTP_NULL_CODE:
			// 当前无网络
			ToastUtils.showSystemToast(mContext, "当前网络不可用");
			break;
		case HTTP_SERVICE_ERROR:
			// 服务器不可用
			ToastUtils.showSystemToast(mContext, "系统异常" + result);
			break;
		case VISITOR_RETURN_LOGIN:
			VisitorResponse visitorResponse = (VisitorResponse) result;

			PushBean pushBean = new PushBean();
			pushBean.setType(1);
			pushBean.setMessage(((VisitorResponse) result).getMsg());
			LoginActivity.startLogin(mContext,
				pushBean);

			break;
		case VISITOR_RETURN_TOAST:
			ToastResponse toastResponse = (ToastResponse) result;
			break;

		}
	}

}
