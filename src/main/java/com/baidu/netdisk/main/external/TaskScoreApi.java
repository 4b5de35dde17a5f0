/*
 * Exposes one component API method that forwards a task type, together with the caller's context,
 * to the TaskScoreManager singleton, which completes the tasks of that type.
 */
package com.baidu.netdisk.main.external;

import android.content.Context;

import androidx.annotation.Keep;

import com.baidu.netdisk.component.annotation.communication.CompApiMethod;
import com.baidu.netdisk.component.annotation.communication.Provider;
import com.baidu.netdisk.task.TaskScoreManager;

@Provider("com.baidu.netdisk.main.external.TaskScoreApi")
@Keep
public class TaskScoreApi {

    @CompApiMethod
    public void completeTaskScore(Context context, String taskType) {
        TaskScoreManager.getInstance().completeTasksOfType(context, taskType);
    }
}
