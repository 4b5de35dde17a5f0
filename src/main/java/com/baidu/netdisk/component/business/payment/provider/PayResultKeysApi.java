/*
 * Supplies three key names for payment results: description, status code and success flag. Each
 * getter returns a fixed string literal unless the static interceptor $ic is set and returns a
 * non-null result. In that case the result's objValue is cast to String and returned instead. No
 * state is kept between calls.
 */
package com.baidu.netdisk.component.business.payment.provider;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

@Keep
@Provider("com.baidu.netdisk.component.business.payment.provider.PayResultKeysApi")
public class PayResultKeysApi {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Uses the same InitContext handshake as PayCoreApi's constructor; with $ic null it does
     * nothing.
     */
    public PayResultKeysApi() {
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
     * 支付结果描述的Key
     */
    @CompApiMethod
    public String getPayResultDesKey() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // The interceptor can override the key; a non-null result whose objValue is null makes
            // the getter return null rather than the literal.
            InterceptResult result = interceptable.invokeV(1048576, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return "PAY_RESULT_PAY_DESC";
    }


    /**
     * 支付结果状态码的Key
     */
    @CompApiMethod
    public String getPayResultStatusKey() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048577, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return "PAY_RESULT_STATUS_CODE";
    }


    /**
     * 支付是否成功的Key
     */
    @CompApiMethod
    public String getPayResultSuccessKey (){
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048578, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return "PAY_RESULT_IS_SUCCESS";
    }
}
