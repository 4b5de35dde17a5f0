/*
 * Builds or fills a CloudFile from the current row of an Android Cursor, using a CursorColumns
 * object to learn which column index holds each field. createFromCursor makes an empty CloudFile
 * and hands it to fillFromCursor, so both share one copying path. The cursor must already sit on a
 * row; the parser only reads values and never moves it.
 */
package com.baidu.netdisk.ui.preview.video.helper;

import android.database.Cursor;
import android.text.TextUtils;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.debug.DebugUtil;
import com.baidu.netdisk.uiframe.cardimpl.IFileParser;

/**
 * 该类的描述：CloudFile解析帮助类
 */
public class CloudFileParser implements IFileParser {
    public static final String TAG = "VideoParseHelper";

    /**
     * Supplies the column index for each field; a negative index means that field is absent from
     * the cursor and is skipped.
     */
    public CursorColumns columns;

    public CloudFileParser(CursorColumns columns) {
        this.columns = columns;
    }

    @Override
    public CloudFile createFromCursor(Cursor cursor) {
        CloudFile cloudFile = new CloudFile();
        fillFromCursor(cursor, cloudFile);
        return cloudFile;
    }

    @Override
    public void fillFromCursor(Cursor cursor, CloudFile cloudFile) {
        // Each field is copied only when its index is zero or more, so a field with index -1 keeps
        // whatever the CloudFile already held. With a plain CursorColumns, whose getters here all
        // return -1, no field is copied at all.
        if (columns.getFilenameColumn() >= 0) {
            cloudFile.filename = cursor.getString(columns.getFilenameColumn());
        }
        if (columns.getIsDirColumn() >= 0) {
            cloudFile.isDir = cursor.getInt(columns.getIsDirColumn());
        }
        if (columns.getPathColumn() >= 0) {
            cloudFile.path = cursor.getString(columns.getPathColumn());
        }
        if (columns.getSizeColumn() >= 0) {
            cloudFile.size = cursor.getLong(columns.getSizeColumn());
        }
        // The try guards only the id parsing: a non-numeric id such as "abc" is logged and leaves
        // id unchanged, and the fields after it are still read.
        try {
            // The main id column wins; the alternate one is read only when the main index is
            // negative. A null or empty string skips parsing, so id keeps its prior value.
            if (columns.getIdColumn() >= 0) {
                final String idStr = cursor.getString(columns.getIdColumn());
                if (!TextUtils.isEmpty(idStr)) {
                    cloudFile.id = Long.parseLong(idStr);
                }
            } else if (columns.getAltIdColumn() >= 0){
                final String idStr = cursor.getString(columns.getAltIdColumn());
                if (!TextUtils.isEmpty(idStr)) {
                    cloudFile.id = Long.parseLong(idStr);
                }
            }
        } catch (NumberFormatException e) {
            DebugUtil.d(TAG, "VideoParseHelper 解析id时转化数字错误");
        }
        if (columns.getCategoryColumn() >= 0) {
            cloudFile.category = cursor.getInt(columns.getCategoryColumn());
        }
        if (columns.getMd5Column() >= 0) {
            cloudFile.md5 = cursor.getString(columns.getMd5Column());
        }
        if (columns.getServerCTimeColumn() >= 0) {
            cloudFile.serverCTime = cursor.getLong(columns.getServerCTimeColumn());
        }
        if (columns.getServerMTimeColumn() >= 0) {
            cloudFile.serverMTime = cursor.getLong(columns.getServerMTimeColumn());
        }
        if (columns.getLocalCTimeColumn() >= 0) {
            cloudFile.localCTime = cursor.getLong(columns.getLocalCTimeColumn());
        }
        if (columns.getLocalMTimeColumn() >= 0) {
            cloudFile.localMTime = cursor.getLong(columns.getLocalMTimeColumn());
        }
        if (columns.getFileStatusColumn() >= 0){
            cloudFile.mFileStatus = cursor.getInt(columns.getFileStatusColumn());
        }
        if (columns.getThumbUrlColumn() >= 0){
            cloudFile.setThumbUrl(cursor.getString(columns.getThumbUrlColumn()));
        }
    }

}
