/*
 * Stand-in for the wallet SDK's entry point. No payment service is behind it: every payment
 * answers "cancelled" (unpaid) and no H5 wallet page opens.
 */
package com.baidu.wallet.api;

import android.content.Context;

import com.baidu.android.pay.PayCallBack;

public class BaiduWallet {

    /** The status a payment reports: the user did not pay. */
    public static final int PAY_STATUS_CANCEL = 2;

    private static final BaiduWallet INSTANCE = new BaiduWallet();

    private IWalletListener mListener;

    public static BaiduWallet getInstance() {
        return INSTANCE;
    }

    public void initWallet(IWalletListener listener, Context context, String channel) {
        mListener = listener;
    }

    public IWalletListener getWalletListener() {
        return mListener;
    }

    public void openH5Module(Context context, String url, boolean showShare) {
    }

    public void doPay(Context context, String orderInfo, PayCallBack callBack) {
        if (callBack != null) {
            callBack.onPayResult(PAY_STATUS_CANCEL, "unpaid");
        }
    }
}
