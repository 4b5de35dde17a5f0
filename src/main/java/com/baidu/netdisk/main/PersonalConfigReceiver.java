/*
 * Result receiver for the personal-config request. MainConfigServiceLauncher.queryConfig creates
 * one per call and returns its LiveData. getData reads the same result key as MainConfigReceiver.
 */
package com.baidu.netdisk.main;

import android.os.Bundle;

import com.baidu.netdisk.kotlin.service.LiveResultReceiver;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class PersonalConfigReceiver extends LiveResultReceiver<Boolean> {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public MainConfigServiceLauncher launcher;

    /**
     * If the interceptor takes over construction, launcher is left unassigned here.
     */
    public PersonalConfigReceiver(MainConfigServiceLauncher launcher) {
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
     * Bundle.getBoolean yields false when "com.baidu.netdisk.RESULT" is absent, so a reply without
     * the key reads as false. A null bundle throws NullPointerException.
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
