package com.baidu.netdisk.trade.external.api;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CallbackParam;

import org.json.JSONException;

/**
 * 下载回调
 */
@Keep
@CallbackParam(value = "com.baidu.netdisk.tradeplatform.external.DownloadListener")
public interface DownloadListener {

    // 下载状态

    /**
     * 下载开始
     */
    void onDownloadStart(String msg) throws JSONException;

    /**
     * 下载中
     */
    void onDownloadRunning(int percent, String path) throws JSONException;

    /**
     * 下载完成
     */
    void onDownloadFinish(int result, String message) throws JSONException;
}
