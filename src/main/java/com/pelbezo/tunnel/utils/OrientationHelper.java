/*
 * Wraps one Activity and switches its requested orientation between fixed portrait and landscape.
 */
package com.pelbezo.tunnel.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * 横竖屏切换
 */
public class OrientationHelper {
    private final Activity activity;

    public OrientationHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * 竖屏
     */
    public void portrait() {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 横屏
     */
    public void landscape() {
        // SENSOR_LANDSCAPE allows either landscape direction, following the device sensor.
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }
}
