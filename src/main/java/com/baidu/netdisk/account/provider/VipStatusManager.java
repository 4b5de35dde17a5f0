/*
 * Lets other components reach VIP status operations; each method builds a new VipManager on the
 * application context and forwards the call to it. Before forwarding, each method first offers the
 * call to the static Titan hook $ic, and runs its own body only when $ic is null or the hook
 * returns null. The class keeps no state of its own apart from the Titan fields.
 */
package com.baidu.netdisk.account.provider;

import androidx.annotation.Keep;

import com.baidu.netdisk.application.AccountApplicationLike;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.ui.vip.VipManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

@Keep
@Provider("com.baidu.netdisk.account.provider.VipStatusManager")
public class VipStatusManager {
    /**
     * Class-wide hook shared by every instance; while it is null, each method runs its normal
     * body.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    @CompApiMethod
    public void addOnVipStatusChangeListener(OnVipStatusChangeListener onVipStatusChangeListener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, onVipStatusChangeListener) == null) {
            // Each call builds its own VipManager, and this class keeps no reference to it between
            // calls.
            new VipManager(AccountApplicationLike.getContext()).addOnVipStatusChangeListener(onVipStatusChangeListener);
        }
    }

    @CompApiMethod
    public void removeOnVipStatusChangeListener(OnVipStatusChangeListener onVipStatusChangeListener) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048578, this, onVipStatusChangeListener) == null) {
            // Removal also goes through a fresh VipManager, so pairing with an earlier add depends
            // on state kept outside this class.
            new VipManager(AccountApplicationLike.getContext()).removeOnVipStatusChangeListener(onVipStatusChangeListener);
        }
    }

    @CompApiMethod
    public void syncStatus() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(1048579, this) == null) {
            new VipManager(AccountApplicationLike.getContext()).syncStatus();
        }
    }

    @CompApiMethod
    public boolean needToSyncStatus() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // With no hook, or a hook that returns null, the answer comes from VipManager; otherwise
        // the intercepted result's booleanValue is returned.
        return (interceptable == null || (invokeV = interceptable.invokeV(1048577, this)) == null) ? new VipManager(AccountApplicationLike.getContext()).needToSyncStatus() : invokeV.booleanValue;
    }

    /**
     * With a hook installed, invokeUnInit fills the init context, and only if bit 0 of its flag is
     * set is this instance passed to invokeInitBody.
     */
    public VipStatusManager() {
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
}
