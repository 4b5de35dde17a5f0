/*
 * Base for open-service callback jobs: names the report job and keeps the OpenService its
 * subclasses call back through.
 */
package com.baidu.netdisk.open.service.callback;

import com.baidu.netdisk.open.service.OpenService;
import com.baidu.netdisk.statistics.BaseReportJob;

public abstract class CallbackJob extends BaseReportJob {
    public OpenService openService;

    public CallbackJob(String name, OpenService service) {
        super(name);
        this.openService = service;
    }
}
