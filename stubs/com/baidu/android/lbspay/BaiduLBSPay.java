/*
 * Stand-in for the aggregate-pay SDK. No payment service is behind it: every payment answers
 * "cancelled" (unpaid); the orders it was asked to pay are listed in asked.
 */
package com.baidu.android.lbspay;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class BaiduLBSPay {

    /** The status a payment reports: the user did not pay. */
    public static final int PAY_STATUS_CANCEL = 2;

    private static final BaiduLBSPay INSTANCE = new BaiduLBSPay();

    /** The parameters of each payment asked for, oldest first (orderId names the order). */
    public final List<Map<String, String>> asked = Collections.synchronizedList(new ArrayList<Map<String, String>>());

    public static BaiduLBSPay getInstance() {
        return INSTANCE;
    }

    public void doPolymerPay(Context context, LBSPayBack callback, Map<String, String> params) {
        asked.add(params);
        if (callback != null) {
            callback.onPayResult(PAY_STATUS_CANCEL, "unpaid");
        }
    }
}
