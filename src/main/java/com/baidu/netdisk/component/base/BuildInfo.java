/*
 * Fixed build settings for this component: the debug flag, build type, channel, version and app
 * ids, plus a constructor with no body of its own that the interceptor may take over.
 */
package com.baidu.netdisk.component.base;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class BuildInfo {
    public static Interceptable $ic;
    /**
     * Because these are static final constants, their values are copied into calling classes at
     * compile time, so changing one needs those callers rebuilt too.
     */
    public static final boolean DEBUG = false;

    public static final String PRODUCT_NAME = "netdisk-lite";

    public static final String FLAVOR = "";

    public static final String BUILD_TYPE = "release";

    public static final String APPLICATION_ID = "com.baidu.netdisk.component.base";

    public static final String CHANNEL_KEY = "channel";

    public static final String CHANNEL_ID = "1523a";

    public static final int VERSION_CODE = 1;

    public static final String VERSION_NAME = "1.0";

    public static final String EXTRA_FLAVOR = "";
    public static final String EXTRA_FLAVOR_SUFFIX = "";

    public static final String SINA_APP_ID = "";

    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    public static final String ABI_TYPE = "arm_v8a";
    public transient FieldHolder $fh;

    /**
     * Only the interceptor, through bit 1 of its flag, can run code during construction.
     */
    public BuildInfo() {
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
