/*
 * Handles a new-friend push. It accepts every intent without reading extras, so no call order is
 * needed. launchFromMain logs and forwards to onPushClicked, which records two statistics events
 * before starting an activity. startTargetPage instead opens MainActivity carrying
 * push_type=new_friend, the value createEntry maps back to this class. Each method first defers to
 * the static Titan interceptor when one answers.
 */
package com.baidu.netdisk.push.entry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.push.dispatch.IPushType;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.MainActivity;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

public class NewFriendPushEntry implements IPushEntry {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    public NewFriendPushEntry() {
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

        // True for any intent once past the interceptor, so no field state has to be set before
        // the launch methods.
        return true;
    }

    @Override
    public void launchFromMain(@NonNull MainActivity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048576, this, activity) != null) {
            return;
        }


        DebugLog.debug("push610", "启动新好友页面");

        // launchFromMain and onPushClicked share one path, so a change in onPushClicked affects
        // both.
        onPushClicked(activity);
    }

    @Override
    public void onPushClicked(@NonNull Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048579, this, activity) != null) {
            return;
        }

        // Two events are logged per click: a cloudp2p notification click, and the
        // add_friend_push_click event that FriendInfoPushEntry also records.
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("click_push_notification_cloudp2p");
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("add_friend_push_click");
        Intent intent = new Intent();
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    public void startTargetPage(@NonNull Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048578, this, context) != null) {
            return;
        }

        Intent intent = new Intent(context, MainActivity.class);
        // No launch flags are set here, unlike FriendInfoPushEntry.startTargetPage, so
        // MainActivity's declared launch mode alone decides whether an instance is reused.
        intent.putExtra(IPushType.PUSH_TYPE, IPushType.NEW_FRIEND);
        context.startActivity(intent);
    }
}
