package com.bytedance.applog;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * Stand-in for the AppLog analytics service, which is not served here. It keeps its config and,
 * once started, writes each event to the log under the tag "AppLog" instead of uploading it.
 */
public class AppLog {
    private static final String TAG = "AppLog";
    private static InitConfig config;
    private static boolean started;
    private static boolean encryptAndCompress = true;
    private static String userUniqueId;

    public static void setEncryptAndCompress(boolean enable) {
        encryptAndCompress = enable;
    }

    public static void init(Context context, InitConfig initConfig, Activity activity) {
        config = initConfig;
        started = initConfig.autoStart;
        Log.i(TAG, "init appId=" + config.appId + " channel=" + config.channel
                + " encryptAndCompress=" + encryptAndCompress);
    }

    public static void start() {
        started = config != null;
    }

    public static void setUserUniqueID(String id) {
        userUniqueId = id;
    }

    public static void onEventV3(String event, JSONObject params) {
        if (!started) {
            return;
        }
        Log.i(TAG, "event " + event + " " + params + " channel=" + config.channel
                + " user=" + userUniqueId);
    }
}
