/*
 * Hands out integer ids from a shared static counter: 1 to 60 on the first pass, then 3 to 60 on
 * every later pass. The static initializer, the constructor and nextId each first consult an
 * installed interceptor and use its result when one comes back.
 */
package com.baidu.netdisk.autoservice;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class IdSequence {

    /**
     * Starts at 0 as a static int; because it is public, any code can read or reset it and so
     * change the next id.
     */
    public static int counter;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        // At class load, asks the class-init interceptor storage for an interceptor to place in
        // $ic; bit 1 of the returned flags triggers a post-init callback.
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeClinit(4097736, "Lcom/baidu/netdisk/autoservice/_;");
            if (result != null) {
                Interceptable interceptor = result.interceptor;
                if (interceptor != null) {
                    $ic = interceptor;
                }
                if ((result.flags & 1) != 0) {
                    interceptable.invokePostClinit(4097736, "Lcom/baidu/netdisk/autoservice/_;");
                }
            }
        }
    }

    public IdSequence() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65537, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65537, context);
                return;
            }
        }
    }

    // Counts up to 60, then wraps back to 3
    @IdGenerator
    public static int nextId() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65538, null);
            if (result != null) {
                return result.intValue;
            }
        }
        // Pre-increment returns the new value, so from 0 the calls return 1, 2 and so on up to 60.
        // At 60 the counter is set to 3 and 3 is returned, and later calls return 4, 5 and onward.
        return counter < 60 ? ++counter : (counter = 3);
    }
}
