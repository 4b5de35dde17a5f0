/*
 * Version 19 step: indexes download_task_files by server_path, adds four columns to
 * smooth_video_task_info, and adds a trigger that removes its rows when the download task with the
 * same local_url is deleted.
 */
package com.baidu.netdisk.transfer.storage.db.download;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.kernel.log.DebugLog;

public class DownloadDbUpgrade19 extends DatabaseUpgrade {

    public static final String TAG = "Version19";

    public DownloadDbUpgrade19() {
    }

    @Override
    public void upgrade(SQLiteDatabase db) {
        // Both delete triggers on download_task_files look rows up by server_path, so this index
        // serves their lookups.
        db.execSQL("CREATE INDEX IF NOT EXISTS server_path ON download_task_files(server_path)");
        // The four ALTERs share one try. A table made by DownloadDbUpgrade16 already has from_uk,
        // so the first ALTER throws, the other three are skipped, and the SQLiteException is only
        // logged.
        try {
            db.execSQL("ALTER TABLE smooth_video_task_info ADD COLUMN from_uk BIGINT");
            db.execSQL("ALTER TABLE smooth_video_task_info ADD COLUMN message_id BIGINT");
            db.execSQL("ALTER TABLE smooth_video_task_info ADD COLUMN group_id_conversation_uk BIGINT");
            db.execSQL("ALTER TABLE smooth_video_task_info ADD COLUMN message_type INTEGER");
        } catch (SQLiteException e) {
            DebugLog.e(DownloadTaskDatabase.class.getSimpleName(), "ignore", e);
        }
        createSmoothVideoTrigger(db);
    }

    private void createSmoothVideoTrigger(SQLiteDatabase db) {
        try {
            db.execSQL("CREATE TRIGGER IF NOT EXISTS task_delete_smooth_video_task_info AFTER DELETE ON download_tasks FOR EACH ROW"
                    + " BEGIN" + " DELETE FROM smooth_video_task_info WHERE local_url=OLD.local_url;END;");
        } catch (IllegalStateException e) {
            DebugLog.e(DownloadTaskDatabase.class.getSimpleName(), "ignore", e);
        }
    }
}
