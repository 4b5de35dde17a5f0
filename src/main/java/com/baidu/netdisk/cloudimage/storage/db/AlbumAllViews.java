/*
 * Builds, as string constants, the SQLite statements for four views over cloud and local media.
 * Cloud rows come from cloud_image_files left-joined to image_tag_table, are filtered to category
 * 3 rows or qualifying category 1 rows, and are grouped to one row per fs_id. Three of the views
 * then UNION those rows with local_media_files rows padded to the same 33 columns. Every string is
 * computed once, when the interface is initialized, and that includes the configured duration
 * threshold.
 */
package com.baidu.netdisk.cloudimage.storage.db;

import com.baidu.netdisk.config.PersonalConfig;

/**
 * 无分组视图(本地加云端)
 * 所有的数据
 */
public interface AlbumAllViews extends Views {

    /**
     * 全部媒体文件、全部图片文件、全部视频文件的WHERE语句
     */
    String allMediaWhere = "file_category = 3 OR file_category = 1";
    String allMediaUnionWhere = "file_category = 3 OR file_category = 1";
    String imageCategoryWhere = "file_category = 3";
    String videoCategoryWhere = "file_category = 1";
    String imageOnlyWhere = "file_category = 3";

    /**
     * 获取数据列
     */
    String albumAllFilterColumns = "_id,city,country,district,province,street,day,month,year,latitude,longitude," +
            "recovery,date_taken,client_ctime,client_mtime,file_md5,state,file_name,server_ctime,server_mtime," +
            "server_path,file_size,fs_id,image_width,image_height,parent_path,file_category,duration,action_year," +
            "action_month,action_day,action_type,ctimte";

    /**
     * These 33 names are the columns the three union views expose. A UNION takes its column names
     * from its first SELECT, so the names resolve against albumAllProjectionWithDefaults, and both
     * projections must keep the same count and order.
     */
    String localMediaColumns = "_id,city,country,district,province,street,day,month,year,latitude,longitude," +
            "recovery,date_taken,client_ctime,client_mtime,file_md5,state,file_name,server_ctime,server_mtime," +
            "server_path,file_size,fs_id,image_width,image_height,parent_path,file_category,duration,local_url," +
            "backup_state,thumbnail_url,suffix_name,tag_id";

    /**
     * 无分组数据库视图名
     */
    String albumAllViewName = "album_all_filter";
    String albumLocalMediaViewName = "album_local_media_filter";
    String albumLocalImageViewName = "album_local_image_filter";
    String albumLocalVideoViewName = "album_local_video_filter";

    /**
     * 云端部分的投影列，本地特有的列用默认值填充
     */
    String albumAllProjectionWithDefaults = "_id,city,country,district,province,street,day,month,year,latitude," +
            "longitude,recovery,date_taken,client_ctime,client_mtime,file_md5,state,file_name,server_ctime," +
            "server_mtime,server_path,file_size,fs_id,image_width,image_height,parent_path,file_category,duration," +
            "'' AS local_url,0 AS backup_state,'' AS thumbnail_url,'' AS suffix_name,0 AS tag_id";
    //only union local_media_table
    String localMediaProjectionWithNulls = "_id,NULL ,NULL ,NULL ,NULL ,NULL ,day,month,year,0 ,0 ,NULL ,date_taken" +
            ",client_ctime,NULL ,NULL ,0 ,file_name,NULL ,NULL ,NULL ,file_size,'' ,image_width,image_height,NULL " +
            ",file_category,duration,local_url,backup_state,thumbnail_url,suffix_name,tag_id";

    /**
     * 生活视频时长阈值（配置项life_video_time，默认3分钟）及图片/视频过滤条件
     */
    long lifeVideoTimeMillis = PersonalConfig.getInstance().getLong("life_video_time", 3 * 60 * 1000);
    /**
     * lifeVideoTimeMillis is spliced in as a literal. With the default 3 * 60 * 1000 = 180000, the
     * first branch reads duration < 180000, so a category 1 row of 120000 with tag_id 1100 passes.
     * A row of 200000 can still pass through the second branch if its server_path matches the
     * prefix pattern and lacks the excluded substring.
     */
    String lifeVideoCondition = "(file_category = 1 AND duration < "+lifeVideoTimeMillis +
            " AND duration > 0 AND tag_id = 1100) OR "
            + "(file_category = 1 AND duration > 0 AND server_path like '/来自：%' AND server_path not like '%小飞机%')";
    /**
     * WHERE runs before GROUP BY in the joined subquery, so a cloud file is kept when any one of
     * its tag rows meets this condition. With the LEFT JOIN, an untagged file has a NULL tag_id,
     * so it can only qualify as category 3 or through the server_path branch.
     */
    String imageOrLifeVideoCondition = "file_category = 3 OR "+lifeVideoCondition;

    /**
     * 图片和视频查询sql，子查询使用，
     * 注意，先join，后过滤
     */
    String joinedMediaSubquery = " SELECT * FROM cloud_image_files as a  LEFT JOIN image_tag_table as b  ON a.fs_id = b.fs_id WHERE " + imageOrLifeVideoCondition +" GROUP BY a.fs_id";

    /**
     * 云端与本地媒体的联合子查询
     */
    String localMediaUnionSubquery = "(SELECT " + albumAllProjectionWithDefaults
            + " FROM (" + joinedMediaSubquery + ") WHERE " + allMediaWhere + " " +
            "UNION SELECT " + localMediaProjectionWithNulls + " FROM " + Tables.localMediaFilesTable + " WHERE " + allMediaWhere+")";

    /**
     * The joined subquery already limits cloud rows to categories 3 and 1, so this outer filter
     * narrows them to category 3. The cloud half's tag_id is always the constant 0 from the
     * projection, and UNION drops rows that are identical in all 33 columns.
     */
    String localImageUnionSubquery = "(SELECT " + albumAllProjectionWithDefaults
            + " FROM (" + joinedMediaSubquery + ") WHERE " + imageOnlyWhere + " " +
            "UNION SELECT " + localMediaProjectionWithNulls + " FROM " + Tables.localMediaFilesTable + " WHERE " + imageOnlyWhere+")";
    /**
     * Both halves are narrowed to videos here.
     */
    String localVideoUnionSubquery = "(SELECT " + albumAllProjectionWithDefaults
            + " FROM (" + joinedMediaSubquery + ") WHERE " + videoCategoryWhere + " " +
            "UNION SELECT " + localMediaProjectionWithNulls + " FROM " + Tables.localMediaFilesTable + " WHERE " + videoCategoryWhere+")";
    /**
     * 创建视图语句
     */
    //全部过滤的media
    String createAlbumAllFilterViewSql = "CREATE VIEW IF NOT EXISTS " + albumAllViewName
            + " AS SELECT " + albumAllFilterColumns + " FROM (" + joinedMediaSubquery + ")";
    //本地过滤的media，包含图片+视频
    String createAlbumLocalMediaFilterViewSql = "CREATE VIEW IF NOT EXISTS " + albumLocalMediaViewName
            + " AS SELECT " + localMediaColumns + " FROM " + localMediaUnionSubquery;
    //本地过滤的image
    String createAlbumLocalImageFilterViewSql = "CREATE VIEW IF NOT EXISTS " + albumLocalImageViewName
            + " AS SELECT " + localMediaColumns + " FROM " + localImageUnionSubquery;
    //本地过滤的video
    String createAlbumLocalVideoFilterViewSql = "CREATE VIEW IF NOT EXISTS " + albumLocalVideoViewName
            + " AS SELECT " + localMediaColumns + " FROM " + localVideoUnionSubquery;

}
