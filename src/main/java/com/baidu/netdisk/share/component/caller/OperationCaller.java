/*
 * Forwards operation-activity requests. Each method gives the interceptor in $ic the first chance
 * to handle the call; if it returns null, the same arguments go to an MOperationApiGen instance
 * from CommunicationManager's API factory. All three methods are void, so any result travels back
 * through the ResultReceiver or Bundle handed on to the API. When the factory yields null, the
 * call is dropped.
 */
package com.baidu.netdisk.share.component.caller;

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
    // Titan runtime interceptor; when set, it may take over a call
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public OperationCaller() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // The instance is passed to the interceptor, and the constructor returns early, only
            // when bit 1 of the flag from invokeUnInit is set.
            if ((flag & 1) != 0) {
                int initFlag = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    public static void operationResultReceiverOnSuccess(JSONObject ifShow,
                                                        Bundle resultData) {
        Interceptable interceptable = $ic;
        // Returns right after a non-null interceptor result, so the API does not also act on the
        // same JSON and Bundle.
        if (interceptable != null && interceptable.invokeLL(65537, null, ifShow, resultData) != null) {
            return;
        }
        MOperationApiGen api = CommunicationManager.getInstance().getApiFactory().create(MOperationApiGen.class);
        if (api != null) api.operationResultReceiverOnSuccess(ifShow, resultData);
    }

    public static void requestOperationActivities(Context context, ResultReceiver receiver) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(65539, null, context, receiver) != null) {
            return;
        }
        MOperationApiGen api = CommunicationManager.getInstance().getApiFactory().create(MOperationApiGen.class);
        // If the factory returns null, receiver is never sent a result from this path.
        if (api != null) api.requestOperationActivities(context, receiver);
    }

    public static void queryByShowPosition(Context context, int showPosition, ResultReceiver receiver) {
        Interceptable interceptable = $ic;
        // invokeLIL carries an object, an int and an object, matching context, showPosition and
        // receiver.
        if (interceptable != null && interceptable.invokeLIL(65538, null, context, showPosition, receiver) != null) {
            return;
        }
        MOperationApiGen api = CommunicationManager.getInstance().getApiFactory().create(MOperationApiGen.class);
        if (api != null) api.queryByShowPosition(context, showPosition, receiver);
    }
}
