/*
 * Builds the content URIs and column names used to query and change preview download tasks through
 * a content provider. Every URI starts from previewTasksUri, a "previewtasks" path under
 * TransferContract.TRANSFER_URI, and each per-state URI adds one more segment such as "processing"
 * or "finished". The account-scoped helpers then append the caller's bduss, already passed through
 * Uri.encode, as a query parameter, plus notify or delete flags where needed. FinishedFiles and
 * DeletedTasks read PreviewTasks.previewTasksUri, so touching them first triggers PreviewTasks'
 * class initialisation.
 */
package com.baidu.netdisk.transfer.storage.db.preview;

import android.net.Uri;
import android.provider.BaseColumns;

import com.baidu.netdisk.kernel.architecture.data.BaseContract;
import com.baidu.netdisk.transfer.storage.db.TransferContract;

@SuppressWarnings("UnusedDeclaration")
public class PreviewContract implements BaseContract {

    /**
     * Column names for finished-file rows, which FinishedFiles combines with BaseColumns._ID.
     */
    protected interface TaskFilesColumns {
        public static final String SERVER_PATH = "server_path";
        // 本地文件的保存的路径
        public static final String LOCAL_PATH = "local_path";
        public static final String FILE_TRUE_MD5 = "file_true_md5";
        // 本地文件的最后修改时间
        public static final String LOCAL_LAST_MODIFY_TIME = "local_last_modify_time";

    }

    public static class FinishedFiles implements BaseColumns, TaskFilesColumns {
        /**
         * Path is previewtasks/finished/files, one level below the path of
         * PreviewTasks.finishedUri.
         */
        public static Uri CONTENT_URI = PreviewTasks.previewTasksUri.buildUpon().appendPath("finished")
                .appendPath("files").build();

        public static Uri getFinishedFilesUri(String bduss) {
            return CONTENT_URI.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static class FileProjection {
            /**
             * The column order fixes cursor indexes: index 0 is _ID and index 4 is
             * LOCAL_LAST_MODIFY_TIME.
             */
            public static String[] projection = { _ID, SERVER_PATH, LOCAL_PATH, FILE_TRUE_MD5,
                    LOCAL_LAST_MODIFY_TIME };
        }
    }

    public static class PreviewTasks extends TransferContract.Tasks {
        public static final Uri previewTasksUri = TransferContract.TRANSFER_URI.buildUpon().appendPath("previewtasks")
                .build();

        public static final Uri processingUri = previewTasksUri.buildUpon().appendPath("processing").build();
        public static final Uri finishedUri = previewTasksUri.buildUpon().appendPath("finished").build();
        public static final Uri failedUri = previewTasksUri.buildUpon().appendPath("failed").build();
        public static final Uri schedulerUri = previewTasksUri.buildUpon().appendPath("scheduler").build();

        /**
         * deleteFile becomes "1" or "0", so true gives is_delete_file=1.
         */
        public static Uri getDeleteFileUri(String bduss, boolean deleteFile) {
            return previewTasksUri.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendQueryParameter("is_delete_file", String.valueOf(deleteFile ? 1 : 0)).build();
        }

        public static Uri getTasksUri(String bduss) {
            return previewTasksUri.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri getNotifiedProcessingUri(String bduss) {
            return getProcessingUri(bduss, true);
        }

        /**
         * is_notify is written as "true" or "false" by String.valueOf, unlike the 1/0 form used
         * for is_delete_file.
         */
        public static Uri getProcessingUri(String bduss, boolean isNotified) {
            return processingUri.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss))
                    .appendQueryParameter("is_notify", String.valueOf(isNotified)).build();
        }

        public static Uri getSchedulerUri(String bduss) {
            return schedulerUri.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        /**
         * Takes the same parameters as getProcessingUri but appends them in the opposite order, so
         * is_notify comes first in the query string.
         */
        public static Uri getFinishedUri(String bduss, boolean isNotified) {
            return finishedUri.buildUpon().appendQueryParameter("is_notify", String.valueOf(isNotified))
                    .appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

        public static Uri getFailedUri(String bduss) {
            return failedUri.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }
    }

    public static class DeletedTasks {
        /**
         * Sits beside the state URIs at previewtasks/deleted and carries no bduss until
         * getDeletedUri adds it.
         */
        public static Uri deletedUri = PreviewTasks.previewTasksUri.buildUpon().appendPath("deleted").build();

        public static Uri getDeletedUri(String bduss) {
            return deletedUri.buildUpon().appendQueryParameter("bduss", Uri.encode(bduss)).build();
        }

    }
}
