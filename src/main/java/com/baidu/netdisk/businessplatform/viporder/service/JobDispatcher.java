package com.baidu.netdisk.businessplatform.viporder.service;

import com.baidu.netdisk.executor.task.TaskExecutor;

/**
 * 把会员订单的任务交给应用的任务执行器：execute 的任务立即排队执行，enqueue 的任务按调度排队
 */
final class JobDispatcher {

    private JobDispatcher() {
    }

    static void execute(VipJob job) {
        TaskExecutor.getInstance().submit(job);
    }

    static void enqueue(VipJob job) {
        TaskExecutor.getInstance().scheduleTask(job);
    }
}
