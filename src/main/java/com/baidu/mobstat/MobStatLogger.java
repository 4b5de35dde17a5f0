/*
 * Singleton logger that writes under the tag "BaiduMobStat". setEnabled turns its output on or
 * off, and BaseLogger's level methods check isEnabled and minLevel before each Log.println. The
 * static initializer creates the single instance unless the class-init hook sets flag bit 1, which
 * leaves instance null. getInstance returns a non-null hook result or else that stored instance,
 * and every method defers to the $ic hook first when one is installed.
 */
package com.baidu.mobstat;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class MobStatLogger extends BaseLogger {
    public static MobStatLogger instance;
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * False until setEnabled(true) is called, so nothing is logged by default.
     */
    public boolean enabled;

    static {
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        init:
        {
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeClinit(581657873, "Lcom/baidu/mobstat/bc;");
                if (result != null) {
                    Interceptable interceptor = result.interceptor;
                    if (interceptor != null) {
                        $ic = interceptor;
                    }
                    if ((result.flags & 1) != 0) {
                        interceptable.invokePostClinit(581657873, "Lcom/baidu/mobstat/bc;");
                        // Skips creating the default instance, so getInstance returns null unless
                        // the hook supplies one.
                        break init;
                    }
                }
            }
            instance = new MobStatLogger();
        }
    }

    /**
     * The constructor is private, so only the static initializer creates an instance here.
     */
    private MobStatLogger() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65537, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65537, context);
                return;
            }
        }
    }

    public static MobStatLogger getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(65538, null);
            if (result != null) {
                return (MobStatLogger) result.objValue;
            }
        }
        return instance;
    }

    public void setEnabled(boolean z) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeZ(1048577, this, z) == null) {
            // Takes effect on the next log call, because printLog reads isEnabled every time.
            this.enabled = z;
        }
    }

    @Override
    public boolean isEnabled() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048578, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return this.enabled;
    }

    @Override
    public String getTag() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048576, this);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        // This tag is passed with every message this logger prints.
        return "BaiduMobStat";
    }
}
