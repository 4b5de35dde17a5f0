/*
 * Fixes the base arguments to 1, 5000 and true, so subclasses pass only a tag.
 */
package com.baidu.netdisk.statistics;

public abstract class StatisticsJob extends BaseReportRunnable {

    public StatisticsJob(String tag) {
        super(1,5000, true, tag);
    }

}
