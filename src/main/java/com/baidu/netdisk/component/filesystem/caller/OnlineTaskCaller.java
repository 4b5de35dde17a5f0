/*
 * Static forwarders that pass online-task calls to the MOnlineTaskApiGen implementation, which
 * each call fetches from the CommunicationManager's API factory. Each method first offers the call
 * to the Interceptable held in $ic. A non-null InterceptResult ends the call there, and only
 * otherwise is the factory asked for a proxy. When the factory returns no proxy, void methods do
 * nothing and value methods fall back to false, null or -1. Apart from $ic and $fh, the class
 * keeps no proxy or other state of its own.
 */
package com.baidu.netdisk.component.filesystem.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * MOnlineTaskApiGen 方法的直接调用类
 * 包含所有方法的转发函数
 * 使用时无需再获取logger进行方法的create，可直接调用此类的静态方法
 * 
 */
public final class OnlineTaskCaller {
    /**
     * Shared by every method of this class; while it is null, each call goes straight to the
     * factory path.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Only the interceptor can change construction: when bit 1 of the returned flag is set, it
     * runs the init body with this instance as thisArg and the constructor returns early.
     */
    public OnlineTaskCaller() {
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

    public static void updateProgress(android.content.Context context, int current, int total) {
        Interceptable interceptable = $ic;
        // The || evaluates left to right, so invokeLII runs only when $ic is non-null. The
        // contents of its result are ignored; only null versus non-null decides whether the proxy
        // is reached.
        if (interceptable == null || interceptable.invokeLII(65541, null, context, current, total) == null) {
            MOnlineTaskApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MOnlineTaskApiGen.class);
            if (proxy != null) {
                proxy.updateProgress(context, current, total);
            }
        }
    }

    public static boolean isTaskActivation(int taskId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(65540, null, taskId);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Reached when $ic is null or the interceptor returned null. A missing proxy yields false
        // here instead of an exception.
        MOnlineTaskApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MOnlineTaskApiGen.class);
        if (proxy != null) {
            return proxy.isTaskActivation(taskId);
        }
        return false;
    }

    public static com.baidu.netdisk.onlineactivity.ActivityModel getActivityInfo(int taskId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(65537, null, taskId);
            if (result != null) {
                // objValue is cast to ActivityModel, so an intercepted value of any other type
                // would throw ClassCastException at this line.
                return (com.baidu.netdisk.onlineactivity.ActivityModel) result.objValue;
            }
        }
        MOnlineTaskApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MOnlineTaskApiGen.class);
        if (proxy != null) {
            return proxy.getActivityInfo(taskId);
        }
        return null;
    }

    public static void handleActivity(android.content.Context context, int taskId, int type) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLII(65539, null, context, taskId, type) == null) {
            MOnlineTaskApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MOnlineTaskApiGen.class);
            if (proxy != null) {
                proxy.handleActivity(context, taskId, type);
            }
        }
    }

    public static int getOnlineTaskFromPop() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65538, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MOnlineTaskApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MOnlineTaskApiGen.class);
        if (proxy != null) {
            return proxy.getOnlineTaskFromPop();
        }
        // Example: with $ic null and the factory returning null, the caller receives -1.
        return  -1;
    }

}
