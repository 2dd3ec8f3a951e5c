/*
 * Runnable that reports an OAID timeout: unless the manager has already completed, it passes
 * "unknown" and false to the listener.
 */
package com.reyun.tracking.oaid;

import com.reyun.tracking.utils.LogUtil;

class OaidTimeoutTask implements Runnable {

    final OaidManager manager;
    final OaidListener listener;

    OaidTimeoutTask(OaidManager oaidManager, OaidListener oaidListener) {
        manager = oaidManager;
        listener = oaidListener;
    }

    @Override
    public void run() {
        // Skips a late timeout once a real result exists.
        if (manager.completed) {
            return;
        }
        LogUtil.d("TrackingIO", "oaid error:get timeOut");
        manager.notifyListener(listener, "unknown", false);
    }
}
