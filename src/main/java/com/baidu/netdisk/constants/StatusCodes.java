/*
 * Holds five numeric status codes as string constants. Its constructor first hands control to the
 * static $ic interceptor when one is set.
 */
package com.baidu.netdisk.constants;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class StatusCodes {
    public static Interceptable $ic;
    public static final String codeEighteen = "18";
    public static final String codeNineteen = "19";
    public static final String codeOne = "1";
    public static final String codeTwo = "2";
    public static final String codeZero = "0";
    public transient FieldHolder $fh;

    /**
     * With $ic set, the interceptor is told of the construction. If it sets bit 1 of context.flag,
     * it runs the body itself and the constructor returns early.
     */
    public StatusCodes() {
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
}
