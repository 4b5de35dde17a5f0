/*
 * Holds the string markers "1" for enabled and "0" for disabled; the class keeps no state besides
 * its interceptor fields.
 */
package com.baidu.netdisk.minosagent;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LogFlags {
    public static Interceptable $ic;

    /**
     * 启用标记
     */
    public static final String ENABLED = "1";

    /**
     * 停用标记
     */
    public static final String DISABLED = "0";

    public transient FieldHolder $fh;

    public LogFlags() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            // If an installed interceptor sets bit 1 of the context flag, it runs the constructor
            // body instead; otherwise construction does nothing.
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
