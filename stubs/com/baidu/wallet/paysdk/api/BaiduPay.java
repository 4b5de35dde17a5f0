/*
 * Stand-in for the wallet SDK's pay entry. No payment service is behind it: a pre-cashier payment
 * answers cancelled (unpaid).
 */
package com.baidu.wallet.paysdk.api;

import android.content.Context;

import com.baidu.android.pay.PayCallBack;
import com.baidu.wallet.api.BaiduWallet;
import com.baidu.wallet.paysdk.datamodel.PrecashierCreateOrderResponse;

import java.util.Map;

public class BaiduPay {

    private static final BaiduPay INSTANCE = new BaiduPay();

    public static BaiduPay getInstance() {
        return INSTANCE;
    }

    public void doPrecashierPay(Context context, String data, PayCallBack callBack, Map params,
                                PrecashierCreateOrderResponse response) {
        if (callBack != null) {
            callBack.onPayResult(BaiduWallet.PAY_STATUS_CANCEL, "unpaid");
        }
    }
}
