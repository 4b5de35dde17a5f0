/*
 * Models the activation call's response, adding only a tag and a readable toString to what
 * BaseResponse holds. Both the constructor and toString first offer the call to the static $ic
 * interceptor when one is set and use its outcome; otherwise they run their own body.
 */
package com.baidu.netdisk.statistics.activation.io.model;

import com.baidu.netdisk.network.response.BaseResponse;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ActivateResponse extends BaseResponse {
    public static Interceptable $ic;
    public final static String TAG = "ActivateResponse";
    public transient FieldHolder $fh;

    public ActivateResponse() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // Bit 1 of the flag means the interceptor runs the init body itself, so the
            // constructor stops here.
            if ((flag & 1) != 0) {
                int initFlags = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    @Override
    public String toString() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult interceptResult = interceptable.invokeV(1048576, this);
            if (interceptResult != null) {
                return (String) interceptResult.objValue;
            }
        }
        return "Response [errno=" + errno + "]";
    }
}
