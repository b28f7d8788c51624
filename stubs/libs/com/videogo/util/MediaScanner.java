/*
 * Stand-in for the Ezviz camera SDK (com.videogo.util): registers a new file with the MediaStore.
 */
package com.videogo.util;

import android.content.Context;
import android.media.MediaScannerConnection;

public class MediaScanner {

    private final Context context;

    public MediaScanner(Context context) {
        this.context = context;
    }

    public void scanFile(String path, String type) {
        MediaScannerConnection.scanFile(context, new String[]{path}, null, null);
    }
}
