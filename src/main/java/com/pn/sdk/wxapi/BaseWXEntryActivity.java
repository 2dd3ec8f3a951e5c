/*
 * Receives the outcome of a WeChat login request and turns it into a callback on
 * WechatHelper.wechatLoginListener. onCreate builds a fresh API object with WechatHelper's app id
 * and passes it the launching intent, and onNewIntent does the same for later intents. The SDK
 * then answers through onReq or onResp. Any error code shows a message and reports failure to the
 * listener, while a successful auth response whose state is "login" reports success with the auth
 * code. The activity finishes after every response.
 */
package com.pn.sdk.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.pn.sdk.activitys.BaseActivity;
import com.pn.sdk.utils.PnLog;
import com.pn.sdk.utils.PnMessage;
import com.pn.sdk.wechat.WechatHelper;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class BaseWXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

    final String TAG = "PnSDK BaseWXEntryActivity";

    // IWXAPI 是第三方app和微信通信的openapi接口
    private static IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PnLog.d(TAG,"onCreate");
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        api = WXAPIFactory.createWXAPI(this, WechatHelper.getAppId(), false);

    	try {
    		Intent intent = getIntent();
            // Failures here are logged and swallowed, leaving the activity open until a response
            // arrives or it is closed.
            api.handleIntent(intent, this);
    	} catch (Exception e) {
            PnLog.e(TAG,"onCreate>> 捕获异常： " + e.toString());
    		e.printStackTrace();
    	}

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        PnLog.d(TAG,"onNewIntent");
        
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    // 微信发送请求到第三方应用时，会回调到该方法
    @Override
    public void onReq(BaseReq req) {
        PnLog.d(TAG, "**--onReq()--**");
    }

    // 第三方应用发送到微信的请求处理后的响应结果，会回调到该方法;app发送消息给微信，处理返回消息的回调
    @Override
    public void onResp(BaseResp resp) {
        PnLog.d(TAG, "**--onResp()--**");
        String code = "";
    	String result = "";
    	// An empty result afterwards means success, because only ERR_OK passes through the default
    	// branch without setting a message.
    	switch (resp.errCode) {
    		case BaseResp.ErrCode.ERR_AUTH_DENIED:
    			result = "拒绝微信登录";
    			break;

            case BaseResp.ErrCode.ERR_USER_CANCEL:
    			result = "取消微信登录";
    			break;

    		case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = "微信不支持";
				break;

			default:
				if (resp.errCode != BaseResp.ErrCode.ERR_OK) {
					result = "微信登录失败";
				}
				break;
    	}
    	
        PnLog.d(TAG, "BaseWXEntryActivity>> onResp()>>  " + result + ", type=" + resp.getType());

        if (!TextUtils.isEmpty(result)) {
            PnMessage.showMessage(this, result);
            if (WechatHelper.wechatLoginListener != null) {
                PnLog.d(TAG, "WechatHelper.wechatLoginListener onLoginResult");
                // A failure carries no code or user data, so all four string arguments are empty.
                WechatHelper.wechatLoginListener.onLoginResult(false, "", "", "", "");
            }

            finish();
        } else {
        	
        	PnLog.d(TAG, "BaseWXEntryActivity>> onResp()>>  " + result + ", type=" + resp.getType());
        	
        	// 登录回调
            if (resp.getType() == ConstantsAPI.COMMAND_SENDAUTH) {
            	PnLog.d(TAG, "BaseWXEntryActivity>> onResp()>>  " + "通过code获取access_token --start--");
    			SendAuth.Resp sendResp = (SendAuth.Resp) resp;
    			code = sendResp.code;
    			
    			PnLog.d(TAG, "BaseWXEntryActivity>> onResp()>>  " + result + ", type=" + resp.getType() + " code: " + code);

    			// which request
    			if (!TextUtils.isEmpty(sendResp.state)
    					&& sendResp.state.equals("login")) {
    				PnLog.d(TAG,
    						"BaseWXEntryActivity callback，requestLogin...");
    				if (null != WechatHelper.wechatLoginListener) {
    					PnLog.d(TAG, "WechatHelper.wechatLoginListener onLoginResult");
    					WechatHelper.wechatLoginListener.onLoginResult(true, code, "", "", "");
    				}
    			}
				
            }
            PnLog.d(TAG, "BaseWXEntryActivity finish()");
            finish();
        }

    }
    

}
