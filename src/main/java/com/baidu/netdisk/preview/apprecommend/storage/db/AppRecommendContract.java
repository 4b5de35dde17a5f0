/*
 * Holds the content URIs, column names and projections shared by the app recommendation provider
 * and its callers, with two tables under one authority built from the package name.
 */
package com.baidu.netdisk.preview.apprecommend.storage.db;

import android.net.Uri;
import android.provider.BaseColumns;

import com.baidu.netdisk.kernel.architecture.AppInfo2;
import com.baidu.netdisk.transfer.storage.db.TransferContract;

public class AppRecommendContract {
    public static final String TAG = "DownloadContract";

    public static final String AUTHORITY = AppInfo2.PACKAGE_NAME + ".app_recommend";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY);

    /**
     * Adds package_name to the download columns that Downloads inherits.
     */
    interface DownloadColumns {
        public static final String PACKAGE_NAME = "package_name";
    }

    interface RecommendColumns {
        public static final String TITLE = "title";
        public static final String VERSION_CODE = "version_code";
        public static final String VERSION_NAME = "version_name";
        public static final String RECOMMEND_ID = "recommend_id";
        public static final String FILE_TYPES = "file_types";
        public static final String DL_URL = "dl_url";
        public static final String ICON_URL = "icon_url";
        public static final String PKG_NAME = "pkg_name";
        public static final String OPEN_TYPE = "open_type";
        public static final String SORT = "sort";
    }

    public static class Downloads extends TransferContract.DownloadTasks implements DownloadColumns {

        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/downloads");

        /**
         * Neither child URI is a separate table: the provider maps both onto the downloads table
         * and notifies them when a row's state or offset_size is written.
         */
        public static final Uri SCHEDULER_URI = CONTENT_URI.buildUpon().appendPath("scheduler").build();

        public static final Uri PROCESSING_URI = CONTENT_URI.buildUpon().appendPath("processing").build();

        public interface Query {
            public static final String[] DOWNLOAD_COLUMNS = {
                    "_id",
                    "package_name",
                    "local_url",
                    "remote_url",
                    "size",
                    "state",
                    "offset_size",
                    "extra_info_num"
            };
            // column positions in DOWNLOAD_COLUMNS
            public static final int ID = 0;
            /**
             * Each index must match the position of its column in DOWNLOAD_COLUMNS; reordering the
             * array without updating these makes cursor reads return the wrong columns.
             */
            public static final int PACKAGE_NAME = 1;
            public static final int LOCAL_URL = 2;
            public static final int REMOTE_URL = 3;
            public static final int SIZE = 4;
            public static final int STATE = 5;
            public static final int OFFSET_SIZE = 6;
            public static final int EXTRA_INFO_NUM = 7;
        }

    }

    public static class Recommends implements BaseColumns, RecommendColumns {

        public static Uri CONTENT_URI = AppRecommendContract.CONTENT_URI.buildUpon()
                .appendPath("recommends").build();

        public interface Query {
            /**
             * _ID comes from BaseColumns and is the _id column the provider filters on for
             * recommends/<id> URIs.
             */
            String[] RECOMMEND_COLUMNS = { _ID, RECOMMEND_ID, TITLE, FILE_TYPES,
                    DL_URL, ICON_URL, VERSION_CODE, VERSION_NAME, PKG_NAME,
                    OPEN_TYPE, SORT };
        }

    }
}
