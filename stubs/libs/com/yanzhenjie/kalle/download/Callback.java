/*
 * Stand-in for the Kalle HTTP client: download callbacks, all on the main thread: onStart, then
 * onFinish(path) or onException(e), then onEnd. Nothing here cancels, so onCancel is not called.
 */
package com.yanzhenjie.kalle.download;

public interface Callback {

    void onStart();

    void onFinish(String path);

    void onException(Exception e);

    void onCancel();

    void onEnd();
}
