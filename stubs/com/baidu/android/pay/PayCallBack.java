/*
 * Stand-in for the wallet SDK's payment-result callback.
 */
package com.baidu.android.pay;

public interface PayCallBack {

    void onPayResult(int resultCode, String resultContent);

    boolean isHideLoadingDialog();
}
