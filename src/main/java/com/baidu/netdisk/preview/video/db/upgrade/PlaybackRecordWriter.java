package com.baidu.netdisk.preview.video.db.upgrade;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;

import com.baidu.netdisk.preview.video.db.upgrade.VideoContract.VideoColumns;

/**
 * 写视频的播放进度（video_recorder 表，按文件路径一行）
 */
public class PlaybackRecordWriter {

    private final String mBduss;

    public PlaybackRecordWriter(String bduss) {
        mBduss = bduss;
    }

    /** 新增一条播放记录；写入成功时为 true */
    public boolean insertRecord(Context context, String serverPath, long position) {
        ContentValues values = new ContentValues(2);
        values.put(VideoColumns.NAME, serverPath);
        values.put(VideoColumns.POSITION, position);
        Uri uri = context.getContentResolver().insert(VideoColumns.buildBdussUri(mBduss), values);
        return uri != null;
    }

    /** 更新已有记录的播放位置；有记录被更新时为 true */
    public boolean updateRecord(Context context, String serverPath, long position) {
        ContentValues values = new ContentValues(1);
        values.put(VideoColumns.POSITION, position);
        int rows = context.getContentResolver().update(VideoColumns.buildFileUri(mBduss, serverPath), values,
                null, null);
        return rows > 0;
    }
}
