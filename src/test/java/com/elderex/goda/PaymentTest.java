/*
 * Drives both payment paths from the game's side under Robolectric: CallAndroid with MSG_ALPAY or
 * MSG_WXPAY, then reads what GameHelper sends back to the game from the UnityPlayer log tag. Each
 * test first calls start, which sets up MainActivity, the library and the WeChat API in that
 * order. For WeChat, one test installs a package named com.tencent.mm signed with the certificate
 * found in the SDK's own class file, so the SDK treats WeChat as present; the result test feeds
 * PayResp objects straight into WXPayEntryActivity.onResp.
 */
package com.elderex.goda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Bundle;
import android.os.Looper;

import com.elderex.goda.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class PaymentTest {

    /**
     * A complete WeChat pay request as the game sends it; one test removes its sign entry to make
     * it incomplete, and its prepayid, partnerid and sign values are checked again in the started
     * intent.
     */
    private static final String WX_PAY = "{\"appid\":\"wx0000000000000000\",\"partnerid\":\"1900000109\","
            + "\"prepayid\":\"wx2014102720093955\",\"noncestr\":\"5K8264ILTKCH16CQ\",\"timestamp\":\"1412000000\","
            + "\"package\":\"Sign=WXPay\",\"sign\":\"C380BEC2BFD727A4\"}";

    /**
     * Sets up MainActivity first, so GameHelper already has its activity when InitLib and
     * InitWXAPI run.
     */
    private void start() {
        Robolectric.buildActivity(MainActivity.class).setup();
        GameHelper.InitLib("test-channel");
        TecentWX.InitWXAPI("wx0000000000000000");
    }

    /**
     * Runs whatever is queued on the main looper, then returns every message logged under the
     * UnityPlayer tag, oldest first.
     */
    private List<ShadowLog.LogItem> toGame() {
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowLog.getLogsForTag("UnityPlayer");
    }

    @Test
    public void alipayReplyReachesTheGame() throws Exception {
        // PayTask refuses a call within 3 s of its last one, and Robolectric's clock starts near zero.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        start();

        // Unlike the test below, the JSON carries an orderInfo key, so a payment is started on the
        // payment thread.
        GameHelper.CallAndroid(GameHelper.MSG_ALPAY, "{\"orderInfo\":\"app_id=2021000000000000&sign=x\"}");
        // The payment thread logs PayTask's result after it has posted it to the main looper.
        for (int i = 0; i < 600 && ShadowLog.getLogsForTag("Unity").size() < 2; i++) {
            // Waits up to 600 times 100 ms, about 60 s, for two lines under the Unity tag; the
            // second is PayTask's result, logged after the reply was posted, so toGame then finds
            // the reply.
            Thread.sleep(100);
        }

        String msg = toGame().get(0).msg;
        // A game message has the form Method(json); the JSON is cut from after the first '(' up to
        // the last character, so GameSdkMonoMgr.RecvPlatformMsg({...}) gives {...}.
        JSONObject reply = new JSONObject(msg.substring(msg.indexOf('(') + 1, msg.length() - 1));
        assertEquals(GameHelper.MSG_P2C_ALPAY, reply.getInt("msgId"));
        String payTaskResult = ShadowLog.getLogsForTag("Unity").get(1).msg;
        // The reply's resultStatus and resultInfo must each appear as key=value in the logged
        // PayTask result, so the game gets exactly the values PayTask returned, with result
        // renamed resultInfo.
        assertTrue(payTaskResult.contains("resultStatus=" + reply.getString("resultStatus")));
        assertTrue(payTaskResult.contains("result=" + reply.getString("resultInfo")));
    }

    /**
     * An order without an orderInfo key must stop before any payment starts: nothing under the
     * Unity tag and no message to the game.
     */
    @Test
    public void alipayWithoutOrderInfoSendsNothing() {
        start();

        GameHelper.CallAndroid(GameHelper.MSG_ALPAY, "{\"order\":\"x\"}");

        assertTrue(ShadowLog.getLogsForTag("Unity").isEmpty());
        assertTrue(toGame().isEmpty());
    }

    /**
     * No com.tencent.mm package is installed here, so the request must end in a toast asking the
     * player to install WeChat, and no activity may start.
     */
    @Test
    public void wechatPayWithoutWechatShowsToast() {
        start();

        GameHelper.CallAndroid(GameHelper.MSG_WXPAY, WX_PAY);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("未检测到微信，请先安装微信", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void wechatPayRequestGoesToWechat() throws Exception {
        // Installs the WeChat package before start, so it is already present when InitWXAPI runs.
        installWechat();
        start();

        // The request without its sign entry must start nothing; the same request with sign must
        // then start an activity.
        GameHelper.CallAndroid(GameHelper.MSG_WXPAY, WX_PAY.replace(",\"sign\":\"C380BEC2BFD727A4\"", ""));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        GameHelper.CallAndroid(GameHelper.MSG_WXPAY, WX_PAY);
        // The started intent carries the request's fields as _wxapi_payreq_ extras.
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("wx2014102720093955", sent.getStringExtra("_wxapi_payreq_prepayid"));
        assertEquals("1900000109", sent.getStringExtra("_wxapi_payreq_partnerid"));
        assertEquals("C380BEC2BFD727A4", sent.getStringExtra("_wxapi_payreq_sign"));
    }

    @Test
    public void wechatPayResultReachesTheGame() throws Exception {
        start();
        // errCode 0 and -2 must both reach the game unchanged; a new WXPayEntryActivity is built
        // each time, since each one must finish after its response.
        for (int errCode : new int[] {0, -2}) {
            ActivityController<WXPayEntryActivity> controller = Robolectric.buildActivity(WXPayEntryActivity.class).setup();
            PayResp resp = new PayResp();
            resp.errCode = errCode;
            resp.errStr = "err" + errCode;

            controller.get().onResp(resp);

            List<ShadowLog.LogItem> messages = toGame();
            // Takes the latest UnityPlayer message, since the log still holds the reply from the
            // previous errCode.
            String msg = messages.get(messages.size() - 1).msg;
            JSONObject reply = new JSONObject(msg.substring(msg.indexOf('(') + 1, msg.length() - 1));
            assertEquals(GameHelper.MSG_P2C_WXPAY, reply.getInt("msgId"));
            assertEquals(errCode, reply.getInt("errCode"));
            assertEquals("err" + errCode, reply.getString("errStr"));
            assertTrue(controller.get().isFinishing());
        }
    }

    /** Stands in for the WeChat app: package com.tencent.mm, signed with the certificate the SDK checks. */
    private static void installWechat() throws Exception {
        // The SDK holds WeChat's public certificate as a hex string constant in WXApiImplComm.
        try (InputStream in = PaymentTest.class.getClassLoader()
                .getResourceAsStream("com/tencent/mm/opensdk/openapi/WXApiImplComm.class")) {
            // The class bytes are read as ISO-8859-1 so each byte becomes one char; the first
            // lowercase hex run with this prefix and at least 200 more digits is taken as the
            // certificate.
            Matcher cert = Pattern.compile("3082[0-9a-f]{200,}")
                    .matcher(new String(in.readAllBytes(), StandardCharsets.ISO_8859_1));
            // The result of find is not checked: with no match, group() below throws
            // IllegalStateException and the test fails there.
            cert.find();
            PackageInfo wechat = new PackageInfo();
            wechat.packageName = "com.tencent.mm";
            // The signature is built from that hex string, so it equals the certificate the SDK
            // holds.
            wechat.signatures = new Signature[] {new Signature(cert.group())};
            wechat.applicationInfo = new android.content.pm.ApplicationInfo();
            wechat.applicationInfo.packageName = "com.tencent.mm";
            wechat.applicationInfo.metaData = new Bundle();
            wechat.applicationInfo.metaData.putString("com.tencent.mm.BuildInfo.OPEN_SDK_PAY_ENTRY_CLASSNAME",
                    "com.tencent.mm.PayEntryActivity");
            // Makes the package visible through the application's PackageManager, where the SDK
            // looks for WeChat.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        }
    }
}
