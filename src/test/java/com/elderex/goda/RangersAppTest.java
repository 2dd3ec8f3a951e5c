/*
 * Checks that RangersApp's typed purchase event reaches the AppLog log with its values and the
 * channel given to InitLib, and that neither an event with malformed JSON nor the two explicit
 * Init calls adds an AppLog entry beyond the first init.
 */
package com.elderex.goda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RangersAppTest {

    @Test
    public void typedEventReachesAppLogWithItsValuesAndChannel() {
        Robolectric.buildActivity(MainActivity.class).setup();
        GameHelper.InitLib("some-channel");

        RangersApp.onEventPurchase("gem", "pack_60", "store_1", 6, "CNY", "alipay", true, 1);

        // Entry 0 is the init message logged during setup and InitLib, so the purchase event is
        // entry 1.
        String event = ShadowLog.getLogsForTag("AppLog").get(1).msg;
        // The trailing channel=some-channel shows that InitLib's argument became the AppLog
        // channel.
        assertTrue(event.startsWith("event purchase {\"content_type\":\"gem\",\"content_name\":\"pack_60\",\"store_id\":\"store_1\","
                + "\"amount\":6,\"currency\":\"CNY\",\"store_type\":\"alipay\",\"is_success\":true,\"new_buyer\":1}"
                + " channel=some-channel"));
    }

    @Test
    public void badJsonSendsNoEventAndInitOnThisPackageIsCancelled() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GameHelper.InitLib("some-channel");

        // A params string that is not JSON must send no event at all.
        RangersApp.onEventV3("level_up", "{not json");
        RangersApp.Init(activity.getApplication(), activity);
        // Both Init overloads, with the Application and with a plain Context, are called; neither
        // may log a second init.
        RangersApp.Init((android.content.Context) activity, activity);

        assertEquals(1, ShadowLog.getLogsForTag("AppLog").size());
        assertTrue(ShadowLog.getLogsForTag("AppLog").get(0).msg.startsWith("init "));
    }
}
