/*
 * Declares online-task calls served by the provider class named in @Caller: handling and looking
 * up activities by int id, checking and updating task progress, and one no-argument int getter.
 * Every id and task value is a primitive, so none can be null.
 */
package com.baidu.netdisk.component.permission.caller;

import android.content.Context;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.onlineactivity.ActivityModel;

@Caller("com.baidu.netdisk.main.provider.MOnlineTaskApi")
@Keep
public interface MOnlineTaskApiGen {
  @CompApiMethod
  void handleActivity(final Context context, final int operationPosition, final int activityId);
  @CompApiMethod
  ActivityModel getActivityInfo(final int activityId);
  @CompApiMethod
  boolean isTaskActivation(int task);
  @CompApiMethod
  void updateProgress(final Context context, int task, int type);
  @CompApiMethod
  int getOnlineTaskFromPop();
}
