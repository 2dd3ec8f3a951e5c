package com.reyun.tracking.oaid;

import android.os.Handler;
import android.os.Looper;

/**
 * One OAID lookup. The device's OAID provider reports through notifyListener; if it has not done
 * so within TIMEOUT_MS, OaidTimeoutTask reports "unknown" instead.
 */
public class OaidManager {

    static final long TIMEOUT_MS = 3000;

    volatile boolean completed;

    public void startLookup(OaidListener listener) {
        completed = false;
        new Handler(Looper.getMainLooper()).postDelayed(new OaidTimeoutTask(this, listener), TIMEOUT_MS);
    }

    void notifyListener(OaidListener listener, String oaid, boolean success) {
        completed = true;
        listener.onOaidResult(oaid, success);
    }
}
