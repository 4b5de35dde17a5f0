/*
 * Forwards two view-related calls to a TaskQueryApiGen from CommunicationManager's API factory,
 * after first offering each call to the interceptor in $ic. A non-null interceptor result skips
 * the forward. A null factory result turns the call into a no-op that reports nothing back.
 */
package com.baidu.netdisk.backup.component.caller;

import android.view.ViewGroup;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * 调用TaskQueryApi入口.
 */
public final class TaskQueryApiCaller {
    /**
     * Read at the start of every call and of construction; while null, calls go straight to
     * TaskQueryApiGen.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * All useful members are static; an instance matters only for the InitContext hand-off, which
     * the interceptor takes over when it sets bit 1 of flag.
     */
    public TaskQueryApiCaller() {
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

    public static void attachView(ViewGroup viewGroup) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65537, null, viewGroup) == null) {
            TaskQueryApiGen api = CommunicationManager.getInstance().getApiFactory().create(TaskQueryApiGen.class);
            if (api != null) {
                api.attachView(viewGroup);
            }
        }
    }

    public static void setShowTaskQueryTip(Boolean show) {
        Interceptable interceptable = $ic;
        // show is a boxed Boolean and is passed through as is, so a null value reaches the
        // interceptor and the API unchanged.
        if (interceptable == null || interceptable.invokeL(65538, null, show) == null) {
            TaskQueryApiGen api = CommunicationManager.getInstance().getApiFactory().create(TaskQueryApiGen.class);
            if (api != null) {
                api.setShowTaskQueryTip(show);
            }
        }
    }
}
