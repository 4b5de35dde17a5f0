/*
 * Supplies the upgrade steps for the log database. By default, getVersion returns null for every
 * version number. Only an installed interceptor can supply a real upgrade step. Unless
 * intercepted, LogDatabase.getUpgrader builds a new instance of this class each time it is called.
 */
package com.baidu.netdisk.log.storage.db;

import com.baidu.netdisk.db.IUpgradable;
import com.baidu.netdisk.db.IVersion;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class DatabaseUpgrader implements IUpgradable {
    // Set by the hotfix runtime to intercept calls into this class.
    public static Interceptable $ic;
    public static final String TAG = "Upgrader";
    public transient FieldHolder $fh;

    /**
     * When an interceptor is installed and sets bit 1 of the init flag, the interceptor's init
     * body runs against this instance and the constructor returns early.
     */
    public DatabaseUpgrader() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, initContext);
            int flag = initContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
                return;
            }
        }
    }

    @Override // com.baidu.netdisk.db.IUpgradable
    public IVersion getVersion(int version) {
        Interceptable interceptable = $ic;
        // If an interceptor is present, its non-null result replaces the method body; a null
        // result falls through to the default below.
        if (interceptable != null) {
            InterceptResult invokeI = interceptable.invokeI(1048576, this, version);
            if (invokeI != null) {
                return (IVersion) invokeI.objValue;
            }
        }
        // The default supplies no upgrade step for any version number.
        return null;
    }
}
