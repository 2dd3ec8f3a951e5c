/*
 * Starts WeChat Pay from a JSON order sent by Unity. Init stores the activity, then InitWXAPI
 * creates and registers the IWXAPI with it. Both must run before Pay, which uses WXapi to check
 * for the client and to send a PayReq built from the JSON.
 */
package com.elderex.goda;

import android.app.Activity;
import android.util.Log;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONObject;

public class TecentWX {
    private static String TAG = "TencentWX";
    private static String APP_ID = "";
    public static IWXAPI WXapi;

    private static Activity m_MainActivity;

    public static void Init(Activity activity) {
        Log.i(TAG, "Init");
        m_MainActivity = activity;
    }

    public static void InitWXAPI(String appID) {
        APP_ID = appID;
        WXapi = WXAPIFactory.createWXAPI(m_MainActivity, APP_ID, true);
        WXapi.registerApp(APP_ID);
    }

    public static boolean isWxAppInstalledAndSupported() {
        // Only asks whether the WeChat client is installed.
        return WXapi.isWXAppInstalled();
    }

    public static void Pay(String msgJson) {
        try {
            if (!isWxAppInstalledAndSupported())//是否安装微信
            {
                // With no client installed, the player sees a toast and no request is built.
                GameHelper.ToastMsg("未检测到微信，请先安装微信");
                return;
            }
            PayReq req = new PayReq();
            JSONObject paramData = new JSONObject(msgJson);

            // Each key is read with getString, so a missing key such as "sign" throws. The catch
            // then logs it, and no request is sent.
            req.appId = paramData.getString("appid");
            req.partnerId = paramData.getString("partnerid");
            req.prepayId = paramData.getString("prepayid");
            req.nonceStr = paramData.getString("noncestr");
            req.timeStamp = paramData.getString("timestamp");
            req.packageValue = paramData.getString("package");
            req.sign = paramData.getString("sign");

            WXapi.sendReq(req);
        } catch (Exception e) {
            Log.e(TAG, "Pay: 微信支付申请失败！E =" + e);
        }
    }
}
