/*
 * Names the single SQLite table that holds stored ad events.
 */
package com.baidu.netdisk.advertise.stats.storage.db;

/**
 * 广告库表定义
 */
public interface AdvertiseStatsTable {

    String TABLE_NAME = "events";
}
