/*
 * Static bridge that fetches a cookie string for a given bduss from the cookie provider. It
 * follows the same pattern as the other caller facades: the static Interceptable $ic may answer
 * first, then a CookieUtilsProviderGen proxy is made. A null from the proxy factory yields null.
 */
package com.baidu.netdisk.component.statistics.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public final class CookieCallerFacade {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public static String getCookieByBduss(String str) {
        InterceptResult invokeL;
        CookieUtilsProviderGen cookieUtilsProviderGen;
        Interceptable interceptable = $ic;
        // str is passed unchanged both to the interceptor (via invokeL) and to the provider, so a
        // null argument reaches whichever one handles the call.
        return (!(interceptable == null || (invokeL = interceptable.invokeL(65537, null, str)) == null)) ? (String) invokeL.objValue : (cookieUtilsProviderGen = CommunicationManager.getInstance().getProxyFactory().create(CookieUtilsProviderGen.class)) == null ? null : cookieUtilsProviderGen.getCookieByBduss(str);
    }

    public CookieCallerFacade() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            int flag = newInitContext.flag;
            // Bit 1 of the flag means the interceptor runs the constructor body itself with this
            // as thisArg, and the constructor returns early.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
                return;
            }
        }
    }
}
