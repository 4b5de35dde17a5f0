/*
 * Defines five string constants naming common fields of a statistics record.
 */
package com.baidu.netdisk.stats;

/**
 * 网盘统计接口中常用的关键字
 */
public interface StatisticsKey {

    String opKey = "op";

    String valueKey = "value";

    String countKey = "count";

    String otherKey = "other";

    String typeKey = "type";
}
