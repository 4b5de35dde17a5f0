package com.baidu.netdisk.preview.video.db.upgrade;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.preview.video.db.upgrade.VideoContract.VideoColumns;

/**
 * Writes a video's play position into the play-record table of one account (the BDUSS given):
 * a new row for a file not recorded yet, or the position of its existing row.
 */
public class PlaybackRecordWriter {
    private static final String TAG = "PlaybackRecordWriter";

    private final String mBduss;

    public PlaybackRecordWriter(String bduss) {
        mBduss = bduss;
    }

    /** Adds the record of serverPath at position; true when a row was written. */
    public boolean insertRecord(Context context, String serverPath, long position) {
        ContentValues values = new ContentValues();
        values.put(VideoColumns.NAME, serverPath);
        values.put(VideoColumns.POSITION, position);
        try {
            Uri uri = context.getContentResolver().insert(VideoColumns.buildBdussUri(mBduss), values);
            return uri != null && VideoColumns.getId(uri) >= 0;
        } catch (Exception e) {
            DebugLog.warn(TAG, "insertRecord", e);
            return false;
        }
    }

    /** Moves the record of serverPath to position; true when a row was changed. */
    public boolean updateRecord(Context context, String serverPath, long position) {
        ContentValues values = new ContentValues();
        values.put(VideoColumns.POSITION, position);
        try {
            return context.getContentResolver().update(VideoColumns.buildFileUri(mBduss, serverPath),
                    values, null, null) > 0;
        } catch (Exception e) {
            DebugLog.warn(TAG, "updateRecord", e);
            return false;
        }
    }
}
