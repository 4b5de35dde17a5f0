/*
 * Declares the online-task calls made through the provider named in @Caller, mixing void commands
 * with queries that return a boolean, an int and an ActivityModel.
 */
package com.baidu.netdisk.share.component.caller;

import android.content.Context;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.onlineactivity.ActivityModel;

@Caller(value = "com.baidu.netdisk.main.provider.MOnlineTaskApi")
@Keep
public interface MOnlineTaskApiGen {

    /**
     * The only boolean query here; its answer for the given id comes wholly from the provider.
     */
    @CompApiMethod
    public boolean isTaskActivation(int activeId);

    @CompApiMethod
    public void handleActivity(Context context, int taskValue, int activeStatus);

    @CompApiMethod
    public void updateProgress(Context context, int taskValue, int progress);

    @CompApiMethod
    public int getOnlineTaskFromPop();

    @CompApiMethod
    public ActivityModel getActivityInfo(int position);
}
