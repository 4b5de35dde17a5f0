/*
 * Contract for a keyed preload task that can be executed, cancelled and checked for readiness,
 * with outcomes reported through PreLoadResultListener.
 */
package com.baidu.netdisk.base.imageloader;

public interface IImagePreLoadTask {

    String getKey();

    void execute();

    void cancel();

    boolean isReady();

    interface PreLoadResultListener {
        /**
         * 预加载成功回调
         */
        void onPreLoadSuccess(String path);

        /**
         * 预加载任务失败回调
         */
        void onPreLoadFailure(String errorReason);
    }
}
