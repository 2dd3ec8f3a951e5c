/*
 * Relays the result of a WeChat payment back to the game. The activity reuses the shared API
 * object from TecentWX and hands it each launching or new intent, and the SDK then calls back
 * onReq or onResp. A payment response is packed into a JSON message and passed to GameHelper.Send,
 * after which the activity closes itself.
 */
package com.elderex.goda.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.elderex.goda.GameHelper;
import com.elderex.goda.TecentWX;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.json.JSONObject;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler{
	
	private static final String TAG = "WXPayEntryActivity";
    
	/**
	 * Public and static, so it holds whatever TecentWX.WXapi held at the latest onCreate;
	 * onNewIntent relies on onCreate having set it first.
	 */
	public static IWXAPI api; 
	
    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d(TAG, "onCreate");
		
		api = TecentWX.WXapi;

    	api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Keeps getIntent() pointing at the newest intent, since a running instance may be reused
		// instead of recreated.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		Log.d(TAG, "onReq: " + " transaction:" + req.transaction + ",openId:" +req.openId);
	}

	@Override
	public void onResp(BaseResp resp) {
		try {
			final int errCode = resp.errCode;
	    	final String errStr = resp.errStr;
	    	
	    	final String transaction = resp.transaction;
	    	final String openId = resp.openId;
	    	
	    	Log.d(TAG, "onResp: " + errStr + ",transaction:" + transaction + ",openId:" + openId);
 
			//启动微信支付的response class为PayResp, 因为支付功能包含在sendReq(req)中
			//故判定操作是支付操作还是登录操作 (5 = 微信支付)
			if(resp.getType() == 5){
				// Only logs the outcome; the message below is sent for every error code, including
				// ones not listed here.
				switch (resp.errCode) {
					case 0: {
						Log.d(TAG, "onResp: 支付成功！");
						break;
					}
					case -1: {
						Log.d(TAG, "onResp: 支付错误！");
						break;
					}
					case -2: {
						Log.d(TAG, "onResp: 用户取消支付！");
						break;
					}
					default: break;
				}
	    		
				JSONObject gameMsg = new JSONObject();
		   		
	    		gameMsg.put("msgId", GameHelper.MSG_P2C_WXPAY);
		    	gameMsg.put("errCode", errCode);
		    	gameMsg.put("errStr", errStr);
		    	gameMsg.put("transaction", transaction);
		    	gameMsg.put("openId", openId);
		    	
		    	GameHelper.Send(gameMsg.toString());
			}
			
			// Reached for responses of any type, so a non-payment response also closes the
			// activity without sending anything to the game.
			finish();
			
		} catch (Exception e) {

		}
	}

}
