/*
 * Table name constants shared by the database and provider code; transfer_file_resource is the
 * table OfflineResourcesDatabase creates.
 */
package com.baidu.netdisk.share.storage.db;

/**
 * Table names
 */
public interface ResourceTableNames {

    /**
     * 转存文件记录表
     */
    String TABLE_TRANSFER_FILE_RESOURCE = "transfer_file_resource";

    String TABLE_CAROUSEL_FIGURE = "carousel_figure";

    /**
     * 收藏表
     */
    String TABLE_FAVORITE_RESOURCE = "favorite_resource";

    /**
     * 频道资源表
     */
    String TABLE_CATEGORY_RESOURCE = "category_resource";

}
