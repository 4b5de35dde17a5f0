/*
 * Handles a friend-info push. shouldHandle must run first: it copies the verify_msg, uk and
 * message_id extras into public fields and accepts the push only when verify_msg is non-empty.
 * launchFromMain logs and forwards to onPushClicked, which records the add_friend_push_click
 * event. startTargetPage separately reopens MainActivity tagged with push_type=friend_info.
 */
package com.baidu.netdisk.push.entry;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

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

public class FriendInfoPushEntry implements IPushEntry {
    public static Interceptable $ic;
    public transient FieldHolder $fh;

    /**
     * Filled only by shouldHandle; it is null until that runs, or when the intent lacks the extra.
     */
    public String verifyMsg;
    public String messageId;
    public String mUk;

    public FriendInfoPushEntry() {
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

        // Each field is overwritten on every call, so a reused entry reflects only the latest
        // intent.
        verifyMsg = intent.getStringExtra("verify_msg");
        mUk = intent.getStringExtra("uk");
        messageId = intent.getStringExtra("message_id");

        // Example: a verify_msg of "" or an absent one gives false, even when uk and message_id
        // are present.
        return !TextUtils.isEmpty(verifyMsg);
    }

    @Override
    public void launchFromMain(@NonNull MainActivity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048576, this, activity) != null) {
            return;
        }

        DebugLog.debug("push610", "启动好友资料页面");

        onPushClicked(activity);
    }

    @Override
    public void onPushClicked(@NonNull Activity activity) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048579, this, activity) != null) {
            return;
        }

        // The same event name is logged by NewFriendPushEntry.onPushClicked, so both pushes count
        // under it.
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("add_friend_push_click");

        if (!TextUtils.isEmpty(messageId)) {

        }
    }

    @Override
    public void startTargetPage(@NonNull Context context) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeL(1048578, this, context) != null) {
            return;
        }

        final Intent intent = new Intent(context, MainActivity.class);
        // CLEAR_TOP plus SINGLE_TOP reuses an existing MainActivity in the task. Activities above
        // it are removed, and this intent is delivered through onNewIntent instead of creating a
        // new instance.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(IPushType.PUSH_TYPE, IPushType.FRIEND_INFO);
        // Tab index 0 under TAB_INDEX_KEY; PhotoUploadPushEntry sends the same value.
        intent.putExtra("TAB_INDEX_KEY", 0);
        context.startActivity(intent);
    }
}
