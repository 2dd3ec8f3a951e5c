package example;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.elderex.goda.GameHelper;
import com.elderex.goda.MainActivity;
import com.elderex.goda.RangersApp;
import com.elderex.goda.TecentWX;
import com.elderex.tools.GameTools;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * Does the Unity game's part: starts MainActivity under Robolectric, calls the plug-in as the
 * game would, and prints what the game receives. Run: mvn -B -q test -Dtest=GameExample
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void play() throws Exception {
        // PayTask refuses a second call within 3 s of the last, and Robolectric's clock starts near zero.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(1));
        Robolectric.buildActivity(MainActivity.class).setup();
        System.out.println("package: " + GameHelper.GetPackageName());

        GameHelper.InitLib("example-channel");
        TecentWX.InitWXAPI("wx0000000000000000");

        GameHelper.CallAndroid(GameHelper.MSG_ALPAY, "{\"orderInfo\":\"app_id=2021000000000000&method=alipay.trade.app.pay&sign=x\"}");
        // The payment thread posts its result to the main looper; wait for the game's message.
        for (int i = 0; i < 600 && ShadowLog.getLogsForTag("UnityPlayer").isEmpty(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }

        GameHelper.CallAndroid(GameHelper.MSG_WXPAY, "{\"appid\":\"wx0000000000000000\",\"partnerid\":\"1900000109\","
                + "\"prepayid\":\"wx201410272009395522657a690389285100\",\"noncestr\":\"5K8264ILTKCH16CQ2502SI8ZNMTM67VS\","
                + "\"timestamp\":\"1412000000\",\"package\":\"Sign=WXPay\",\"sign\":\"C380BEC2BFD727A4B6845133519F3AD6\"}");
        shadowOf(Looper.getMainLooper()).idle();

        RangersApp.setUserUniqueID("player-1");
        RangersApp.onEventPurchase("gem", "gem_pack_60", "store_1", 6, "CNY", "alipay", true, 1);

        System.out.println("GameTools.getTotalMemory: " + new GameTools().getTotalMemory() + " bytes");

        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("UnityPlayer") || item.tag.equals("AppLog")) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }
}
