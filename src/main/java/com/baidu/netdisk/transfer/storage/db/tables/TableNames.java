/*
 * Holds the SQLite table names that the upload task provider uses for its reads and writes.
 */
package com.baidu.netdisk.transfer.storage.db.tables;

public interface TableNames {

    String UPLOAD_TASKS_TABLE = "upload_tasks";

    String ALBUM = "album_backup";

    String DELETED_UPLOAD_TASKS_TABLE = "deleted_upload_tasks";
}
