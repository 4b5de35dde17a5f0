/*
 * Forwards online-task calls (progress updates, activation checks, activity info, activity
 * handling and the popped task id) to whatever MOnlineTaskApiGen implementation
 * CommunicationManager's API factory creates. Each static method first offers the call to the
 * static $ic interceptor, and only when $ic is null or returns a null result does it look up the
 * implementation and delegate with the same arguments. Nothing is cached: the factory is asked
 * again on every call, so these methods need no set-up and may be called in any order. When the
 * factory yields null, void methods do nothing and value methods fall back to false, null or -1.
 */
package com.baidu.netdisk.backup.component.caller;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.onlineactivity.ActivityModel;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * 向外部提供OnlineTask调用接口,MOnlineTaskAPI的代理类。
 */
public final class OnlineTaskCaller {
    // Titan patch hook; when set it may take over a call and supply its result
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Without an interceptor the constructor does nothing; with one, it runs invokeUnInit on a
     * fresh InitContext and, only if bit 1 of the returned flag is set, hands itself over as
     * thisArg to invokeInitBody and returns.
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

    public static void updateProgress(Context context, int taskCategory, int task) {
        Interceptable interceptable = $ic;
        // The short-circuit order matters: invokeLII is reached only when $ic is non-null, and a
        // non-null result there means the interceptor handled the call, so the progress update is
        // not forwarded.
        if (interceptable == null || interceptable.invokeLII(65541, null, context, taskCategory, task) == null) {
            MOnlineTaskApiGen onlineTaskApiGen = CommunicationManager.getInstance().getApiFactory().create(MOnlineTaskApiGen.class);
            if (onlineTaskApiGen != null) {
                onlineTaskApiGen.updateProgress(context, taskCategory, task);
            }
        }
    }

    public static boolean isTaskActivation(int onlineTask) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null InterceptResult wins outright: its booleanValue is returned and the API
            // factory is never consulted.
            InterceptResult result = interceptable.invokeI(65540, null, onlineTask);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MOnlineTaskApiGen onlineTaskApiGen = CommunicationManager.getInstance().getApiFactory().create(MOnlineTaskApiGen.class);
        if (onlineTaskApiGen != null) {
            return onlineTaskApiGen.isTaskActivation(onlineTask);
        }
        // Reached only when there is no interceptor result and the factory returned null, so an
        // unavailable implementation reads as an inactive task.
        return false;
    }

    public static ActivityModel getActivityInfo(int onlineTask) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(65537, null, onlineTask);
            if (result != null) {
                return (ActivityModel) result.objValue;
            }
        }
        MOnlineTaskApiGen onlineTaskApiGen = CommunicationManager.getInstance().getApiFactory().create(MOnlineTaskApiGen.class);
        if (onlineTaskApiGen != null) {
            return onlineTaskApiGen.getActivityInfo(onlineTask);
        }
        // Callers must null-check: with no interceptor result and no implementation there is no
        // ActivityModel to return.
        return null;
    }

    public static void handleActivity(Context context, int onlineTask, int statusHandle) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLII(65539, null, context, onlineTask, statusHandle) == null) {
            MOnlineTaskApiGen onlineTaskApiGen = CommunicationManager.getInstance().getApiFactory().create(MOnlineTaskApiGen.class);
            if (onlineTaskApiGen != null) {
                onlineTaskApiGen.handleActivity(context, onlineTask, statusHandle);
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
        MOnlineTaskApiGen onlineTaskApiGen = CommunicationManager.getInstance().getApiFactory().create(MOnlineTaskApiGen.class);
        if (onlineTaskApiGen != null) {
            return onlineTaskApiGen.getOnlineTaskFromPop();
        }
        // Example: with $ic null and the factory returning null the result is -1, so a caller
        // cannot tell this fallback from an implementation that itself returns -1.
        return -1;
    }
}
