package com.pn.sdk.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the rest of PnSDK: a message to the player, shown as a toast.
 */
public class PnMessage {
    public static void showMessage(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
