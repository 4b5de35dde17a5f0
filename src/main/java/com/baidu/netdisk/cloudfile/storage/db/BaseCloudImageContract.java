/*
 * Defines the content URIs, table names, flag keys and column names shared by code that reads and
 * writes cloud and local media data through a content resolver. Every URI descends from
 * CONTENT_URI, whose authority comes from the app package name. The nested classes append table
 * names as path segments to that base. The builder methods add a bduss query parameter and,
 * optionally, a server_path segment followed by one folder path.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.content.ContentResolver;
import android.net.Uri;

import com.baidu.netdisk.kernel.architecture.AppInfo2;
import com.baidu.netdisk.kernel.architecture.data.BaseContract;

public class BaseCloudImageContract implements BaseContract {
    public static final String TAG = "BaseCloudImageContract";

    public static final String BDUSS_PARAM = "bduss";

    public static final String CLOUD_IMAGE_FILES_TABLE = "cloud_image_files";

    /* URL标志位 */
    public static final String INSERT_ON_UPDATE_FAILED = "insert_on_update_failed";      // 更新失败时改用插入操作
    public static final String ON_CONFLICT_IGNORE = "on_conflict_ignore";       // 插入数据出现冲突时忽略
    public static final String QUERY_CLUSTER_WITH_PATH = "query_cluster_with_path";
    public static final String VIEW_FILTER_TYPE = "view_filter_type";
    /**
     * These numbered values go with the VIEW_FILTER_TYPE key; QUERY_CACHE_TYPE,
     * QUERY_FRAGMENT_TYPE and INSERT_FILE_TYPE below follow the same pattern of a key followed by
     * its numbered values.
     */
    public static final int VIEW_FILTER_TYPE_1 = 1;
    public static final int VIEW_FILTER_TYPE_2 = 2;
    public static final int VIEW_FILTER_TYPE_3 = 3;
    public static final int VIEW_FILTER_TYPE_4 = 4;
    public static final int VIEW_FILTER_TYPE_5 = 5;
    public static final int VIEW_FILTER_TYPE_6 = 6;
    public static final String QUERY_CACHE_TYPE = "query_cache_type";
    public static final int QUERY_CACHE_TYPE_1 = 1;
    public static final int QUERY_CACHE_TYPE_2 = 2;
    public static final String FAST_LOAD = "fast_load";
    /**
     * Unlike the numbered flag values, FAST_LOAD's value is kept as the string "1".
     */
    public static final String FAST_LOAD_VALUE = "1";
    public static final String QUERY_FRAGMENT_TYPE = "query_fragment_type";
    public static final int QUERY_FRAGMENT_TYPE_1 = 1;
    public static final int QUERY_FRAGMENT_TYPE_2 = 2;
    public static final int QUERY_FRAGMENT_TYPE_3 = 3;
    public static final String INSERT_FILE_TYPE = "insert_file_type";
    public static final int INSERT_FILE_TYPE_1 = 1;
    public static final int INSERT_FILE_TYPE_2 = 2;
    public static final int INSERT_FILE_TYPE_3 = 3;
    public static final int INSERT_FILE_TYPE_4 = 4;
    public static final String SERVER_PATH = "server_path";     // uri路径段，后接单个文件夹的服务器路径

    public static final String CLOUD_MEDIA_FILE_TABLE = "cloud_media_file";

    public static final String LOCAL_MEDIA_FILE_TABLE = "local_media_file";

    public static final String LOCAL_MEDIA_SIMILARITY_FILE_TABLE = "local_media_similarity_file";

    public static final String READY_UPLOAD_SIMILARITY_FILE_TABLE = "ready_upload_similarity_file";

    public static final String TOTAL_MEDIA_COUNT = "total_media_count";

    /**
     * The authority is the package name plus ".cloud_image", so it follows whatever package name
     * AppInfo2 reports.
     */
    public static final String AUTHORITY = AppInfo2.PACKAGE_NAME + ".cloud_image";

    /**
     * base uri of the cloud image provider
     */
    public static final Uri CONTENT_URI = Uri.parse(
            ContentResolver.SCHEME_CONTENT + "://" + AUTHORITY);

    public static class CloudMedia {
        public static Uri CLOUD_MEDIA_URI = CONTENT_URI.buildUpon()
                .appendPath(CLOUD_MEDIA_FILE_TABLE)
                .build();
        public static Uri CLOUD_IMAGE_FILES_URI = CLOUD_MEDIA_URI.buildUpon()
                .appendPath(CLOUD_IMAGE_FILES_TABLE).build();


        public static Uri buildCloudImageFilesUri(String bduss) {
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendQueryParameter(BDUSS_PARAM, Uri.encode(bduss))
                    .build();
        }


        /**
         * Uri.Builder keeps the query and the path apart, so although the query is appended first
         * the result is .../cloud_image_files/server_path/<serverPath>?bduss=...; appendPath
         * encodes serverPath, so "/a/b" becomes one segment with its slashes escaped.
         */
        public static Uri buildServerPathImageUri(String serverPath, String bduss) {
            return CLOUD_IMAGE_FILES_URI.buildUpon()
                    .appendQueryParameter(BDUSS_PARAM, Uri.encode(bduss))
                    .appendPath(SERVER_PATH).appendPath(serverPath)
                    .build();
        }

        /** Build search uri */
        public static Uri buildSearchUri(String bduss) {
            return CONTENT_URI.buildUpon().appendPath("search")
                    .appendQueryParameter(BDUSS_PARAM, Uri.encode(bduss))
                    .build();
        }

        public static Uri buildCloudMediaUri(String bduss) {
            return CLOUD_MEDIA_URI.buildUpon().appendQueryParameter(BDUSS_PARAM, Uri.encode(bduss)).build();
        }

        public static Uri buildServerPathMediaUri(String serverPath, String bduss) {
            return CLOUD_MEDIA_URI.buildUpon()
                    .appendQueryParameter(BDUSS_PARAM, Uri.encode(bduss))
                    .appendPath(SERVER_PATH).appendPath(serverPath)
                    .build();
        }
    }

    public static class LocalMedia {
        public static Uri LOCAL_MEDIA_URI = CloudMedia.CLOUD_MEDIA_URI.buildUpon()
                .appendPath(LOCAL_MEDIA_FILE_TABLE)
                .build();
    }

    public static class LocalMediaSimilarity {
        public static Uri LOCAL_MEDIA_SIMILARITY_URI = CloudMedia.CLOUD_MEDIA_URI.buildUpon()
                .appendPath(LOCAL_MEDIA_SIMILARITY_FILE_TABLE)
                .build();
    }

    public interface BaseCloudMediaColumns {
        String FS_ID = "fs_id";     // 文件id，唯一标识
        String CATEGORY = "file_category";
    }

    /**
     * Video rows carry the inherited fs_id and file_category columns plus duration.
     */
    public interface BaseCloudVideoColumns extends BaseCloudMediaColumns {
        String DURATION = "duration";     // 视频时长
    }

    public interface FsidQuery {
        /**
         * Projection that reads back only the fs_id column.
         */
        String[] PROJECTION = {
                BaseCloudMediaColumns.FS_ID
        };
        int NO_FLAG = 0;
    }

    public static class ReadyUploadSimilarity {
        public static Uri READY_UPLOAD_SIMILARITY_URI = CloudMedia.CLOUD_MEDIA_URI.buildUpon()
                .appendPath(READY_UPLOAD_SIMILARITY_FILE_TABLE)
                .build();
    }
}
