package com.baidu.sapi2.ecommerce;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class BuildConfig {

    public BuildConfig () {
        // Titan hotfix hook: an installed interceptor may take over the constructor body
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

    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public static final boolean DEBUG = false;
    @Deprecated
    public static final String APPLICATION_ID = "com.baidu.sapi2.ecommerce";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "9.0.0.0.3";
    public static final String LIBRARY_PACKAGE_NAME = "com.baidu.sapi2.ecommerce";
}
