package com.baidu.netdisk.trade.external.api;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

/**
 * 结果通用回调
 */
@Keep
@CallbackParam(value = "com.baidu.netdisk.tradeplatform.external.ResultCallBack")
public interface ResultCallBack {
    /**
     * 成功时回调
     *
     * @param result 结果
     */
    void onSuccess(Object result);

    /**
     * 失败时回调
     *
     * @param errorCode error code
     */
    void onFail(int errorCode, String errMsg);
}
