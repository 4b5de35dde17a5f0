/*
 * Exposes account state and a server-ban error check to other components through one public class
 * whose methods each hand off to the AccountUtils instance or to ServerBanUtils. Every method
 * first asks the static interceptor $ic, when it is set, and returns the interceptor's answer if
 * that answer is non-null; otherwise the built-in delegation runs. Apart from the $fh holder,
 * instances keep no fields, so the methods need no call order and any instance gives the same
 * answers.
 */
package com.baidu.netdisk.component.account.provider;

import androidx.annotation.Keep;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.constant.ServerBanUtils;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

@Provider("com.baidu.netdisk.component.account.provider.ACCommonApi")
@Keep
public class ACCommonApi {
    /**
     * Static hook shared by all instances; while it is null, every method below runs its own body
     * unchanged.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * When the interceptor reports bit 1 in the flag, it runs the constructor body itself with
     * this instance as thisArg, and construction ends there.
     */
    public ACCommonApi() {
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

    @CompApiMethod
    public String getBduss() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048576, this)) != null) {
            return (String) invokeV.objValue;
        }
        // Nothing is stored in this class; each call asks the AccountUtils instance again.
        return AccountUtils.getInstance().getBduss();
    }

    @CompApiMethod
    public String getUid() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048579, this)) != null) {
            return (String) invokeV.objValue;
        }
        return AccountUtils.getInstance().getUid();
    }

    @CompApiMethod
    public String getOsType() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048577, this)) != null) {
            return (String) invokeV.objValue;
        }
        return AccountUtils.getInstance().getOsType();
    }

    @CompApiMethod
    public boolean isLogin() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048580, this)) != null) {
            // A non-null intercept result overrides the login check, and its answer is read from
            // the booleanValue field.
            return invokeV.booleanValue;
        }
        return AccountUtils.getInstance().isLogin();
    }

    @CompApiMethod
    public String getStoken() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048578, this)) != null) {
            return (String) invokeV.objValue;
        }
        return AccountUtils.getInstance().getStoken();
    }

    @CompApiMethod
    public boolean isServerBanErrorCode(int errno) {
        InterceptResult invokeI;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeI = interceptable.invokeI(1048581, this, errno)) != null) {
            return invokeI.booleanValue;
        }
        // The error number is passed through unchanged; an active interceptor receives it as its
        // int argument.
        return ServerBanUtils.isServerBanErrorCode(errno);
    }
}
