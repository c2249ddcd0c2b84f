/*
 * Logs error and debug messages under one fixed tag.
 */
package com.jalbevik.utils;

import android.util.Log;

/**
 * 调试日志
 */
public class DebugLogs {

    private static final String TAG = "DebugLogs";

    public static void e(String msg) {
        // String.valueOf turns a null message into "null", so the logger always gets text.
        Log.e(TAG, String.valueOf(msg));
    }

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
