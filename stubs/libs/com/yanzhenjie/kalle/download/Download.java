/*
 * Stand-in for the Kalle HTTP client: holds the download progress listener the app implements.
 */
package com.yanzhenjie.kalle.download;

public interface Download {

    interface ProgressBar {
        /** On the main thread: percent 0-100, bytes so far, bytes per second. */
        void onProgress(int progress, long byteCount, long speed);
    }
}
