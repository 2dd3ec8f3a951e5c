/*
 * Routes calls between Unity and the Android payment and analytics helpers. Unity calls
 * CallAndroid with a message id and JSON: id 5 starts an Alipay payment and id 7 a WeChat payment.
 * Replies go back through Send to the GameSdkMonoMgr object. Init must store the activity before
 * InitLib, GetPackageName or ToastMsg, since each of them reads it. InitLib then sets Channel
 * before the analytics setup reads it.
 */
package com.elderex.goda;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class GameHelper {
    public static String TAG = "GameHelper";

    private static MainActivity m_Activity;
    private static Context m_MainActivityContext;
    /**
     * Name of the Unity GameObject that UnitySendMessage targets. Send without a method name calls
     * its RecvPlatformMsg.
     */
    private static String m_sdkObject = "GameSdkMonoMgr";

    private static Application m_Application;

    public static String Channel;


    /**
     * Request ids (5 and 7) come from Unity. The P2C ids (6 and 8) tag replies sent back, as
     * AliPay does with 6.
     */
    public final static int MSG_WXPAY = 7;
    public final static int MSG_P2C_WXPAY = 8;

    public final static int MSG_ALPAY = 5;
    public final static int MSG_P2C_ALPAY = 6;

    public static void Init(MainActivity activity) {
        m_Activity = activity;
        m_MainActivityContext = activity;
    }

    public static void SetApplication(Application app) {
        m_Application = app;
    }

    /**
     * Reads through m_Activity, so it depends on Init having run. RangersApp's Init overloads use
     * it for their package check.
     */
    public static String GetPackageName() {
        return m_Activity.getApplication().getPackageName();
    }

    public static void InitLib(String channel ) {
        // AliPay/Wechat
        Log.e(TAG,"InitLib" );
        GameHelper.Channel = channel;
        AliPay.Init(m_Activity);
        TecentWX.Init(m_Activity);
        RangersApp.initTouTiuSdk(m_MainActivityContext, m_Activity);
    }

    public static void Send(String method, String msg) {
        UnityPlayer.UnitySendMessage(m_sdkObject, method, msg);
    }

    public static void Send(String msg) {
        UnityPlayer.UnitySendMessage(m_sdkObject, "RecvPlatformMsg", msg);
    }

    // region CallAndroidApp

    public static void CallAndroid(int iMsgId, String msgJsonData) {
        if (m_Activity == null) {
            Log.e(TAG, "m_Activity is null" );
        }

        try {
            Log.i(TAG, "CallAndroid iMsgId=" + iMsgId + ",json =" + msgJsonData);
            // The JSON is parsed before the switch, so malformed data for any id, even an unknown
            // one, ends in the catch and is only logged.
            JSONObject paramData = new JSONObject(msgJsonData);

            switch (iMsgId) {
                case MSG_ALPAY:
                    String orderInfo  = paramData.getString("orderInfo");
                    Log.i(TAG, "CallAndroid MSG_ALPAY orderInfo =" + orderInfo);
                    AliPay.Pay(orderInfo);
                    break;
                // WeChat gets the raw JSON string and reads its own keys, while Alipay takes only
                // orderInfo.
                case MSG_WXPAY:
                    TecentWX.Pay(msgJsonData);
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            Log.e(TAG, "CallAndroid iMsgId=" + iMsgId + " failed", e);
        }
    }

    public static void ToastMsg(String msg)
    {
        m_Activity.TipMsg(msg);
    }

    // endregion
}
