/*
 * Holds the name strings of SQLite indexes on the cloud image tables and caches, plus the
 * server_path column name; no index SQL is built here.
 */
package com.baidu.netdisk.cloudimage.storage.db;

/**
 * 索引
 *
 */
public interface Indexes {

    String serverPathColumn = "server_path";

    //全部模型索引
    String datetakenIndexName = "cloudimage_datetaken_index";
    String yearMonthDayIndexName = "cloudimage_yearmonthday_index";
	//各种缓存的索引
    String cacheDatetakenIndexName = "cloudimage_cache_datetaken_index";
    String cloudAlbumCacheDatetakenIndexName = "cloudalbum_cache_datetaken_index";
    //本地查询fs_id
    String fsIdIndexName = "cloudimage_fs_id_index";
    //tag_id索引
    String tagIdIndexName = "tag_id_index";
}
