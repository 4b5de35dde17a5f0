/*
 * Routes operation-activity requests and success callbacks to the MOperationApiGen implementation
 * supplied by CommunicationManager's API factory. Every method is void: it first lets the static
 * $ic interceptor take the call and forwards only when $ic is null or returns a null result.
 * Results travel back only through the ResultReceiver the caller passes in. If the factory yields
 * null, this class never calls that receiver and the request is dropped without any error.
 */
package com.baidu.netdisk.backup.component.caller;

import android.content.Context;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import org.json.JSONObject;

/**
 * 向外部提供Operation调用接口,MOperationAPI的代理类。
 */
public final class OperationCaller {
    // Titan patch hook; when set it may take over a call
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Does nothing unless $ic is set; then the interceptor may run the construction body itself,
     * in which case thisArg is set to this instance and the constructor returns early.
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

    public static void operationResultReceiverOnSuccess(JSONObject jsonObject, Bundle resultData) {
        Interceptable interceptable = $ic;
        // A non-null value from invokeLL marks the call as intercepted, so the JSON object and
        // Bundle are then not forwarded to the implementation.
        if (interceptable == null || interceptable.invokeLL(65537, null, jsonObject, resultData) == null) {
            MOperationApiGen operationApiGen = CommunicationManager.getInstance().getApiFactory().create(MOperationApiGen.class);
            if (operationApiGen != null) {
                operationApiGen.operationResultReceiverOnSuccess(jsonObject, resultData);
            }
        }
    }

    public static void requestOperationActivities(Context context, ResultReceiver resultReceiver) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65539, null, context, resultReceiver) == null) {
            MOperationApiGen operationApiGen = CommunicationManager.getInstance().getApiFactory().create(MOperationApiGen.class);
            if (operationApiGen != null) {
                operationApiGen.requestOperationActivities(context, resultReceiver);
            }
        }
    }

    public static void queryByShowPosition(Context context, int showPosition, ResultReceiver resultReceiver) {
        Interceptable interceptable = $ic;
        // showPosition is passed through unchanged, both to invokeLIL and to the delegate; this
        // class applies no range check to it.
        if (interceptable == null || interceptable.invokeLIL(65538, null, context, showPosition, resultReceiver) == null) {
            MOperationApiGen operationApiGen = CommunicationManager.getInstance().getApiFactory().create(MOperationApiGen.class);
            if (operationApiGen != null) {
                operationApiGen.queryByShowPosition(context, showPosition, resultReceiver);
            }
        }
    }
}
