/*
 * Passes two calls to the TaskQueryApiGen implementation from CommunicationManager's API factory,
 * unless the Titan interceptor in $ic returns a non-null result first. When the factory returns
 * null, both calls do nothing.
 */
package com.baidu.netdisk.share.component.caller;

import android.view.ViewGroup;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class TaskQueryCaller {
    // Titan hotfix hook; a non-null intercept result replaces the method body
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public TaskQueryCaller() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int initFlag = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    /**
     * The parent ViewGroup is forwarded as given, and this method adds nothing to it.
     */
    public static void attachView(ViewGroup parent) {
        TaskQueryApiGen mTaskQueryApiGen;
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeL(65537, null, parent) == null) && (mTaskQueryApiGen = CommunicationManager.getInstance().getApiFactory().create(TaskQueryApiGen.class)) != null) {
            mTaskQueryApiGen.attachView(parent);
        }
    }

    /**
     * The parameter is a boxed Boolean, so null can reach both the interceptor and the
     * implementation; nothing here unboxes it.
     */
    public static void setShowTaskQueryTip(Boolean params) {
        TaskQueryApiGen mTaskQueryApiGen;
        Interceptable interceptable = $ic;
        if ((interceptable == null || interceptable.invokeL(65538, null, params) == null) && (mTaskQueryApiGen = CommunicationManager.getInstance().getApiFactory().create(TaskQueryApiGen.class)) != null) {
            mTaskQueryApiGen.setShowTaskQueryTip(params);
        }
    }
}
