/*
 * Defines the authority, URIs and column names shared by the provider, the database helper and
 * LocalFileProviderHelper. LocalFileColumns builds the list, item and category URIs from one base
 * path and reads the category back out of a category URI.
 */
package com.baidu.netdisk.localfile.scanner.db;

import android.net.Uri;
import android.provider.BaseColumns;

import com.baidu.netdisk.kernel.architecture.AppInfo2;
import com.baidu.netdisk.kernel.architecture.data.BaseContract;

/**
 * 本地文件信息contract
 */
public class LocalFileContract implements BaseContract {
    public static final String TAG = "LocalFileContract";

    /**
     * The provider's UriMatcher and applyBatch in LocalFileProviderHelper both use this value, so
     * they stay in agreement.
     */
    public static final String AUTHORITY = AppInfo2.PACKAGE_NAME + ".local_file";

    public static final Uri BASE_URI = Uri.parse("content://" + AUTHORITY);

    public static Uri getBaseUri() {
        return BASE_URI;
    }

    public static class LocalFileColumns implements BaseColumns {

        public static final String LOCAL_PATH = "local_path";

        public static final String CATEGORY = "category";

        public static Uri CONTENT_URI;

        static {
            // "localfilelist" must equal PATH_LOCAL_FILE_LIST in the provider, or the URIs built
            // here stop matching.
            CONTENT_URI = getBaseUri().buildUpon().appendPath("localfilelist").build();
        }

        public static Uri getItemUri(long id) {
            return CONTENT_URI.buildUpon().appendPath(String.valueOf(id)).build();
        }

        public static Uri getCategoryUri(int category) {
            return CONTENT_URI.buildUpon().appendPath(CATEGORY).appendPath(String.valueOf(category)).build();
        }

        public static int getCategoryFromUri(Uri uri) {
            // For .../localfilelist/category/7 the segments are localfilelist, category, 7, giving
            // 7. Fewer segments throw IndexOutOfBoundsException, and digits beyond int range throw
            // NumberFormatException.
            return Integer.parseInt(uri.getPathSegments().get(2));
        }
    }
}
