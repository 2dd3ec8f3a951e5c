/*
 * Checks that OaidManager's delayed timeout reports "unknown" only for a lookup that was not
 * completed before the timeout ran.
 */
package com.reyun.tracking.oaid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OaidManagerTest {

    private final List<String> results = new ArrayList<>();
    private final OaidListener listener = (oaid, success) -> results.add(oaid + ":" + success);

    @Test
    public void timeoutReportsUnknownOnlyWhenTheLookupIsNotDone() {
        new OaidManager().startLookup(listener);
        OaidManager done = new OaidManager();
        done.startLookup(listener);
        // Completing this lookup before the delay ends must keep its timeout silent.
        done.notifyListener(listener, "oaid-1", true);

        // Advancing the main looper by exactly TIMEOUT_MS runs both delayed timeout tasks; only
        // the first lookup's then reports.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(OaidManager.TIMEOUT_MS));

        assertEquals(List.of("oaid-1:true", "unknown:false"), results);
    }
}
