/*
 * Holds compile-time build constants for the socket module, such as a release build type,
 * debugging off and version 1 / "1.0". The class has no behavior beyond its interceptable
 * constructor.
 */
package com.baidu.netdisk.socket;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class SocketBuildConfig {
    public static Interceptable $ic = null;
    public static final String APPLICATION_ID = "com.baidu.netdisk.socket";
    public static final String BUILD_TYPE = "release";
    /**
     * DEBUG is a static final constant, so javac inlines it and folds any checks against it into
     * the classes that use it; changing it requires recompiling those classes.
     */
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public transient FieldHolder $fh;

    public SocketBuildConfig() {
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
}
