/*
 * Forwards a single no-argument notification request to the MSamsungCloudMigrateApiGen
 * implementation obtained from the CommunicationManager API factory. The static $ic interceptor is
 * asked first through invokeV, and delegation happens only when it is absent or returns null;
 * without an implementation the call does nothing.
 */
package com.baidu.component.recyclebin.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class SamsungCloudMigrateCaller {
    // Titan hot-patch hook; a non-null intercept result replaces the method body
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * invokeUnInit runs first when an interceptor is set; bit 1 of its flag makes the interceptor
     * run the body with this as thisArg and ends construction.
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

    public static void showVideoFreeSpaceFullNotify() {
        Interceptable interceptable = $ic;
        // invokeV passes only a null receiver, because the method has no arguments.
        if (interceptable == null || interceptable.invokeV(65537, null) == null) {
            MSamsungCloudMigrateApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MSamsungCloudMigrateApiGen.class);
            if (gen != null) {
                gen.showVideoFreeSpaceFullNotify();
            }
            return;
        }
    }
}
