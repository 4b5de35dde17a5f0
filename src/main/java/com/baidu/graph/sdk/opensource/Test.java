/*
 * Declares an empty class whose only code is a constructor that defers to the static $ic hook when
 * one is set.
 */
package com.baidu.graph.sdk.opensource;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class Test {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public Test() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // If bit 1 of the flag from invokeUnInit is on, the hook runs the init body for this
            // object and the constructor returns.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }
}
