/*
 * Receives the outcome of a WeChat payment and passes it to three places: the analytics call
 * DataHelper.paymentSuccess, the one-shot WechatHelper.mWechatPayResultListener, and a payment-end
 * broadcast sent through Api. onCreate builds an API object with WechatHelper's app id and feeds
 * it the launching intent, and onNewIntent feeds it later ones. The SDK then calls back onResp.
 * Order details are read from the JSON in PayResp.extData, which onResp and onPayBrodcast each
 * parse separately. Only payment responses close the activity.
 */
package com.pn.sdk.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.pn.sdk.activitys.BaseActivity;
import com.pn.sdk.api.Api;
import com.pn.sdk.thirdHelper.DataHelper;
import com.pn.sdk.utils.PnLog;
import com.pn.sdk.wechat.WechatHelper;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseWXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	final String TAG = "PnSDK BaseWXPayEntryActivity";
	
	/**
	 * Unlike the login activity's static field, this is per instance, so each created activity
	 * builds its own object.
	 */
	private IWXAPI api;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		PnLog.d(TAG, "onCreate");
    	api = WXAPIFactory.createWXAPI(this, WechatHelper.getAppId(), false);

        api.handleIntent(getIntent(), this);
	}

	@Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

		PnLog.d(TAG, "onCreate");
        
        // Keeps getIntent() current when the running activity is reused for a new intent.
        setIntent(intent);
        api.handleIntent(intent, this);
    }
	
	@Override
	public void onReq(BaseReq req) {
		PnLog.d(TAG, "onReq");
	}
	

	@Override
	public void onResp(BaseResp resp) {
        PnLog.d(TAG, "**--onResp()--**");

		// 启动微信支付的response class为PayResp, 因为支付功能包含在sendReq(req)中
		// 故判定操作是支付操作还是登录操作 (5 = 微信支付)
		if (resp.getType() == 5) {
			int errCode = resp.errCode;
        	
            PnLog.d(TAG, "BaseWXPayEntryActivity>> onResp()>>  onPayFinish,errCode=" + errCode);

			if (errCode == 0) {
				PnLog.d(TAG, "BaseWXPayEntryActivity>> onResp()>>  微信支付成功");
				
				// Stays empty if the response is not a PayResp or if extData has no productid.
				// That empty value then goes to both the analytics call and the listener.
				String productId = "";
                if (resp instanceof PayResp){
                    PnLog.d(TAG, "BaseWXPayEntryActivity>> onResp()>>  微信支付成功,增加第三方统计 start");
                    PayResp payResp = (PayResp)resp;
                    String extData = payResp.extData;
                    JSONObject jsonResult;
                    String orderId = "";
                    String nonce = "";
                    float price = 0f;
                    // Each key is read on its own, so missing keys keep their defaults. On a
                    // JSONException, fields read before the failure keep their values.
                    try {
                        jsonResult = new JSONObject(extData);
                        PnLog.d(TAG, "wechat pay result: " + jsonResult.toString());
                        if (jsonResult.has("productid")) {
                            productId = jsonResult.getString("productid");
                        }
                        if (jsonResult.has("orderid")) {
                            orderId = jsonResult.getString("orderid");
                        }
                        if (jsonResult.has("amount")) {
                            // getInt coerces the value to an int, so a fractional amount is
                            // truncated; 600 becomes 600.0f. A zero amount is reported as 0.01,
                            // but a missing amount key leaves the price at 0.
                            price = jsonResult.getInt("amount");
                            if (price == 0.0){
                                PnLog.d(TAG,"reset amount = 0.01");
                                price = (float) 0.01;
                            }
                        }
                        if (jsonResult.has("nonce")) {
                            nonce = jsonResult.getString("nonce");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // 微信支付归为第三方支付渠道
                    DataHelper.paymentSuccess(BaseWXPayEntryActivity.this, productId, price, orderId, "cn", "wechat");

                    PnLog.d(TAG, "BaseWXPayEntryActivity>> onResp()>>  productId: " + productId + " orderId:" + orderId + " amount:" + price);

                    PnLog.d(TAG, "BaseWXPayEntryActivity>> onResp()>>  微信支付成功,增加第三方统计 end");
                }
				
				if(WechatHelper.mWechatPayResultListener != null){
					WechatHelper.mWechatPayResultListener.onPaymentSuccess(productId);
					PnLog.d(TAG, "BaseWXPayEntryActivity>> onResp()>>  通知接口微信支付成功"
							+ errCode);
				}

                onPayBrodcast(resp);
			} else if (errCode == -1) {
				PnLog.e(TAG, "BaseWXPayEntryActivity>> onResp()>>  微信支付失败，可能的原因：" + "签名错误、"
						+ "未注册APPID、" + "项目设置APPID不正确、" + "注册的APPID与设置的不匹配、"
						+ "其他异常等。");
				
				if(WechatHelper.mWechatPayResultListener != null) {
					PnLog.e(TAG, "BaseWXPayEntryActivity>> onResp()>>  通知接口微信支付失败"
							+ errCode);
					WechatHelper.mWechatPayResultListener.onError();
				}

                onPayBrodcast(resp);
			} else if (errCode == -2) {
				PnLog.e(TAG, "BaseWXPayEntryActivity>> onResp()>>  微信支付取消，无需处理。"
						+ "发生场景：用户不支付了，点击取消，返回APP。");
				
				if(WechatHelper.mWechatPayResultListener != null) {
					WechatHelper.mWechatPayResultListener.onCancel();
					PnLog.e(TAG, "BaseWXPayEntryActivity>> onResp()>>  通知接口微信支付取消"
							+ errCode);
				}

                onPayBrodcast(resp);
			}
			
			// Error codes other than 0, -1 and -2 get neither a listener call nor a broadcast, but
			// still reach this point. Clearing the listener makes it good for one payment only, so
			// the caller must set it again before the next one.
			WechatHelper.mWechatPayResultListener = null;
			finish();
		}
	}


    /**
     * Sends the payment-end broadcast. On success it passes productid, nonce and orderid from
     * extData, plus PayResp.transaction as the purchase data. Otherwise only the order id is kept,
     * and the other three values are empty strings.
     */
    private void onPayBrodcast(BaseResp resp){

        PnLog.d(TAG,"微信支付结束，发送广播");

        String productId = "";
        String nonce = "";
        String orderId = "";
        String purchaseData = "";

        if (resp instanceof PayResp){
            PayResp payResp = (PayResp)resp;
            // transaction is read before the JSON is parsed, so it survives a JSONException.
            purchaseData = payResp.transaction;
            String extData = payResp.extData;
            JSONObject jsonResult;
            try {
                jsonResult = new JSONObject(extData);
                PnLog.d(TAG,"wechat pay result: "+jsonResult.toString());
                if (jsonResult.has("productid")) {
                    productId = jsonResult.getString("productid");
                }
                if (jsonResult.has("orderid")) {
                    orderId = jsonResult.getString("orderid");
                }
                if (jsonResult.has("nonce")) {
                    nonce = jsonResult.getString("nonce");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        PnLog.d(TAG,"解析完成，发送广播");
        // The caller invokes this only for codes 0, -1 and -2, so the else branch covers failure
        // and cancel.
        if (resp.errCode == 0){
            Api.getInstance().sendPaymentEndBroadcast(productId, nonce, orderId, purchaseData);
        }else {
            Api.getInstance().sendPaymentEndBroadcast("", "", orderId, "");
        }
    }

}
