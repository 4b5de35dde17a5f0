/*
 * Provides static entry points for listening to and syncing VIP status. Each call forwards to a
 * VipStatusManagerGen implementation fetched from the CommunicationManager API factory on that
 * call. The $ic interceptor is consulted first and, when it returns non-null, replaces the
 * forwarded call. With no implementation available, the listener and sync calls do nothing and
 * needToSyncStatus returns false.
 */
package com.baidu.netdisk.ufo.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class VipStatusFacade {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Runs only the interceptor's init hooks, since the class holds no instance state and is used
     * through its static methods.
     */
    public VipStatusFacade() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
            }
        }
    }

    /**
     * Listeners expose onChange and onSyncError, but nothing here invokes them, so delivery
     * depends entirely on the implementation.
     */
    public static void addOnVipStatusChangeListener(final OnVipStatusChangeListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(65537, null, listener) != null) {
            return;
        }
        VipStatusManagerGen vipStatusManagerGen = CommunicationManager.getInstance().getApiFactory()
                .create(VipStatusManagerGen.class);
        if (vipStatusManagerGen != null) {
            vipStatusManagerGen.addOnVipStatusChangeListener(listener);
        }
    }

    public static void removeOnVipStatusChangeListener(final OnVipStatusChangeListener listener) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(65539, null, listener) != null) {
            return;
        }
        VipStatusManagerGen vipStatusManagerGen = CommunicationManager.getInstance().getApiFactory()
                .create(VipStatusManagerGen.class);
        if (vipStatusManagerGen != null) {
            vipStatusManagerGen.removeOnVipStatusChangeListener(listener);
        }
    }

    /**
     * Returns nothing, so any outcome of the sync can only reach callers through registered
     * listeners.
     */
    public static void syncStatus() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(65540, null) != null) {
            return;
        }
        VipStatusManagerGen vipStatusManagerGen = CommunicationManager.getInstance().getApiFactory()
                .create(VipStatusManagerGen.class);
        if (vipStatusManagerGen != null) {
            vipStatusManagerGen.syncStatus();
        }
    }

    /**
     * When false comes back, a caller cannot tell whether no sync is needed or no implementation
     * was found.
     */
    public static boolean needToSyncStatus() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65538, null);
            if (result != null) {
                return result.booleanValue;
            }
        }
        VipStatusManagerGen vipStatusManagerGen = CommunicationManager.getInstance().getApiFactory()
                .create(VipStatusManagerGen.class);
        return vipStatusManagerGen != null && vipStatusManagerGen.needToSyncStatus();
    }
}
