/*
 * Holds the table names for download tasks and plugin records.
 */
package com.baidu.netdisk.dynamic.base.storage.db;

/**
 * 动态插件–数据库定义
 */
public interface DbTables {

    String downloadTasksTable = "download_tasks";
    String pluginsTable = "plugins";
}
