package com.baidu.netdisk.stats;

/**
 * 移动统计（MTJ）事件：没有自己的文件，记录交给新版通道
 */
public class MazuLogger extends StatisticsChannel {

    private final StatisticsChannel mNewStats;

    public MazuLogger(StatisticsChannel newStats, FileStatInfo info) {
        super(info);
        mNewStats = newStats;
    }

    @Override
    protected void record(String key, int count, String[] kvs, String value) {
        if (mNewStats != null) {
            mNewStats.record(key, count, kvs, value);
        }
    }
}
