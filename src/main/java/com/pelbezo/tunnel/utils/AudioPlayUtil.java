/*
 * Keeps one process-wide MediaActionSound that plays the system camera sounds for starting a
 * recording and for a shutter click.
 */
package com.pelbezo.tunnel.utils;

import android.app.Application;
import android.media.MediaActionSound;

/**
 * 录像、截图提示音（系统相机音效）
 */
public class AudioPlayUtil {
    /**
     * Pass RECORD_SOUND or CAPTURE_SOUND to playAudioFile; both are MediaActionSound's own sound
     * ids.
     */
    public static final int RECORD_SOUND = MediaActionSound.START_VIDEO_RECORDING;
    public static final int CAPTURE_SOUND = MediaActionSound.SHUTTER_CLICK;
    private static AudioPlayUtil instance;
    private final MediaActionSound sound = new MediaActionSound();

    /**
     * synchronized so callers racing on the first use share one instance.
     */
    public static synchronized AudioPlayUtil getInstance(Application application) {
        if (instance == null) instance = new AudioPlayUtil();
        return instance;
    }

    /**
     * 播放提示音（可在子线程调用）
     */
    public void playAudioFile(int soundType) {
        sound.play(soundType);
    }
}
