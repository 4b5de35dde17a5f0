/*
 * Stand-in for the wallet SDK's login helper: no wallet login service is behind it, so a login
 * answers failed.
 */
package com.quadalor.wallet.api;

import com.baidu.wallet.api.ILoginBackListener;

public class WalletLoginHelper {

    private static final WalletLoginHelper INSTANCE = new WalletLoginHelper();

    public static WalletLoginHelper getInstance() {
        return INSTANCE;
    }

    public void onlyLogin(ILoginBackListener listener) {
        if (listener != null) {
            listener.onFail(-1, "no wallet login");
        }
    }
}
