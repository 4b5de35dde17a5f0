/*
 * Exposes three fixed integer values through a component provider, each read by calling a getter
 * on an instance. Every getter first asks the shared static interceptor and falls back to its
 * built-in default only when no interceptor is installed or the interceptor answers null.
 */
package com.baidu.netdisk.dynamic.main.provider;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

@Keep
@Provider("com.baidu.netdisk.dynamic.main.provider.DynamicConstantApi")
public class DynamicConstantApi {
    // Hotfix hook: when set and it returns a result, that result replaces the default.
    public static Interceptable $ic;
    /**
     * Marked transient, so Java serialization leaves it out; nothing in this class reads or writes
     * it.
     */
    public transient FieldHolder $fh;

    /**
     * Has no work of its own; with an interceptor installed, it asks it first and, when bit 1 of
     * the returned flag is set, passes this instance to the interceptor's init body.
     */
    public DynamicConstantApi() {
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
    public int getDisableDownloadPluginByBusiness() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        // Example: with $ic null this returns 1108, and an intercepted result with intValue 5
        // makes it return 5.
        return (interceptable == null || (invokeV = interceptable.invokeV(1048576, this)) == null) ? 1108 : invokeV.intValue;
    }

    @CompApiMethod
    public int getDisableInstallPluginByBusiness() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(1048577, this)) == null) ? 1210 : invokeV.intValue;
    }

    @CompApiMethod
    public int getDynamicPluginStatusFaild() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        return (interceptable == null || (invokeV = interceptable.invokeV(1048578, this)) == null) ? 1 : invokeV.intValue;
    }
}
