/*
 * Two static pass-throughs to the task query component: one attaches its view to a given
 * container, the other sets whether its tip is shown. Each lets the static $ic interceptor claim
 * the call first. Otherwise it forwards to a TaskQueryApiGen fetched from the CommunicationManager
 * factory, and does nothing if none is available.
 */
package com.baidu.netdisk.component.permission.caller;

import android.view.ViewGroup;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * Forwards calls to the task query component's API when that component is available.
 */
public final class TaskQueryApiProxy {
    // Hotfix interceptor; when set, it may take over any call of this class.
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Empty unless the interceptor sets bit 1 of the init flag; in that case the interceptor runs
     * the body and the constructor returns at once.
     */
    public TaskQueryApiProxy() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int superCallFlag = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    public static void attachView(final ViewGroup bottomFlagContainer) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65537, null, bottomFlagContainer) == null) {
            TaskQueryApiGen gen = CommunicationManager.getInstance().getApiFactory().create(TaskQueryApiGen.class);
            if (gen != null) {
                gen.attachView(bottomFlagContainer);
            }
        }
    }

    /**
     * isDownload is a boxed Boolean and is handed on as is, so a null value reaches the
     * interceptor or component unchanged.
     */
    public static void setShowTaskQueryTip(final Boolean isDownload) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65538, null, isDownload) == null) {
            TaskQueryApiGen gen = CommunicationManager.getInstance().getApiFactory().create(TaskQueryApiGen.class);
            if (gen != null) {
                gen.setShowTaskQueryTip(isDownload);
            }
        }
    }
}
