/*
 * Holds a compile-time debug switch, set to false, for other code to read. It has no behaviour
 * beyond its constructor hook.
 */
package com.baidu.netdisk.kernel.log;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class DebugFlags {
    public static Interceptable $ic;
    /**
     * A static final boolean set from a literal is a compile-time constant that javac inlines into
     * readers, so changing it needs those readers recompiled.
     */
    public static final boolean debugFlag = false;
    public transient FieldHolder $fh;

    /**
     * Does nothing unless the interceptor's init body takes over.
     */
    public DebugFlags() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }
}
