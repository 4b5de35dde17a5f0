/*
 * Declares online task calls keyed by int codes: a lookup returning an ActivityModel, an
 * activation check, a handler, a no-argument getter and a progress update.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.content.Context;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.onlineactivity.ActivityModel;

@Keep
@Caller("com.baidu.netdisk.main.provider.MOnlineTaskApi")
public interface MOnlineTaskApiGen {
    /**
     * getActivityInfo and handleActivity both take a btnCode int; handleActivity also takes a
     * taskCode.
     */
    @CompApiMethod
    ActivityModel getActivityInfo(int btnCode);

    @CompApiMethod
    boolean isTaskActivation(int extendCode);

    @CompApiMethod
    void handleActivity(Context context, int btnCode, int taskCode);

    @CompApiMethod
    int getOnlineTaskFromPop();

    @CompApiMethod
    void updateProgress(Context context, int stringId, int operateId);
}
