/*
 * Forwards operation-popup calls to an MOperationApiGen obtained from CommunicationManager's API
 * factory, unless the interceptor in $ic handles them first. The calls report a click result,
 * request activity data, and query by show position. None of the three methods returns a value;
 * two of them hand a ResultReceiver to the service. When no implementation is registered, each
 * call is dropped silently.
 */
package com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * 外部调用 Operation 服务的公共调用类
 */
public final class OperationCaller {
    // Titan 拦截器，不为空时可替换方法实现
    public static Interceptable $ic;
    /**
     * Transient per-instance holder for the interceptor runtime, skipped by Java serialization.
     */
    public transient FieldHolder $fh;

    /**
     * Same constructor protocol as the other callers: only when the interceptor sets bit 1 of
     * context.flag does invokeInitBody replace construction and return early.
     */
    public OperationCaller() {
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
     * 运营弹窗点击
     *
     * @param actData 点击详情
     * @param extra   额外信息
     */
    public static void operationResultReceiverOnSuccess(org.json.JSONObject actData, android.os.Bundle extra) {
        Interceptable interceptable = $ic;
        // The JSON data and the Bundle go to the interceptor as they are. A null result means it
        // declined, and the same objects then go to the service.
        if (interceptable == null || interceptable.invokeLL(65537, null, actData, extra) == null) {
            MOperationApiGen create = CommunicationManager.getInstance().getApiFactory().create(MOperationApiGen.class);
            if (create != null) {
                create.operationResultReceiverOnSuccess(actData, extra);
            }
        }
    }

    /**
     * 请求运营活动弹窗数据
     */
    public static void requestOperationActivities(android.content.Context context, android.os.ResultReceiver resultReceiver) {
        Interceptable interceptable = $ic;
        // Reading $ic once into a local means the null check and the invoke use the same
        // interceptor, even if the static field changes in between.
        if (interceptable == null || interceptable.invokeLL(65539, null, context, resultReceiver) == null) {
            MOperationApiGen create = CommunicationManager.getInstance().getApiFactory().create(MOperationApiGen.class);
            if (create != null) {
                create.requestOperationActivities(context, resultReceiver);
            }
        }
    }

    /**
     * 根据优先级查询弹窗数据
     */
    public static void queryByShowPosition(android.content.Context context, int priority, android.os.ResultReceiver callback) {
        Interceptable interceptable = $ic;
        // The int priority is passed between the two object arguments, keeping parameter order. If
        // no service is found, the callback is never handed on.
        if (interceptable == null || interceptable.invokeLIL(65538, null, context, priority, callback) == null) {
            MOperationApiGen create = CommunicationManager.getInstance().getApiFactory().create(MOperationApiGen.class);
            if (create != null) {
                create.queryByShowPosition(context, priority, callback);
            }
        }
    }

}
