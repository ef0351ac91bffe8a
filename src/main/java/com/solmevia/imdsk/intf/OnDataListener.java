/*
 * AsyncTaskManager calls doInBackground on a background thread, then calls onSuccess or onFailure
 * on the main thread.
 */
package com.solmevia.imdsk.intf;

import com.solmevia.imdsk.net.http.HttpException;

public interface OnDataListener {

	Object doInBackground(int requestCode, String id) throws HttpException;

	void onSuccess(int requestCode, Object result);

	void onFailure(int requestCode, int state, Object result);

}
