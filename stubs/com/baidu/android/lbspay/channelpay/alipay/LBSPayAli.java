/*
 * Stand-in for the aggregate-pay SDK's Alipay channel: no authorisation is pending, so a result
 * handed back is dropped.
 */
package com.baidu.android.lbspay.channelpay.alipay;

import android.content.Intent;

public class LBSPayAli {

    private static final LBSPayAli INSTANCE = new LBSPayAli();

    public static LBSPayAli getInstance() {
        return INSTANCE;
    }

    public void finishAuthPay(Intent data) {
    }
}
