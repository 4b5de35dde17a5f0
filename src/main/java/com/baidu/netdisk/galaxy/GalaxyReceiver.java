/*
 * A broadcast receiver whose own code does no work. Each construction and each received broadcast
 * is first offered to the static $ic interceptor, so any behaviour comes only from whatever
 * interceptor $ic holds.
 */
package com.baidu.netdisk.galaxy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class GalaxyReceiver extends BroadcastReceiver {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public GalaxyReceiver() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        Interceptable interceptable = $ic;
        // Every branch ends the method: whether $ic is null, or invokeLL returns null or a result,
        // onReceive returns without using context or intent itself.
        if (interceptable == null || interceptable.invokeLL(1048576, this, context, intent) == null) {
            return;
        }
    }
}
