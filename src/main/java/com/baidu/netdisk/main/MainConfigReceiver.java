/*
 * Result receiver for the main-config request. MainConfigServiceLauncher.refreshConfig creates one
 * per call, puts it into the service intent and returns its LiveData. getData supplies the Boolean
 * parsed from the result bundle.
 */
package com.baidu.netdisk.main;

import android.os.Bundle;

import com.baidu.netdisk.kotlin.service.LiveResultReceiver;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

/**
 * 参数回调实现类
 */
public class MainConfigReceiver extends LiveResultReceiver<Boolean> {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public MainConfigServiceLauncher launcher;

    /**
     * If the interceptor takes over construction, launcher is left unassigned here.
     */
    public MainConfigReceiver(MainConfigServiceLauncher launcher) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = launcher;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.launcher = launcher;
    }

    /**
     * Reads the flag stored under "com.baidu.netdisk.RESULT". A bundle without that key gives
     * false, and a null bundle throws NullPointerException.
     */
    @Override
    public Boolean getData(Bundle resultData) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048576, this, resultData);
            if (result != null) {
                return (Boolean) result.objValue;
            }
        }
        return resultData.getBoolean("com.baidu.netdisk.RESULT");
    }
}
