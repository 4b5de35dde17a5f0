/*
 * Builds the SQLite statements for the selected album views, a stricter counterpart of the
 * all-media views. Cloud rows come from cloud_image_files inner-joined to image_tag_table, so
 * files with no tag row drop out; the rows are then filtered by the image rules or the short-video
 * rule and grouped to one row per fs_id. An outer filter keeps category 3 rows only when fgid is
 * NULL or is_optimal is 1. local_media_files rows are filtered by unaliased conditions that test
 * mgid instead, and three union views pad them to 33 columns.
 */
package com.baidu.netdisk.cloudimage.storage.db;

import com.baidu.netdisk.config.PersonalConfig;

/**
 * 相册优选视图
 */
public interface AlbumSelectedViews extends Views {

    /**
     * 优选，全部媒体（图片+视频）
     */
    String selectedMediaWhere = "(file_category = 3 AND ((fgid is null) OR (fgid is not null  AND is_optimal = 1)))"
            + " OR file_category = 1";
    /**
     * 优选，全部图片
     */
    String selectedImageWhere = " ( file_category = 3 AND (file_name LIKE '%JPG'  OR file_name LIKE '%JPEG'  OR file_name LIKE '%LIVP'  OR file_name LIKE '%HEIC' ) AND file_size > 409600"
            + " AND image_width >= 1000"
            + " AND image_height >= 1000 AND ( tag_id = 1000 OR tag_id = 506 OR tag_id = 507 OR tag_id = 501 " +
            "OR tag_id = 504 OR tag_id = 513 OR tag_id = 509 OR tag_id = 508 OR tag_id = 503 OR tag_id = 21 OR tag_id = 100 " +
            "OR tag_id = 801 OR tag_id = 1002 OR tag_id = 200 OR tag_id = 1101) AND date_taken != 0) "
            + "AND ((mgid is null) OR (mgid is not null  AND is_optimal = 1))";
    /**
     * 优选图片的约束条件 ，是，有表别名的情况下
     */
    String selectedImageAliasWhere = " ( file_category = 3 AND" +
            " (file_name LIKE '%JPG'  OR file_name LIKE '%JPEG'  OR file_name LIKE '%LIVP'  OR file_name LIKE '%HEIC' ) AND" +
            " file_size > 409600 AND image_width >= 1000 AND image_height >= 1000" +
            " AND ( tag_id = 1000 OR tag_id = 506 OR tag_id = 507 OR tag_id = 501 " +
            "OR tag_id = 504 OR tag_id = 513 OR tag_id = 509 OR tag_id = 508 OR tag_id = 503 OR tag_id = 21 OR tag_id = 100 " +
            "OR tag_id = 801 OR tag_id = 1002 OR tag_id = 200 OR tag_id = 1101) AND a.date_taken != 0)";
    /**
     * 获取通用列
     */
    String selectedColumns = "_id,city,country,district,province,street,day,month,year,latitude,longitude," +
            "recovery,date_taken,client_ctime,client_mtime,file_md5,state,file_name,server_ctime,server_mtime," +
            "server_path,file_size,fs_id,image_width,image_height,parent_path,file_category,duration";
    /**
     * 本地媒体视图通用列
     */
    String selectedLocalMediaColumns= "_id,city,country,district,province,street,day,month,year,latitude,longitude," +
            "recovery,date_taken,client_ctime,client_mtime,file_md5,state,file_name,server_ctime,server_mtime," +
            "server_path,file_size,fs_id,image_width,image_height,parent_path,file_category,duration,local_url," +
            "backup_state,thumbnail_url,suffix_name,tag_id";

    /**
     * 优选图片条件（无表别名，不含mgid过滤）
     */
    String selectedImageDateWhere = " ( file_category = 3 AND" +
            " (file_name LIKE '%JPG'  OR file_name LIKE '%JPEG'  OR file_name LIKE '%LIVP'  OR file_name LIKE '%HEIC' ) AND" +
            " file_size > 409600 AND image_width >= 1000 AND image_height >= 1000" +
            " AND ( tag_id = 1000 OR tag_id = 506 OR tag_id = 507 OR tag_id = 501 " +
            "OR tag_id = 504 OR tag_id = 513 OR tag_id = 509 OR tag_id = 508 OR tag_id = 503 OR tag_id = 21 OR tag_id = 100 " +
            "OR tag_id = 801 OR tag_id = 1002 OR tag_id = 200 OR tag_id = 1101) AND date_taken != 0)";

    //没有分组，或者是分组中的最优项
    String selectedOptimalFgidWhere = "((fgid is null) OR (fgid is not null  AND is_optimal = 1))";
    /**
     * Both checks let an ungrouped row pass and let a grouped row pass only when it is the optimal
     * one of its group. fgid is tested on the cloud side and mgid on the local side.
     */
    String selectedOptimalMgidWhere = "((mgid is null) OR (mgid is not null  AND is_optimal = 1))";

    /**
     * 优选数据库视图名
     */
    String selectedFilterViewName = "album_selected_filter";
    String selectedLocalMediaViewName = "album_selected_local_media_filter";
    String selectedLocalImageViewName = "album_selected_local_image_filter";
    String selectedLocalVideoViewName = "album_selected_local_video_filter";

    /**
     * 云端部分的投影列，本地特有的列用默认值填充
     */
    String selectedProjectionWithDefaults = "_id,city,country,district,province,street,day,month,year,latitude," +
            "longitude,recovery,date_taken,client_ctime,client_mtime,file_md5,state,file_name,server_ctime," +
            "server_mtime,server_path,file_size,fs_id,image_width,image_height,parent_path,file_category,duration," +
            "'' AS local_url,0 AS backup_state,'' AS thumbnail_url,'' AS suffix_name,0 AS tag_id";
    /**
     * This projection is aligned by position with selectedProjectionWithDefaults, 33 columns each.
     * The union takes its column names from that first SELECT, so the NULL, 0 and '' slots here
     * only fill cloud-only columns for local rows.
     */
    String selectedLocalProjectionWithNulls= "_id,NULL ,NULL ,NULL ,NULL ,NULL ,day,month,year,0 ,0 ,NULL ,date_taken" +
            ",client_ctime,NULL ,NULL ,0 ,file_name,NULL ,NULL ,NULL ,file_size,'' ,image_width,image_height,NULL " +
            ",file_category,duration,local_url,backup_state,thumbnail_url,suffix_name,tag_id";

    /**
     * 生活视频时长阈值及过滤条件，要求date_taken不为0
     */
    long lifeVideoTimeMillis = PersonalConfig.getInstance().getLong("life_video_time", 3 * 60 * 1000);
    String selectedLifeVideoAliasWhere = "(file_category = 1 AND duration < "+lifeVideoTimeMillis+ " AND duration > 0 AND tag_id = 1100 AND a.date_taken != 0)";
    /**
     * This condition is used inside the joined subquery, where a is the table alias in scope. A
     * row passes as category 3 when file_name ends in one of the four suffixes (LIKE ignores ASCII
     * case, so photo.jpg matches), file_size exceeds 409600, both sides are at least 1000,
     * date_taken is nonzero and tag_id is in the list; a 3000x2000 file can pass, but one 999 wide
     * fails. A row also passes as a short category 1 row with tag_id 1100.
     */
    String selectedImageOrLifeVideoWhere = selectedImageAliasWhere + " OR "+selectedLifeVideoAliasWhere;

    /**
     * This is the same rule as selectedLifeVideoAliasWhere without the a. qualifier, for filters
     * on local_media_files. With the default threshold, a duration of 120000 with tag_id 1100 and
     * a nonzero date_taken passes.
     */
    String selectedLifeVideoWhere = "(file_category = 1 AND duration < "+lifeVideoTimeMillis+ " AND duration > 0 AND tag_id = 1100 AND date_taken != 0)";
    /**
     * For the local half, this is equivalent to selectedImageWhere OR the short-video rule,
     * because the image rule is paired with the mgid check.
     */
    String selectedMediaUnionWhere = "(" + selectedImageDateWhere + " AND "+selectedOptimalMgidWhere+") OR "+selectedLifeVideoWhere;
    String selectedVideoWhere = selectedLifeVideoWhere;
    /**
     * 图片和视频查询sql，子查询使用，
     * 注意，先join，后过滤
     */
    String selectedJoinedSubquery = " SELECT * FROM cloud_image_files as a  INNER JOIN image_tag_table as b  ON a.fs_id = b.fs_id WHERE " + selectedImageOrLifeVideoWhere +" GROUP BY a.fs_id";

    /**
     * 查询相册优选表数据的子查询
     */
    String selectedFilterSubquery = "(SELECT *  FROM (" + selectedJoinedSubquery + ") WHERE " +  selectedMediaWhere
            + ")";

    /**
     * The cloud half applies selectedMediaWhere on top of the joined filter. Category 3 rows must
     * therefore pass both the image rule and the fgid check, while category 1 rows only need to
     * have passed the joined short-video rule.
     */
    String selectedLocalMediaUnionSubquery = "(SELECT " + selectedProjectionWithDefaults
            + " FROM (" + selectedJoinedSubquery + ") WHERE " + selectedMediaWhere + " " +
            "UNION SELECT " + selectedLocalProjectionWithNulls + " FROM " + Tables.localMediaFilesTable + " WHERE " + selectedMediaUnionWhere+")";
    /**
     * The cloud half keeps optimal images only, and the local half uses the image-only condition.
     */
    String selectedLocalImageUnionSubquery = "(SELECT " + selectedProjectionWithDefaults
            + " FROM (" + selectedJoinedSubquery + ") WHERE (file_category = 3 AND " + selectedOptimalFgidWhere + ") " +
            "UNION SELECT " + selectedLocalProjectionWithNulls + " FROM " + Tables.localMediaFilesTable + " WHERE " + selectedImageWhere + ")";
    /**
     * The cloud half keeps videos only, and the local half uses the video-only condition.
     */
    String selectedLocalVideoUnionSubquery = "(SELECT " + selectedProjectionWithDefaults
            + " FROM (" + selectedJoinedSubquery + ") WHERE file_category = 1 " +
            "UNION SELECT " + selectedLocalProjectionWithNulls + " FROM " + Tables.localMediaFilesTable + " WHERE " + selectedVideoWhere+")";
    /**
     * 创建相册优选视图
     */
    String createAlbumSelectedFilterViewSql = "CREATE VIEW IF NOT EXISTS " + selectedFilterViewName
            + " AS SELECT " + selectedColumns + " FROM " + selectedFilterSubquery;

    /**
     * Because of IF NOT EXISTS, an existing view keeps the SQL it was first created with,
     * including the duration threshold. Changed strings take effect only after that view is
     * dropped.
     */
    String createAlbumSelectedLocalMediaFilterViewSql = "CREATE VIEW IF NOT EXISTS " + selectedLocalMediaViewName
            + " AS SELECT " + selectedLocalMediaColumns + " FROM " + selectedLocalMediaUnionSubquery;
    String createAlbumSelectedLocalImageFilterViewSql = "CREATE VIEW IF NOT EXISTS " + selectedLocalImageViewName
            + " AS SELECT " + selectedLocalMediaColumns + " FROM " + selectedLocalImageUnionSubquery;
    /**
     * Category 1 rows leaving the joined subquery have already met the short-video rule, and
     * selectedVideoWhere is just selectedLifeVideoWhere, so both halves apply the same duration
     * threshold.
     */
    String createAlbumSelectedLocalVideoFilterViewSql = "CREATE VIEW IF NOT EXISTS " + selectedLocalVideoViewName
            + " AS SELECT " + selectedLocalMediaColumns + " FROM " + selectedLocalVideoUnionSubquery;
}
