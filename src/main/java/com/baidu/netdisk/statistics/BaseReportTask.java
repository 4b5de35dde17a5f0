/*
 * Abstract base for report callables that records the same timing statistics on finish as the
 * runnable base, using the times kept by BaseCallable. Subclasses supply the call work. Both
 * constructors only forward their arguments.
 */
package com.baidu.netdisk.statistics;

import com.baidu.netdisk.executor.task.BaseCallable;
import com.baidu.netdisk.job.component.caller.StatsCommonApiCaller;
import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * 上报用的BaseCallable的父类
 * 
 */
public abstract class BaseReportTask extends BaseCallable {

    public static final String TAG = "BaseReportTask";

    public BaseReportTask(String name) {
        super(name);
    }

    public BaseReportTask(int basePriority, int order, boolean exclusive, String name) {
        super(basePriority, order, exclusive, name);
    }

    @Override
    public void onFinish() {
        long waitTime = getWaitTime();
        long excuteTime = getExecuteTime();
        long totalTime = getTotalTime();

        DebugLog.i(TAG, " name = " + getName() + " hashCode " + hashCode() + " 任务队列是 " + getPriority() + " 模块是 " + getOrder() + " getCreateToExecuteTime = "
                + waitTime + " getExecuteToCompleteTime = " + excuteTime + " getCreateToCompleteTime = " + totalTime);
        // The key is the base priority, the name and the order joined by ">>>". For example, base
        // priority 1, name "Sync" and order 0 give "1>>>Sync>>>0".
        StatsCommonApiCaller.addStatisticsItem(getBasePriority() + ">>>" + getName() + ">>>" + getOrder(), waitTime, excuteTime, totalTime, 1L);

    }

}
