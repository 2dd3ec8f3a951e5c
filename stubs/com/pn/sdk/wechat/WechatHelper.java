package com.pn.sdk.wechat;

/**
 * Stand-in for the rest of PnSDK: its WeChat helper, with the app id (none is set up here) and the
 * listeners that the WeChat callback activities report to.
 */
public class WechatHelper {

    public interface WechatLoginListener {
        void onLoginResult(boolean success, String code, String accessToken, String openId, String unionId);
    }

    public interface WechatPayResultListener {
        void onPaymentSuccess(String productId);

        void onError();

        void onCancel();
    }

    private static String appId;

    public static WechatLoginListener wechatLoginListener;
    public static WechatPayResultListener mWechatPayResultListener;

    public static String getAppId() {
        return appId;
    }
}
