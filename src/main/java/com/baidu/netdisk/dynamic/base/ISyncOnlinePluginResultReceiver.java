/*
 * Turns the result-receiver callbacks keyed to a DynamicPluginManager into one onFinish call that
 * carries a result flag and an error code. Success forwards the params bundle with result 0. The
 * operating, failed and other-result callbacks all collapse into a single failure path.
 */
package com.baidu.netdisk.dynamic.base;

import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.baidu.netdisk.dynamic.DynamicPluginManager;
import com.baidu.netdisk.kernel.android.ext.WeakRefResultReceiver;

public abstract class ISyncOnlinePluginResultReceiver extends WeakRefResultReceiver<DynamicPluginManager> {
    public ISyncOnlinePluginResultReceiver(DynamicPluginManager dynamicPluginManager, Handler handler) {
        super(dynamicPluginManager, handler);
    }

    @Override
    public void onHandlerSuccessResult(@NonNull DynamicPluginManager dynamicPluginManager, @Nullable Bundle params) {
        super.onHandlerSuccessResult(dynamicPluginManager, params);
        // Each override calls super first, so the base class handling runs before the subclass's
        // onFinish.
        onFinish(0, 0, params);
    }

    @Override
    public void onHandlerOperatingResult(@NonNull DynamicPluginManager dynamicPluginManager, @Nullable Bundle params) {
        super.onHandlerOperatingResult(dynamicPluginManager, params);
        onFailed(params);
    }

    @Override
    public void onHandlerFailedResult(@NonNull DynamicPluginManager dynamicPluginManager, @Nullable Bundle params) {
        super.onHandlerFailedResult(dynamicPluginManager, params);
        onFailed(params);
    }

    @Override
    public void onHandlerOtherResult(@NonNull DynamicPluginManager dynamicPluginManager, int resultCode, @Nullable Bundle params) {
        super.onHandlerOtherResult(dynamicPluginManager, resultCode, params);
        onFailed(params);
    }

    /**
     * Failure reports result 1 and never forwards the bundle. The code is 1001 by default, or 1002
     * when params holds the ERROR_DB extra key, so a failed-result bundle carrying that key yields
     * onFinish(1, 1002, null).
     */
    private void onFailed(@Nullable Bundle params) {
        int errorCode = 1001;
        if (params != null && params.containsKey("com.baidu.netdisk.dynamic.extras.ERROR_DB")) {
            errorCode = 1002;
        }
        onFinish(1, errorCode, null);
    }

    /**
     * 回调方法
     * 注意：回到主线程
     * @param result  0：成功 1：失败
     * @param errorCode  如果加载失败  错误码
     */
    @UiThread
    public abstract void onFinish(int result, int errorCode, Bundle data);
}
