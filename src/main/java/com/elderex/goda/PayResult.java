/*
 * Copies the three entries of a payment result map into fields when constructed, and exposes
 * resultStatus, result and a combined string form that also carries memo.
 */
package com.elderex.goda;

import java.util.Map;

/**
 * The result map that PayTask.payV2 returns, read by its three keys.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    /**
     * A key missing from the map leaves its field null; a null map throws NullPointerException
     * here.
     */
    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
