/*
 * Upgrade step that creates the upload tables, views and delete trigger, then copies one account's
 * upload tasks and album backups from the old "yidisk.db" file into them. onHandle builds the
 * schema first, then steps out of any caller transaction, attaches the old file as oldDB, runs two
 * INSERT…SELECT statements bound to the current uid, and detaches. The caller's transaction is
 * reopened at the end, so the method exits in the same transaction state it was called in. The
 * helper methods share sqlHelper for the SQL that sets default dates and converts them.
 */
package com.baidu.netdisk.transfer.storage.db.tables;

import android.annotation.TargetApi;
import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.db.DatabaseStateChecker;
import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.transfer.storage.db.DatabaseTimeHelper;

public class UploadDatabaseVersion16 extends DatabaseUpgrade {

    public static final String TAG = "Version16";
    /**
     * Resolved through getDatabasePath, so the old file is looked up in the app's own database
     * directory.
     */
    public static final String oldDatabaseName = "yidisk.db";
    public Context mContext;
    /**
     * Supplies the SQL for the date column defaults and the date conversion in the finished-tasks
     * view.
     */
    public DatabaseTimeHelper sqlHelper;

    public UploadDatabaseVersion16(Context context) {
        mContext = context;
        sqlHelper = new DatabaseTimeHelper();
    }

    /**
     * The schema is created before the caller's transaction is closed, so the tables, views and
     * trigger are part of that transaction.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    @Override
    public void onHandle(SQLiteDatabase database) {
        DebugLog.d(TAG, TAG + " onHandle");
        createTables(database);
        DebugLog.d(TAG, "createTables finish");
        createViews(database);
        DebugLog.d(TAG, "createViews finish");
        createTriggers(database);
        DebugLog.d(TAG, "createTriggers finish");
        // Close the caller's transaction before attaching the old database
        boolean inTransAction = database.inTransaction();
        if (inTransAction) {
            database.setTransactionSuccessful();
            database.endTransaction();
        }
        // The uid is bound to both copy statements, so only rows that belong to the signed-in
        // account are moved.
        String account = AccountUtils.getInstance().getUid();

        // Copies task types 0, 2 and 3 with their old _id values, and the old data1 column becomes
        // transmitter_type. The WHERE test on oldDB.account drops task rows that have no matching
        // account, so the LEFT JOIN acts as an inner join.
        String MOVE_UPLOAD_TASK_DATA = "INSERT INTO upload_tasks"
                + "(_id,type,local_url,remote_url,size,state,date,offset_size,extra_info_num,transmitter_type) "
                + "SELECT oldDB.taskinfo._id,type,local_url,remote_url,size,state,date,offset_size,extra_info_num,data1 "
                + "FROM oldDB.taskinfo "
                + "LEFT JOIN oldDB.account ON oldDB.taskinfo.account_id=oldDB.account._id "
                + "WHERE oldDB.account.account=? AND "
                + "(oldDB.taskinfo.type=0 OR oldDB.taskinfo.type=2 OR oldDB.taskinfo.type=3 )";

        // album_backup has UNIQUE(local_url), so a local_url that is already there or repeated in
        // the old rows fails this INSERT with an SQLException, and the catch below handles it.
        String ADD_DELETED_UPLOAD_TASK = "INSERT INTO album_backup"
                + "(local_url,remote_url,size,date) "
                + "SELECT local_url,remote_url,size,date "
                + "FROM oldDB.albuminfo "
                + "LEFT JOIN oldDB.account ON oldDB.albuminfo.account_id=oldDB.account._id "
                + "WHERE oldDB.account.account=?";

        String oldDatabaseFileName = mContext.getDatabasePath(oldDatabaseName).getAbsolutePath();
        // No transaction is open here, so each statement commits on its own. On an SQLException,
        // rows from earlier statements stay, the error is logged and oldDB is detached.
        try {
            // The path is bound as a parameter instead of being spliced into the SQL text.
            database.execSQL("ATTACH DATABASE ? AS oldDB", new String[]{oldDatabaseFileName});
            DebugLog.d(TAG, "ATTACH_OLD_DB finish");

            database.execSQL(MOVE_UPLOAD_TASK_DATA, new Object[]{account});
            DebugLog.d(TAG, "MOVE_UPLOAD_TASK_DATA finish");

            database.execSQL(ADD_DELETED_UPLOAD_TASK, new Object[]{account});
            DebugLog.d(TAG, "ADD_DELETED_UPLOAD_TASK finish");

            database.execSQL("DETACH DATABASE oldDB");
            DebugLog.d(TAG, "DETACH_OLD_DB finish");
        } catch (SQLException e) {
            DebugLog.e(TAG, "上传任务数据迁移失败", e);
            try {
                // Detach can fail here too, for example when ATTACH itself threw, so its error is
                // logged rather than thrown.
                database.execSQL("DETACH DATABASE oldDB");
            } catch (SQLException detachError) {
                DebugLog.e(TAG, "DETACH_OLD_DB failed", detachError);
            }
        }

        // The kind of transaction the caller gets back is chosen by DatabaseStateChecker for this
        // database.
        if (inTransAction) {
            // Reopen the caller's transaction
            if (DatabaseStateChecker.useNonExclusiveTransaction(database)) {
                database.beginTransactionNonExclusive();
            } else {
                database.beginTransaction();
            }
        }
    }

    private void createTables(SQLiteDatabase database) {
        database.execSQL("CREATE TABLE IF NOT EXISTS upload_tasks(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "type INTEGER NOT NULL," +
                "local_url TEXT NOT NULL," +
                "remote_url TEXT NOT NULL," +
                "size INTEGER," +
                "state INTEGER NOT NULL," +
                "offset_size INTEGER NOT NULL DEFAULT 0," +
                "date  BIGINT NOT NULL DEFAULT " + sqlHelper.getCurrentTimeSql() + "," +
                "extra_info_num INTEGER NOT NULL DEFAULT 0," +
                "priority INTEGER NOT NULL DEFAULT 0," +
                "is_visible BOOLEAN NOT NULL DEFAULT 1," +
                "transmitter_type TEXT NOT NULL DEFAULT upload," +
                "rate BIGINT NOT NULL DEFAULT 0)");

        // _id has no AUTOINCREMENT because the delete trigger fills it with the removed task's own
        // _id.
        database.execSQL("CREATE TABLE IF NOT EXISTS deleted_upload_tasks(" +
                "_id INTEGER PRIMARY KEY," +
                "local_url TEXT NOT NULL," +
                "is_delete_file BOOLEAN NOT NULL DEFAULT 0)");

        database.execSQL("CREATE TABLE IF NOT EXISTS album_backup(" +
                "_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "local_url TEXT NOT NULL,"
                + "remote_url TEXT NOT NULL,"
                + "size INTEGER,"
                + "date  BIGINT NOT NULL DEFAULT " + sqlHelper.getCurrentTimeSql()
                + ", UNIQUE(local_url))");
    }

    /**
     * Processing tasks are states 100, 104 and 105; the finished view takes state 110 and the
     * failed view takes state 106. All three views show only rows with is_visible=1.
     */
    private void createViews(SQLiteDatabase database) {
        database.execSQL("CREATE VIEW IF NOT EXISTS " + UploadViewNames.processingTasksView +
                " AS SELECT _id,state,offset_size,size,local_url,rate " +
                "FROM upload_tasks WHERE is_visible=1 AND (state=100 OR state=104 OR state=105)");

        database.execSQL("CREATE VIEW IF NOT EXISTS " + UploadViewNames.finishedTasksView +
                " AS SELECT _id,local_url,size," + sqlHelper.convertTime("date") + " AS date" + ",remote_url "
                + "FROM upload_tasks WHERE is_visible=1 AND state=110");

        database.execSQL("CREATE VIEW IF NOT EXISTS " + UploadViewNames.failedTasksView +
                " AS SELECT _id,extra_info_num,local_url,remote_url,type " +
                "FROM upload_tasks WHERE is_visible=1 AND state=106");
    }

    /**
     * Each deleted upload_tasks row leaves its _id and local_url in deleted_upload_tasks, where
     * is_delete_file defaults to 0.
     */
    private void createTriggers(SQLiteDatabase database) {
        database.execSQL("CREATE TRIGGER IF NOT EXISTS " + UploadTaskDatabase.UploadedTaskTriggerNames.deleteTriggerName + " AFTER DELETE ON upload_tasks FOR EACH ROW BEGIN "
                + "INSERT INTO deleted_upload_tasks(_id,local_url) VALUES(old._id,old.local_url); "
                + "END;");
    }
}
