/*
 * Sets up the AppLog analytics SDK and forwards game events to it. initTouTiuSdk is the path
 * InitLib takes; it reads GameHelper.Channel, so InitLib must set that first. The two Init
 * overloads build the same config on the "_default_" channel, but only when the running package
 * equals packageName, and their GetPackageName call needs GameHelper.Init to have run. Every setup
 * path turns auto start off and calls AppLog.start itself right after AppLog.init. The onEvent
 * methods pass their arguments unchanged to GameReportHelper, and onEventV3 parses a JSON string
 * into event parameters.
 */
package com.elderex.goda;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;
import com.bytedance.applog.game.GameReportHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class RangersApp {
    private static String TAG = "RangersApp";
    private static Activity _activity = null;

    private static final String AppId = "584147";
    //包名
    private static String packageName = "com.elderex.goda.toutiaoad";

    public static void Init(Application application, Activity activity) {
        _activity = activity;
        String pkgName = GameHelper.GetPackageName();

        Log.i(TAG, "Init() packageName =" + pkgName);

        // The package name must match packageName exactly. A build under any other package logs
        // the cancel and returns, so AppLog is not set up by this path.
        if (!pkgName.equals(packageName)) {
            Log.i(TAG, "Init Cancel: packageName not equal");
            return;
        }
        Log.i(TAG, "Start Init");
        InitConfig _config = new InitConfig(AppId, "_default_");
        _config.setUriConfig(0);
        // Auto start is off here, which is why AppLog.start is called explicitly after init.
        _config.setAutoStart(false);
        _config.setAbEnable(true);
        _config.setImeiEnable(false);
        _config.setAutoTrackEnabled(true);
        _config.setLogEnable(true);
        _config.setEnablePlay(true);
        // setEncryptAndCompress is a static AppLog setting, so it is applied before init. This
        // path turns it on, while initTouTiuSdk turns it off.
        AppLog.setEncryptAndCompress(true);
        AppLog.init(activity, _config, activity);
        AppLog.start();
    }


    /**
     * Unlike the Init overloads it has no package check. It runs on every build and tags data with
     * whatever channel InitLib stored.
     */
    public static void initTouTiuSdk(Context mainContext, Activity mainActivity) {
        String channel = GameHelper.Channel;
        Log.i(TAG, "Start initTouTiuSdk channel=" + channel);

        InitConfig _config = new InitConfig(AppId, channel);
        _config.setUriConfig(0);
        _config.setAutoStart(false);
        _config.setAutoTrackEnabled(true);
        _config.setLogEnable(true);
        // This path turns IMEI collection on and never sets A/B testing, while the Init overloads
        // turn IMEI off and enable A/B.
        _config.setImeiEnable(true);
        AppLog.setEncryptAndCompress(false);
        _config.setEnablePlay(true);

        AppLog.init(mainContext, _config, mainActivity);
        AppLog.start();
    }


    /**
     * Same setup as the Application overload, except that AppLog.init gets the passed Context
     * instead of the activity as its first argument.
     */
    public static void Init(Context mainContext, Activity mainActivity) {
        _activity = mainActivity;
        String pkgName = GameHelper.GetPackageName();
        Log.i(TAG, "Init() packageName =" + pkgName);

        if (!pkgName.equals(packageName)) {
            Log.i(TAG, "Init Cancel: packageName not equal");
            return;
        }

        Log.i(TAG, "Start Init");
        InitConfig _config = new InitConfig(AppId, "_default_");

        _config.setUriConfig(0);
        _config.setAutoStart(false);
        _config.setAbEnable(true);
        _config.setImeiEnable(false);
        _config.setAutoTrackEnabled(true);
        _config.setLogEnable(true);
        _config.setEnablePlay(true);

        AppLog.setEncryptAndCompress(true);

        AppLog.init(mainContext, _config, mainActivity);
        AppLog.start();
    }

    /**
     * These wrappers add no checks or defaults; each argument goes to GameReportHelper as given.
     */
    public static void onEventRegister(String type, boolean is_success) {
        GameReportHelper.onEventRegister(type, is_success);
    }

    public static void onEventLogin(String type, boolean is_success) {
        GameReportHelper.onEventLogin(type, is_success);
    }

    public static void onEventPurchase(String content_type, String content_name, String store_id, int amount, String currency, String store_type, boolean is_success, int new_buyer) {
        GameReportHelper.onEventPurchase(content_type, content_name, store_id, amount, currency, store_type, is_success, new_buyer);
    }

    public static void onEventAccessAccount(String account_type, boolean is_success) {
        GameReportHelper.onEventAccessAccount(account_type, is_success);
    }

    public static void onEventQuest(String quest_id, String quest_name, String quest_type, int reward_amount, boolean is_success, String reward_type) {
        GameReportHelper.onEventQuest(quest_id, quest_name, quest_type, reward_amount, is_success, reward_type);
    }

    public static void onEventUpdateLevel(int level) {
        GameReportHelper.onEventUpdateLevel(level);
    }

    public static void onEventCreateGameRole(String role_name) {
        GameReportHelper.onEventCreateGameRole(role_name);
    }

    public static void onEventCheckOut(String order_id, String content_id, String product_type, int value, boolean is_default_product, String currency, String description, boolean is_success, int num_items) {
        GameReportHelper.onEventCheckOut(order_id, content_id, product_type, value, is_default_product, currency, description, is_success, num_items);
    }

    public static void onEventAddToFavorite(String favorite_id, String favorite_type, String is_success, int item_count, boolean new_favorite) {
        GameReportHelper.onEventAddToFavorite(favorite_id, favorite_type, is_success, item_count, new_favorite);
    }

    public static void onEventAccessPaymentChannel(String payment_channel, boolean is_success) {
        GameReportHelper.onEventAccessPaymentChannel(payment_channel, is_success);
    }

    public static void onEventAddCart(String store_id, String store_type, String store_name, int amount, boolean is_success) {
        GameReportHelper.onEventAddCart(store_id, store_type, store_name, amount, is_success);
    }

    public static void onEventViewContent(String store_id, String store_type, String store_name) {
        GameReportHelper.onEventViewContent(store_id, store_type, store_name);
    }

    /**
     * If json_str is not valid JSON, the stack trace is printed and no event is sent. A string
     * such as {} sends the event with no parameters.
     */
    public static void onEventV3(String event_name, String json_str) {
        try {
            JSONObject params = new JSONObject(json_str);
            AppLog.onEventV3(event_name, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Passes the id straight to AppLog, with no check for null or empty input.
     */
    public static void setUserUniqueID(String user_unique_id) {
        AppLog.setUserUniqueID(user_unique_id);
    }
}
