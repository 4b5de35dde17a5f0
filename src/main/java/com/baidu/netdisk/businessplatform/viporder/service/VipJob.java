/*
 * Common base for the VIP jobs: passes each job's tag to BaseReportTask with fixed arguments.
 */
package com.baidu.netdisk.businessplatform.viporder.service;

import com.baidu.netdisk.statistics.BaseReportTask;

public abstract class VipJob extends BaseReportTask {

    public VipJob(String tag) {
        super(1, 10100, true, tag);
    }
}
