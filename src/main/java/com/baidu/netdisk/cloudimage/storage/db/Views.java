/*
 * Base interface for the album view interfaces, which inherit its constants. It builds the image
 * filter view over the category 3 rows of cloud_image_files.
 */
package com.baidu.netdisk.cloudimage.storage.db;

/**
 * 视图
 *
 */
public interface Views {

    /**图片过滤视图*/
    String imageFilterViewName = "image_filter";
    /**
     * The literal 0 sits between state and file_name, so the view exposes a column named 0 in that
     * position.
     */
    String createImageFilterViewSql = "CREATE VIEW IF NOT EXISTS " + imageFilterViewName
            + " AS SELECT _id,city,country,district,province,street,day,month,year,latitude,longitude,recovery,"
            + "date_taken,client_ctime,client_mtime,file_md5,state,0,file_name,server_ctime,server_mtime,server_path,"
            + "file_size,fs_id,image_width,image_height,parent_path,thumbnail_state,fgid,is_optimal"
            + " FROM " + Tables.cloudImageFilesTable
            + " WHERE file_category=3";
}
