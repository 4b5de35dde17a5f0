/*
 * Moves the download schema to version 16. It creates the download tables and views, copies saved
 * local file paths from cachefilelist in the same database, and then copies the current account's
 * download tasks out of the legacy yidisk.db file. Tables come before views because the views read
 * download_tasks. A transaction open on entry is committed before the legacy file is attached, and
 * a new one is begun at the end, so the caller still finds a transaction open when upgrade
 * returns.
 */
package com.baidu.netdisk.transfer.storage.db.download;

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

public class DownloadDbUpgrade16 extends DatabaseUpgrade {

    public static final String TAG = "Version16";

    public static final String LEGACY_DB_NAME = "yidisk.db";

    /**
     * Used only to resolve the path of the legacy database file.
     */
    public Context mContext;

    /**
     * Supplies the default time literal for date and local_last_modify_time, and the date
     * expression used by the finished view.
     */
    public DatabaseTimeHelper timeHelper;

    public DownloadDbUpgrade16(final Context context) {
        mContext = context;
        timeHelper = new DatabaseTimeHelper();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public void upgrade(final SQLiteDatabase db) {
        createTables(db);
        // The copy after this relies on download_task_files. That table replaces on a duplicate
        // (server_path, local_path), so repeated cachefilelist pairs end up as one row. Rows with
        // a null local_path are filtered out to meet its NOT NULL column.
        createViews(db);
        // 导入之前转存的本地文件存储路径
        db.execSQL("INSERT INTO download_task_files(server_path,local_path,file_true_md5,local_last_modify_time) "
                + "SELECT server_path,local_path,file_true_md5,local_last_modify_time FROM cachefilelist WHERE local_path IS NOT NULL");
        // SQLite refuses ATTACH inside an open transaction, so the work done so far is marked
        // successful and committed here. isInTransaction is kept so that a transaction can be
        // reopened at the end.
        boolean isInTransaction = db.inTransaction();
        if (isInTransaction) {
            db.setTransactionSuccessful();
            db.endTransaction();
        }

        String uid = AccountUtils.getInstance().getUid();
        // Copies only type 1 rows whose account row matches the current uid. Filtering on
        // oldDB.account in WHERE drops unmatched LEFT JOIN rows. Old _id values are kept, the old
        // data1 column fills transmitter_type, and unlisted columns such as priority and
        // is_visible take their table defaults.
        String importDownloadTaskSql = "INSERT INTO download_tasks(_id,type,local_url,remote_url,size,state,date,offset_size,extra_info_num,transmitter_type) "
                + "SELECT oldDB.taskinfo._id,type,local_url,remote_url,size,state,date,offset_size,extra_info_num,data1 "
                + "FROM oldDB.taskinfo LEFT JOIN oldDB.account ON oldDB.taskinfo.account_id=oldDB.account._id "
                + "WHERE oldDB.account.account=?"
                + " AND oldDB.taskinfo.type=1"; // 下载的表的类型为1
        String oldDBPath = mContext.getDatabasePath(LEGACY_DB_NAME).getAbsolutePath();
        // A failed attach or import, including any SQLiteException, is logged and swallowed. The
        // INSERT ... SELECT is one statement, so on failure no task rows are copied and the
        // upgrade still returns normally.
        try {
            db.execSQL("ATTACH DATABASE ? AS oldDB", new String[]{oldDBPath});
            // The finally block detaches oldDB even when the import throws, so the alias does not
            // stay attached to the connection.
            try {
                db.execSQL(importDownloadTaskSql, new Object[]{uid});
            } finally {
                db.execSQL("DETACH DATABASE oldDB");
            }
        } catch (SQLException e) {
            DebugLog.e(TAG, "下载任务数据迁移失败", e);
        }

        // Reopens a transaction only if one was open on entry, keeping the caller's begin and end
        // calls balanced. DatabaseStateChecker decides which kind is begun.
        if (isInTransaction) {
            if (DatabaseStateChecker.useNonExclusiveTransaction(db)) {
                db.beginTransactionNonExclusive();
            } else {
                db.beginTransaction();
            }
        }
    }


    /**
     * 创建下载任务数据库表
     */
    private void createTables(final SQLiteDatabase db) {
        // 创建下载记录表
        db.execSQL("CREATE TABLE IF NOT EXISTS download_tasks("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "type INTEGER NOT NULL,"
                + "local_url TEXT NOT NULL,"
                + "remote_url TEXT NOT NULL,"
                + "size INTEGER,"
                + "state INTEGER NOT NULL,"
                + "offset_size INTEGER NOT NULL DEFAULT 0,"
                + "date  BIGINT NOT NULL DEFAULT " + timeHelper.defaultTimeValue() + ","
                + "extra_info_num INTEGER NOT NULL DEFAULT 0,"
                + "priority INTEGER NOT NULL DEFAULT 0,"
                + "is_visible BOOLEAN NOT NULL DEFAULT 1,"
                + "is_preview_mode BOOLEAN NOT NULL DEFAULT 0,"
                + "transmitter_type TEXT NOT NULL DEFAULT 1,"
                + "rate BIGINT NOT NULL DEFAULT 0)");

        // 创建下载记录删除表
        db.execSQL("CREATE TABLE IF NOT EXISTS deleted_download_tasks("
                + "_id INTEGER PRIMARY KEY,"
                + "local_url TEXT NOT NULL,"
                + "transmitter_type TEXT NOT NULL, is_delete_file BOOLEAN NOT NULL DEFAULT 0)");

        // 创建下载文件路径记录表
        db.execSQL("CREATE TABLE IF NOT EXISTS download_task_files("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "server_path TEXT NOT NULL,"
                + "local_path TEXT NOT NULL,"
                + "file_true_md5 TEXT,"
                + "local_last_modify_time BIGINT NOT NULL DEFAULT "
                + timeHelper.defaultTimeValue() + ", "
                + "UNIQUE(server_path,local_path) ON CONFLICT REPLACE)");

        // 创建流畅视频下载记录表
        try {
            // An IllegalStateException here is logged and swallowed, so createTables returns
            // normally and upgrade goes on to the views.
            db.execSQL("CREATE TABLE IF NOT EXISTS smooth_video_task_info("
                    + "_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                    + "video_type INTEGER NOT NULL DEFAULT 0,"
                    + "old_local_path TEXT NOT NULL,"
                    + "origin_path TEXT,"
                    + "origin_size BIGINT NOT NULL DEFAULT 0,"
                    + "during BIGINT NOT NULL DEFAULT 0,"
                    + "share_path TEXT,"
                    + "share_id TEXT,"
                    + "share_uk TEXT,"
                    + "share_fid TEXT,"
                    + "pcs_path TEXT,"
                    + "local_url TEXT NOT NULL,"
                    + "from_uk BIGINT,"
                    + "message_id BIGINT,"
                    + "group_id_conversation_uk BIGINT,"
                    + "message_type INTEGER, "
                    + "UNIQUE(local_url) ON CONFLICT REPLACE)");
        } catch (IllegalStateException e) {
            DebugLog.e(TAG, "ignore", e);
        }
    }

    /**
     * 创建下载记录视图
     */
    private void createViews(final SQLiteDatabase db) {
        // 下载中 视图: v_download_processing_tasks
        createProcessingView(db);

        // 下载完成 视图: v_download_finished_tasks
        db.execSQL("CREATE VIEW IF NOT EXISTS v_download_finished_tasks AS "
                + "SELECT _id,local_url,size," + timeHelper.dateColumnExpression("date")
                + " AS date,"
                + "transmitter_type,"
                + "remote_url FROM download_tasks WHERE "
                + "is_visible=1 AND state=110");

        // 下载失败 视图: v_download_failed_tasks
        try {
            // Rows with is_visible=1 and state 106. An IllegalStateException is logged, and the
            // earlier views stay in place.
            db.execSQL("CREATE VIEW IF NOT EXISTS v_download_failed_tasks AS SELECT _id,extra_info_num,local_url,transmitter_type FROM download_tasks WHERE is_visible=1 AND state=106");
        } catch (IllegalStateException e) {
            DebugLog.e(TAG, "ignore", e);
        }
    }

    /**
     * Lists rows with is_visible=1 and state 100, 104 or 105. A view already present under this
     * name is left as it is.
     */
    private void createProcessingView(final SQLiteDatabase db) {
        try {
            db.execSQL("CREATE VIEW IF NOT EXISTS v_download_processing_tasks AS "
                    + "SELECT _id,state,offset_size,size,transmitter_type,local_url,remote_url,rate,extra_info_num FROM download_tasks WHERE "
                    + "is_visible=1 AND (state=100 OR state=104 OR state=105)");
        } catch (IllegalStateException e) {
            DebugLog.e(TAG, "ignore", e);
        }
    }


}
