/*
 * Gives static entry points for online-task operations, which either let the runtime interceptor
 * answer or forward to an MOnlineTaskApiGen implementation from CommunicationManager's API
 * factory. Each method first reads the shared static $ic. If $ic is set and its typed invoke call
 * returns a non-null result, that result settles the call and the factory is never asked.
 * Otherwise the API is requested from the factory on every call. When the factory yields null, the
 * method does nothing or returns false, null or -1. Nothing besides $ic is kept between calls.
 */
package com.baidu.netdisk.share.component.caller;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class OnlineTaskCaller {
    // Titan runtime interceptor; when set, it may take over a call
    public static Interceptable $ic;
    /**
     * This field is transient, so Java serialization leaves it out. No code in this class reads or
     * writes it.
     */
    public transient FieldHolder $fh;

    public OnlineTaskCaller() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // invokeUnInit runs first and fills context.flag. Only when bit 1 is set does the
            // interceptor get this instance as thisArg and run invokeInitBody, after which the
            // constructor returns. With flag 3, 3 & 1 is 1 and the hand-off happens; with flag 2
            // it is skipped.
            if ((flag & 1) != 0) {
                int initFlag = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    public static void updateProgress(Context context, int taskId, int progress) {
        Interceptable interceptable = $ic;
        // A non-null result means the interceptor has handled the update, so the update is not
        // also sent to the API. A null result falls through to the API.
        if (interceptable != null && interceptable.invokeLII(65541, null, context, taskId, progress) != null) {
            return;
        }
        MOnlineTaskApiGen api = CommunicationManager.getInstance().getApiFactory().create(MOnlineTaskApiGen.class);
        if (api != null) api.updateProgress(context, taskId, progress);
    }

    public static boolean isTaskActivation(int taskId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(65540, null, taskId);
            // The booleanValue of a non-null result is returned as is. false also stands for "no
            // API available".
            if (result != null) {
                return result.booleanValue;
            }
        }
        MOnlineTaskApiGen api = CommunicationManager.getInstance().getApiFactory().create(MOnlineTaskApiGen.class);
        return api != null ? api.isTaskActivation(taskId) : false;
    }

    public static com.baidu.netdisk.onlineactivity.ActivityModel getActivityInfo(int taskId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(65537, null, taskId);
            if (result != null) {
                return (com.baidu.netdisk.onlineactivity.ActivityModel) result.objValue;
            }
        }
        MOnlineTaskApiGen api = CommunicationManager.getInstance().getApiFactory().create(MOnlineTaskApiGen.class);
        // Returns null when the factory supplies no implementation, so a null here may mean that
        // rather than an answer from the API.
        return api != null ? api.getActivityInfo(taskId) : null;
    }

    public static void handleActivity(Context context, int taskId, int position) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLII(65539, null, context, taskId, position) != null) {
            return;
        }
        MOnlineTaskApiGen api = CommunicationManager.getInstance().getApiFactory().create(MOnlineTaskApiGen.class);
        if (api != null) api.handleActivity(context, taskId, position);
    }

    public static int getOnlineTaskFromPop() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65538, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MOnlineTaskApiGen api = CommunicationManager.getInstance().getApiFactory().create(MOnlineTaskApiGen.class);
        // Returns -1 when the factory yields no implementation.
        return api != null ? api.getOnlineTaskFromPop() : -1;
    }
}
