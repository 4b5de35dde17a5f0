/*
 * Static forwarders to MOperationApiGen that deliver a success result with its JSON and Bundle,
 * request all operation activities, or request the activities for one display position. Every
 * method is void, so any answer can only come back through objects the caller passes in, such as
 * the ResultReceiver. Each call may first be taken over by the Interceptable in $ic; otherwise a
 * proxy is requested from the API factory on that call.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import org.json.JSONObject;

public final class OperationCaller {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Same construction hook as the other callers: with $ic set and bit 1 of the flag returned,
     * the init body runs against this instance and the constructor stops.
     */
    public OperationCaller() {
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

    /**
     * 从运营接口查询到东西的方法
     * @param data 查询到数据的json对象
     * @param bundle 需要处理回调的携带数据
     */
    public static void operationResultReceiverOnSuccess(JSONObject data,Bundle bundle){
        Interceptable interceptable = $ic;
        // If the interceptor returns a non-null result, the proxy never sees data or bundle, so
        // nothing in this method acts on them.
        if (interceptable == null || interceptable.invokeLL(65537, null, data, bundle) == null) {
            MOperationApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MOperationApiGen.class);
            if (proxy != null) {
                proxy.operationResultReceiverOnSuccess(data, bundle);
            }
        }
    }

    /** 从运营接口查询获取所有活动
     * @param context 查询时需要的context
     * @param result 查询结果回调的receiver
     */
    public static void requestOperationActivities(Context context,ResultReceiver result){
        Interceptable interceptable = $ic;
        // When the factory returns null, the request is dropped, and this method never calls
        // result.
        if (interceptable == null || interceptable.invokeLL(65539, null, context, result) == null) {
            MOperationApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MOperationApiGen.class);
            if (proxy != null) {
                 proxy.requestOperationActivities(context, result);
            }
        }
    }

    /** 从运营接口查询属于某个显示位置的活动
     * @param context 查询时需要的context
     * @param position 活动的显示位置
     * @param result 查询结果回调的receiver
     */
    public static void queryByShowPosition(Context context,int position,ResultReceiver result){
        Interceptable interceptable = $ic;
        // invokeLIL keeps the int position unboxed between the two object arguments, in the same
        // order as the parameters.
        if (interceptable == null || interceptable.invokeLIL(65538, null, context, position, result) == null) {
            MOperationApiGen proxy = CommunicationManager.getInstance().getApiFactory().create(MOperationApiGen.class);
            if (proxy != null) {
                proxy.queryByShowPosition(context, position, result);
            }
        }
    }
}
