/*
 * Stand-in for the wallet SDK's login-result callback.
 */
package com.baidu.wallet.api;

public interface ILoginBackListener {

    void onSuccess(int code, String msg);

    void onFail(int code, String msg);
}
