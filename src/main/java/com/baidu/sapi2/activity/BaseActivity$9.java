/*
 * Records that the JavaScript layer reported a login-status change by setting the owning
 * BaseActivity's loginStatusChange flag. This callback only sets the flag to true and never clears
 * it.
 */
package com.baidu.sapi2.activity;

import com.baidu.sapi2.SapiJsCallBacks;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class BaseActivity$9 implements SapiJsCallBacks.LoginStatusChangeCallback {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public BaseActivity baseActivity;

    public BaseActivity$9(BaseActivity baseActivity) {
        // Titan hotfix hook: an installed interceptor may take over construction
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = baseActivity;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.baseActivity = baseActivity;
    }

    @Override // com.baidu.sapi2.SapiJsCallBacks.LoginStatusChangeCallback
    public void onChange() {
        Interceptable interceptable = $ic;
        // invokeV passes no arguments; a non-null interceptor result leaves the flag untouched.
        if (interceptable == null || interceptable.invokeV(1048576, this) == null) {
            // Repeated notifications have the same effect as one, because the write always stores
            // true.
            this.baseActivity.loginStatusChange = true;
        }
    }
}
