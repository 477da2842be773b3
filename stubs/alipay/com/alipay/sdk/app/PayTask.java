// Stand-in for the Alipay SDK's PayTask (billing is not rebuilt): the served SDK pays through Alipay's
// app or its servers (mclient.alipay.com), neither of which can be had here. Without them a payment
// cannot be made, so every payment ends unpaid: resultStatus 6001 (cancelled). Only a test may set
// another answer through setTestResultStatus.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile String testResultStatus;

    public PayTask(Activity activity) {
    }

    /** Test-only: the resultStatus the next payments answer (e.g. "9000"); null restores 6001. */
    public static void setTestResultStatus(String resultStatus) {
        testResultStatus = resultStatus;
    }

    /** Answers as Alipay's payV2 does: resultStatus, result and memo. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showLoading) {
        // orderInfo and showLoading are ignored here, whereas Alipay's payV2 uses orderInfo to
        // start the payment.
        String status = testResultStatus;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status != null ? status : "6001");
        result.put("result", "");
        result.put("memo", status != null ? "" : "Alipay is not available: not paid");
        return result;
    }
}
