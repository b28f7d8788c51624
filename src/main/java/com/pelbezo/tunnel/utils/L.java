/*
 * Error-level logging under one fixed tag; String.valueOf prints null as "null", so any value can
 * be passed without a check.
 */
package com.pelbezo.tunnel.utils;

import android.util.Log;

/**
 * 日志
 */
public class L {
    private static final String TAG = "tunnel";

    /**
     * 输出错误级日志，接受任意值（含 null）
     */
    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
