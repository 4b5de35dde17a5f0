/*
 * Declares bodiless calls about online tasks, all keyed by int values: a pop source constant,
 * handling, an activation check, progress updates and model lookup.
 */
package com.baidu.netdisk.backup.component.caller;

import android.content.Context;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.onlineactivity.ActivityModel;

@Caller("com.baidu.netdisk.main.provider.MOnlineTaskApi")
@Keep
public interface MOnlineTaskApiGen {
    @CompApiMethod
    int getOnlineTaskFromPop();

    /**
     * Two ints follow the Context. Because they share a type, swapping them still compiles.
     */
    @CompApiMethod
    void handleActivity(Context activity, int paramActivity, int taskId);

    @CompApiMethod
    boolean isTaskActivation(int taskId);

    @CompApiMethod
    void updateProgress(Context activity, int taskId, int progress);

    /**
     * This returns an ActivityModel for a single int argument.
     */
    @CompApiMethod
    ActivityModel getActivityInfo(int requestCode);
}
