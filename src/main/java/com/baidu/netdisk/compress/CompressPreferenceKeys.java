/*
 * Preference key names under which the image compression level is stored for upload, batch backup
 * and file backup.
 */
package com.baidu.netdisk.compress;

public class CompressPreferenceKeys {
    /**
     * 上传图片文件的压缩等级
     */
    public final static String UPLOAD_COMPRESS_IMAGE_LEVEL = "upload_compress_image_level";

    /**
     * 批量备份图片文件的压缩等级
     */
    public final static String BACKUP_COMPRESS_IMAGE_LEVEL = "backup_compress_image_level";

    /**
     * 文件批量备份图片文件的压缩等级
     */
    public final static String FILE_BACKUP_COMPRESS_IMAGE_LEVEL = "file_backup_compress_image_level";
}
