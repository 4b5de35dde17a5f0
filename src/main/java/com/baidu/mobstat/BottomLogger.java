/*
 * Singleton logger that writes under the tag "Bottom" through BaseLogger's level methods. Its
 * output depends on the enabled field, which starts false; this class defines no method that sets
 * it, so messages print only after something assigns the public field or the $ic hook answers
 * isEnabled. The static initializer creates the single instance unless the class-init hook sets
 * flag bit 1. getInstance returns the hook's value when one is given, else that instance, which is
 * null in the hooked case.
 */
package com.baidu.mobstat;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class BottomLogger extends BaseLogger {
    public static BottomLogger instance;
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * Starts false. printLog checks it through isEnabled before every write.
     */
    public boolean enabled;

    static {
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        init:
        {
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeClinit(581657842, "Lcom/baidu/mobstat/bb;");
                if (result != null) {
                    Interceptable interceptor = result.interceptor;
                    if (interceptor != null) {
                        $ic = interceptor;
                    }
                    if ((result.flags & 1) != 0) {
                        interceptable.invokePostClinit(581657842, "Lcom/baidu/mobstat/bb;");
                        // Skips creating the default instance, so getInstance returns null unless
                        // the hook supplies one.
                        break init;
                    }
                }
            }
            instance = new BottomLogger();
        }
    }

    /**
     * The constructor is private, so the instance made by the static initializer is the only one
     * this class creates.
     */
    private BottomLogger() {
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

    public static BottomLogger getInstance() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // A non-null hook result takes the place of the stored singleton.
            InterceptResult result = interceptable.invokeV(65538, null);
            if (result != null) {
                return (BottomLogger) result.objValue;
            }
        }
        return instance;
    }

    @Override
    public boolean isEnabled() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048577, this);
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
        return "Bottom";
    }
}
