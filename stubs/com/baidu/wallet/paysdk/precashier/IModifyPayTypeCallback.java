/*
 * Stand-in for the wallet SDK's pre-cashier pay-type callback.
 */
package com.baidu.wallet.paysdk.precashier;

public interface IModifyPayTypeCallback {
    void onPayTypeSetted();

    void onPayTypeModified(PrecashierModifyPayTypeDefaultData data);
}
