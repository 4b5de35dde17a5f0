/*
 * Static wrapper that fetches clipboard content. On every call it asks CommunicationManager's API
 * factory for a ClipBoardProviderGen, after first giving the static interceptor $ic the chance to
 * handle the call.
 */
package com.baidu.netdisk.component.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class ClipBoardProviderHelper {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public ClipBoardProviderHelper() {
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

    public static void fetchClipBoard() {
        Interceptable interceptable = $ic;
        // invokeV receives null as its receiver because the method is static.
        if (interceptable == null || interceptable.invokeV(65537, null) == null) {
            ClipBoardProviderGen clipBoardProviderGen = CommunicationManager.getInstance().getApiFactory().create(ClipBoardProviderGen.class);
            // If the factory returns null, the call is dropped silently; the method returns
            // nothing, so callers cannot tell whether the fetch ran.
            if (clipBoardProviderGen != null) {
                clipBoardProviderGen.fetchClipBoard();
            }
            return;
        }
    }
}
