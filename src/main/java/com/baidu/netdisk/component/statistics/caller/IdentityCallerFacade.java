/*
 * Static bridge from the statistics component to the identity provider: it reads level, growth
 * level and VIP/SVIP status, and forwards login, logout and level-change events. Every method
 * checks the static Interceptable $ic first. Getters use the value from a non-null
 * InterceptResult. Void methods treat any non-null result as handled and skip the provider.
 * Otherwise each call asks CommunicationManager's proxy factory for an IdentityProviderGen. If the
 * factory returns null, getters fall back to -1 or false and void methods do nothing.
 */
package com.baidu.netdisk.component.statistics.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class IdentityCallerFacade {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public static int getGrowthLevel() {
        InterceptResult invokeV;
        IdentityProviderGen identityProviderGen;
        Interceptable interceptable = $ic;
        // The int comes from intValue. -1 is the no-proxy fallback, and getLevel below uses the
        // same fallback.
        return (!(interceptable == null || (invokeV = interceptable.invokeV(65537, null)) == null)) ? invokeV.intValue : (identityProviderGen = (IdentityProviderGen) CommunicationManager.getInstance().getProxyFactory().create(IdentityProviderGen.class)) == null ? -1 : identityProviderGen.getGrowthLevel();
    }

    public static int getLevel() {
        InterceptResult invokeV;
        IdentityProviderGen identityProviderGen;
        Interceptable interceptable = $ic;
        return (!(interceptable == null || (invokeV = interceptable.invokeV(65538, null)) == null)) ? invokeV.intValue : (identityProviderGen = (IdentityProviderGen) CommunicationManager.getInstance().getProxyFactory().create(IdentityProviderGen.class)) == null ? -1 : identityProviderGen.getLevel();
    }

    public static boolean isSVip() {
        InterceptResult invokeV;
        IdentityProviderGen identityProviderGen;
        Interceptable interceptable = $ic;
        // The && short-circuits: with a null proxy this returns false without calling isSVip, so a
        // missing provider reads as non-SVIP.
        return (!(interceptable == null || (invokeV = interceptable.invokeV(65539, null)) == null)) ? invokeV.booleanValue : (identityProviderGen = (IdentityProviderGen) CommunicationManager.getInstance().getProxyFactory().create(IdentityProviderGen.class)) != null && identityProviderGen.isSVip();
    }

    public static boolean isVip() {
        InterceptResult invokeV;
        IdentityProviderGen identityProviderGen;
        Interceptable interceptable = $ic;
        return (!(interceptable == null || (invokeV = interceptable.invokeV(65540, null)) == null)) ? invokeV.booleanValue : (identityProviderGen = (IdentityProviderGen) CommunicationManager.getInstance().getProxyFactory().create(IdentityProviderGen.class)) != null && identityProviderGen.isVip();
    }

    public static void onLogin() {
        Interceptable interceptable = $ic;
        // For void methods the content of the InterceptResult is ignored; only its nullness
        // decides whether the provider is called.
        if (interceptable == null || interceptable.invokeV(65541, null) == null) {
            IdentityProviderGen identityProviderGen = (IdentityProviderGen) CommunicationManager.getInstance().getProxyFactory().create(IdentityProviderGen.class);
            if (identityProviderGen != null) {
                identityProviderGen.onLogin();
            }
        }
    }

    public static void onLogout() {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeV(65542, null) == null) {
            IdentityProviderGen identityProviderGen = (IdentityProviderGen) CommunicationManager.getInstance().getProxyFactory().create(IdentityProviderGen.class);
            if (identityProviderGen != null) {
                identityProviderGen.onLogout();
            }
        }
    }

    public static void setLevel(int i) {
        Interceptable interceptable = $ic;
        // The level is passed to the interceptor through invokeI as a primitive int, and it is
        // forwarded unchanged to the provider otherwise. No range check is made here.
        if (interceptable == null || interceptable.invokeI(65543, null, i) == null) {
            IdentityProviderGen identityProviderGen = (IdentityProviderGen) CommunicationManager.getInstance().getProxyFactory().create(IdentityProviderGen.class);
            if (identityProviderGen != null) {
                identityProviderGen.setLevel(i);
            }
        }
    }

    public IdentityCallerFacade() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int flag = newInitContext.flag;
            // Bit 1 of the flag hands construction to the interceptor, which gets this as thisArg;
            // the constructor then returns early.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
    }
}
