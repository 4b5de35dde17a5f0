/*
 * Table names, each also used as the path segment of its content URI.
 */
package com.baidu.netdisk.stats.storage.db;

public interface Tables {
    String MONITOR_TABLE = "monitor";
    String BEHAVIOR_TABLE = "behavior";
}
