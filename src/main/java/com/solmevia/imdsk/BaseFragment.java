/*
 * Gives each app fragment a shared lifecycle and request setup. onAttach stores the context and
 * host activity, gets an AsyncTaskManager through getInstance and creates an UncleAction.
 * onCreateView inflates setLayoutId() and binds views with ButterKnife, and onViewCreated then
 * calls initFragmentView and initData in that order. request hands this fragment to
 * AsyncTaskManager as the OnDataListener, so subclasses override doInBackground, onSuccess and
 * onFailure for their request codes. Permission results are passed on to the
 * IOnRequestPermissionResult that was set.
 */
package com.solmevia.imdsk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.solmevia.imdsk.intf.IOnRequestPermissionResult;
import com.solmevia.imdsk.intf.OnDataListener;
import com.solmevia.imdsk.net.async.AsyncTaskManager;
import com.solmevia.imdsk.net.async.UncleAction;
import com.solmevia.imdsk.net.http.HttpException;
import com.solmevia.imdsk.net.uncle_response.trends.ToastResponse;
import com.solmevia.imdsk.view.dialog.DialogUtils;

import pers.genda.util.ToastUtils;

/**
 * Base for the app's fragments, the counterpart of BaseActivity: inflates setLayoutId(), binds the
 * views, then runs initFragmentView and initData. Background work goes through AsyncTaskManager.
 */
public abstract class BaseFragment extends Fragment implements OnDataListener {

    protected Context mContext;
    protected Activity mActivity;
    protected UncleAction mUncleAction;
    protected AsyncTaskManager mAsyncTaskManager;
    protected IOnRequestPermissionResult mIOnRequestPermissionResult; // 动态权限申请结果

    public void setIOnRequestPermissionResult(IOnRequestPermissionResult listener) {
        mIOnRequestPermissionResult = listener;
    }

    protected abstract int setLayoutId();

    /**
     * Runs after the views are bound, so bound fields are usable here; the argument is the host
     * activity cast to BaseActivity.
     */
    protected abstract void initFragmentView(BaseActivity activity);

    /**
     * Runs right after initFragmentView each time the view is created, so it runs again whenever
     * the view is rebuilt.
     */
    public abstract void initData();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        mActivity = getActivity();
        // Both handles need a Context, so they are set on attach; this is the only place this
        // class assigns them.
        mAsyncTaskManager = AsyncTaskManager.getInstance(context);
        mUncleAction = new UncleAction(context);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery adds the returned view to the
        // container itself.
        View view = inflater.inflate(setLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 宿主都是BaseActivity
        initFragmentView((BaseActivity) getActivity());
        initData();
    }

    /** 启动任务，通过请求码来标识 */
    protected void request(int requestCode) {
        // A call made before onAttach is dropped silently, with no callback.
        if (mAsyncTaskManager != null) {
            mAsyncTaskManager.request(requestCode, this);
        }
    }

    /** 启动任务，附带id */
    protected void request(String id, int requestCode) {
        if (mAsyncTaskManager != null) {
            mAsyncTaskManager.request(id, requestCode, this);
        }
    }

    @Override
    public Object doInBackground(int requestCode, String id) throws HttpException {
        // Returns null for every request code by default; subclasses that call request() override
        // it to build the result.
        return null;
    }

    @Override
    public void onSuccess(int requestCode, Object result) {
    }

    @Override
    public void onFailure(int requestCode, int state, Object result) {
        // Generic failure handling runs first for every state; the dialog below is extra.
        if (mAsyncTaskManager != null) {
            mAsyncTaskManager.httpRequestFail(state, result);
        }
        // For this state the result must be a ToastResponse, because it is cast without a check;
        // the getActivity check skips the dialog once the fragment is detached.
        if (state == AsyncTaskManager.VISITOR_RETURN_TOAST && getActivity() != null) {
            DialogUtils.showOut(getActivity(), ((ToastResponse) result).getMsg());
        }
    }

    protected void showToast(String message) {
        ToastUtils.showSystemToast(mContext, message);
    }

    public void startActivity(Class<?> clazz) {
        // Builds the Intent from mContext, so the fragment must already be attached.
        startActivity(new Intent(mContext, clazz));
    }

    public void startActivity(Class<?> clazz, Bundle bundle) {
        Intent it = new Intent(mContext, clazz);
        if (bundle != null)
            it.putExtras(bundle);
        startActivity(it);
    }

    public void startActivityForResult(Class<?> clazz, Bundle bundle, int requestCode) {
        Intent it = new Intent(mContext, clazz);
        if (bundle != null)
            it.putExtras(bundle);
        startActivityForResult(it, requestCode);
    }

    //处理权限申请返回的结果
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only one listener is kept, and setting another replaces it; with none set, the result
        // only reaches super.
        if (mIOnRequestPermissionResult != null)
            mIOnRequestPermissionResult.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
