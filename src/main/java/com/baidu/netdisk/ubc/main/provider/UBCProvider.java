/*
 * Exposes context setup and analytics reporting under the provider name in PROVIDER_NAME. Context
 * calls go to UBCContextManager and event calls go to UBCStatistics, with arguments unchanged.
 * Each method first hands its arguments to the static $ic interceptor and skips the delegate when
 * that returns a non-null result, so a null $ic means plain forwarding. Instance methods pass this
 * to the interceptor, while static ones pass null. Apart from $ic and $fh the class keeps no
 * fields, so it imposes no order between initUBCContext, onUBCContext and the event calls.
 */
package com.baidu.netdisk.ubc.main.provider;

import android.app.Application;
import android.os.Bundle;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.ubc.UBCContextManager;
import com.baidu.netdisk.ubc.UBCStatistics;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import org.json.JSONObject;

@Provider(UBCProvider.PROVIDER_NAME)
@Keep
public class UBCProvider {
    public static final String PROVIDER_NAME = "com.baidu.netdisk.ubc.main.provider.UBCProvider";

    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Runs the interceptor's init hooks only when $ic is set, and the init body only if bit 1 of
     * the flag written into the fresh context is on.
     */
    public UBCProvider() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
            }
        }
    }

    @CompApiMethod
    public void initUBCContext(Application application) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048576, this, application) != null) {
            return;
        }
        UBCContextManager.initUBCContext(application);
    }

    @CompApiMethod
    public void onUBCContext() {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeV(1048579, this) != null) {
            return;
        }
        UBCContextManager.onUBCContext();
    }

    @CompApiMethod
    public static void onEventStatistics(final String sysVersion, final String sysModel, final String vipType,
                                         final String imei, final String storageSize, final String bduss) {
        // invokeCommon receives the six arguments boxed into an array in parameter order, so
        // changing the parameter order without changing the array would hand the interceptor
        // mismatched values.
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(65537, null,
                new Object[]{sysVersion, sysModel, vipType, imei, storageSize, bduss}) != null) {
            return;
        }
        UBCStatistics.onEventStatistics(sysVersion, sysModel, vipType, imei, storageSize, bduss);
    }

    @CompApiMethod
    public static void onEventStatistics(final String event, final String sysVersion, final String sysModel,
                                         final String vipType, final String imei, final String storageSize,
                                         final JSONObject properties) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeCommon(65538, null,
                new Object[]{event, sysVersion, sysModel, vipType, imei, storageSize, properties}) != null) {
            return;
        }
        UBCStatistics.onEventStatistics(event, sysVersion, sysModel, vipType, imei, storageSize, properties);
    }

    @CompApiMethod
    public void onEventStatistics(final String event, final JSONObject properties) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(1048577, this, event, properties) != null) {
            return;
        }
        UBCStatistics.onEventStatistics(event, properties);
    }

    @CompApiMethod
    public Bundle onFlowEventBeginStatistics(final String event, final JSONObject properties) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // When intercepted, result.objValue is cast to Bundle and returned; a value of another
            // type there would throw ClassCastException.
            InterceptResult result = interceptable.invokeLL(1048578, this, event, properties);
            if (result != null) {
                return (Bundle) result.objValue;
            }
        }
        return UBCStatistics.onFlowEventBeginStatistics(event, properties);
    }

    /**
     * Static, so it can be called without an instance, and the interceptor gets null as its
     * target.
     */
    @CompApiMethod
    public static void onFlowEventEndStatistics(final Bundle extras) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(65539, null, extras) != null) {
            return;
        }
        UBCStatistics.onFlowEventEndStatistics(extras);
    }
}
