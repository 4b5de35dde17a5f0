/*
 * Holds the business platform module's build constants (its application id, a release build type
 * and debugging off) as static final fields that are read without creating an instance.
 */
package com.baidu.netdisk.businessplatform;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class BusinessPlatformBuildConfig {
    public static Interceptable $ic = null;
    public static final String APPLICATION_ID = "com.baidu.netdisk.businessplatform";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = -1;
    public static final String VERSION_NAME = "";
    public transient FieldHolder $fh;

    public BusinessPlatformBuildConfig() {
        Interceptable interceptable = $ic;
        // Construction is left alone while $ic is null; once $ic is set, invokeUnInit fills in the
        // context flag, and bit 1 hands the body to invokeInitBody with this as the target before
        // returning.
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
