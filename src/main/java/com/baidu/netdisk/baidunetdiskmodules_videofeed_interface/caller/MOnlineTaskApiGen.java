/*
 * Declares the online-task calls this module can make into the component named in @Caller. @Keep
 * stops the shrinker from stripping the interface.
 */
package com.baidu.netdisk.baidunetdiskmodules_videofeed_interface.caller;

import android.content.Context;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.onlineactivity.ActivityModel;

@Caller("com.baidu.netdisk.main.provider.MOnlineTaskApi")
@Keep
public interface MOnlineTaskApiGen {

    @CompApiMethod
    public void handleActivity(android.content.Context context, int id, int type);

    @CompApiMethod
    public void updateProgress(android.content.Context context, int taskId, int progress);

    @CompApiMethod
    public ActivityModel getActivityInfo(int taskId);

    /**
     * Takes no arguments, so the int it returns depends only on state held by the providing
     * component.
     */
    @CompApiMethod
    public int getOnlineTaskFromPop();

    @CompApiMethod
    public boolean isTaskActivation(int taskId);

}
