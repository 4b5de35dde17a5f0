/*
 * Adds the video_subtitle_callback column. When the column already exists, as in tables created by
 * the version 13 statement, the error is only logged.
 */
package com.baidu.netdisk.preview.video.db.upgrade;

import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.kernel.log.DebugLog;

public class UpgradeToVer21 extends DatabaseUpgrade {
    public static final String TAG = "Version13";

    @Override // com.baidu.netdisk.db.DatabaseUpgrade
    public void onUpgrade(SQLiteDatabase db) {
        DebugLog.d(TAG, "upgradeToVer 21");
        try {
            db.execSQL(" ALTER  TABLE video_recorder_fileinfo ADD video_subtitle_callback TEXT");
        } catch (Exception e) {
            DebugLog.e(TAG, "upgradeToVer 21", e);
        }
    }
}
