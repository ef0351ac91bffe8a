/*
 * Upload progress callbacks: a start signal, count and current values while loading, then a
 * success flag with a result or an error message.
 */
package com.solmevia.imdsk.intf;

public interface OnUploadListener {
    void onStarted();

    void onLoading(long count, long current, boolean isDone);

    void onFinished(boolean isSuccess, Object obj, String errorMessage);
}
