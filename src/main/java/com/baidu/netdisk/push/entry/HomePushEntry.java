/*
 * Fallback entry that PushDispatcher.createEntry returns for any type it does not recognise,
 * including "home_page". It accepts every intent and keeps no fields, so no call order is needed.
 * startTargetPage opens MainActivity with a bare intent. Every method, and the constructor, first
 * defers to the static Titan interceptor when one is installed.
 */
package com.baidu.netdisk.push.entry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.baidu.netdisk.ui.MainActivity;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class HomePushEntry implements IPushEntry {
    /**
     * Static, so one installed interceptor covers every HomePushEntry; when it is null, each
     * method runs its own body.
     */
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public HomePushEntry() {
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

    @Override
    public boolean shouldHandle(@NonNull Intent intent) {
        Interceptable interceptable = $ic;
        InterceptResult invokeL;
        if (interceptable != null && (invokeL = interceptable.invokeL(1048577, this, intent)) != null) {
            return invokeL.booleanValue;
        }
        // Returns true for any intent, so an unrecognised push is still accepted.
        return true;
    }

    @Override
    public void onPushClicked(@NonNull Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048579, this, activity) != null) {
            return;
        }
    }

    @Override
    public void startTargetPage(@NonNull Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048578, this, context) != null) {
            return;
        }

        // No flags and no push_type extra are added, unlike the FriendInfo and PhotoUpload
        // entries, so the started MainActivity receives no type value from this intent.
        final Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void launchFromMain(@NonNull MainActivity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048576, this, activity) != null) {
            return;
        }
    }
}
