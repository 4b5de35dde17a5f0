/*
 * Reacts to account login and logout broadcasts. A login is only logged, while a logout closes the
 * socket connection through the SocketManager singleton. Each callback is skipped when the $ic
 * interceptor returns a non-null result for it.
 */
package com.baidu.netdisk.socket;

import android.content.Context;

import com.baidu.netdisk.NetDiskApplication;
import com.baidu.netdisk.account.broadcast.AbstractAccountChangeBroadcastReceiver;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class AccountChangeListener extends AbstractAccountChangeBroadcastReceiver {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public AccountChangeListener() {
        super();
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
            }
        }
    }

    @Override
    public void onLogin(Context context) {
        Interceptable interceptable = $ic;
        // Login only writes a debug line under the socket log tag; no connection is opened here.
        if (!(interceptable != null && interceptable.invokeL(1048576, this, context) != null)) {
            DebugLog.d(SocketConfig2.LOG_TAG, "用户登录");
        }
    }

    @Override
    public void onLogout(Context context) {
        Interceptable interceptable = $ic;
        // A logout that arrives while NetDiskApplication.getInstance() returns null is ignored
        // entirely, including the log line and the disconnect.
        if (!(interceptable != null && interceptable.invokeL(1048577, this, context) != null) && NetDiskApplication.getInstance() != null) {
            DebugLog.d(SocketConfig2.LOG_TAG, "用户退出登录");
            SocketManager.Companion.getInstance().disconnect();
        }
    }
}
