/*
 * Integer error codes that the advertise service helper compares with RemoteException error codes,
 * plus a log tag; the constructor does nothing beyond handing off to the Titan interceptor when
 * one is set.
 */
package com.baidu.netdisk.advertise.io.model;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class ErrorCodes {
    public static Interceptable $ic;
    public static final int ERROR_CODE_31400  = 31400;
    public static final int ERROR_CODE_31401  = 31401;
    public static final int ERROR_CODE_31402  = 31402;
    public static final int ERROR_CODE_31403  = 31403;
    public static final int ERROR_CODE_101    = 101;
    public static final int ERROR_CODE_102    = 102;
    public static final int ERROR_CODE_103    = 103;
    public static final String TAG = "ErrorCode";
    public transient FieldHolder $fh;

    public ErrorCodes() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // Bit 1 set in the flag means the interceptor ran the constructor body itself, so the
            // rest is skipped.
            if ((flag & 1) != 0) {
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }
}
