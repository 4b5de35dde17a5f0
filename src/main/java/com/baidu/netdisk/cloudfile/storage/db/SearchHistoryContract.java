/*
 * Names the content provider URIs, columns and sort orders used to read search history and to ask
 * the provider to close its database. Each URI carries the user's bduss as a query parameter; the
 * build methods encode it before appending and getBdussFromUri decodes it, so both sides must use
 * these helpers for the value to round-trip.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.net.Uri;
import android.provider.BaseColumns;

import com.baidu.netdisk.kernel.architecture.AppInfo2;
import com.baidu.netdisk.kernel.architecture.data.BaseContract;

public class SearchHistoryContract implements BaseContract {

    public static final String AUTHORITY = AppInfo2.PACKAGE_NAME + ".search_history";

    interface SearchHistoryColumns extends BaseColumns {
        String SEARCHED_TEXT = "searched_text";
        String SEARCHED_TIME = "searched_time";
        String LIMIT = "limit";
    }

    public static class SearchHistory implements SearchHistoryColumns {
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/history");
        public static final String DEFAULT_SORT_ORDER = SearchHistoryColumns.SEARCHED_TIME + " DESC";
        /**
         * Ends in "limit " so that appending a count yields a sort plus limit clause, e.g. 10
         * gives "searched_time DESC limit 10".
         */
        public static final String SORT_ORDER_WITH_LIMIT = SearchHistoryColumns.SEARCHED_TIME + " DESC"
                + " " + SearchHistoryColumns.LIMIT + " ";

        public interface Query {
            String[] PROJECTION = {
                    SearchHistoryColumns._ID,
                    SearchHistoryColumns.SEARCHED_TEXT,
            };

            /**
             * Position of SEARCHED_TEXT in PROJECTION; keep the two in step.
             */
            int SEARCHED_TEXT_INDEX = 1;
        }

        public static Uri buildContentUri(String bduss) {
            return CONTENT_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }

    }

    /**
     * 关闭数据库
     *
     */
    public static class CloseDatabase {
        public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/close_database");

        public static Uri buildCloseDatabaseUri(String bduss){
            return CONTENT_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .build();
        }
    }

    /**
     * Undoes the build methods: Uri.encode plus appendQueryParameter encode the value twice,
     * getQueryParameter strips one layer and Uri.decode the other.
     */
    public static String getBdussFromUri(Uri uri) {
        return Uri.decode(uri.getQueryParameter("bduss"));
    }
}
