// Stand-in for Alipay's PayTask (billing): answers unpaid unless a test's own call sets the answer.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    /** 6001: the payment was not made (cancelled). */
    private static String answer = "6001";

    public PayTask(Activity activity) {
    }

    /**
     * For tests only: the resultStatus that payV2 answers from now on.
     */
    public static void setAnswerForTest(String resultStatus) {
        answer = resultStatus;
    }

    /**
     * Ignores orderInfo; the real payV2 opens Alipay's cashier and blocks until the user finishes.
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", answer);
        result.put("result", "");
        result.put("memo", "9000".equals(answer) ? "" : "unpaid");
        return result;
    }
}
