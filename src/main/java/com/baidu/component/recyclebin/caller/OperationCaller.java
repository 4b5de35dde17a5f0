/*
 * Relays operation calls to the MOperationApiGen implementation resolved from the
 * CommunicationManager API factory: reporting a success with its JSON and Bundle, requesting
 * activities, and querying by show position. All three methods are void and follow one order: the
 * static $ic interceptor gets the call first, and delegation happens only when there is no
 * interceptor or it returns null. If no implementation is found, the call is dropped, and any
 * ResultReceiver passed in is never used by this class.
 */
package com.baidu.component.recyclebin.caller;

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
    // Titan hot-patch hook; a non-null intercept result replaces the method body
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * With an interceptor set, invokeUnInit runs first; if bit 1 of the flag is set, the
     * interceptor runs the body with this as thisArg and the constructor returns early.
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

    public static void operationResultReceiverOnSuccess(JSONObject jsonObject, Bundle desc) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65537, null, jsonObject, desc) == null) {
            MOperationApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MOperationApiGen.class);
            if (gen != null) {
                gen.operationResultReceiverOnSuccess(jsonObject, desc);
            }
            return;
        }
    }
    public static void requestOperationActivities(Context context, ResultReceiver receiver) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65539, null, context, receiver) == null) {
            MOperationApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MOperationApiGen.class);
            if (gen != null) {
                gen.requestOperationActivities(context, receiver);
            }
            return;
        }
    }
    public static void queryByShowPosition(Context context, int showPosition, ResultReceiver receiver) {
        Interceptable interceptable = $ic;
        // invokeLIL carries the int position between the two references; a non-null result means
        // the interceptor took the query, and the receiver is left to it.
        if (interceptable == null || interceptable.invokeLIL(65538, null, context, showPosition, receiver) == null) {
            MOperationApiGen gen = CommunicationManager.getInstance().getApiFactory().create(MOperationApiGen.class);
            if (gen != null) {
                gen.queryByShowPosition(context, showPosition, receiver);
            }
            return;
        }
    }
}
