package com.baidu.netdisk.preview.video.db.upgrade;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.kernel.log.DebugLog;

public class UpgradeToVer20 extends DatabaseUpgrade {
    public static final String TAG = "Version13";

    @Override // com.baidu.netdisk.db.DatabaseUpgrade
    public void onUpgrade(SQLiteDatabase db) {
        DebugLog.d(TAG, "upgradeToVer 20");
        // Statements run in order; if one fails, for example because a column already exists, the
        // remaining column adds are skipped and the error is only logged. The DROP runs on its own.
        try {
            db.execSQL(" ALTER  TABLE video_recorder_fileinfo ADD video_subtitle_id TEXT");
            db.execSQL(" ALTER  TABLE video_recorder_fileinfo ADD video_subtitle_filepath TEXT");
            db.execSQL(" ALTER  TABLE video_recorder_fileinfo ADD video_subtitle_name TEXT");
            db.execSQL(" ALTER  TABLE video_recorder_fileinfo ADD video_subtitle_displayname TEXT");
            db.execSQL(" ALTER  TABLE video_recorder_fileinfo ADD video_subtitle_adjust INTEGER");
            db.execSQL(" ALTER  TABLE video_recorder_fileinfo ADD video_subtitle_loacl_filepath TEXT");
            db.execSQL(" ALTER  TABLE video_recorder_fileinfo ADD video_md5 TEXT");
        } catch (Exception e) {
            DebugLog.e(TAG, "upgradeToVer 20", e);
        }
        try {
            db.execSQL(" DROP TABLE IF EXISTS inbox_sharelist_info");
        } catch (Exception e) {
            DebugLog.e(TAG, "upgradeToVer 20", e);
        }
    }
}
