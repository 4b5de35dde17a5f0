/*
 * Handles the friend-tab push type. It accepts every intent and gathers no state, and a click goes
 * through startTargetPage with the clicking Activity used as the Context. As in the other entries,
 * each method first lets the static Titan interceptor $ic take over when it returns a result.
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

/**
 * 视频好友Tab
 */
public class FriendTabPushEntry implements IPushEntry {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public FriendTabPushEntry() {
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
        // No extras are read, so shouldHandle is true for any intent unless the interceptor
        // supplies a different answer.
        return true;
    }

    @Override
    public void onPushClicked(@NonNull Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048579, this, activity) != null) {
            return;
        }
        // An Activity is a Context, so the click is forwarded unchanged.
        startTargetPage(activity);
    }

    @Override
    public void startTargetPage(@NonNull Context context) {
        Interceptable interceptable = $ic;
        // Returns early when the interceptor handles the call; it receives the method's id, this
        // object and the context.
        if (interceptable != null && interceptable.invokeL(1048578, this, context) != null) {
            return;
        }
    }

    @Override
    public void launchFromMain(@NonNull MainActivity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048576, this, activity) != null) {
            return;
        }

    }
}
