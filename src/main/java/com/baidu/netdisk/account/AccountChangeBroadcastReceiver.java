/*
 * Relays account login and logout events to every registered account-change callback. Each handler
 * first offers the call to the static interceptor $ic and runs its own body only when $ic is null
 * or returns null. The body fetches the callback list from AccountManager, logs the event and
 * calls each non-null callback with the current user name from AccountUtils and a code of 0.
 */
package com.baidu.netdisk.account;

import android.content.Context;

import com.baidu.netdisk.account.broadcast.AbstractAccountChangeBroadcastReceiver;
import com.baidu.netdisk.account.external.AccountChangeCallback;
import com.baidu.netdisk.application.AccountManager;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.List;

public class AccountChangeBroadcastReceiver extends AbstractAccountChangeBroadcastReceiver {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public static final String TAG = "AccountChangeBroadcastReceiver";

    /**
     * When $ic is set and the init context flag has bit 1 set, the constructor body is handed to
     * invokeInitBody and returns early.
     */
    public AccountChangeBroadcastReceiver() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int superFlag = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    @Override
    public void onLogin(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048576, this, context) == null) {
            List<AccountChangeCallback> callbacks = AccountManager.getInstance().getAccountChangeCallbacks();
            DebugLog.d(TAG, "AccountChangeBroadcastReceiver onLogin");
            // A null or empty list means no callback hears of the login, and null entries are
            // skipped rather than ending the loop.
            if (callbacks != null && callbacks.size() > 0) {
                for (AccountChangeCallback accountChangeCallback : callbacks) {
                    if (accountChangeCallback != null) {
                        // The user name is read again for each callback, so every callback gets
                        // the value AccountUtils holds at that moment; 0 is always passed as the
                        // second argument.
                        accountChangeCallback.onLogin(AccountUtils.getInstance().getUserName(), 0);
                    }
                }
            }
        }
    }

    @Override
    public void onLogout(Context context) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048577, this, context) == null) {
            List<AccountChangeCallback> callbacks = AccountManager.getInstance().getAccountChangeCallbacks();
            DebugLog.d(TAG, "AccountChangeBroadcastReceiver onLogout");
            if (callbacks != null && callbacks.size() > 0) {
                for (AccountChangeCallback accountChangeCallback : callbacks) {
                    if (accountChangeCallback != null) {
                        accountChangeCallback.onLogout(AccountUtils.getInstance().getUserName(), 0);
                    }
                }
            }
        }
    }
}
