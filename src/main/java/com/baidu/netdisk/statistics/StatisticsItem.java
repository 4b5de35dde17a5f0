package com.baidu.netdisk.statistics;

/**
 * Timing record for one key. JobStatisticsManager uses the first instance per key as the running
 * total and changes its public fields.
 */
public class StatisticsItem {
    /**
     * @param key 唯一标示
     * @param totalCost 相同key的总统计时间
     * @param maxCost 相同key的最大统计时间
     * @param minCost 相同key的最小统计时间
     * @param count 相同key的统计个数
     */
    public StatisticsItem(String key, long totalCost, long maxCost, long minCost, long count) {
        this.key = key;
        this.count = count;
        this.totalCost = totalCost;
        this.maxCost = maxCost;
        this.minCost = minCost;
    }

    public String key;

    public long totalCost;

    public long maxCost;

    public long minCost;

    public long count;
}
