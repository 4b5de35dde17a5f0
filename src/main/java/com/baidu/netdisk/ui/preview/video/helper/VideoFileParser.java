package com.baidu.netdisk.ui.preview.video.helper;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.uiframe.cardimpl.IFileParser;

/**
 * Reads the video rows of a media cursor (the album and local-video lists) into CloudFiles,
 * copying each column that CursorColumns finds; an absent column leaves its field at the default.
 */
public class VideoFileParser implements IFileParser {
    private final CursorColumns columns;

    public VideoFileParser(CursorColumns columns) {
        this.columns = columns;
    }

    @Override
    public CloudFile createFromCursor(Cursor cursor) {
        CloudFile file = new CloudFile();
        fillFromCursor(cursor, file);
        return file;
    }

    @Override
    public void fillFromCursor(Cursor cursor, CloudFile file) {
        if (columns.getFilenameColumn() >= 0) {
            file.filename = cursor.getString(columns.getFilenameColumn());
        }
        if (columns.getIsDirColumn() >= 0) {
            file.isDir = cursor.getInt(columns.getIsDirColumn());
        }
        if (columns.getPathColumn() >= 0) {
            file.path = cursor.getString(columns.getPathColumn());
        }
        if (columns.getSizeColumn() >= 0) {
            file.size = cursor.getLong(columns.getSizeColumn());
        }
        if (columns.getIdColumn() >= 0) {
            file.id = cursor.getLong(columns.getIdColumn());
        }
        if (columns.getCategoryColumn() >= 0) {
            file.category = cursor.getInt(columns.getCategoryColumn());
        }
        if (columns.getMd5Column() >= 0) {
            file.md5 = cursor.getString(columns.getMd5Column());
        }
        if (columns.getServerCTimeColumn() >= 0) {
            file.serverCTime = cursor.getLong(columns.getServerCTimeColumn());
        }
        if (columns.getServerMTimeColumn() >= 0) {
            file.serverMTime = cursor.getLong(columns.getServerMTimeColumn());
        }
        if (columns.getLocalCTimeColumn() >= 0) {
            file.localCTime = cursor.getLong(columns.getLocalCTimeColumn());
        }
        if (columns.getLocalMTimeColumn() >= 0) {
            file.localMTime = cursor.getLong(columns.getLocalMTimeColumn());
        }
        if (columns.getDurationColumn() >= 0) {
            file.duration = cursor.getLong(columns.getDurationColumn());
        }
    }
}
