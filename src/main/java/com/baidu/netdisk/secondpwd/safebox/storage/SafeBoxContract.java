/*
 * Builds the content URIs that address safe-box files and searches, all under the inherited
 * BASE_URI plus a safeboxfiles segment. FileUris and SearchUris each hold a CONTENT_URI built once
 * when the class loads. Each builder method extends that URI with extra path segments, and most
 * also add a bduss query parameter. FileColumns pairs a projection array with fixed index fields
 * for reading cursor rows. getServerPathFromUri pulls the server path back out of a fixed segment
 * position in a URI built by getServerPathUri.
 */
package com.baidu.netdisk.secondpwd.safebox.storage;

import android.net.Uri;

import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.secondpwd.base.storge.SecondPwdContract;
import com.baidu.netdisk.utils.path.FileUtils2;

public class SafeBoxContract extends SecondPwdContract {
    public static final String TAG = "SafeBoxContract";

    public SafeBoxContract() {
    }

    /**
     * The root and base accessors both return the same inherited BASE_URI, so search URIs and file
     * URIs share one prefix.
     */
    public static Uri getRootUri() {
        return BASE_URI;
    }

    public static Uri getBaseUri() {
        return BASE_URI;
    }

    public static final String PATH_FILES = "files";
    public static final String PATH_DIRECTORY = "directory";
    public static final String PATH_SERVER_PATH = "serverpath";
    public static final String PATH_FSID = "fsid";
    public static final String PATH_CATEGORY = "category";
    public static final String PATH_SEARCH = "search";
    public static final String SAFEBOX_PATH = "safeboxfiles";
    public static final String LOCAL_SEARCH_PATH = "local_search";

    public static class FileColumns {
        /**
         * Order matters here because the index fields below hard-code positions in this array.
         * Inserting or reordering a column means shifting every later index field by hand.
         */
        public static String[] COLUMNS = {
            "_id",
            "fid",
            "state",
            "isdir",
            "file_size",
            "server_ctime",
            "server_mtime",
            "client_ctime",
            "client_mtime",
            "server_path",
            "file_name",
            "file_md5",
            "file_property",
            "parent_path",
            "file_category",
        };

        public int idIndex = 0;
        public int fidIndex = 1;
        public int stateIndex = 2;
        public int isdirIndex = 3;
        public int fileSizeIndex = 4;
        public int serverCtimeIndex = 5;
        public int serverMtimeIndex = 6;
        public int clientCtimeIndex = 7;
        public int clientMtimeIndex = 8;
        public int serverPathIndex = 9;
        public int fileNameIndex = 10;
        public int fileMd5Index = 11;
        public int filePropertyIndex = 12;
        public int parentPathIndex = 13;
    }

    public static class FileUris extends CloudFileContract.Files {
        /**
         * Every FileUris builder starts from this value, so all file URIs begin with
         * safeboxfiles/files under the base URI.
         */
        public static Uri CONTENT_URI = SafeBoxContract.getBaseUri().buildUpon().appendPath(SAFEBOX_PATH).appendPath(
                PATH_FILES).build();

        public static Uri getFilesUri(String bduss) {

            return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri getDirectoryChildrenUri(String parentPath, String bduss) {

            // The parent path goes through Uri.encode before it becomes a segment. Unlike the
            // directory builders below, no trailing separator is added, so the layout is
            // directory/<path>/files.
            return CONTENT_URI.buildUpon()
                                 .appendPath(PATH_DIRECTORY)
                                 .appendPath(Uri.encode(parentPath))
                                 .appendPath(PATH_FILES)
                                 .appendQueryParameter("bduss", Uri.encode(bduss))
                                 .build();
        }

        public static Uri buildDirectoryFilesNotifyUri(String directoryPath, String bduss) {
            // Adds a trailing separator so that "/docs" and "/docs/" both become "/docs/" and
            // yield the same URI. A null path throws NullPointerException at endsWith.
            if (!directoryPath.endsWith(FileUtils2.SEPARATOR)) {
                directoryPath = directoryPath + FileUtils2.SEPARATOR;
            }
            // Has the same segment layout as getDirectoryChildrenUri, plus is_notify=false as a
            // second query parameter.
            return CONTENT_URI.buildUpon()
                                .appendPath(PATH_DIRECTORY)
                                .appendPath(Uri.encode(directoryPath))
                                .appendPath(PATH_FILES)
                                .appendQueryParameter("bduss", Uri.encode(bduss))
                                .appendQueryParameter("is_notify", String.valueOf(false))
                                .build();
        }

        public static Uri getFilesPathUri(String uriPath) {
            // uriPath is appended as a single segment without Uri.encode, unlike the path-based
            // builders.
            return CONTENT_URI.buildUpon().appendPath(uriPath).build();
        }

        public static Uri buildFsidUri(String fsidStr, String bduss) {
            // The fsid string is appended without Uri.encode, whereas server and directory paths
            // are encoded first.
            return CONTENT_URI.buildUpon()
                                .appendPath(PATH_FSID)
                                .appendPath(fsidStr)
                                .appendQueryParameter("bduss", Uri.encode(bduss))
                                .build();
        }

        public static Uri getServerPathUri(String serverPath, String bduss) {
            // This encoding is reversed by the Uri.decode call in getServerPathFromUri.
            serverPath = Uri.encode(serverPath);
            return CONTENT_URI.buildUpon()
                                .appendPath(PATH_SERVER_PATH)
                                .appendPath(serverPath)
                                .appendQueryParameter("bduss", Uri.encode(bduss))
                                .build();
        }

        public static Uri getCategoryFilesUri(int category, String bduss) {
            // The category is written as its decimal string, so category 3 gives
            // .../category/3/files.
            return CONTENT_URI.buildUpon()
                                .appendPath(PATH_CATEGORY)
                                .appendPath(String.valueOf(category))
                                .appendPath(PATH_FILES)
                                .appendQueryParameter("bduss", Uri.encode(bduss))
                                .build();
        }

        public static Uri getDirectoryFilesUri(String directoryPath, String bduss) {
            // Uses the same trailing-separator rule as buildDirectoryFilesNotifyUri but omits the
            // files segment and the is_notify flag, giving directory/<path>/ only.
            if (!directoryPath.endsWith(FileUtils2.SEPARATOR)) {
                directoryPath = directoryPath + FileUtils2.SEPARATOR;
            }

            return CONTENT_URI.buildUpon()
                                .appendPath(PATH_DIRECTORY)
                                .appendPath(Uri.encode(directoryPath))
                                .appendQueryParameter("bduss", Uri.encode(bduss))
                                .build();
        }

        public static String getServerPathFromUri(Uri uri) {
            // Reads path segment index 3, which holds the encoded server path only if the base URI
            // itself adds no path segments. In that case the segments are safeboxfiles, files,
            // serverpath, then the path.
            return Uri.decode(uri.getPathSegments().get(3));
        }
    }

    public static class SearchUris extends com.baidu.netdisk.cloudfile.storage.db.CloudFileContract.Search {
        /**
         * getRootUri returns the same BASE_URI as getBaseUri, so searches sit at
         * safeboxfiles/search beside the file URIs.
         */
        public static Uri CONTENT_URI =
                SafeBoxContract.getRootUri().buildUpon().appendPath(SAFEBOX_PATH).appendPath(PATH_SEARCH).build();
        public static final int TYPE_CLOUD = 0;
        public static final int TYPE_LOCAL = 1;

        public static Uri buildSearchUri(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri buildLocalSearchUri(String bduss) {
            // Adds a local_search segment before the bduss parameter, while buildSearchUri adds
            // only the parameter.
            return CONTENT_URI.buildUpon()
                                .appendPath(LOCAL_SEARCH_PATH)
                                .appendQueryParameter("bduss", Uri.encode(bduss))
                                .build();
        }
    }
}
