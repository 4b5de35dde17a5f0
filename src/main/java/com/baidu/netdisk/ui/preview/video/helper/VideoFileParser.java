package com.baidu.netdisk.ui.preview.video.helper;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;

/**
 * 视频文件的解析：在 CloudFileParser 的字段之外还读时长
 */
public class VideoFileParser extends CloudFileParser {

    public VideoFileParser(CursorColumns columns) {
        super(columns);
    }

    @Override
    public void fillFromCursor(Cursor cursor, CloudFile cloudFile) {
        super.fillFromCursor(cursor, cloudFile);
        if (columns.getDurationColumn() >= 0) {
            cloudFile.duration = cursor.getLong(columns.getDurationColumn());
        }
    }
}
