/*
 * Holds fixed build constants for the cloudp2p module: a release build type, debugging off, an
 * empty flavor and version name, and version code -1. It also carries the runtime interception
 * hook, which can take over the constructor's work.
 */
package com.baidu.netdisk.cloudp2p;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class CloudP2pBuildConfig {
    /**
     * Shared static hook; while it is null, construction runs normally with nothing intercepted.
     */
    public static Interceptable $ic;
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.baidu.netdisk.cloudp2p";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
    public transient FieldHolder $fh;

    public CloudP2pBuildConfig() {
        // Lets an installed interceptor take over construction.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // Bit 1 set means the interceptor supplies the constructor body; thisArg is filled
            // first so that body acts on this instance.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }
}
