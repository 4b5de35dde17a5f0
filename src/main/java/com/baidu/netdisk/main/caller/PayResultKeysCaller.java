/*
 * Supplies the key strings used for a payment result's status, description and success flag, each
 * fetched from a PayResultKeysApiGen implementation through the CommunicationManager API factory.
 * Each getter first asks the shared static $ic hook under its own id and returns the hook's
 * objValue as a String when it answers. Otherwise it delegates, and returns null when no
 * implementation is available.
 */
package com.baidu.netdisk.main.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * 支付-回调key-方法caller
 */
public final class PayResultKeysCaller {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Callers that use the returned key for a lookup should expect null when no hook answers and
     * PayResultKeysApiGen is unavailable.
     */
    public static String getPayResultStatusKey() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65538, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        final PayResultKeysApiGen apiGen = CommunicationManager.getInstance().getApiFactory()
                .create(PayResultKeysApiGen.class);
        if (apiGen != null) {
            return apiGen.getPayResultStatusKey();
        }
        return null;
    }

    /**
     * Uses a different hook id from the other two getters, so each key can be answered by the hook
     * independently.
     */
    public static String getPayResultDesKey() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65537, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        final PayResultKeysApiGen apiGen = CommunicationManager.getInstance().getApiFactory()
                .create(PayResultKeysApiGen.class);
        if (apiGen != null) {
            return apiGen.getPayResultDesKey();
        }
        return null;
    }

    /**
     * Same null fallback as the other getters; the cast to String assumes the hook stores a String
     * in objValue.
     */
    public static String getPayResultSuccessKey() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65539, null);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        final PayResultKeysApiGen apiGen = CommunicationManager.getInstance().getApiFactory()
                .create(PayResultKeysApiGen.class);
        if (apiGen != null) {
            return apiGen.getPayResultSuccessKey();
        }
        return null;
    }

    /**
     * invokeInitBody runs only when $ic is set and bit 1 of the returned flag is set; otherwise
     * construction does nothing further.
     */
    public PayResultKeysCaller() {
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
}
