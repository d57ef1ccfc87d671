/* Stand-in for Alipay's PayTask (payment is not available here): every payment answers unpaid unless a test's own call set it paid. */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paidForTest;

    public PayTask(Activity activity) {
    }

    /** Test hook: only a test calls this, to make the next payments answer paid (9000). */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (paidForTest) {
            result.put("resultStatus", "9000");
            result.put("result", orderInfo);
            result.put("memo", "paid");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "Alipay is not available");
        }
        return result;
    }
}
