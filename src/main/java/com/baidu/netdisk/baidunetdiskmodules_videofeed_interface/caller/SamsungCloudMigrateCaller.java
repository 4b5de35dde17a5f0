/*
 * Lets callers trigger the space-full notification for video expansion through a migration API
 * obtained from CommunicationManager's API factory. The call is first offered to the interceptor
 * in $ic. The single method returns nothing, so when no implementation is registered the request
 * is dropped and the caller gets no signal.
 */
package com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * 外部调用 SamsungCloudMigrate 服务的公共调用类
 */
public final class SamsungCloudMigrateCaller {
    // Titan 拦截器，不为空时可替换方法实现
    public static Interceptable $ic;
    /**
     * Transient per-instance holder for the interceptor runtime, skipped by Java serialization.
     */
    public transient FieldHolder $fh;

    /**
     * Construction is replaced only when the interceptor sets bit 1 of context.flag; otherwise the
     * body is empty.
     */
    public SamsungCloudMigrateCaller() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int initFlags = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    /**
     * 视频扩容容量不足通知
     */
    public static void showVideoFreeSpaceFullNotify() {
        Interceptable interceptable = $ic;
        // With no arguments only the static call is offered. A non-null result means the
        // interceptor handled it, and the notification is not forwarded.
        if (interceptable == null || interceptable.invokeV(65537, null) == null) {
            MSamsungCloudMigrateApiGen create = CommunicationManager.getInstance().getApiFactory().create(MSamsungCloudMigrateApiGen.class);
            if (create != null) {
                create.showVideoFreeSpaceFullNotify();
            }
        }
    }

}
