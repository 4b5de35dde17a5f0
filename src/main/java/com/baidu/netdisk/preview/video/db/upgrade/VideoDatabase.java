/*
 * Creates and versions the SQLite table that holds one playback record per video name, with its
 * position, subtitle fields, md5 and callback. onCreate builds the table directly. getUpgrade
 * hands back a version-specific upgrade object for versions 13, 20 and 21. The table name is
 * written inline here and matches the literal that the provider in this package queries.
 */
package com.baidu.netdisk.preview.video.db.upgrade;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.baidu.netdisk.component.annotation.router.RouterDBOpenable;
import com.baidu.netdisk.db.DatabaseUpgrade;
import com.baidu.netdisk.db.IDatabaseOpenable;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.preview.video.db.upgrade.VideoContract.VideoColumns;

/**
 * 视频播放信息数据库升级
 */
@RouterDBOpenable(name = "VideoDatabaseInfo")
public class VideoDatabase implements IDatabaseOpenable {

    public final static String TAG = "VideoDatabaseInfo";

    /**
     * The context is not stored, so the instance keeps no state.
     */
    public VideoDatabase(Context context) {
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        createTable(db);
    }

    /**
     * 根据版本获取升级
     * @return DatabaseUpgrade
     */
    @Override
    public DatabaseUpgrade getUpgrade(int version) {
        // Any version other than 13, 20 or 21 reaches the default branch and leaves this null.
        DatabaseUpgrade upgrade = null;

        switch (version) {
            case 13:
                upgrade = new UpgradeToVer13();
                break;
            case 20:
                upgrade = new UpgradeToVer20();
                break;
            case 21:
                upgrade = new UpgradeToVer21();
                break;
            default:
                break;
        }

        return upgrade;
    }

    /**
     * create table
     */
    private void createTable(SQLiteDatabase db) {
        // UNIQUE(video_name) ON CONFLICT REPLACE makes a second insert with an existing name
        // remove the old row and add the new one, so each name keeps at most one record. IF NOT
        // EXISTS makes a repeat call on an existing table do nothing.
        String sql = new StringBuilder().append("CREATE TABLE IF NOT EXISTS ").append("video_recorder_fileinfo")
            .append("(").append(VideoColumns._ID).append(" INTEGER PRIMARY KEY AUTOINCREMENT,")
            .append(VideoColumns.NAME).append(" TEXT NOT NULL,")
            .append(VideoColumns.POSITION).append(" INTEGER NOT NULL,")
            .append(VideoColumns.SUBTITLE_ID).append(" TEXT,")
            .append(VideoColumns.SUBTITLE_FILEPATH).append(" TEXT,")
            .append(VideoColumns.SUBTITLE_NAME).append(" TEXT,")
            .append(VideoColumns.SUBTITLE_DISPLAYNAME).append(" TEXT,")
            .append(VideoColumns.SUBTITLE_ADJUST).append(" INTEGER,")
            .append(VideoColumns.SUBTITLE_LOCAL_FILEPATH).append(" TEXT,")
            .append(VideoColumns.MD5).append(" TEXT,")
            .append(VideoColumns.SUBTITLE_CALLBACK).append(" TEXT,")
            .append("UNIQUE(").append(VideoColumns.NAME).append(") ON CONFLICT REPLACE")
            .append(")").toString();

        KernelLog.d(TAG, "createVideoRecorderInfoTable:" + sql);

        db.execSQL(sql);
    }
}
