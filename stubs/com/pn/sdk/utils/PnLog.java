package com.pn.sdk.utils;

import android.util.Log;

/**
 * Stand-in for the rest of PnSDK: its log, written to the Android log.
 */
public class PnLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
