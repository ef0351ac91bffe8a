/*
 * Event object that AsyncTaskManager posts to EventBus and later reads in onEventAsync. It carries
 * the request code handed back to the listener, an optional id passed to doInBackground, whether
 * connectivity is checked first, and the listener itself.
 */
package com.solmevia.imdsk.net.async;

import com.solmevia.imdsk.intf.OnDataListener;

public class AsyncRequest {

	private int mRequestCode;

	private String mId;

	private boolean isCheckNetwork;

	private OnDataListener mOnDataListener;

	public AsyncRequest(int requestCode, String id, boolean isCheckNetwork, OnDataListener onDataListener) {
		mRequestCode = requestCode;
		mId = id;
		this.isCheckNetwork = isCheckNetwork;
		mOnDataListener = onDataListener;
	}

	/**
	 * Leaves mId null, so doInBackground receives a null id.
	 */
	public AsyncRequest(int requestCode, boolean isCheckNetwork, OnDataListener onDataListener) {
		mRequestCode = requestCode;
		this.isCheckNetwork = isCheckNetwork;
		mOnDataListener = onDataListener;
	}

	public int getRequestCode() {
		return mRequestCode;
	}

	public void setRequestCode(int requestCode) {
		mRequestCode = requestCode;
	}

	public String getId() {
		return mId;
	}

	public void setId(String id) {
		mId = id;
	}

	public boolean isCheckNetwork() {
		return isCheckNetwork;
	}

	public void setCheckNetwork(boolean isCheckNetwork) {
		this.isCheckNetwork = isCheckNetwork;
	}

	public OnDataListener getOnDataListener() {
		return mOnDataListener;
	}

	public void setOnDataListener(OnDataListener onDataListener) {
		mOnDataListener = onDataListener;
	}
}
