/*
 * Objects to work when the device is not on Wi-Fi. intercept calls isWifiConnected, which reads
 * the active network through getActiveNetworkInfo. It returns a decision with code 1 when Wi-Fi is
 * missing, and null to let the work go on. Each method first offers the call to the static $ic
 * hook and returns the hook's result when it gives one. No instance state is kept, so one instance
 * can serve any number of tasks.
 */
package com.baidu.down.common.intercepter;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class NetworkCheckInterceptor implements IIntercepter<Void> {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public NetworkCheckInterceptor() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, initContext);
            int flag = initContext.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
                return;
            }
        }
    }

    public static boolean isWifiConnected(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65537, null, context);
            if (result != null) {
                return result.booleanValue;
            }
        }
        NetworkInfo activeNetworkInfo = getActiveNetworkInfo(context);
        // A null network short-circuits to false before getTypeName is reached. Example: an
        // available active network named "WIFI" gives true, while a mobile network, an unavailable
        // one, or no active network gives false.
        return activeNetworkInfo != null && activeNetworkInfo.isAvailable() && activeNetworkInfo.getTypeName().toLowerCase().equalsIgnoreCase("wifi");
    }

    public static NetworkInfo getActiveNetworkInfo(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65538, null, context);
            if (result != null) {
                return (NetworkInfo) result.objValue;
            }
        }
        NetworkInfo activeNetworkInfo;
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
        // The query sits inside the try, so any exception becomes null, including one from a null
        // manager. Callers treat null as having no network.
        try {
            activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            activeNetworkInfo = null;
        }
        return activeNetworkInfo;
    }

    @Override
    public InterceptDecision intercept(Context context, String tag, long taskId, Void unused) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeCommon(1048577, this, new Object[]{context, tag, taskId, unused});
            if (result != null) {
                return (InterceptDecision) result.objValue;
            }
        }
        // tag, taskId and the Void argument are ignored; a null return means no objection.
        return !isWifiConnected(context) ? new InterceptDecision(1) : null;
    }
}
