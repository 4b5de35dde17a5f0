/*
 * Stand-in for the aggregate-pay SDK. No payment service is behind it: every payment answers
 * "cancelled" (unpaid).
 */
package com.baidu.android.lbspay;

import android.content.Context;

import java.util.Map;

public class BaiduLBSPay {

    /** The status a payment reports: the user did not pay. */
    public static final int PAY_STATUS_CANCEL = 2;

    private static final BaiduLBSPay INSTANCE = new BaiduLBSPay();

    public static BaiduLBSPay getInstance() {
        return INSTANCE;
    }

    public void doPolymerPay(Context context, LBSPayBack callback, Map<String, String> params) {
        if (callback != null) {
            callback.onPayResult(PAY_STATUS_CANCEL, "unpaid");
        }
    }
}
