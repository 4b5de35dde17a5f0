/*
 * Entry point for the upload task database. onCreate builds the newest schema directly on a fresh
 * install, and getUpgrade returns the step class for a given old version. On a fresh install,
 * upload_tasks is created with the columns that the upgrade steps add, and also quality, and the
 * processing and failed views select quality and upload_id. mContext is kept for the version 16
 * step, which needs it to find the old database file.
 */
package com.baidu.netdisk.transfer.storage.db.tables;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.component.annotation.router.RouterDBOpenable;
import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.db.IDatabaseOpenable;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.transfer.storage.db.DatabaseTimeHelper;

/**
 * Registered under the name "UploadTaskDatabaseInfo".
 */
@RouterDBOpenable(name = "UploadTaskDatabaseInfo")
public class UploadTaskDatabase implements IDatabaseOpenable{
    public static final String TAG = "UploadTaskDatabaseInfo";

    public Context mContext;
    public DatabaseTimeHelper sqlHelper;

    public UploadTaskDatabase(Context context) {
        mContext = context;
        sqlHelper = new DatabaseTimeHelper();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Tables must exist before the views and the trigger that refer to them.
        createTables(db);
        createViews(db);
        createTriggers(db);
    }

    private void createTables(SQLiteDatabase db) {
    	db.execSQL("CREATE TABLE IF NOT EXISTS upload_tasks(" + "_id INTEGER PRIMARY KEY AUTOINCREMENT," + "type INTEGER NOT NULL," + "local_url TEXT NOT NULL,"
                   + "remote_url TEXT NOT NULL,"
                   + "size INTEGER,"
                   + "state INTEGER NOT NULL,"
                   + "offset_size INTEGER NOT NULL DEFAULT 0,"
                   + "date  BIGINT NOT NULL DEFAULT " + sqlHelper.getCurrentTimeSql() + ","
                   + "extra_info_num INTEGER NOT NULL DEFAULT 0,"
                   + "priority INTEGER NOT NULL DEFAULT 0,"
                   + "is_visible BOOLEAN NOT NULL DEFAULT 1,"
                   + "transmitter_type TEXT NOT NULL DEFAULT upload,"
                   + "need_override INTEGER,"
                   + "quality INTEGER,"
                   + "upload_id TEXT,"
                   + "rate BIGINT NOT NULL DEFAULT 0)");

        db.execSQL("CREATE TABLE IF NOT EXISTS deleted_upload_tasks(_id INTEGER PRIMARY KEY,"
                   + "local_url TEXT NOT NULL,"
                   + "is_delete_file BOOLEAN NOT NULL DEFAULT 0)");

        // An IllegalStateException from this statement is logged and skipped, so the rest of
        // onCreate still runs.
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS album_backup("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "local_url TEXT NOT NULL,"
                    + "remote_url TEXT NOT NULL,"
                    + "size INTEGER,"
                    + "date  BIGINT NOT NULL DEFAULT " + sqlHelper.getCurrentTimeSql()
                    + ", UNIQUE(local_url))");
        } catch (IllegalStateException e) {
            DebugLog.e(TAG, "ignore", e);
        }
    }

    private void createViews(SQLiteDatabase db) {
    	// The where clauses here do not filter on is_visible.
    	db.execSQL("CREATE VIEW IF NOT EXISTS " + UploadViewNames.processingTasksView + " AS "
                   + "SELECT _id,state,offset_size,size,priority,date,need_override,local_url,rate,quality,upload_id FROM upload_tasks WHERE "
                   + "state=100 OR state=104 OR state=105");
        try {
    	db.execSQL("CREATE VIEW IF NOT EXISTS " + UploadViewNames.finishedTasksView + " AS "
                   + "SELECT _id,local_url,size,date,remote_url FROM upload_tasks WHERE "
                   + "state=110");
        } catch (IllegalStateException e) {
            DebugLog.e(TAG, "ignore", e);
        }
        db.execSQL("CREATE VIEW IF NOT EXISTS " + UploadViewNames.failedTasksView + " AS "
                   + "SELECT _id,extra_info_num,local_url,remote_url,need_override,type,quality,upload_id FROM upload_tasks WHERE "
                   + "state=106");
    }

    private void createTriggers(SQLiteDatabase db) {
        try {
            db.execSQL("CREATE TRIGGER IF NOT EXISTS " + UploadedTaskTriggerNames.deleteTriggerName + " AFTER DELETE ON upload_tasks FOR EACH ROW BEGIN "
                    + "INSERT INTO deleted_upload_tasks(_id,local_url) VALUES(old._id,old.local_url); "
                    + "END;");
        } catch (IllegalStateException e) {
            DebugLog.e(TAG, "ignore", e);
        }
    }

    /**
     * The key is the version being upgraded from. Version 26 maps to the 7117 step class, and any
     * other old version returns null.
     */
    @Override
    public DatabaseUpgrade getUpgrade(int oldVersion) {
        switch (oldVersion) {
            case 16:
                return new UploadDatabaseVersion16(mContext);
            case 18:
                return new UploadDatabaseVersion18();
            case 23:
                return new UploadDatabaseVersion23();
            case 26:
                return new UploadDatabaseVersion7117();
            case 27:
                return new UploadDatabaseVersion27();
        }

        return null;
    }

    /**
     * Also used by the version 16 step, so both paths create the same trigger name.
     */
    interface UploadedTaskTriggerNames {
        String deleteTriggerName = "uploadtask_delete";
    }
}
