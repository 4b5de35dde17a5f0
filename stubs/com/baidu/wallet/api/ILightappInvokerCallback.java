/*
 * Stand-in for the wallet SDK's light-app invocation result callback.
 */
package com.baidu.wallet.api;

public interface ILightappInvokerCallback {

    void onResult(int code, String result);
}
