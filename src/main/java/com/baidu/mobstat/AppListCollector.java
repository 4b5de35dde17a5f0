/*
 * Keeps one shared collector that takes the string returned by DeviceUtils.getApList and saves it,
 * with the current time, through StatConfig.AP_LIST. The constructor and each method first check
 * the static Interceptable $ic. When $ic is set and returns a non-null result, that result
 * replaces the method body; otherwise the plain code below runs. The static initializer creates
 * the shared instance unless the class-init hook reports flag bit 1, in which case instance stays
 * null.
 */
package com.baidu.mobstat;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.titan.sdk.runtime.ClassClinitInterceptable;
import com.baidu.titan.sdk.runtime.ClassClinitInterceptorStorage;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class AppListCollector {
    public static AppListCollector instance;
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    static {
        ClassClinitInterceptable interceptable = ClassClinitInterceptorStorage.$ic;
        init:
        {
            if (interceptable != null) {
                InterceptResult result = interceptable.invokeClinit(-1366710206, "Lcom/baidu/mobstat/b;");
                if (result != null) {
                    Interceptable interceptor = result.interceptor;
                    if (interceptor != null) {
                        $ic = interceptor;
                    }
                    // Bit 1 means the hook handled class setup itself. Breaking out of the block
                    // skips creating the default instance, so instance stays null.
                    if ((result.flags & 1) != 0) {
                        interceptable.invokePostClinit(-1366710206, "Lcom/baidu/mobstat/b;");
                        break init;
                    }
                }
            }
            instance = new AppListCollector();
        }
    }

    public AppListCollector() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65537, context);
            int flag = context.flag;
            // When bit 1 is set, the hook runs its own constructor body on this object and the
            // default empty body is skipped.
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65537, context);
                return;
            }
        }
    }

    public void saveAppList(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, context) == null) {
            // Locking on this makes concurrent saves on the same collector run one at a time, so
            // reading and storing the list never interleave.
            synchronized (this) {
                String apList = DeviceUtils.getApList(context);
                // A null or empty list is never saved, so a call that finds nothing leaves
                // whatever was stored before untouched.
                if (!TextUtils.isEmpty(apList)) {
                    StatConfig.AP_LIST.save(context, System.currentTimeMillis(), apList);
                }
            }
        }
    }
}
