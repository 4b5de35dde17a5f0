/*
 * Carries an integer result code and an optional message as the outcome of an interceptor. The
 * constants span 0 to 4, and NetworkCheckInterceptor returns code 1 when the device is off Wi-Fi.
 */
package com.baidu.down.common.intercepter;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class InterceptDecision {
    public static Interceptable $ic;
    public static final int CODE_DEFAULT = 0;
    public static final int CODE_NO_WIFI = 1;
    public static final int CODE_TYPE_2 = 2;
    public static final int CODE_TYPE_3 = 3;
    public static final int CODE_TYPE_4 = 4;
    public transient FieldHolder $fh;
    public String message;
    public int retCode;

    public InterceptDecision(int retCode) {
        // Titan hotfix hook: a patch may replace the constructor body
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            (initContext.initArgs = new Object[1])[0] = retCode;
            interceptable.invokeUnInit(65536, initContext);
            int flag = initContext.flag;
            // When the hook's flag has bit 1 set, the hook runs the body itself and retCode is not
            // assigned here.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
                return;
            }
        }
        // message is never set by the constructor and stays null unless a caller assigns it
        // afterward.
        this.message = null;
        this.retCode = 0;
        this.retCode = retCode;
    }
}
