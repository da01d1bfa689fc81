/*
 * Writes debug logs through android.util.Log under the fixed tag fenvabex.
 */
package com.fenvabex.utils;

import android.util.Log;

public final class LogUtils {
    private static final String TAG = "fenvabex";

    private LogUtils() {
    }

    public static void D(String msg) {
        Log.d(TAG, msg);
    }
}
