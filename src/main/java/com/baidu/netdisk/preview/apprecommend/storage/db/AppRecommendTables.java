package com.baidu.netdisk.preview.apprecommend.storage.db;

/**
 * 应用推荐数据库表
 *
 */

public interface AppRecommendTables {

    /**
     * 应用下载表
     */
    String DOWNLOADS_TABLE = "downloads";

    /**
     * 应用推荐表
     */
    String RECOMMENDS_TABLE = "recommends";
}
