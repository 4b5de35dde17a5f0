/*
 * Holds the preference key name strengthen_app_version as a constant, and its constructor does
 * nothing beyond offering construction to the interceptor.
 */
package com.baidu.netdisk.strengthenapp.config;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class StrengthenAppConfig {
    // Hot-fix interceptor installed by the Titan runtime
    public static Interceptable $ic;
    public static final String VERSION_KEY = "strengthen_app_version";
    public transient FieldHolder $fh;

    public StrengthenAppConfig() {
        super();
        final Interceptable interceptable = $ic;
        if (interceptable != null) {
            final InitContext newInitContext = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, newInitContext);
            // The lowest bit of the flag, set by invokeUnInit, decides whether the interceptor
            // also runs the constructor body with this instance attached.
            if ((newInitContext.flag & 1) != 0) {
                newInitContext.thisArg = this;
                interceptable.invokeInitBody(65536, newInitContext);
            }
        }
    }
    
}
