/*
 * Stand-in for the wallet SDK's payment delegate, with the members its callbacks (the
 * BaiduPayDelegate$N pieces the first commit holds) reach. No payment service is behind it: a
 * payment answers cancelled (unpaid), a login it needs answers failed.
 */
package com.baidu.wallet.api;

import android.content.Context;

import com.baidu.android.pay.PayCallBack;
import com.baidu.wallet.paysdk.securitycenter.PayListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;

public class BaiduPayDelegate {

    private final ILoginBackListener loginListener = new ILoginBackListener() {
        @Override
        public void onSuccess(int code, String msg) {
        }

        @Override
        public void onFail(int code, String msg) {
        }
    };

    public void doPay(Context context, String data, PayCallBack callBack, Map params) {
        if (callBack != null) {
            callBack.onPayResult(BaiduWallet.PAY_STATUS_CANCEL, "unpaid");
        }
    }

    /** The result the pre-cashier callback gets: a result code (0 success, 1 failure) and the values. */
    public String assembleResult(Map values, boolean success) {
        JSONObject result = new JSONObject();
        try {
            result.put("result", success ? 0 : 1);
            result.put("cnt", new JSONObject(values));
        } catch (JSONException e) {
            return "";
        }
        return result.toString();
    }

    public static String buildFailResult(BaiduPayDelegate delegate, String code, String message) {
        JSONObject values = new JSONObject();
        try {
            values.put("errorCode", code);
            values.put("des", message);
        } catch (JSONException e) {
            return "";
        }
        JSONObject result = new JSONObject();
        try {
            result.put("result", 1);
            result.put("cnt", values);
        } catch (JSONException e) {
            return "";
        }
        return result.toString();
    }

    public static void payAfterLogin(BaiduPayDelegate delegate, Context context, String orderInfo, PayCallBack callBack,
                                     Map params) {
        delegate.doPay(context, orderInfo, callBack, params);
    }

    public static void continuePay(BaiduPayDelegate delegate, String data, Context context, PayListener listener) {
        if (listener != null) {
            listener.onResult(BaiduWallet.PAY_STATUS_CANCEL, "unpaid");
        }
    }

    public static ILoginBackListener getLoginListener(BaiduPayDelegate delegate) {
        return delegate.loginListener;
    }

    public static ILoginBackListener getPayLoginListener(BaiduPayDelegate delegate) {
        return delegate.loginListener;
    }

    /** Going back to a remote caller's app: there is none without the remote payment service. */
    public static void backToRemoteCaller(BaiduPayDelegate delegate, Context context, Map params) {
    }
}
