/*
 * Opens the download task database. onCreate builds the full current schema in one pass, and
 * getUpgrade returns one migration step for a given schema version. A new database therefore gets
 * its tables, views and triggers directly, including columns the numbered steps add over time,
 * such as extra_info, file_md5 and the p2p fields. The Context is held only to build
 * DownloadDbUpgrade16, the one step that reads the legacy file.
 */
package com.baidu.netdisk.transfer.storage.db.download;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.component.annotation.router.RouterDBOpenable;
import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.db.IDatabaseOpenable;
import com.baidu.netdisk.db.TableBuilder;
import com.baidu.netdisk.db.ViewBuilder;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.transfer.storage.db.DatabaseTimeHelper;

@RouterDBOpenable(name = "DownloadTaskDatabaseInfo")
public class DownloadTaskDatabase implements IDatabaseOpenable {

    public static final String TAG = "DownloadTaskDatabaseInfo";

    /**
     * Kept for getUpgrade, which passes it to DownloadDbUpgrade16 to locate the legacy database
     * file.
     */
    public Context mContext;

    /**
     * Supplies the default time literal placed in the DDL for date and local_last_modify_time.
     */
    public DatabaseTimeHelper timeHelper;


    public DownloadTaskDatabase(final Context context) {
        mContext = context;
        timeHelper = new DatabaseTimeHelper();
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
                + "extra_info TEXT,"
                + "priority INTEGER NOT NULL DEFAULT 0,"
                + "is_visible BOOLEAN NOT NULL DEFAULT 1,"
                + "is_preview_mode BOOLEAN NOT NULL DEFAULT 0,"
                + "transmitter_type TEXT NOT NULL DEFAULT 1,"
                + "rate BIGINT NOT NULL DEFAULT 0,"
                + "file_md5 TEXT,"
                + "p2p_fgid TEXT,"
                + "is_p2p_task BOOLEAN,"
                + "is_p2p_failed BOOLEAN,"
                + "is_download_sdk_task BOOLEAN)");

        // 创建下载记录删除表
        db.execSQL("CREATE TABLE IF NOT EXISTS deleted_download_tasks("
                + "_id INTEGER PRIMARY KEY,"
                + "local_url TEXT NOT NULL,"
                + "transmitter_type TEXT NOT NULL, p2p_fgid TEXT, is_delete_file BOOLEAN NOT NULL DEFAULT 0)");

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
    }

    /**
     * 创建下载记录视图
     */
    private void createViews(final SQLiteDatabase db) {
        // One TableBuilder for download_tasks serves all three views. Each ViewBuilder gets a
        // column list, this source table and its state condition, and create runs it on db.
        TableBuilder downloadTable = new TableBuilder("download_tasks");

        // 下载中 视图: v_download_processing_tasks
        String[] processRequiredColumns = new String[]{
                "_id",
                "state",
                "offset_size",
                "size",
                "transmitter_type",
                "local_url",
                "remote_url",
                "rate",
                "extra_info_num",
                "priority",
                "date",
                "is_p2p_task",
                "is_download_sdk_task"
        };
        // Adds priority, date, is_p2p_task and is_download_sdk_task on top of the columns that
        // DownloadDbUpgrade16 and DownloadDbUpgrade20 put in this view.
        new ViewBuilder("v_download_processing_tasks")
                .columns(processRequiredColumns)
                .from(downloadTable)
                .where("state=100 OR state=104 OR state=105")
                .create(db);

        // 下载完成 视图: v_download_finished_tasks
        String[] finishedRequiredColumns = new String[]{
                "_id",
                "local_url",
                "size",
                "date",
                "transmitter_type",
                "remote_url"
        };
        new ViewBuilder("v_download_finished_tasks")
                .columns(finishedRequiredColumns)
                .from(downloadTable)
                .where("state=110")
                .create(db);

        // Unlike the version 16 failed view, this one also exposes extra_info and remote_url.
        String[] failedRequiredColumns = new String[]{
                "_id",
                "extra_info_num",
                "extra_info",
                "local_url",
                "transmitter_type",
                "remote_url"
        };
        new ViewBuilder("v_download_failed_tasks")
                .columns(failedRequiredColumns)
                .from(downloadTable)
                .where("state=106")
                .create(db);
    }

    /**
     * 创建下载记录删除触发器
     */
    private void createDeleteTaskTrigger(SQLiteDatabase db) {
        // Unlike the version 17 trigger, this one removes file-path rows whatever the old row's
        // is_visible was. It also copies p2p_fgid into deleted_download_tasks along with _id,
        // local_url and transmitter_type.
        db.execSQL("CREATE TRIGGER IF NOT EXISTS downloadtask_delete AFTER DELETE ON download_tasks FOR EACH ROW"
                + " BEGIN"
                + " DELETE FROM download_task_files WHERE old.remote_url=server_path;"
                + "INSERT INTO deleted_download_tasks(_id,local_url,p2p_fgid,transmitter_type) VALUES(old._id,old.local_url,old.p2p_fgid,old.transmitter_type); END;");
    }

    /**
     * A second AFTER DELETE trigger on download_tasks: deleting a task also removes the
     * smooth_video_task_info rows with the same local_url.
     */
    private void createSmoothVideoTrigger(SQLiteDatabase db) {
        db.execSQL("CREATE TRIGGER IF NOT EXISTS task_delete_smooth_video_task_info AFTER DELETE ON download_tasks FOR EACH ROW"
                + " BEGIN"
                + " DELETE FROM smooth_video_task_info WHERE local_url=OLD.local_url;END;");
    }
    /**
     * 创建文件删除触发器
     */
    private void createFileDeleteTrigger(SQLiteDatabase db) {
        // cachefilelist is not created here, so it must already exist in this database when
        // onCreate runs, because the trigger is declared on that table.
        db.execSQL("CREATE TRIGGER file_delete_download AFTER DELETE ON cachefilelist FOR EACH ROW"
                + " BEGIN" + " DELETE FROM download_task_files WHERE server_path=OLD.server_path; END;");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Tables come first because the views and triggers name them. All steps share one try, so
        // an IllegalStateException is logged and every step after the failing one is skipped.
        try {
            createTables(db);
            createViews(db);
            createDeleteTaskTrigger(db);
            createSmoothVideoTrigger(db);
            createFileDeleteTrigger(db);
        } catch (IllegalStateException e) {
            DebugLog.e(TAG, "ignore", e);
        }
    }

    @Override
    public DatabaseUpgrade getUpgrade(final int version) {
        // Returns the step that brings the schema to the given version. Only versions 16 to 20,
        // 23, 24, 28, 29, 30 and 33 have one; any other version, for example 21 or 25, gets null.
        switch (version) {
            case 16:
                return new DownloadDbUpgrade16(mContext);
            case 17:
                return new DownloadDbUpgrade17();
            case 18:
                return new DownloadDbUpgrade18();
            case 19:
                return new DownloadDbUpgrade19();
            case 20:
                return new DownloadDbUpgrade20();
            case 23:
                return new RemoteUrlTriggerUpgrade();
            case 24:
                return new DeletedTasksTriggerUpgrade();
            case 28:
                return new P2pColumnsUpgrade();
            case 29:
                return new FailedViewUpgrade();
            case 30:
                return new P2pDeletedTableUpgrade();
            case 33:
                return new ExtraInfoColumnUpgrade();
            default:
                return null;
        }
    }

    /**
     * Holds the server_path column name as a constant.
     */
    interface ColumnNames {

        String SERVER_PATH_COLUMN = "server_path";
    }
}
