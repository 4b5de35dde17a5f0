/*
 * Forwards a task-score completion, with its Context and action string, to the TaskScoreApiGen
 * provider from the communication factory, and does nothing when no provider is returned.
 */
package com.baidu.netdisk.component.external.api;

import android.content.Context;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 积分业务
 */
public final class TaskScoreApi {

    public TaskScoreApi() {
    }

    public static void completeTaskScore(Context context, String downloadAction) {
        TaskScoreApiGen provider = CommunicationManager.getInstance().getApiFactory().create(TaskScoreApiGen.class);
        if (provider != null) {
            provider.completeTaskScore(context, downloadAction);
        }
    }
}
