/*
 * Abstract base for report runnables that records timing statistics on finish. onFinish reads the
 * wait, execute and total times from BaseRunnable. It logs them with priority and order, then adds
 * one statistics item. Both constructors only forward their arguments to BaseRunnable.
 */
package com.baidu.netdisk.statistics;

import com.baidu.netdisk.executor.task.BaseRunnable;
import com.baidu.netdisk.job.component.caller.StatsCommonApiCaller;
import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * 作为所有上报用的BaseRunnable的父类
 * 
 */
public abstract class BaseReportRunnable extends BaseRunnable {

    public static final String TAG = "BaseReportRunnable";

    public BaseReportRunnable(String name) {
        super(name);
    }

    public BaseReportRunnable(int basePriority, int order, boolean exclusive, String name) {
        super(basePriority, order, exclusive, name);
    }

    @Override
    public void onFinish() {
        long waitTime = getWaitTime();
        long excuteTime = getExecuteTime();
        long totalTime = getTotalTime();

        DebugLog.i(TAG, " name = " + getName() + " hashCode " + hashCode() + " 任务队列是 " + getPriority() + " 模块是 " + getOrder() + " getCreateToExecuteTime = "
                + waitTime + " getExecuteToCompleteTime = " + excuteTime + " getCreateToCompleteTime = " + totalTime);
        // The key uses the base priority, not the priority logged above, followed by the name and
        // the order. For example, base priority 3, name "Upload" and order 2 give
        // "3>>>Upload>>>2".
        StatsCommonApiCaller.addStatisticsItem(getBasePriority() + ">>>" + getName() + ">>>" + getOrder(), waitTime, excuteTime, totalTime, 1L);

    }

}
