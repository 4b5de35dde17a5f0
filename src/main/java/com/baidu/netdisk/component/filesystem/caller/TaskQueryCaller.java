/*
 * Static wrappers that look up a TaskQueryApiGen implementation on each call and forward to it.
 * When none is available, the call does nothing.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.view.ViewGroup;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * 任务查询相关接口
 */
public final class TaskQueryCaller {
    public TaskQueryCaller() {
    }

    /**
     * 展示任务查询入口
     */
    public static void attachView(ViewGroup viewGroup) {
        TaskQueryApiGen queryApiGen = CommunicationManager.getInstance().getApiFactory().create(TaskQueryApiGen.class);
        // With no implementation, the view group is left unchanged.
        if (queryApiGen != null) {
            queryApiGen.attachView(viewGroup);
        }
    }

    /**
     * 是否显示任务查询入口
     */
    public static void setShowTaskQueryTip(Boolean isShow) {
        TaskQueryApiGen queryApiGen = CommunicationManager.getInstance().getApiFactory().create(TaskQueryApiGen.class);
        if (queryApiGen != null) {
            queryApiGen.setShowTaskQueryTip(isShow);
        }
    }
}
