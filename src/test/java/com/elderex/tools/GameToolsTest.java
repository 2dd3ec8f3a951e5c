/*
 * Checks GameTools on the host machine: getTotalMemory must equal the MemTotal line of
 * /proc/meminfo in bytes, and ShowToast must return true and show its text.
 */
package com.elderex.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.elderex.goda.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;

@RunWith(RobolectricTestRunner.class)
public class GameToolsTest {

    @Test
    public void totalMemoryIsMemTotalInBytesAndToastShowsItsText() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        GameTools tools = new GameTools();

        // Keeps only the digits of the first meminfo line, which is in kB, so "MemTotal: 16384 kB"
        // gives 16384, and times 1024 gives bytes.
        String memTotal = Files.readAllLines(Paths.get("/proc/meminfo")).get(0).replaceAll("\\D", "");
        assertEquals(Long.parseLong(memTotal) * 1024, tools.getTotalMemory());
        assertTrue(tools.ShowToast("low memory"));
        assertEquals("low memory", ShadowToast.getTextOfLatestToast());
    }
}
