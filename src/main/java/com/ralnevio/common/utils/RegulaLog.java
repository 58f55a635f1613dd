package com.ralnevio.common.utils;

import android.util.Log;

/**
 * Logger of the document reader: debug lines only while logs are enabled
 * (DocumentReader.setEnableCoreLogs), errors always.
 */
public class RegulaLog {
    private static final String TAG = "DocumentReader";

    public static boolean isEnableLog = false;

    public static void d(String message) {
        if (isEnableLog) Log.d(TAG, String.valueOf(message));
    }

    public static void d(Throwable t) {
        if (isEnableLog) Log.d(TAG, String.valueOf(t.getMessage()), t);
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void e(Throwable t) {
        Log.e(TAG, String.valueOf(t.getMessage()), t);
    }

    public static void e(String message, Throwable t) {
        Log.e(TAG, String.valueOf(message), t);
    }
}
