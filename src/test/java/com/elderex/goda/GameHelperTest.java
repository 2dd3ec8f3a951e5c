/*
 * Checks under Robolectric that setting up MainActivity makes it UnityPlayer.currentActivity and
 * gives GameHelper the app's package, and that GameHelper's Send and ToastMsg reach the
 * UnityPlayer log and a toast.
 */
package com.elderex.goda;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import tw.zensavex.game.and.reso.BuildConfig;

@RunWith(RobolectricTestRunner.class)
public class GameHelperTest {

    @Test
    public void startHandsMainActivityToGameHelperAndUnity() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // GetPackageName must give the build's application id once MainActivity's onCreate has
        // handed GameHelper its activity.
        assertEquals(BuildConfig.APPLICATION_ID, GameHelper.GetPackageName());
        assertSame(activity, UnityPlayer.currentActivity);
    }

    @Test
    public void sendReachesUnityAndToastMsgShowsToast() {
        Robolectric.buildActivity(MainActivity.class).setup();

        GameHelper.Send("OnLogin", "ok");
        GameHelper.Send("{\"msgId\":1}");
        GameHelper.ToastMsg("hello");
        // Idling first lets any work that Send or ToastMsg post to the main thread finish before
        // the log and toast are read.
        shadowOf(Looper.getMainLooper()).idle();

        // Two-argument Send logs as GameSdkMonoMgr.Method(arg), while the one-argument form goes
        // to RecvPlatformMsg, so the entries follow call order.
        assertEquals("GameSdkMonoMgr.OnLogin(ok)", ShadowLog.getLogsForTag("UnityPlayer").get(0).msg);
        assertEquals("GameSdkMonoMgr.RecvPlatformMsg({\"msgId\":1})", ShadowLog.getLogsForTag("UnityPlayer").get(1).msg);
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
    }
}
