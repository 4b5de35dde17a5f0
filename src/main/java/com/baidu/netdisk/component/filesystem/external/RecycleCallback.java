package com.baidu.netdisk.component.filesystem.external;

import android.os.Bundle;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CallBack;

/**
 * As sent by RecycleBinExternalApi, statusCode is 3 for result codes 1 or 3 and 2 for failure.
 * errno is 0 when none was read.
 */
@Keep
@CallBack("com.baidu.netdisk.component.filesystem.external.RecycleCallback")
public interface RecycleCallback {

    /**
     * 回收站还原结果回调
     * @param statusCode   操作状态码
     * @param errno  错误码
     * @param resultData  所有的返回信息
     */
    void onRestoreCallback(int statusCode, int errno, Bundle resultData);
}
