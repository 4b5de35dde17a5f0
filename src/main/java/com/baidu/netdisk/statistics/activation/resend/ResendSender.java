/*
 * Starts two resend-related service requests through ServiceErrorHandler, both as intents with
 * service type 33. sendResendData passes one ResendData as its JSON string with the
 * ACTION_RESEND_ACTIVE_ADD action. sendActivateRequest starts the ACTION_RESEND_ACTIVE_SEND action
 * with no payload. Both static methods defer to the $ic interceptor when it is set and returns a
 * result.
 */
package com.baidu.netdisk.statistics.activation.resend;

import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * 负责发起激活接口和补发请求的Sender
 *
 */

public class ResendSender {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public ResendSender() {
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
     * 发送补发数据添加请求
     */
    public static void sendResendData(Context context, ResendData resendData) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(65537, null, context, resendData) == null) {
            // A null resendData is ignored, so no intent is started.
            if (resendData == null) {
                return;
            }
            // The JSON from toJson goes under "resend_data"; fromJson reads the same format back.
            String params = resendData.toJson();
            Intent request =
                    ServiceErrorHandler.buildIntent(context, resendData.getBduss(), resendData.getUid(), null);
            request.putExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", 33);
            request.setAction("com.baidu.netdisk.ACTION_RESEND_ACTIVE_ADD");
            request.putExtra("resend_data", params);
            ServiceErrorHandler.startService(80, context, request);
        }
    }

    /**
     * 发送补发激活请求
     */
    public static void sendActivateRequest(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(65538, null, context) == null) {
            Intent request = ServiceErrorHandler.buildIntent(context, null, null, null);
            request.putExtra("com.baidu.netdisk.EXTRA_SERVICE_TYPE", 33);
            request.setAction("com.baidu.netdisk.ACTION_RESEND_ACTIVE_SEND");
            // Apart from the action and payload, the first argument is the only difference between
            // the two starts: 81 here and 80 for sendResendData.
            ServiceErrorHandler.startService(81, context, request);
        }
    }
}
