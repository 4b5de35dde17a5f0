/*
 * Lets the interceptor in $ic handle the free-space notification call, and otherwise passes it,
 * with no arguments, to an MSamsungCloudMigrateApiGen instance from CommunicationManager's API
 * factory, doing nothing when the factory yields none.
 */
package com.baidu.netdisk.share.component.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class SamsungCloudMigrateCaller {
    // Titan runtime interceptor; when set, it may take over a call
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public SamsungCloudMigrateCaller() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // The constructor hands itself to the interceptor, and returns early, only when bit 1
            // of context.flag is set.
            if ((flag & 1) != 0) {
                int initFlag = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    public static void showVideoFreeSpaceFullNotify() {
        Interceptable interceptable = $ic;
        // invokeV takes no arguments. Any non-null result means the interceptor handled the call,
        // so the API is skipped.
        if (interceptable != null && interceptable.invokeV(65537, null) != null) {
            return;
        }
        MSamsungCloudMigrateApiGen api = CommunicationManager.getInstance().getApiFactory().create(MSamsungCloudMigrateApiGen.class);
        if (api != null) api.showVideoFreeSpaceFullNotify();
    }
}
