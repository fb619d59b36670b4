/*
 * Writes error messages to the Android log, all under one fixed tag.
 */
package com.common.util;

import android.util.Log;

public class LOG {
    private static final String TAG = "LOG";

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
