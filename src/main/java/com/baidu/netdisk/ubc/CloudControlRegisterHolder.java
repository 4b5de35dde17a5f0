/*
 * Hands out one shared UBCCloudControlRegister, created on the first getInstance call and kept in
 * the static instance field for every later call. The private constructor and static-only state
 * leave getInstance as the single entry point. When the $ic interceptable is set and answers with
 * a non-null result, that result is returned instead, and the shared field is left untouched.
 */
package com.baidu.netdisk.ubc;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class CloudControlRegisterHolder {
    public static Interceptable $ic;
    /**
     * Written only inside the class lock in getInstance; volatile so that a stored value is
     * visible to other threads.
     */
    public static volatile UBCCloudControlRegister instance;
    public transient FieldHolder $fh;

    private CloudControlRegisterHolder() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int i = newInitContext.flag;
            if ((i & 1) != 0) {
                int i2 = i & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
            }
        }
    }

    // Lazily created singleton, checked under the class lock
    public static UBCCloudControlRegister getInstance() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65537, null)) != null) {
            return (UBCCloudControlRegister) invokeV.objValue;
        }
        UBCCloudControlRegister result;
        synchronized (CloudControlRegisterHolder.class) {
            if (instance == null) {
                instance = new UBCCloudControlRegister();
            }
            result = instance;
        }
        return result;
    }
}
