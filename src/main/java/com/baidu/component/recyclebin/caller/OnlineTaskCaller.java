/*
 * Forwards online-task calls to the MOnlineTaskApiGen implementation that the CommunicationManager
 * API factory supplies, so callers never hold a reference to it. Each static method first offers
 * the call to the static $ic interceptor and delegates only when there is no interceptor or it
 * returns null. Without an implementation, void calls do nothing and queries fall back to false,
 * null or -1. No state is kept between calls, and the API object is requested again on every call.
 */
package com.baidu.component.recyclebin.caller;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.onlineactivity.ActivityModel;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class OnlineTaskCaller {
    // Titan hot-patch hook; a non-null intercept result replaces the method body
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * With an interceptor set, invokeUnInit runs first; if bit 1 of the returned flag is set, the
     * interceptor also runs the body with this bound as thisArg, and construction stops there.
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

    public static void updateProgress(Context context, int activityid, int process) {
        Interceptable interceptable = $ic;
        // Short-circuit evaluation means invokeLII runs only when $ic is non-null; a non-null
        // result counts as handled and skips the delegation.
        if (interceptable == null || interceptable.invokeLII(65541, null, context, activityid, process) == null) {
            MOnlineTaskApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MOnlineTaskApiGen.class);
            if (gen != null) {
                gen.updateProgress(context, activityid, process);
            }
            return;
        }
    }
    public static boolean isTaskActivation(int taskid) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(65540, null, taskid);
            if (result != null) {
                return result.booleanValue;
            }
        }
        // Reached when there is no interceptor or it returned null; a missing implementation turns
        // the answer into false.
        MOnlineTaskApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MOnlineTaskApiGen.class);
        if (gen != null) {
            return gen.isTaskActivation(taskid);
        }
        return false;
    }
    public static ActivityModel getActivityInfo(int taskId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(65537, null, taskId);
            if (result != null) {
                return (ActivityModel) result.objValue;
            }
        }
        MOnlineTaskApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MOnlineTaskApiGen.class);
        if (gen != null) {
            return gen.getActivityInfo(taskId);
        }
        // Callers must handle a null ActivityModel, which is returned whenever no implementation
        // is available.
        return null;
    }
    public static void handleActivity(Context content, int position, int requestCode) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLII(65539, null, content, position, requestCode) == null) {
            MOnlineTaskApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MOnlineTaskApiGen.class);
            if (gen != null) {
                gen.handleActivity(content, position, requestCode);
            }
            return;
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
        MOnlineTaskApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MOnlineTaskApiGen.class);
        if (gen != null) {
            return gen.getOnlineTaskFromPop();
        }
        // -1 is also what an implementation might return, so this fallback cannot be told apart
        // from such a value.
        return -1;
    }
}
