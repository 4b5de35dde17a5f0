package com.baidu.netdisk.share.storage.db;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.BaseColumns;

import com.baidu.netdisk.kernel.architecture.AppInfo2;

public class OfflineResourcesContract {
    public static final String TAG = "OfflineResourcesContract";
    public static final String BDUSS = "bduss";

    interface SessionColumns {
        String SID = "sid";
    }

    public static final String RESOURCE_AUTHORITY = AppInfo2.PACKAGE_NAME + ".resource";
    public static final String PATH_DATABASES = "databases";
    public static final String PATH_OFFLINE_RESOURCE = "offline_resource";
    public static final String PATH_HISTORY_RESOURCE = "history_resource";
    public static final String PATH_TRANSFER_FILE_RESOURCE = "transfer_file_resource";
    public static final String PATH_TRANSFER_TASK_ID = "transfer_task_id";
    public static final Uri BASE_URI = Uri.parse("content://" + RESOURCE_AUTHORITY);

    public static final int QUERY_MODE_ALL = 1;
    public static final int QUERY_MODE_PENDING = 2;

    public interface OfflineTaskQuery {
        public static final String[] PROJECTION = new String[] { OfflineResources.TASK_ID };
        /**
         * Zero matches neither QUERY_MODE_ALL (1) nor QUERY_MODE_PENDING (2).
         */
        public static final int DEFAULT_MODE = 0;
    }

    /**
     * Get bduss contained in given Database Uri
     */
    public static String getBdussFromUri(Uri uri) {
        // The builders apply Uri.encode before appendQueryParameter encodes again, so
        // getQueryParameter removes one layer and Uri.decode removes the other.
        return Uri.decode(uri.getQueryParameter(BDUSS));
    }

    static class Databases {
        public static Uri CONTENT_URI = OfflineResourcesContract.BASE_URI.buildUpon().appendPath(PATH_DATABASES).build();
        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.netdisk.database";
        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.netdisk.database";

        /**
         * Build Uri with given bduss.
         *
         */
        public static Uri buildUriForBduss(String bduss) {
            // The bduss ends up encoded twice; read it back with getBdussFromUri, not
            // getQueryParameter alone.
            return CONTENT_URI.buildUpon().appendQueryParameter(BDUSS, Uri.encode(bduss)).build();
        }
    }

    /**
     * BaseColumns adds the _ID and _COUNT column names to this table's columns.
     */
    public static class OfflineResources implements BaseColumns {

        public static Uri CONTENT_URI = BASE_URI.buildUpon().appendPath(PATH_OFFLINE_RESOURCE).build();
        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.netdisk.offlineresource";
        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.netdisk.offlineresouce";

        public static final String SERVER_URL = "server_url";
        public static final String STATUS = "status";
        public static final String START_TIME = "start_time";
        public static final String TASK_ID = "task_id";
        public static final String FILE_SIZE = "file_size";
        public static final String FINISH_SIZE = "finish_size";
        public static final String CREATE_TIME = "create_time";
        public static final String FSID = "fsid";
        public static final String SOURCE_URL = "source_url";
        public static final String FINISH_TIME = "finish_time";
        public static final String TASK_NAME = "task_name";
        public static final String RESOURCE_LABEL = "资源";
        public static final String TASK_TYPE = "task_type";
        public static final String TASK_CATEGORY = "task_category";

        /**
         * Builds Uri representing a single offline resource row.
         *
         */
        public static Uri buildUriForId(long id) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
        }

        /**
         * Build Uri with given bduss.
         *
         */
        public static Uri buildUriForBduss(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter(BDUSS, Uri.encode(bduss)).build();
        }

        /**
         * Build Uri with given bduss.
         *
         */
        public static Uri buildUriForIdAndBduss(long id, String bduss) {
            // Uri.Builder keeps the path and the query apart, so the query is added first but
            // still follows the path. For id 7 the result is .../offline_resource/7?bduss=...,
            // which parseIdFromUri still reads.
            return CONTENT_URI.buildUpon().appendQueryParameter(BDUSS, Uri.encode(bduss))
                    .appendPath(String.valueOf(id)).build();
        }

        /**
         * Extracts resource ID from given Uri.
         *
         * @param uri An Uri built by call buildUriForId.
         * @return The id extracted from uri.
         */
        public static long parseIdFromUri(Uri uri) {
            // Segment 0 is the table path and segment 1 is the id. A null Uri gives -1. A Uri with
            // only one segment throws IndexOutOfBoundsException, and a non-numeric segment throws
            // NumberFormatException.
            if (uri == null) {
                return -1;
            } else {
                return Long.parseLong(uri.getPathSegments().get(1));
            }
        }

    }

    public static class HistoryResource implements BaseColumns {
        public static Uri CONTENT_URI = BASE_URI.buildUpon().appendPath(PATH_HISTORY_RESOURCE).build();
        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.netdisk.historyresource";
        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.netdisk.histroyresouce";

        public static final String STATUS = "status";
        public static final String TITLE = "title";
        public static final String URL = "url";
        public static final String RESOURCE_URL = "resource_url";

        public static final int STATE_PENDING = 0;
        public static final int STATE_DONE = 1;

        /**
         * Build Uri with given bduss.
         *
         */
        public static Uri buildUriForBduss(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter(BDUSS, Uri.encode(bduss)).build();
        }

        /**
         * Builds Uri representing a single history resource row.
         *
         */
        public static Uri buildUriForId(long id) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
        }

        /**
         * Extracts resource ID from given Uri.
         *
         * @param uri An Uri built by call buildUriForId.
         * @return The id extracted from uri.
         */
        public static long parseIdFromUri(Uri uri) {
            // Same rule as for offline resources: a null Uri gives -1, and otherwise segment 1
            // must hold a numeric id.
            if (uri == null) {
                return -1;
            } else {
                return Long.parseLong(uri.getPathSegments().get(1));
            }
        }
    }

    public static class TransferFileResource implements BaseColumns {
        public static Uri CONTENT_URI = BASE_URI.buildUpon().appendPath(PATH_TRANSFER_FILE_RESOURCE).build();
        public static final String CONTENT_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.netdisk.transfer_file_resource";
        public static final String CONTENT_ITEM_TYPE = ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.netdisk.transfer_file_resource";

        public static final String SHARE_ID = "share_id";
        public static final String TYPE = "type";
        public static final String TASK_ID = "task_id";
        public static final String SERVER_PATH = "server_path";
        public static final String UK = "uk";
        public static final String FSID = "fsid";

        public static final int TYPE_FOLDER = 1;
        public static final int TYPE_FILE = 2;

        /**
         * Build Uri with given bduss.
         *
         */
        public static Uri buildUriForBduss(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter(BDUSS, Uri.encode(bduss)).build();
        }

        /**
         * Builds Uri representing a single transfer resource row.
         *
         */
        public static Uri buildUriForId(long id) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
        }

        /**
         * Builds Uri representing a single transfer tasks's root transfered item.
         *
         * @param bduss  Bduss resource row belongs to.
         * @param taskId the task id of the transfer task.
         * @return The URI encoded bduss, task_id
         */
        public static Uri buildUriForBdussAndTaskId(String bduss, long taskId) {
            // The path segments are transfer_file_resource, transfer_task_id and the task id, so
            // the id sits at index 2. For task 42 this gives
            // .../transfer_file_resource/transfer_task_id/42?bduss=...
            return CONTENT_URI.buildUpon().appendQueryParameter(BDUSS, Uri.encode(bduss)).appendPath(PATH_TRANSFER_TASK_ID).appendPath(String.valueOf(taskId)).build();
        }

        /**
         * Extracts resource ID from given Uri.
         *
         * @param uri An Uri built by call buildUriForId.
         * @return The id extracted from uri.
         */
        public static long parseIdFromUri(Uri uri) {
            // Use only with Uris from buildUriForId. On a Uri from buildUriForBdussAndTaskId,
            // segment 1 is "transfer_task_id", and parsing it throws NumberFormatException.
            if (uri == null) {
                return -1;
            } else {
                return Long.parseLong(uri.getPathSegments().get(1));
            }
        }

        // Reads the third path segment, i.e. the task id of a Uri built by buildUriForBdussAndTaskId.
        public static long parseFileIdFromUri(Uri uri) {
            if (uri == null) {
                return -1;
            } else {
                return Long.parseLong(uri.getPathSegments().get(2));
            }
        }
    }
}
