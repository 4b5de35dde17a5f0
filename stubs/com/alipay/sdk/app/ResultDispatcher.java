/*
 * Stand-in for the Alipay SDK's result hand-back from its pay window. No payment service is behind
 * it and no one waits on the window, so the result is logged.
 */
package com.alipay.sdk.app;

import android.util.Log;

public class ResultDispatcher {

    public static void dispatch(String result) {
        Log.d("ResultDispatcher", result);
    }

    public static String buildResult(int code, String memo, String result) {
        return "resultStatus={" + code + "};memo={" + memo + "};result={" + result + "}";
    }

    public static String buildCancelResult() {
        ResultStatus status = ResultStatus.CANCELED;
        return buildResult(status.getCode(), status.getMsg(), "");
    }
}
