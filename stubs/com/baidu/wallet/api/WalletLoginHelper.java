/*
 * Stand-in for the wallet SDK's login helper: no wallet login service is behind it, so nobody is
 * logged in and a login answers failed.
 */
package com.baidu.wallet.api;

public class WalletLoginHelper {

    private static final WalletLoginHelper INSTANCE = new WalletLoginHelper();

    public static WalletLoginHelper getInstance() {
        return INSTANCE;
    }

    public int getLoginType() {
        return 0;
    }

    public String getLoginToken() {
        return "";
    }

    public void onlyLogin(ILoginBackListener listener) {
        if (listener != null) {
            listener.onFail(-1, "no wallet login");
        }
    }
}
