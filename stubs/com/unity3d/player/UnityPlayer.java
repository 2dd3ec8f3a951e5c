package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Unity engine's UnityPlayer: the game is not here, so a message to it is
 * written to the log under the tag "UnityPlayer".
 */
public class UnityPlayer {
    public static Activity currentActivity;

    public static void UnitySendMessage(String gameObject, String method, String msg) {
        Log.i("UnityPlayer", gameObject + "." + method + "(" + msg + ")");
    }
}
