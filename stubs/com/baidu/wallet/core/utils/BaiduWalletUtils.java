/*
 * Stand-in for the wallet SDK's permission-request callback type.
 */
package com.baidu.wallet.core.utils;

public class BaiduWalletUtils {

    public interface IRequestPermissionCallBack {

        void isAllAgree(Boolean agreed);

        void requestResult(String permission, Boolean granted);

        void isShow(String permission, Boolean shown);
    }
}
