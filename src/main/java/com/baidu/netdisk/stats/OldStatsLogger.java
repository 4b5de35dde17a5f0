package com.baidu.netdisk.stats;

/**
 * 旧版计数统计：写入自己的文件，同时把事件交给新版通道，使两种统计都能收到
 */
public class OldStatsLogger extends FileStatsChannel {

    private final StatisticsChannel mNewStats;

    public OldStatsLogger(StatisticsChannel newStats, FileStatInfo info) {
        super(info);
        mNewStats = newStats;
    }

    @Override
    protected void record(String key, int count, String[] kvs, String value) {
        super.record(key, count, kvs, value);
        if (mNewStats != null) {
            mNewStats.record(key, count, kvs, value);
        }
    }
}
