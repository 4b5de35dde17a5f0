/*
 * Declares calls that look up and update online tasks by int task id, plus a parameterless getter
 * and a handler that takes two int positions. There is no state here, and each lookup goes through
 * the interface.
 */
package com.baidu.component.recyclebin.caller;

import android.content.Context;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.onlineactivity.ActivityModel;

@Keep
@Caller(value = "com.baidu.netdisk.main.provider.MOnlineTaskApi")
public interface MOnlineTaskApiGen {
    /**
     * Both this check and getActivityInfo take only the int task id. getActivityInfo returns an
     * ActivityModel, which may be null for an unknown id.
     */
    @CompApiMethod
    boolean isTaskActivation(int taskId);

    @CompApiMethod
    int getOnlineTaskFromPop();

    @CompApiMethod
    ActivityModel getActivityInfo(int taskId);

    /**
     * Takes the progress as a plain int, with no range enforced by the signature.
     */
    @CompApiMethod
    void updateProgress(Context context, int taskId, int progress);

    @CompApiMethod
    void handleActivity(Context mContext,int group_position, int child_state_position);

}
