/*
 * Passes page-state values reported by the JavaScript layer to the owning BaseActivity's
 * updateBottomBack, which receives the integer unchanged.
 */
package com.baidu.sapi2.activity;

import com.baidu.sapi2.SapiJsCallBacks;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class BaseActivity$6 implements SapiJsCallBacks.PageStateCallback {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    /**
     * This is the only state the callback uses; pageState dereferences it directly.
     */
    public BaseActivity baseActivity;

    public BaseActivity$6(BaseActivity baseActivity) {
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

    @Override // com.baidu.sapi2.SapiJsCallBacks.PageStateCallback
    public void pageState(int i) {
        Interceptable interceptable = $ic;
        // invokeI hands the int to the interceptor without boxing; only a null return lets the
        // activity update run.
        if (interceptable == null || interceptable.invokeI(1048576, this, i) == null) {
            this.baseActivity.updateBottomBack(i);
        }
    }
}
