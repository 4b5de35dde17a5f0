/*
 * Holds fixed build values for the com.baidu.ubc library: release build type, DEBUG false, version
 * code 1 and name "1.0". The constructor does nothing besides consulting the optional $ic hook.
 */
package com.baidu.ubc;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class UbcBuildConfig {
    public static Interceptable $ic;
    public static final String BUILD_TYPE = "release";
    /**
     * This is a constant expression, so the compiler copies its value into any code that reads it.
     * Unlike UbcConstants.DEBUG, it does not follow AppConfig at runtime.
     */
    public static final boolean DEBUG = false;
    public static final String LIBRARY_PACKAGE_NAME = "com.baidu.ubc";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
    public transient FieldHolder $fh;

    public UbcBuildConfig() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            // With bit 1 of the flag set, the hook runs invokeInitBody with this instance and the
            // constructor returns at once. Otherwise it falls through and finishes normally.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }
}
