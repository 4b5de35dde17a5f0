/*
 * Static helpers that let the statistics component read account data (bduss, OS type, uid, uk)
 * from another component. Each method first lets the static Interceptable $ic answer. Only when
 * $ic is null or returns null does it ask CommunicationManager's proxy factory for an
 * AccountUtilsProviderGen and forward the call. If the factory returns null, the method returns a
 * fallback instead: null for strings, -1 for getUk. No state is kept between calls, and the
 * factory is asked for a proxy on every call.
 */
package com.baidu.netdisk.component.statistics.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class AccountCallerFacade {
    /**
     * When set, this is checked before every method body here, and any non-null InterceptResult it
     * returns is used as the method's result.
     */
    public static Interceptable $ic;
    /**
     * Being transient, this field is skipped by Java serialization; nothing in this class reads
     * it.
     */
    public transient FieldHolder $fh;

    public static String getBduss() {
        InterceptResult invokeV;
        AccountUtilsProviderGen accountUtilsProviderGen;
        Interceptable interceptable = $ic;
        // Example: if $ic is null and create returns null, getBduss returns null and no provider
        // call is made.
        return (!(interceptable == null || (invokeV = interceptable.invokeV(65537, null)) == null)) ? (String) invokeV.objValue : (accountUtilsProviderGen = CommunicationManager.getInstance().getProxyFactory().create(AccountUtilsProviderGen.class)) == null ? null : accountUtilsProviderGen.getBduss();
    }

    public static String getOsType() {
        InterceptResult invokeV;
        AccountUtilsProviderGen accountUtilsProviderGen;
        Interceptable interceptable = $ic;
        return (!(interceptable == null || (invokeV = interceptable.invokeV(65538, null)) == null)) ? (String) invokeV.objValue : (accountUtilsProviderGen = CommunicationManager.getInstance().getProxyFactory().create(AccountUtilsProviderGen.class)) == null ? null : accountUtilsProviderGen.getOsType();
    }

    public static String getUid() {
        InterceptResult invokeV;
        AccountUtilsProviderGen accountUtilsProviderGen;
        Interceptable interceptable = $ic;
        return (!(interceptable == null || (invokeV = interceptable.invokeV(65539, null)) == null)) ? (String) invokeV.objValue : (accountUtilsProviderGen = CommunicationManager.getInstance().getProxyFactory().create(AccountUtilsProviderGen.class)) == null ? null : accountUtilsProviderGen.getUid();
    }

    public static long getUk() {
        InterceptResult invokeV;
        AccountUtilsProviderGen accountUtilsProviderGen;
        Interceptable interceptable = $ic;
        // The primitive result is read from longValue. -1L is the no-proxy fallback, so it cannot
        // be told apart from a provider that itself returns -1.
        return (!(interceptable == null || (invokeV = interceptable.invokeV(65540, null)) == null)) ? invokeV.longValue : (accountUtilsProviderGen = CommunicationManager.getInstance().getProxyFactory().create(AccountUtilsProviderGen.class)) == null ? -1L : accountUtilsProviderGen.getUk();
    }

    public AccountCallerFacade() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int flag = newInitContext.flag;
            // If invokeUnInit sets bit 1 of the flag, the interceptor takes over construction. It
            // gets this as thisArg and runs invokeInitBody, and the constructor returns early.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
    }
}
