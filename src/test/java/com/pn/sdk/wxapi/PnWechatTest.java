/*
 * Feeds WeChat login and pay responses straight into the PnSDK callback activities and checks what
 * reaches WechatHelper's static listeners, the toasts and the payment-end broadcasts. Each
 * response gets a newly built activity, since each activity must finish after one response. The
 * listeners are static fields, so each case sets its listener before calling onResp.
 */
package com.pn.sdk.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.pn.sdk.api.Api;
import com.pn.sdk.wechat.WechatHelper;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PnWechatTest {

    /**
     * Records each listener call as one string, so the checks see both the order and the content
     * of the calls.
     */
    private final List<String> results = new ArrayList<>();

    @Test
    public void loginResultReachesTheListener() {
        // A login is recorded as success:code; the failure cases below record an empty code even
        // when the response still carries code-1.
        WechatHelper.wechatLoginListener = (success, code, accessToken, openId, unionId) -> results.add(success + ":" + code);
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.state = "login";
        resp.code = "code-1";
        BaseWXEntryActivity activity = Robolectric.buildActivity(BaseWXEntryActivity.class).setup().get();
        activity.onResp(resp);

        // The same response object is reused and only errCode, then code, change, so the cancelled
        // login still carries code-1.
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        BaseWXEntryActivity cancelled = Robolectric.buildActivity(BaseWXEntryActivity.class).setup().get();
        cancelled.onResp(resp);

        resp.errCode = BaseResp.ErrCode.ERR_COMM;
        resp.code = null;
        // ERR_COMM with no code must show the generic login failure toast rather than the cancel
        // one.
        Robolectric.buildActivity(BaseWXEntryActivity.class).setup().get().onResp(resp);

        assertEquals(List.of("true:code-1", "false:", "false:"), results);
        assertTrue(ShadowToast.showedToast("取消微信登录") && ShadowToast.showedToast("微信登录失败"));
        assertTrue(activity.isFinishing() && cancelled.isFinishing());
    }

    @Test
    public void payResultReachesTheListenerAndTheBroadcast() {
        // errCode 0, -1 and -2 must map to success, error and cancel; for -1 the extData is not
        // JSON, which must still give the error callback and a broadcast.
        for (int errCode : new int[] {0, -1, -2}) {
            // A new listener on each turn, since the activity clears it after reporting, as
            // checked below.
            WechatHelper.mWechatPayResultListener = new WechatHelper.WechatPayResultListener() {
                public void onPaymentSuccess(String productId) { results.add("success:" + productId); }
                public void onError() { results.add("error"); }
                public void onCancel() { results.add("cancel"); }
            };
            PayResp resp = new PayResp();
            resp.errCode = errCode;
            resp.transaction = "tx-1";
            resp.extData = errCode == -1 ? "not json"
                    : "{\"productid\":\"gem_60\",\"orderid\":\"o-1\",\"amount\":6,\"nonce\":\"n-1\"}";
            BaseWXPayEntryActivity activity = Robolectric.buildActivity(BaseWXPayEntryActivity.class).setup().get();

            activity.onResp(resp);

            // After one report the listener field is null, so a later response cannot reach this
            // listener.
            assertNull(WechatHelper.mWechatPayResultListener);
            assertTrue(activity.isFinishing());
        }
        assertEquals(List.of("success:gem_60", "error", "cancel"), results);

        // One broadcast per response, in loop order: success, error, cancel.
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent paid = broadcasts.get(0);
        assertEquals(Api.ACTION_PAYMENT_END, paid.getAction());
        assertEquals("gem_60", paid.getStringExtra("productId"));
        assertEquals("o-1", paid.getStringExtra("orderId"));
        // purchaseData carries the response's transaction id.
        assertEquals("tx-1", paid.getStringExtra("purchaseData"));
        // The error case's extData is not JSON, so its orderId is an empty string, while the
        // cancel case still sends o-1.
        assertEquals("", broadcasts.get(1).getStringExtra("orderId"));
        assertEquals("o-1", broadcasts.get(2).getStringExtra("orderId"));
    }
}
