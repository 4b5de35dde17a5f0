/*
 * Base for executor jobs that log their own timing when they finish. Subclasses put their work in
 * performExecute. onFinish reads the wait, execute and total times, logs them, and adds one
 * statistics item keyed by the job's tag and name.
 */
package com.baidu.netdisk.statistics;

import com.baidu.netdisk.executor.job.ExecutorJob;
import com.baidu.netdisk.executor.job.Priority2;
import com.baidu.netdisk.job.component.caller.StatsCommonApiCaller;
import com.baidu.netdisk.kernel.log.DebugLog;

public class BaseReportJob extends ExecutorJob {

    public BaseReportJob(String jobName) {
        super(jobName);
    }

    public BaseReportJob(String name, Priority2 priority) {
        super(name, priority);
    }

    /**
     * Empty by default, so a subclass that does not override it produces only the timing record.
     */
    @Override
    public void performExecute() throws Exception {

    }

    @Override
    public void onFinish() {

        long waitTime = getCreateToExecuteTime();
        long excuteTime = getExecuteToCompleteTime();
        long totalTime = getTotalTime();

        DebugLog.i("BaseReportJob", " name = " + name + " hashCode " + hashCode() + " 任务队列是 " + getTag() + " getCreateToExcuteTime = " + waitTime
                + " getExcuteToCompleteTime = " + excuteTime + " getCreateToCompleteTime = " + totalTime);
        // The key is the tag, then ">>>", then the name. For example, tag "T" with name
        // "FreePrivilegeInfoJob" gives "T>>>FreePrivilegeInfoJob", passed along with the three
        // times and 1L.
        StatsCommonApiCaller.addStatisticsItem(getTag() + ">>>" + name, waitTime, excuteTime, totalTime, 1L);

    }

}
