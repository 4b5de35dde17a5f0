/*
 * Stand-in for the wallet SDK's security-center payment listener.
 */
package com.baidu.wallet.paysdk.securitycenter;

public interface PayListener {
    void onResult(int code, String message);
}
