/*
 * Blocks entry with a centered message whose OK button and back key both dismiss the dialog and
 * finish the host activity. With an InfoBean, the second button is reused. For TYPE_ADD_BLACK it
 * posts a blacklist request for the bean's user; on success it shows the server message as a toast
 * and finishes. For TYPE_REMOVE_BLACK it only dismisses and finishes.
 */
package com.solmevia.imdsk.view.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;

import com.solmevia.imdsk.BaseActivity;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.BaseResponse;

import pers.genda.util.BaseDialog;
import pers.genda.util.ToastUtils;

public class CannotEnterDialog extends BaseCenterDialog{
	private static final String TAG = CannotEnterDialog.class.getSimpleName();

	private Activity mActivity;

	private InfoBean mInfoBean;

	public CannotEnterDialog(Context context, BaseActivity activity, String message) {
		super(context);
		mActivity = activity;
		setCannotEnterStyle(message);
		initDialogStyle();
	}

	public CannotEnterDialog(Context context, BaseActivity activity, String message, InfoBean bean) {
		super(context);
		mActivity = activity;
		mInfoBean = bean;
		// Any other type sets neither the message style nor a cancel listener, so only the OK and
		// back handling from initDialogStyle applies.
		switch (bean.getType()){
			case TYPE_ADD_BLACK:
				setCannotEnterStyle(message, "拉黑此人");
				// Called only in this branch, the one path that later calls request.
				initHttpRequest();
				setOnDialogBtnCancelClickListener(new BaseDialog.OnDialogBtnCancelClickListener() {
					@Override
					public void onDialogCancel() {
						request(TYPE_ADD_BLACK);
					}
				});
				break;
			case TYPE_REMOVE_BLACK:
				setCannotEnterStyle(message,"已拉黑此人");
				setOnDialogBtnCancelClickListener(new OnDialogBtnCancelClickListener() {
					@Override
					public void onDialogCancel() {
						disDialog();
						mActivity.finish();
					}
				});
				break;
		}
		// Runs after the switch in this constructor and at the end of the other one, so OK and
		// back close the activity whatever the type.
		initDialogStyle();
	}

	private void initDialogStyle() {
		setOnDialogBtnClickListener(new BaseDialog.OnDialogBtnClickListener() {
			@Override
			public void onDialogOkClick(View view, Object content, int type) {
				disDialog();
				mActivity.finish();
			}
		});
		setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface arg0, int keyCode, KeyEvent arg2) {
				switch (keyCode) {
					case KeyEvent.KEYCODE_BACK:
						disDialog();
						mActivity.finish();
						// Returning true consumes the back key, so the dialog's default back
						// handling does not also run. Every other key returns false and keeps its
						// default handling.
						return true;
				}
				return false;
			}
		});
	}

	@Override
	public Object doInBackground(int action, String token) throws HttpException {
		switch (action) {
			case TYPE_ADD_BLACK:
				// Only TYPE_ADD_BLACK reaches the server; any other action returns null.
				return mUncleAction.blackAdd(mInfoBean.getUserId());
		}
		return null;
	}

	@Override
	public void onSuccess(int action, Object response) {
		switch (action) {
			case TYPE_ADD_BLACK:
				disDialog();
				// The cast needs blackAdd to return a BaseResponse. Its message is shown before
				// the activity finishes.
				ToastUtils.showSystemToast(mContext, ((BaseResponse) response).getMsg());
				mActivity.finish();
				break;
			default:
				break;
		}
	}

	/**
	 * 拉黑操作
	 */
	public static class InfoBean{
		private int type;

		private String userId;

		public InfoBean(int type, String userId) {
			this.type = type;
			this.userId = userId;
		}

		public int getType() {
			return type;
		}

		public void setType(int type) {
			this.type = type;
		}

		public String getUserId() {
			return userId;
		}

		public void setUserId(String userId) {
			this.userId = userId;
		}
	}
}
