package com.reyun.tracking.oaid;

/**
 * Gets the result of an OAID lookup: the OAID, or "unknown" with success false.
 */
public interface OaidListener {
    void onOaidResult(String oaid, boolean success);
}
