package com.baidu.netdisk.trade.external.api;

import android.os.Bundle;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

import org.json.JSONException;

/**
 * 播放状态回调
 */
@Keep
@CallbackParam(value = "com.baidu.netdisk.tradeplatform.external.PlayListener")
public interface PlayListener {

    /**
     * 播放状态返回
     */
    void onPlayStatusChange(Bundle bundle) throws JSONException;
}
