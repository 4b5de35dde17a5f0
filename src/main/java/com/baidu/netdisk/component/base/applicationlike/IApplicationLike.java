package com.baidu.netdisk.component.base.applicationlike;

import android.content.Context;

/**
 * 组件生命周期管理接口
 */

public interface IApplicationLike {

    /**
     * onPreSyncInit在Application.onCreate()中被调用；
     *
     * @param applicationContext
     */
    void onPreSyncInit(Context applicationContext);

    /**
     * onPostSyncInit在Application.onCreate()中被调用。
     *
     * @param applicationContext
     */
    void onPostSyncInit(Context applicationContext);

    /**
     * Application.attachBaseContext()将被调。
     *
     * @param applicationContext
     */
    void onAttachContext(Context applicationContext);

    /**
     * 异步初始化，执行耗时初始化任务.
     *
     * @param context
     */
    void onAsyncInit(Context context);

    /**
     * 执行非主要耗时任务，如收集用户行为、收集留存率等。
     *
     * @param context
     */
    void onAsyncDelayedInit(Context context);

    /**
     * 在Application.onTerminate()中被调用；根据Application.onTerminate()源码的描述，实际运行并不会被调用
     *
     * @param applicationContext
     */
    void onDestroy(Context applicationContext);

    /**
     * 应用主Activity被创建之后.
     *
     * @param applicationContext
     */
    void onFirstActivityCreated(Context applicationContext);

}
