/*
 * Gives the download helper an activity, taken from the outer download callback, and the category
 * -1. It keeps no file list; FSExtConstantApi$6 passes the files to enqueueDownloads directly.
 */
package com.baidu.netdisk.component.filesystem.external;

import android.app.Activity;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class FSExtConstantApi$6$1 extends OptionBarViewStub {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public FSExtConstantApi$6 outer;

    public FSExtConstantApi$6$1(FSExtConstantApi$6 downloadCallback) {
        Interceptable interceptable = $ic;
        // If the hook sets bit 1 of the flag, it runs the body instead and outer stays null.
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            context.initArgs = new Object[]{downloadCallback};
            interceptable.invokeUnInit(65536, context);
            if ((context.flag & 1) != 0) {
                int i = context.flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.outer = downloadCallback;
    }

    @Override
    public Activity getViewActivity() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048577, this)) != null) {
            return (Activity) invokeV.objValue;
        }
        // Read from the outer callback on each call.
        return this.outer.activity;
    }

    @Override
    public int getCurrentCategory() {
        InterceptResult invokeV;
        Interceptable interceptable = $ic;
        if (interceptable != null && (invokeV = interceptable.invokeV(1048576, this)) != null) {
            return invokeV.intValue;
        }
        // -1 is returned unless the hook supplies another value.
        return -1;
    }
}
