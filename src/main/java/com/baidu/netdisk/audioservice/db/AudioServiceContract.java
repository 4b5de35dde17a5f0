/*
 * Defines the content URI and column names for an audio history file list read through a content
 * provider, plus a query projection whose index constants give each column's position in
 * PROJECTION. Code that queries with PROJECTION reads the cursor by these indexes, so the array
 * order and the constants must change together.
 */
package com.baidu.netdisk.audioservice.db;

import android.net.Uri;
import android.provider.BaseColumns;

import com.baidu.netdisk.kernel.architecture.data.BaseContract;

/*
 * @describe Audio service database contract
 */

public class AudioServiceContract implements BaseContract {

    /**
     * Built from AUTHORITY, which comes from BaseContract, with the path segment "audio_service"
     * appended.
     */
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY).buildUpon().appendPath("audio_service").build();

    public interface AudioHistoryFileListColumns extends BaseColumns {

        /**
         * file name
         */
        public static final String FILE_NAME = "file_name";

        /**
         * file id
         */
        public static final String FS_ID = "fs_id";

        /**
         * file modify time
         */
        public static final String MODIFY_TIME = "modify_time";

        /**
         * file server path
         */
        public static final String SERVER_PATH = "server_path";

        /**
         * file size
         */
        public static final String SIZE = "size";
    }

    public interface AudioHistoryFileListQuery {
        public static final int ID_INDEX = 0;

        public static final int FS_ID_INDEX = 1;

        public static final int FILE_NAME_INDEX = 2;

        public static final int SERVER_PATH_INDEX = 3;

        public static final int MODIFY_TIME_INDEX = 4;

        /**
         * Holds index 5 of PROJECTION, the size column, even though its name has no _INDEX suffix.
         */
        public static final int SIZE = 5;

        /**
         * The order must match the index constants: _ID at 0 through SIZE at 5.
         */
        public static final String[] PROJECTION = {
                BaseColumns._ID,
                AudioHistoryFileListColumns.FS_ID,
                AudioHistoryFileListColumns.FILE_NAME,
                AudioHistoryFileListColumns.SERVER_PATH,
                AudioHistoryFileListColumns.MODIFY_TIME,
                AudioHistoryFileListColumns.SIZE,

        };
    }
}
