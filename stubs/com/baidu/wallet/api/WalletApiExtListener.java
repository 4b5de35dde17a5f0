/*
 * Stand-in for the wallet SDK's extension listeners: the answer of a third-party login.
 */
package com.baidu.wallet.api;

public class WalletApiExtListener {

    public interface ThirdPartyLoginListener {

        void onCallSuccess(int requestCode, String orderNo);

        void onCallFail(int requestCode, String orderNo);
    }
}
