/*
 * Broadcast receiver that forwards each received Intent to the owning fragment's handSwitchTab, so
 * tab switching follows whatever broadcasts it is registered for.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class BaseNetdiskFragment$5 extends BroadcastReceiver {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public BaseNetdiskFragment this$0;

    /**
     * super() runs before the hook check, and this$0 is left null if the hook replaces the rest of
     * the body.
     */
    public BaseNetdiskFragment$5(BaseNetdiskFragment baseNetdiskFragment) {
        super();
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            // Titan hotfix hook may take over the constructor body
            InitContext context = TitanRuntime.newInitContext();
            (context.initArgs = new Object[1])[0] = baseNetdiskFragment;
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
        this.this$0 = baseNetdiskFragment;
    }

    @Override // android.content.BroadcastReceiver
    public void onReceive(Context context, Intent intent) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048576, this, context, intent) == null) {
            this.this$0.handSwitchTab(intent);
        }
    }
}
