/*
 * Hands out one shared UBCCommonParamContext, created on the first getInstance call and reused
 * afterwards. The null check and the creation both run under the class lock, so two threads cannot
 * each make their own. An interceptable result, when non-null, is returned in place of the shared
 * object and leaves the field unchanged.
 */
package com.baidu.netdisk.ubc;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class UBCCommonParamContextHolder {
    public static Interceptable $ic;
    /**
     * Starts null and is assigned only inside the synchronized block in getInstance; nothing here
     * ever clears it once it is set.
     */
    public static volatile UBCCommonParamContext instance;
    public transient FieldHolder $fh;

    private UBCCommonParamContextHolder() {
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
    public static UBCCommonParamContext getInstance() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(65537, null)) != null) {
            return (UBCCommonParamContext) invokeV.objValue;
        }
        UBCCommonParamContext result;
        synchronized (UBCCommonParamContextHolder.class) {
            if (instance == null) {
                instance = new UBCCommonParamContext();
            }
            result = instance;
        }
        return result;
    }
}
