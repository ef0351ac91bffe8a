package com.solmevia.imdsk;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * MVP base of the *P presenters: holds the screen weakly between attachView and detachView.
 */
public class BasePresenter {

    private WeakReference<Activity> mViewRef;

    public void attachView(Activity view) {
        mViewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }

    /** 已解绑或被回收时返回null */
    public Activity getView() {
        return mViewRef == null ? null : mViewRef.get();
    }
}
