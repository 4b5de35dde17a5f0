package com.baidu.netdisk.localfile;

/**
 * The columns of an album list (BucketCursorLoader): row id, album id, album name, image count and
 * the ids and paths of up to four cover images.
 */
public interface BucketColumns {
    String[] COLUMNS = {
            "_id", "BUCKET_ID", "NAME", "_count",
            "COVER_PHOTO_ID_0", "COVER_PHOTO_PATH_0",
            "COVER_PHOTO_ID_1", "COVER_PHOTO_PATH_1",
            "COVER_PHOTO_ID_2", "COVER_PHOTO_PATH_2",
            "COVER_PHOTO_ID_3", "COVER_PHOTO_PATH_3"
    };
}
