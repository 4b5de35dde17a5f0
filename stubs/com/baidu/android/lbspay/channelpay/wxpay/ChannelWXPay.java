/*
 * Stand-in for the aggregate-pay SDK's WeChat channel: no payment is pending, so a WeChat
 * result handed back is dropped.
 */
package com.baidu.android.lbspay.channelpay.wxpay;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class ChannelWXPay {

    private static final ChannelWXPay INSTANCE = new ChannelWXPay();

    public static ChannelWXPay getInstance() {
        return INSTANCE;
    }

    public void handlerPayResult(Context context, BaseResp resp) {
    }
}
