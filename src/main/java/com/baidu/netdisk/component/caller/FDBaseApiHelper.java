/*
 * Static forwarding layer to FDBaseApiGen. Each method lets $ic handle the call first; otherwise
 * it asks CommunicationManager's API factory for an FDBaseApiGen on that call and forwards to it.
 * Both methods tolerate a null factory result, doing nothing or returning null.
 */
package com.baidu.netdisk.component.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.transfer.base.IDownloadPendingRunningTasksAndResetM3U8Files;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class FDBaseApiHelper {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public FDBaseApiHelper() {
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

    public static void setP2PEncodeSK(String sk) {
        Interceptable interceptable = $ic;
        // sk is the interceptor's single argument; a non-null result means the factory is never
        // consulted.
        if (interceptable == null || interceptable.invokeL(65538, null, sk) == null) {
            FDBaseApiGen fdBaseApiGen = CommunicationManager.getInstance().getApiFactory().create(FDBaseApiGen.class);
            if (fdBaseApiGen != null) {
                fdBaseApiGen.setP2PEncodeSK(sk);
            }
            return;
        }
    }

    public static IDownloadPendingRunningTasksAndResetM3U8Files createDownloadTaskManager() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65537, null);
            if (result != null) {
                // The interceptor's objValue is cast to the task-manager interface without any
                // check.
                return (IDownloadPendingRunningTasksAndResetM3U8Files) result.objValue;
            }
        }
        FDBaseApiGen fdBaseApiGen = CommunicationManager.getInstance().getApiFactory().create(FDBaseApiGen.class);
        if (fdBaseApiGen != null) {
            return fdBaseApiGen.createDownloadTaskManager();
        }
        // Null here means no FDBaseApiGen was available, so callers must null-check the returned
        // manager before use.
        return null;
    }
}
