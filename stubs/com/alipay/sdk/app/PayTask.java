/*
 * Stand-in for the Alipay SDK's payment task. No payment service is behind it: payV2 answers
 * that the user cancelled (unpaid).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** resultStatus of a payment the user did not complete. */
    public static final String RESULT_STATUS_CANCEL = "6001";

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", RESULT_STATUS_CANCEL);
        result.put("result", "");
        result.put("memo", "unpaid");
        return result;
    }
}
