/*
 * Stand-in for the wallet SDK's service launcher: no wallet service is behind it, so a service
 * opens nothing.
 */
package com.baidu.wallet;

import android.content.Context;

public class BaiduWalletServiceController {

    private static final BaiduWalletServiceController INSTANCE = new BaiduWalletServiceController();

    public static BaiduWalletServiceController getInstance() {
        return INSTANCE;
    }

    public void gotoWalletService(Context context, String serviceId, String extra) {
    }
}
