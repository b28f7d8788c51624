/*
 * Stand-in for the Ezviz camera SDK (com.videogo.openapi.EZPlayer): a simulated live stream.
 * startRealPlay reports to the handler 102 (play success) when the SDK holds an access token, else
 * 103 with an ErrorInfo (errorCode 110002, token missing). While playing, the stream flow grows
 * (64 KB per second of SystemClock.elapsedRealtime), capturePicture returns a grey frame and the
 * OSD time is the current time; local recording writes an MP4 header to the given file.
 */
package com.videogo.openapi;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.SystemClock;
import android.view.SurfaceHolder;

import com.videogo.errorlayer.ErrorInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

public class EZPlayer {

    private static final byte[] MP4_HEADER = {0, 0, 0, 24, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0,
            'i', 's', 'o', 'm', 'm', 'p', '4', '2'};
    private final EZOpenSDK sdk;
    private Handler handler;
    private volatile boolean playing;
    private long flow;
    private long playStart;
    private FileOutputStream record;

    EZPlayer(EZOpenSDK sdk) {
        this.sdk = sdk;
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /** Null detaches; the simulated stream needs no surface. */
    public boolean setSurfaceHold(SurfaceHolder holder) {
        return true;
    }

    public synchronized boolean startRealPlay() {
        if (sdk.accessToken() == null) {
            ErrorInfo error = new ErrorInfo();
            error.errorCode = 110002;
            if (handler != null) handler.obtainMessage(103, error).sendToTarget();
            return false;
        }
        if (!playing) {
            playing = true;
            playStart = SystemClock.elapsedRealtime();
        }
        if (handler != null) handler.obtainMessage(102).sendToTarget();
        return true;
    }

    public synchronized boolean stopRealPlay() {
        flow = getStreamFlow();
        playing = false;
        stopLocalRecord();
        return true;
    }

    synchronized void release() {
        stopRealPlay();
        handler = null;
    }

    /** Bytes received so far. */
    public synchronized long getStreamFlow() {
        return playing ? flow + (SystemClock.elapsedRealtime() - playStart) * 64 : flow;
    }

    /** Null when not playing. */
    public Bitmap capturePicture() {
        if (!playing) return null;
        Bitmap bitmap = Bitmap.createBitmap(640, 360, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.DKGRAY);
        return bitmap;
    }

    /** Creates the parent folders and starts the file; false when not playing or not writable. */
    public synchronized boolean startLocalRecordWithFile(String path) {
        if (!playing || record != null) return false;
        try {
            File file = new File(path);
            file.getParentFile().mkdirs();
            record = new FileOutputStream(file);
            record.write(MP4_HEADER);
            return true;
        } catch (IOException e) {
            record = null;
            return false;
        }
    }

    public synchronized void stopLocalRecord() {
        if (record == null) return;
        try {
            record.close();
        } catch (IOException ignored) {
        }
        record = null;
    }

    /** Null when not playing. */
    public Calendar getOSDTime() {
        return playing ? Calendar.getInstance() : null;
    }
}
