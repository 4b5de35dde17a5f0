/*
 * Static entry points that let callers use the online-task service without depending on its
 * implementation. Each method first offers the call to the class-wide interceptor in $ic. If that
 * gives no result, it gets an MOnlineTaskApiGen from CommunicationManager's API factory and passes
 * the arguments through. When neither path answers, the value-returning methods fall back to
 * false, null or -1, and the void methods do nothing. Beyond the interceptor no state is shared,
 * and the methods need no particular call order.
 */
package com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.onlineactivity.ActivityModel;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * 外部调用 OnlineTask 服务的公共调用类
 */
public final class OnlineTaskCaller {
    // Titan 拦截器，不为空时可替换方法实现
    public static Interceptable $ic;
    /**
     * Per-instance holder available to the interceptor runtime; it is transient, so Java
     * serialization skips it.
     */
    public transient FieldHolder $fh;

    /**
     * With an interceptor installed, invokeUnInit fills a fresh InitContext. If bit 1 of its flag
     * is set (flag 3 gives 3 & 1 = 1), the instance goes in as thisArg, invokeInitBody runs in
     * place of this body and the constructor returns. Flag 2 gives 2 & 1 = 0, so construction
     * stays empty.
     */
    public OnlineTaskCaller() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int initFlags = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    /**
     * 更新进度
     *
     * @param taskId   任务id
     * @param progress 进度
     */
    public static void updateProgress(android.content.Context context, int taskId, int progress) {
        Interceptable interceptable = $ic;
        // Short-circuit order matters: with no interceptor the service call runs directly. If the
        // interceptor returns null it declined, so the service call still runs. Any non-null
        // result counts as handled and the progress update is not forwarded.
        if (interceptable == null || interceptable.invokeLII(65541, null, context, taskId, progress) == null) {
            MOnlineTaskApiGen create = CommunicationManager.getInstance().getApiFactory().create(MOnlineTaskApiGen.class);
            if (create != null) {
                create.updateProgress(context, taskId, progress);
            }
        }
    }

    /**
     * 任务是否有效
     *
     * @param taskId 任务id
     */
    public static boolean isTaskActivation(int taskId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null result ends the method with its booleanValue, and the service is never
            // looked up.
            InterceptResult result = interceptable.invokeI(65540, null, taskId);
            if (result != null) {
                return result.booleanValue;
            }
        }
        MOnlineTaskApiGen create = CommunicationManager.getInstance().getApiFactory().create(MOnlineTaskApiGen.class);
        if (create != null) {
            return create.isTaskActivation(taskId);
        }
        // Reached only when the factory yields no implementation, so an unavailable service reads
        // as an inactive task rather than an error.
        return false;
    }

    /**
     * 根据taskId获取任务的配置
     */
    public static com.baidu.netdisk.onlineactivity.ActivityModel getActivityInfo(int taskId) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeI(65537, null, taskId);
            if (result != null) {
                // The interceptor's objValue is cast unchecked, so it must hold an ActivityModel
                // or null.
                return (ActivityModel) result.objValue;
            }
        }
        MOnlineTaskApiGen create = CommunicationManager.getInstance().getApiFactory().create(MOnlineTaskApiGen.class);
        if (create != null) {
            return create.getActivityInfo(taskId);
        }
        // With no interceptor answer and no service, callers get null and must check it before
        // reading the model.
        return null;
    }

    /**
     * 处理一个弹框任务
     */
    public static void handleActivity(android.content.Context context, int taskId, int privilege) {
        Interceptable interceptable = $ic;
        // The context and both ints reach the interceptor in parameter order; only a null result
        // lets the service handle the popup task.
        if (interceptable == null || interceptable.invokeLII(65539, null, context, taskId, privilege) == null) {
            MOnlineTaskApiGen create = CommunicationManager.getInstance().getApiFactory().create(MOnlineTaskApiGen.class);
            if (create != null) {
                create.handleActivity(context, taskId, privilege);
            }
        }
    }

    /**
     * 从pop服务获取弹框任务id，如果存在的话
     */
    public static int getOnlineTaskFromPop() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65538, null);
            if (result != null) {
                return result.intValue;
            }
        }
        MOnlineTaskApiGen create = CommunicationManager.getInstance().getApiFactory().create(MOnlineTaskApiGen.class);
        if (create != null) {
            return create.getOnlineTaskFromPop();
        }
        // -1 is the fallback when neither the interceptor nor a registered service supplies a task
        // id.
        return -1;
    }

}
