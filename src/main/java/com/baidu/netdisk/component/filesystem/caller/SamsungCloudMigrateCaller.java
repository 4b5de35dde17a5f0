/*
 * A single static forwarder that asks the MSamsungCloudMigrateApiGen implementation, found through
 * the CommunicationManager's API factory, to show the video free-space-full notification. The
 * Interceptable in $ic may take the call first. Only a null InterceptResult lets the factory path
 * run, and a missing proxy makes the call do nothing.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * MSamsungCloudMigrateApiGen 方法的直接调用类
 * 包含所有方法的转发函数
 * 使用时无需再获取logger进行方法的create，可直接调用此类的静态方法
 * 
 */
public final class SamsungCloudMigrateCaller {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Construction is handed to the interceptor only when $ic is set and bit 1 of the returned
     * flag is on.
     */
    public SamsungCloudMigrateCaller() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    /**
     * Takes no arguments, so it uses invokeV. The fallback path needs getApiFactory() to be
     * non-null, or it throws NullPointerException.
     */
    public static void showVideoFreeSpaceFullNotify() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65537, null) == null) {
            MSamsungCloudMigrateApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MSamsungCloudMigrateApiGen.class);
            if (proxy != null) {
                proxy.showVideoFreeSpaceFullNotify();
            }
        }
    }

}
