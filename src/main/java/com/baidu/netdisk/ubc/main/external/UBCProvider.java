/*
 * Exposes three analytics entry points under the provider name in PROVIDER_NAME. Each one passes
 * its arguments unchanged to the matching static method of UBCStatistics. Every method first
 * offers the call to the static $ic interceptor; when $ic is set and returns a non-null result,
 * that result replaces the call and UBCStatistics is not reached.
 */
package com.baidu.netdisk.ubc.main.external;

import android.os.Bundle;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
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
    public static final String PROVIDER_NAME = "com.baidu.netdisk.ubc.main.external.UBCProvider";

    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * With no interceptor installed the constructor does nothing. Otherwise the interceptor gets a
     * fresh init context, and its init body runs only when bit 1 of the returned flag is set, with
     * thisArg pointing at the new instance.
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
    public void onEventStatistics(final String event, final JSONObject properties) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLL(1048576, this, event, properties) != null) {
            return;
        }
        UBCStatistics.onEventStatistics(event, properties);
    }

    @CompApiMethod
    public Bundle onFlowEventBeginStatistics(final String event, final JSONObject properties) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null result means the interceptor handled the call, and its objValue is
            // returned as the Bundle in place of the UBCStatistics result.
            InterceptResult result = interceptable.invokeLL(1048577, this, event, properties);
            if (result != null) {
                return (Bundle) result.objValue;
            }
        }
        return UBCStatistics.onFlowEventBeginStatistics(event, properties);
    }

    @CompApiMethod
    public static void onFlowEventEndStatistics(final Bundle extras) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(65537, null, extras) != null) {
            return;
        }
        UBCStatistics.onFlowEventEndStatistics(extras);
    }
}
