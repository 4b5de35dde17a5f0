/*
 * Abstract base for transmitter tasks, whose work each subclass supplies in runTask. Its
 * constructor offers construction to the static $ic hook in the same way as the other classes
 * here.
 */
package com.baidu.netdisk.transfer.transmitter.util;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public abstract class TransmitterTaskBase {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public TransmitterTaskBase() {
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
     * Declares no return value and no checked exceptions, so a subclass must report its outcome
     * and failures by its own means.
     */
    public abstract void runTask();
}
