/*
 * Maps a target schema version to the step that builds it and creates a new step object on each
 * call. The interceptor $ic may supply the result first.
 */
package com.baidu.netdisk.account.storage;

import com.baidu.netdisk.db.IUpgradable;
import com.baidu.netdisk.db.IVersion;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class AccountUpgrader implements IUpgradable {
    public static Interceptable $ic;
    public static final String TAG = "Upgrader";
    public transient FieldHolder $fh;

    public AccountUpgrader() {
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

    @Override // com.baidu.netdisk.db.IUpgradable
    public IVersion getVersion(int i) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeI = interceptable.invokeI(1048576, this, i)) != null) {
            return (IVersion) invokeI.objValue;
        }
        // Version 2 gives AccountUpgradeV2, version 3 gives AccountUpgradeV3, and any other
        // number, such as 1 or 4, gives null. Raising DATABASE_VERSION needs a matching branch
        // here.
        return i != 2 ? i != 3 ? null : new AccountUpgradeV3() : new AccountUpgradeV2();
    }
}
