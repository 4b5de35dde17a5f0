/*
 * Lazily creates one shared UbcHttpRequester and hands it out. getInstance builds it on the first
 * call while holding the UbcSingleton class lock, so racing first calls still create only one. If
 * the $ic hook returns a non-null result, that object is returned instead, and the stored instance
 * is neither created nor read.
 */
package com.baidu.ubc;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class UbcSingleton {
    public static Interceptable $ic;
    public static volatile UbcHttpRequester instance;
    public transient FieldHolder $fh;

    /**
     * Private, so the class can only be used through its static method.
     */
    private UbcSingleton() {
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

    public static UbcHttpRequester getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65537, null);
            if (result != null) {
                return (UbcHttpRequester) result.objValue;
            }
        }
        UbcHttpRequester instance;
        // Every call takes the class lock, even after the instance exists. Copying the field into
        // a local inside the lock means the value returned is the one just checked.
        synchronized (UbcSingleton.class) {
            if (UbcSingleton.instance == null) {
                UbcSingleton.instance = new UbcHttpRequester();
            }
            instance = UbcSingleton.instance;
        }
        return instance;
    }
}
