/*
 * Stand-in for the wallet SDK's payment cache: no remote payment is ever in progress.
 */
package com.baidu.wallet.paysdk.storage;

public class PayDataCache {

    private static final PayDataCache INSTANCE = new PayDataCache();

    public static PayDataCache getInstance() {
        return INSTANCE;
    }

    public boolean isRemotePay() {
        return false;
    }

    public void resetFromPrecashier() {
    }
}
