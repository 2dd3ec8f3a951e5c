package com.reyun.tracking.utils;

import android.util.Log;

/**
 * Stand-in for the rest of the ReYun tracking SDK: its log, written to the Android log.
 */
public class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
