/*
 * Stand-in for the aggregate-pay SDK's result callback.
 */
package com.baidu.android.lbspay;

public interface LBSPayBack {

    void onPayResult(int statusCode, String payDesc);

    boolean isHideLoadingDialog();
}
