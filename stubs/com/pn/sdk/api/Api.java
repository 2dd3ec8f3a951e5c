package com.pn.sdk.api;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for the rest of PnSDK: its Api, which tells the app that a payment has ended by a
 * broadcast.
 */
public class Api {
    public static final String ACTION_PAYMENT_END = "com.pn.sdk.PAYMENT_END";

    private static final Api instance = new Api();
    private Context context;

    public static Api getInstance() {
        return instance;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void sendPaymentEndBroadcast(String productId, String nonce, String orderId, String purchaseData) {
        Intent intent = new Intent(ACTION_PAYMENT_END);
        intent.putExtra("productId", productId);
        intent.putExtra("nonce", nonce);
        intent.putExtra("orderId", orderId);
        intent.putExtra("purchaseData", purchaseData);
        context.sendBroadcast(intent);
    }
}
