/*
 * Defines the content-provider contract for transfer tasks: URIs, column names, status and code
 * values, and matching projection and column-index pairs for download, upload, album, deleted,
 * smooth-video and finished-file data. Every URI starts from TRANSFER_URI and gains path segments,
 * so a provider's matcher and its callers must agree on these exact paths. Per-user variants add a
 * bduss query parameter, and some add is_notify or is_delete_file flags that the receiving side
 * reads by name. Each Query-style interface pairs a PROJECTION array with int indices for reading
 * a Cursor, and those indices must track the array order.
 */
package com.baidu.netdisk.transfer.storage.db;

import android.net.Uri;
import android.provider.BaseColumns;

import com.baidu.netdisk.kernel.architecture.data.BaseContract;

/**
 * Holds only static URIs, constants and nested types; its one runtime logic is building URIs and
 * reading the delete-file flag.
 */
public class TransferContract implements BaseContract {

    public static final Uri TRANSFER_URI = Uri.parse("content://"
            + BaseContract.CONTENT_AUTHORITY + "/transfer");

    /**
     * Shared base for download and upload tasks: BaseColumns supplies _ID and TasksColumns
     * supplies the column names, so subclasses and their nested query interfaces can use both
     * unqualified, and they inherit isDeleteFile and CommonQuery.
     */
    public static class Tasks implements BaseColumns, TasksColumns {

        /**
         * CODE_ZERO and CODE_0B are both 0, and CODE_ONE and CODE_1B are both 1, so code that
         * compares by value cannot tell these pairs apart, and a switch cannot use both as
         * separate case labels.
         */
        public static final int CODE_ZERO = 0;
        public static final int CODE_ONE = 1;

        /**
         * The digits 0 through 7 as strings, for places that take a value as text rather than as
         * an int.
         */
        public static final String VALUE_0 = "0";
        public static final String VALUE_1 = "1";
        public static final String VALUE_2 = "2";
        public static final String VALUE_3 = "3";
        public static final String VALUE_4 = "4";
        public static final String VALUE_5 = "5";
        public static final String VALUE_6 = "6";
        public static final String VALUE_7 = "7";

        /**
         * The values are unique except for the 0 and 1 pairs noted above; CODE_10 and CODE_11 here
         * are hidden in UploadTasks by fields of the same name and value.
         */
        public static final int CODE_NEG100 = -100;
        public static final int CODE_0B = 0;
        public static final int CODE_100 = 100;
        public static final int CODE_1B = 1;
        public static final int CODE_104 = 104;
        public static final int CODE_105 = 105;
        public static final int STATE_FAILED = 106;
        public static final int CODE_109 = 109;
        public static final int CODE_110 = 110;
        public static final int CODE_10 = 10;
        public static final int CODE_200 = 200;
        public static final int CODE_201 = 201;
        public static final int CODE_202 = 202;
        public static final int CODE_203 = 203;
        public static final int CODE_204 = 204;
        public static final int CODE_11 = 11;

        /**
         * The writer (buildDeleteFileUri) and the reader (isDeleteFile) both use this name, so
         * renaming it here keeps the two in step.
         */
        public static final String IS_DELETE_FILE_PARAM = "is_delete_file";

        // Whether the uri carries is_delete_file=1
        public static boolean isDeleteFile(Uri uri) {
            // The string "1" is compared with the decoded parameter and equals is called on that
            // constant, so a missing parameter (null) gives false without an exception; "0",
            // "true" or "01" also give false, and only the 1 written by buildDeleteFileUri(…,
            // true) gives true.
            return String.valueOf(CODE_1B).equals(uri.getQueryParameter(IS_DELETE_FILE_PARAM));
        }

        /**
         * 通用查询
         */
        public interface CommonQuery {

            /**
             * TasksColumns.SIZE must be qualified here because this interface declares its own int
             * SIZE, which an unqualified SIZE would resolve to.
             */
            String[] PROJECTION = {
                    _ID,
                    LOCAL_URL,
                    REMOTE_URL,
                    TasksColumns.SIZE
            };

            /**
             * Each index equals the position of its column in PROJECTION (for example,
             * REMOTE_URL_COLUMN 2 is the third entry), so reordering the array requires updating
             * these values.
             */
            int ID                  = 0;

            int LOCAL_URL_COLUMN    = 1;

            int REMOTE_URL_COLUMN   = 2;

            int SIZE                = 3;
        }
    }

    /**
     * Download-side URIs, builders, status values and projections; it inherits the column names
     * and isDeleteFile from Tasks.
     */
    public static class DownloadTasks extends Tasks {

        /**
         * Status values 1 and 3 through 51 are declared here, partly in blocks and partly one by
         * one; no STATUS_2 is defined in this class.
         */
        public static final int STATUS_1 = 1;
        public static final int STATUS_3 = 3;
        public static final int STATUS_4 = 4;

        public static final int STATUS_31 = 31;
        public static final int STATUS_32 = 32;
        public static final int STATUS_33 = 33;
        public static final int STATUS_34 = 34;
        public static final int STATUS_35 = 35;
        public static final int STATUS_36 = 36;
        public static final int STATUS_37 = 37;

        public static final int STATUS_38 = 38;
        public static final int STATUS_39 = 39;
        public static final int STATUS_40 = 40;
        public static final int STATUS_41 = 41;

        public static final int STATUS_42 = 42;

        public static final int STATUS_43 = 43;
        public static final int STATUS_44 = 44;
        public static final int STATUS_45 = 45;
        public static final int STATUS_46 = 46;
        public static final int STATUS_47 = 47;
        public static final int STATUS_48 = 48;
        public static final int STATUS_49 = 49;
        public static final int STATUS_50 = 50;
        public static final int STATUS_51 = 51;

        public static final int STATUS_5 = 5;

        public static final int STATUS_6 = 6;
        public static final int STATUS_7 = 7;

        public static final int STATUS_8 = 8;

        public static final int STATUS_9 = 9;

        public static final int STATUS_10 = 10;

        public static final int STATUS_11 = 11;

        public static final int STATUS_12 = 12;

        public static final int STATUS_13 = 13;

        public static final int STATUS_14 = 14;

        public static final int STATUS_15 = 15;

        public static final int STATUS_16 = 16;

        public static final int STATUS_17 = 17;

        public static final int STATUS_18 = 18;

        public static final int STATUS_19 = 19;

        public static final int STATUS_20 = 20;

        public static final int STATUS_21 = 21;

        public static final int STATUS_22 = 22;

        public static final int STATUS_23 = 23;

        public static final int STATUS_24 = 24;

        public static final int STATUS_25 = 25;

        public static final int STATUS_26 = 26;

        public static final int STATUS_27 = 27;

        public static final int STATUS_28 = 28;

        public static final int STATUS_29 = 29;

        public static final int STATUS_30 = 30;

        public static final Uri DOWNLOAD_TASKS_URI = TRANSFER_URI.buildUpon()
                .appendPath("downloadtasks").build();

        public static final Uri PROCESSING_URI = DOWNLOAD_TASKS_URI.buildUpon()
                .appendPath("processing").build();

        public static final Uri FINISHED_URI = DOWNLOAD_TASKS_URI.buildUpon()
                .appendPath("finished").build();

        public static final Uri FAILED_URI = DOWNLOAD_TASKS_URI.buildUpon()
                .appendPath("failed").build();

        public static final Uri SCHEDULER_URI = DOWNLOAD_TASKS_URI.buildUpon()
                .appendPath("scheduler").build();

        /**
         * Returns DOWNLOAD_TASKS_URI with only the bduss parameter added.
         */
        public static Uri buildUserUri(String bduss) {
            return DOWNLOAD_TASKS_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        /**
         * Returns the bduss URI plus the delete flag as a digit: true gives is_delete_file=1,
         * which isDeleteFile reads as true, and false gives is_delete_file=0, which it reads as
         * false.
         */
        public static Uri buildDeleteFileUri(String bduss, boolean isDeleteFile) {
            return DOWNLOAD_TASKS_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendQueryParameter(IS_DELETE_FILE_PARAM, String.valueOf(isDeleteFile ? 1 : 0)).build();
        }

        /**
         * Same as buildProcessingUri(bduss, true), so the URI carries is_notify=true.
         */
        public static Uri buildDefaultProcessingUri(String bduss) {
            return buildProcessingUri(bduss, true);
        }

        /**
         * is_notify is written with String.valueOf(boolean), giving "true" or "false" and not the
         * 1 or 0 used for is_delete_file, so the reading side has to compare against "true".
         */
        public static Uri buildProcessingUri(String bduss, boolean isNotifiRefresh) {
            return PROCESSING_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendQueryParameter("is_notify", String.valueOf(isNotifiRefresh))
                    .build();
        }

        public static Uri buildSchedulerUri(String bduss) {
            return SCHEDULER_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        /**
         * The two parameters are appended in the opposite order from the upload version;
         * getQueryParameter finds a parameter by name, so lookups by name give the same result.
         */
        public static Uri buildFinishedUri(String bduss, boolean isNotifiRefresh) {
            return FINISHED_URI.buildUpon()
                    .appendQueryParameter("is_notify", String.valueOf(isNotifiRefresh))
                    .appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri buildFailedUri(String bduss) {
            return FAILED_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        /**
         * TYPE, SIZE and DATE are qualified with TasksColumns because this interface declares int
         * fields with those names. "file_md5" is a literal because TasksColumns has no constant
         * for it.
         */
        public interface Query {
            String[] PROJECTION = {
                    _ID,
                    TasksColumns.TYPE,
                    LOCAL_URL,
                    REMOTE_URL,
                    TasksColumns.SIZE,
                    STATE,
                    OFFSET_SIZE,
                    TasksColumns.DATE,
                    EXTRA_INFO_NUM,
                    PRIORITY,
                    TRANSMITTER_TYPE,
                    RATE,
                    "file_md5",
            };
            /**
             * Index to column: FILE_MD5_COLUMN 12 is the thirteenth entry, "file_md5", and
             * RATE_COLUMN 11 is the twelfth, "rate".
             */
            int ID                      = 0;
            int TYPE                    = 1;
            int LOCAL_URL_COLUMN        = 2;
            int REMOTE_URL_COLUMN       = 3;
            int SIZE                    = 4;
            int STATE_COLUMN            = 5;
            int OFFSET_SIZE_COLUMN      = 6;
            int DATE                    = 7;
            int EXTRA_INFO_NUM_COLUMN   = 8;
            int PRIORITY_COLUMN         = 9;
            int TRANSMITTER_TYPE_COLUMN = 10;
            int RATE_COLUMN             = 11;
            int FILE_MD5_COLUMN         = 12;
            int RESERVED_COLUMN_13       = 13;
        }

        /**
         * Projection for the processing list; the int values below give the positions of its
         * entries.
         */
        public interface ProcessingQuery {
            String[] PROJECTION = {
                    _ID,
                    LOCAL_URL,
                    REMOTE_URL,
                    TRANSMITTER_TYPE,
                    OFFSET_SIZE,
                    TasksColumns.SIZE,
                    STATE,
                    RATE,
                    EXTRA_INFO_NUM,
                    IS_P2P_TASK,
                    IS_DOWNLOAD_SDK_TASK,
            };

            /**
             * ID through IS_P2P_TASK_COLUMN cover positions 0 to 9 in the same order as
             * PROJECTION.
             */
            int ID                      = 0;
            int LOCAL_URL_COLUMN        = 1;
            int REMOTE_URL_COLUMN       = 2;
            int TRANSMITTER_TYPE_COLUMN = 3;
            int OFFSET_SIZE_COLUMN      = 4;
            int SIZE                    = 5;
            int STATE_COLUMN            = 6;
            int RATE_COLUMN             = 7;
            int EXTRA_INFO_NUM_COLUMN   = 8;
            int IS_P2P_TASK_COLUMN      = 9;
        }

        /**
         * Projection for finished downloads; TasksColumns.SIZE and DATE are qualified because of
         * the int SIZE and DATE below.
         */
        public interface FinishedQuery {

            String[] PROJECTION = {
                    _ID,
                    LOCAL_URL,
                    TRANSMITTER_TYPE,
                    TasksColumns.SIZE,
                    TasksColumns.DATE,
                    REMOTE_URL,
            };

            /**
             * Positions follow PROJECTION: TRANSMITTER_TYPE at 2 and REMOTE_URL at 5, the last
             * entry.
             */
            int ID                      = 0;
            int LOCAL_URL_COLUMN        = 1;
            int TRANSMITTER_TYPE_COLUMN = 2;
            int SIZE                    = 3;
            int DATE                    = 4;
            int REMOTE_URL_COLUMN       = 5;
        }

        /**
         * Projection for failed downloads, including both EXTRA_INFO_NUM and the EXTRA_INFO text.
         */
        public interface FailedQuery {

            String[] PROJECTION = {
                    _ID,
                    LOCAL_URL,
                    TRANSMITTER_TYPE,
                    EXTRA_INFO_NUM,
                    REMOTE_URL,
                    EXTRA_INFO,
            };

            /**
             * EXTRA_INFO_COLUMN 5 is the last entry of PROJECTION, after REMOTE_URL at 4.
             */
            int ID                      = 0;
            int LOCAL_URL_COLUMN        = 1;
            int TRANSMITTER_TYPE_COLUMN = 2;
            int EXTRA_INFO_NUM_COLUMN   = 3;
            int REMOTE_URL_COLUMN       = 4;
            int EXTRA_INFO_COLUMN       = 5;
        }

    }

    /**
     * Upload-side URIs, builders, codes and projections. Its CODE_10 and CODE_11 hide the Tasks
     * fields of the same name and value, so UploadTasks.CODE_10 resolves to this declaration.
     */
    public static class UploadTasks extends Tasks {

        /**
         * CODE_2B equals CODE_2 and CODE_0B2 equals CODE_0, so these pairs share a value, and
         * comparisons or case labels cannot tell them apart.
         */
        public static final int CODE_0 = 0;
        public static final int CODE_1 = 1;
        public static final int CODE_2 = 2;
        public static final int CODE_3 = 3;
        public static final int CODE_4 = 4;
        public static final int CODE_5 = 5;
        public static final int CODE_6 = 6;
        public static final int CODE_2B = 2;

        public static final int CODE_7 = 7;
        public static final int CODE_8 = 8;
        public static final int CODE_9 = 9;
        public static final int CODE_10 = 10;
        public static final int CODE_11 = 11;
        public static final int CODE_12 = 12;

        public static final int CODE_112 = 112;

        public static final int CODE_0B2 = 0;
        public static final int CODE_117 = 117;
        public static final int CODE_113 = 113;
        public static final int CODE_114 = 114;
        public static final int CODE_115 = 115;
        public static final int CODE_116 = 116;

        public static final String UPLOAD_PATH_SEGMENT = "upload";

        public static final Uri UPLOAD_TASKS_URI = TRANSFER_URI.buildUpon()
                .appendPath("uploadtasks").build();

        public static final Uri PROCESSING_URI = UPLOAD_TASKS_URI.buildUpon()
                .appendPath("processing").build();

        public static final Uri FINISHED_URI = UPLOAD_TASKS_URI.buildUpon()
                .appendPath("finished").build();

        public static final Uri FAILED_URI = UPLOAD_TASKS_URI.buildUpon()
                .appendPath("failed").build();

        public static final Uri SCHEDULER_URI = UPLOAD_TASKS_URI.buildUpon()
                .appendPath("scheduler").build();

        public static final String NEED_OVERRIDE_COLUMN = "need_override";

        /**
         * Query interfaces refer to these as UploadTasks.QUALITY_COLUMN and
         * UploadTasks.UPLOAD_ID_COLUMN because some of them declare int fields with the same
         * names, which would otherwise shadow these strings.
         */
        public static final String QUALITY_COLUMN = "quality";
        public static final String UPLOAD_ID_COLUMN = "upload_id";

        /**
         * Returns UPLOAD_TASKS_URI with only the bduss parameter added.
         */
        public static Uri buildUserUri(String bduss) {
            return UPLOAD_TASKS_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        /**
         * Same encoding as the download version: true gives is_delete_file=1 and false gives 0,
         * which Tasks.isDeleteFile reads.
         */
        public static Uri buildDeleteFileUri(String bduss, boolean isDeleteFile) {
            return UPLOAD_TASKS_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendQueryParameter(IS_DELETE_FILE_PARAM, String.valueOf(isDeleteFile ? 1 : 0)).build();
        }

        /**
         * Same as buildProcessingUri(bduss, true), so is_notify=true is set.
         */
        public static Uri buildDefaultProcessingUri(String bduss) {
            return buildProcessingUri(bduss, true);
        }

        /**
         * As on the download side, is_notify carries the text "true" or "false".
         */
        public static Uri buildProcessingUri(String bduss, boolean isNotifiRefresh) {
            return PROCESSING_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendQueryParameter("is_notify", String.valueOf(isNotifiRefresh)).build();
        }

        public static Uri buildSchedulerUri(String bduss) {
            return SCHEDULER_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        /**
         * bduss comes first and is_notify second; readers look parameters up by name, so the order
         * has no effect on them.
         */
        public static Uri buildFinishedUri(String bduss, boolean isNotifiRefresh) {
            return FINISHED_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendQueryParameter("is_notify", String.valueOf(isNotifiRefresh)).build();
        }

        public static Uri buildFailedUri(String bduss) {
            return FAILED_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        /**
         * Its int QUALITY_COLUMN and UPLOAD_ID_COLUMN here hold positions, while the PROJECTION
         * entries use the UploadTasks strings with the same names.
         */
        public interface ProcessingQuery {

            String[] PROJECTION = {
                    _ID,
                    LOCAL_URL,
                    OFFSET_SIZE,
                    TasksColumns.SIZE,
                    STATE,
                    RATE,
                    PRIORITY,
                    UploadTasks.QUALITY_COLUMN,
                    UploadTasks.UPLOAD_ID_COLUMN,
            };

            /**
             * Positions 0 to 8 follow PROJECTION one for one; UPLOAD_ID_COLUMN 8 is the last
             * entry.
             */
            int ID                  = 0;

            int LOCAL_URL_COLUMN    = 1;

            int OFFSET_SIZE_COLUMN  = 2;

            int SIZE                = 3;

            int STATE_COLUMN        = 4;

            int RATE_COLUMN         = 5;

            int PRIORITY_COLUMN     = 6;

            int QUALITY_COLUMN      = 7;

            int UPLOAD_ID_COLUMN    = 8;

        }

        /**
         * Projection for finished uploads; unlike the download version it has no TRANSMITTER_TYPE,
         * so SIZE sits at 2 and not 3.
         */
        public interface FinishedQuery {

            String[] PROJECTION = {
                    _ID,
                    LOCAL_URL,
                    TasksColumns.SIZE,
                    TasksColumns.DATE,
                    REMOTE_URL,
            };

            int ID                  = 0;

            int LOCAL_URL_COLUMN    = 1;

            int SIZE                = 2;

            int DATE                = 3;

            int REMOTE_URL_COLUMN   = 4;

        }

        /**
         * Projection for failed uploads; TasksColumns.TYPE is qualified because of the int TYPE
         * declared below.
         */
        public interface FailedQuery {

            String[] PROJECTION = {
                    _ID,
                    LOCAL_URL,
                    EXTRA_INFO_NUM,
                    TasksColumns.TYPE,
                    UploadTasks.QUALITY_COLUMN,
                    UploadTasks.UPLOAD_ID_COLUMN,
                    REMOTE_URL,
            };

            int ID                      = 0;

            int LOCAL_URL_COLUMN        = 1;

            int EXTRA_INFO_NUM_COLUMN   = 2;

            int TYPE                    = 3;

            /**
             * Position 4 is the "quality" entry of PROJECTION; the name ends in INDEX but it plays
             * the same role as the other *_COLUMN values.
             */
            int QUALITY_INDEX_COLUMN    = 4;

            int UPLOAD_ID_COLUMN        = 5;

            int REMOTE_URL_COLUMN       = 6;

        }

    }

    public static class AlbumUploadTasks extends UploadTasks {

        public static Uri ALBUM_URI = UPLOAD_TASKS_URI.buildUpon().appendPath("album").build();

        public static Uri buildUserUri(String bduss) {
            return ALBUM_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }
    }

    public static class DeletedDownloadTasks {

        public static Uri DELETED_URI = DownloadTasks.DOWNLOAD_TASKS_URI
                .buildUpon().appendPath("deleted").build();

        /**
         * Adds only the bduss parameter to DELETED_URI.
         */
        public static Uri buildUserUri(String bduss) {
            return DELETED_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

    }

    public static class DeletedUploadTasks {

        public static Uri DELETED_URI = UploadTasks.UPLOAD_TASKS_URI.buildUpon().appendPath("deleted").build();

        public static Uri buildUserUri(String bduss) {
            return DELETED_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

    }

    /**
     * Column names shared by the download and upload task tables; Tasks implements this, so the
     * nested query interfaces use these names unqualified unless a local int field has the same
     * name.
     */
    public interface TasksColumns {
        String TYPE = "type";
        String LOCAL_URL = "local_url";
        String REMOTE_URL = "remote_url";
        String SIZE = "size";
        String STATE = "state";
        String OFFSET_SIZE = "offset_size";
        String DATE = "date";
        String EXTRA_INFO = "extra_info";
        String EXTRA_INFO_NUM = "extra_info_num";
        String PRIORITY = "priority";
        String TRANSMITTER_TYPE = "transmitter_type";
        String RATE = "rate";
        String IS_P2P_FAILED = "is_p2p_failed";
        String P2P_FGID = "p2p_fgid";
        // 任务是否在p2p过程中
        String IS_P2P_TASK = "is_p2p_task";
        String IS_DOWNLOAD_SDK_TASK = "is_download_sdk_task";
    }

    /**
     * Package-private; its constants are visible to outside code through the public
     * DownloadSmoothVideoTasks. Its LOCAL_URL has the same string, "local_url", as
     * TasksColumns.LOCAL_URL.
     */
    interface SmoothVideoColumns {
        String TASK_ID = "task_id";
        String LOCAL_URL = "local_url";
        String VIDEO_TYPE_COLUMN = "video_type";
        String OLD_LOCAL_PATH = "old_local_path";
        String PCS_PATH = "pcs_path";
        String ORIGIN_PATH = "origin_path";
        String ORIGIN_SIZE = "origin_size";
        String DURING = "during";
        String SHARE_PATH = "share_path";
        String SHARE_ID = "share_id";
        String SHARE_UK = "share_uk";
        String SHARE_FID = "share_fid";
        String FROM_UK = "from_uk";
        String MESSAGE_ID = "message_id";
        String GROUP_ID_CONVERSATION_UK = "group_id_conversation_uk";
        String MESSAGE_TYPE = "message_type";
    }

    /**
     * Column names for the finished-files data that DownloadTaskFiles exposes together with _ID.
     */
    protected interface DownloadTaskFilesColumns {
        String SERVER_PATH = "server_path";
        String LOCAL_PATH = "local_path";
        String FILE_TRUE_MD5 = "file_true_md5";
        String LOCAL_LAST_MODIFY_TIME = "local_last_modify_time";
    }

    public static class DownloadSmoothVideoTasks implements SmoothVideoColumns {
        public static Uri SMOOTH_VIDEO_URI = DownloadTasks.DOWNLOAD_TASKS_URI
                .buildUpon().appendPath("smoothvideo").build();

        /**
         * Status values 0 to 4 for this table, separate from the DownloadTasks status values.
         */
        public static final int STATUS_0 = 0;
        public static final int STATUS_1 = 1;
        public static final int STATUS_2 = 2;
        public static final int STATUS_3 = 3;
        public static final int STATUS_4 = 4;

        /**
         * Adds only the bduss parameter to SMOOTH_VIDEO_URI.
         */
        public static Uri buildSmoothVideoUri(String bduss) {
            return SMOOTH_VIDEO_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        /**
         * PROJECTION leaves out TASK_ID and _ID, so a cursor built from it cannot give the row or
         * task id.
         */
        public interface Query {
            String[] PROJECTION = {
                    VIDEO_TYPE_COLUMN,
                    OLD_LOCAL_PATH,
                    PCS_PATH,
                    ORIGIN_PATH,
                    ORIGIN_SIZE,
                    DURING,
                    SHARE_PATH,
                    SHARE_ID,
                    SHARE_UK,
                    SHARE_FID,
                    LOCAL_URL,
                    FROM_UK,
                    MESSAGE_ID,
                    GROUP_ID_CONVERSATION_UK,
                    MESSAGE_TYPE,
            };
            /**
             * The indices are declared out of order but still match PROJECTION: LOCAL_URL_COLUMN
             * is 10 because LOCAL_URL comes right after SHARE_FID at 9, and TYPE 14 reads the last
             * entry, message_type.
             */
            int VIDEO_TYPE = 0;
            int LOCAL_URL_COLUMN = 10;
            int OLD_LOCAL_PATH_COLUMN = 1;
            int PCS_PATH_COLUMN = 2;
            int ORIGIN_PATH_COLUMN = 3;
            int ORIGIN_SIZE_COLUMN = 4;
            int DURING_COLUMN = 5;
            int SHARE_PATH_COLUMN = 6;
            int SHARE_ID_COLUMN = 7;
            int SHARE_UK_COLUMN = 8;
            int SHARE_FID_COLUMN = 9;
            int FROM_UK_COLUMN = 11;
            int MESSAGE_ID_COLUMN = 12;
            int GROUP_ID_CONVERSATION_UK_COLUMN = 13;
            int TYPE = 14;
        }

    }

    public static class DownloadTaskFiles implements BaseColumns, DownloadTaskFilesColumns {
        public static Uri CONTENT_URI = DownloadTasks.DOWNLOAD_TASKS_URI.buildUpon().appendPath("finished").appendPath("files").build();

        /**
         * Adds only the bduss parameter to CONTENT_URI.
         */
        public static Uri buildFilesUri(String bduss) {
            return CONTENT_URI.buildUpon()
                    .appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        /**
         * No index constants are declared, so callers read _ID at 0 through LOCAL_LAST_MODIFY_TIME
         * at 4 by position or by column name.
         */
        public interface Query {
            String[] PROJECTION = {
                    _ID,
                    SERVER_PATH,
                    LOCAL_PATH,
                    FILE_TRUE_MD5,
                    LOCAL_LAST_MODIFY_TIME,
            };
        }
    }
}
