/*
 * Upgrade step that rebuilds upload_tasks with the same column list by copying it into a temporary
 * table, dropping the original and renaming the copy. Any caller transaction is committed first so
 * that the rebuild runs in a transaction of its own, and the caller's transaction is reopened
 * afterwards.
 */
package com.baidu.netdisk.transfer.storage.db.tables;

import android.annotation.TargetApi;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.baidu.netdisk.db.DatabaseStateChecker;
import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.transfer.storage.db.DatabaseTimeHelper;

public class UploadDatabaseVersion18 extends DatabaseUpgrade {

    public static final String TAG = "Version18";
    public UploadDatabaseVersion18() {
    }
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onHandle(SQLiteDatabase database) {
        // The millisecond suffix keeps the temporary name from clashing with a table left over
        // from an earlier run.
        String tempName = "upload_tasks" + "temp" + System.currentTimeMillis();
        // Rebuild the table in its own transaction, outside the caller's one
        boolean inTransAction = database.inTransaction();
        if (inTransAction) {
            database.setTransactionSuccessful();
            database.endTransaction();
        }
        // Create, copy, drop and rename commit together, or none of them does.
        database.beginTransaction();
        try {
            // The columns and their order match the upload_tasks schema from version 16.
            StringBuffer CREATE_TEMP = new StringBuffer("CREATE TABLE IF NOT EXISTS ").append(tempName).append("(")
                    .append("_id INTEGER PRIMARY KEY AUTOINCREMENT,")
                    .append("type INTEGER NOT NULL,")
                    .append("local_url TEXT NOT NULL,")
                    .append("remote_url TEXT NOT NULL,")
                    .append("size INTEGER,")
                    .append("state INTEGER NOT NULL,")
                    .append("offset_size INTEGER NOT NULL DEFAULT 0,")
                    .append("date  BIGINT NOT NULL DEFAULT ").append(new DatabaseTimeHelper().getCurrentTimeSql()).append(",")
                    .append("extra_info_num INTEGER NOT NULL DEFAULT 0,")
                    .append("priority INTEGER NOT NULL DEFAULT 0,")
                    .append("is_visible BOOLEAN NOT NULL DEFAULT 1,")
                    .append("transmitter_type TEXT NOT NULL DEFAULT upload,")
                    .append("rate BIGINT NOT NULL DEFAULT 0")
                    .append(")");
            database.execSQL(CREATE_TEMP.toString());
            // SELECT * copies by position, so the temporary table must list the same columns in
            // the same order as upload_tasks.
            StringBuffer MOVE_TO_TEMP = new StringBuffer("INSERT INTO ").append(tempName).append(" SELECT * FROM ").append("upload_tasks");
            database.execSQL(MOVE_TO_TEMP.toString());
            StringBuffer DELETE_TABLE = new StringBuffer("DROP TABLE ").append("upload_tasks");
            database.execSQL(DELETE_TABLE.toString());
            StringBuffer RENAME_TABLE = new StringBuffer("ALTER TABLE ").append(tempName).append(" RENAME TO ").append("upload_tasks");
            database.execSQL(RENAME_TABLE.toString());
            // Reached only if all four statements succeed. Otherwise endTransaction rolls back and
            // upload_tasks stays as it was.
            database.setTransactionSuccessful();
        } catch (Exception e) {
            // The failure is only logged, so the upgrade goes on and the caller is not told.
            DebugLog.e(UploadTaskDatabase.class.getSimpleName(), "18", e);
        } finally {
            try {
                database.endTransaction();
            } catch (IllegalStateException e) {
                // ignored
            }
        }
        if (inTransAction) {
            // Reopen the caller's transaction
            if (DatabaseStateChecker.useNonExclusiveTransaction(database)) {
                database.beginTransactionNonExclusive();
            } else {
                database.beginTransaction();
            }
        }
    }

}
