/*
 * Forwards a single notification request, showVideoFreeSpaceFullNotify, to the
 * MSamsungCloudMigrateApiGen implementation from CommunicationManager's API factory, after first
 * giving the static $ic interceptor the chance to handle it.
 */
package com.baidu.netdisk.backup.component.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class SamsungCloudMigrateCaller {
    // Titan patch hook; when set it may take over a call
    public static Interceptable $ic;
    public transient FieldHolder $fh;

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

    public static void showVideoFreeSpaceFullNotify() {
        Interceptable interceptable = $ic;
        // With no arguments invokeV is used; a null $ic or a null result lets the call through,
        // and if the factory then returns null no notification request is made.
        if (interceptable == null || interceptable.invokeV(65537, null) == null) {
            MSamsungCloudMigrateApiGen apiGen = CommunicationManager.getInstance().getApiFactory().
                    create(MSamsungCloudMigrateApiGen.class);
            if (apiGen != null) {
                apiGen.showVideoFreeSpaceFullNotify();
            }
        }
    }
}
