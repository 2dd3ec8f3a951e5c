package com.reyun.tracking.oaid;

import com.reyun.tracking.utils.LogUtil;

/**
 * Skipped once the lookup has completed, so a timeout never reports "unknown" after a real result.
 */
class OaidTimeoutTask implements Runnable {

    final OaidManager helper;
    final OaidListener listener;

    OaidTimeoutTask(OaidManager oaidManager, OaidListener oaidListener) {
        helper = oaidManager;
        listener = oaidListener;
    }

    @Override
    public void run() {
        if (helper.completed) {
            return;
        }
        LogUtil.d("TrackingIO", "oaid error:get timeOut");
        helper.notifyListener(listener, "unknown", false);
    }
}
