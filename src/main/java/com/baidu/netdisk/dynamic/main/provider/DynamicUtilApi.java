/*
 * Offers a component-provider entry point that reports whether a plugin is disabled by business
 * rules for a given string. The static method defers to PluginDisableUtils unless the shared
 * interceptor supplies a non-null result, whose booleanValue is returned instead.
 */
package com.baidu.netdisk.dynamic.main.provider;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.dynamic.PluginDisableUtils;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

@Keep
@Provider("com.baidu.netdisk.dynamic.main.provider.DynamicUtilApi")
public class DynamicUtilApi {
    // Hotfix hook: when set and it returns a result, that result replaces the default.
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Builds nothing itself; an installed interceptor may take over through invokeInitBody when
     * bit 1 of its flag is set.
     */
    public DynamicUtilApi() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, initContext);
            int flags = initContext.flag;
            if ((flags & 1) != 0) {
                int secondFlag = flags & 2;
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
                return;
            }
        }
    }

    @CompApiMethod
    public static boolean isDisablePluginByBusinessWithCache(String str) {
        InterceptResult invokeL;
        Interceptable interceptable = $ic;
        // Because the method is static, null is passed as the receiver. str reaches either the
        // interceptor or PluginDisableUtils unchanged, so how null is handled is up to them.
        return (interceptable == null || (invokeL = interceptable.invokeL(65537, null, str)) == null) ? PluginDisableUtils.isDisablePluginByBusinessWithCache(str) : invokeL.booleanValue;
    }
}
