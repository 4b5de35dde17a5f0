/*
 * Creates the video_recorder_fileinfo table, which stores per-video position and subtitle settings
 * keyed by a unique video name. Any failure, such as the table already existing, is only logged.
 * The upgrade therefore never throws, and later steps still run.
 */
package com.baidu.netdisk.preview.video.db.upgrade;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.kernel.log.DebugLog;

public class UpgradeToVer13 extends DatabaseUpgrade {
    public static final String TAG = "Version13";

    @Override // com.baidu.netdisk.db.DatabaseUpgrade
    public void onUpgrade(SQLiteDatabase db) {
        DebugLog.d(TAG, "upgradeToVerThirteen");
        try {
            createVideoRecorderInfoTable(db);
        } catch (Exception e) {
            DebugLog.e(TAG, "upgradeToVerThirteen", e);
        }
    }

    private void createVideoRecorderInfoTable(SQLiteDatabase db) {
        StringBuilder createVideoRecorderInfoBuilder = new StringBuilder();
        // ON CONFLICT REPLACE means inserting an existing video_name deletes the old row and
        // inserts the new one, which gets a new _id.
        createVideoRecorderInfoBuilder.append("CREATE TABLE ").append("video_recorder_fileinfo").append("(").append("_id INTEGER PRIMARY KEY AUTOINCREMENT,").append("video_name TEXT NOT NULL,").append("video_position INTEGER NOT NULL,").append("video_subtitle_id TEXT,").append("video_subtitle_filepath TEXT,").append("video_subtitle_name TEXT,").append("video_subtitle_displayname TEXT,").append("video_subtitle_adjust INTEGER,").append("video_subtitle_loacl_filepath TEXT,").append("video_md5 TEXT,").append("video_subtitle_callback TEXT,").append("UNIQUE(video_name) ON CONFLICT REPLACE").append(")");
        String createVideoRecorderInfoTableSql = createVideoRecorderInfoBuilder.toString();
        DebugLog.d(TAG, "createVideoRecorderInfoTable:" + createVideoRecorderInfoTableSql);
        db.execSQL(createVideoRecorderInfoTableSql);
    }
}
