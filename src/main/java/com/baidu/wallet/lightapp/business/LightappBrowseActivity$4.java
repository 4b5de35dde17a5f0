/*
 * Runnable that holds the activity but does nothing in its run body beyond the interceptor check.
 * Scheduling it has an effect only when an installed interceptor supplies one.
 */
package com.baidu.wallet.lightapp.business;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class LightappBrowseActivity$4 implements Runnable {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public LightappBrowseActivity activity;

    public LightappBrowseActivity$4(LightappBrowseActivity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = activity;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }

        this.activity = activity;
    }

    @Override
    public void run() {
        Interceptable interceptable = $ic;
        // A non-null interceptor result returns early. With no interceptor, the method simply
        // falls through.
        if (interceptable != null && interceptable.invokeV(1048576, this) != null)
            return;
    }

}
