/*
 * Stand-in for the wallet SDK's main-thread hand-on of a remote payment's end (posted by
 * BaiduPayDelegate$1): no remote payment service is behind it, so the result is logged.
 */
package com.baidu.wallet.api;

import android.util.Log;

public class BaiduPayDelegate$1$1 implements Runnable {

    private final int flag;
    private final String result;

    public BaiduPayDelegate$1$1(BaiduPayDelegate$1 owner, int flag, String result) {
        this.flag = flag;
        this.result = result;
    }

    @Override
    public void run() {
        Log.d("BaiduPayDelegate", "remote pay end " + flag + ": " + result);
    }
}
