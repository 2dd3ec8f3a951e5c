package com.pn.sdk.thirdHelper;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the rest of PnSDK: its purchase statistics, a third-party analytics service that
 * is not here, so the purchase is written to the log.
 */
public class DataHelper {
    public static void paymentSuccess(Context context, String productId, float price, String orderId, String currency, String channel) {
        Log.i("DataHelper", "paymentSuccess productId=" + productId + " price=" + price + " orderId=" + orderId
                + " currency=" + currency + " channel=" + channel);
    }
}
