package com.baidu.netdisk.trade.external.api;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

/**
 * 状态回调
 */
@Keep
@CallbackParam(value = "com.baidu.netdisk.tradeplatform.external.StatusListener")
public interface StatusListener {

    // 播放状态

    /**
     * 播放状态改变
     */
    void onStatusChanged(String lastState, String currentState);

}
