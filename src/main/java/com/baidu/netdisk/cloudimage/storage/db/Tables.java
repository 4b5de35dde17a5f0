/*
 * Holds the table name strings used to build the image storage SQL. The album view interfaces
 * reference localMediaFilesTable and the image filter view references cloudImageFilesTable. The
 * album views spell out cloud_image_files and image_tag_table as literals, though, so renaming
 * those constants would not change them.
 */
package com.baidu.netdisk.cloudimage.storage.db;

/**
 * 表
 *
 */
public interface Tables {

    String cloudImageFilesTable = "cloud_image_files";
    String cloudImageFilesCacheTable = "cloud_image_files_cache";
    String cloudAlbumFilesCacheTable = "cloud_album_files_cache";
    String cloudAlbumSelectedFilesCacheTable = "cloud_album_selected_files_cache";

    String imagePersonTable = "image_person_table";
    String personTable = "person_table";
    String tagsConfigTable = "tags_config_table";
    String imageTagTable = "image_tag_table";


    String cloudImageSearchTable = "cloud_image_search";
    String storyTable = "story_table";
    String storyPhotoTable = "story_photo_table";
    String cloudImageVideoRecentTable = "cloud_image_video_recent_table";

    //相册
    String localMediaFilesTable = "local_media_files";

    String localMediaSimilarityFilesTable = "local_media_similarity_files";

    String readyUploadSimilarityFilesTable = "ready_upload_similarity_files";
}
