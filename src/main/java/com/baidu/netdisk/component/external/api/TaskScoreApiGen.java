/*
 * Caller-side task score interface, bound by @Caller to the main component; completeTaskScore
 * reports one action, named by a string.
 */
package com.baidu.netdisk.component.external.api;

import android.content.Context;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.component.annotation.communication.CompApiMethod;

@Caller("com.baidu.netdisk.main.external.TaskScoreApi")
@Keep
public interface TaskScoreApiGen {
    @CompApiMethod
    public void completeTaskScore(Context context, String actionType);
}
