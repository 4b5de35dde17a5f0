/*
 * Wraps each cursor row as a CloudFileCursorItem plus an optional modification time. The instance
 * built from a cursor resolves the column indexes once. parseFrom then returns a new record for
 * each row.
 */
package com.baidu.netdisk.uiframe.cardimpl;

import android.database.Cursor;

import com.baidu.netdisk.utils.DateFormatUtils;

public class FileRecord {
    public String formattedSize;
    public long modifiedTimeMillis;
    public int timeColumnIndex;
    public CloudFileCursorItem parser;

    public FileRecord(Cursor cursor) {
        // -1 marks both values as unset; the time is only read once timeColumnIndex has been set
        // to zero or more.
        modifiedTimeMillis = -1;
        timeColumnIndex = -1;
        if (cursor == null) {
            return;
        }
        parser = new CloudFileCursorItem(cursor, CloudFileColumnIndex.fromCursor(cursor));
    }

    public FileRecord parseFrom(Cursor cursor) {
        if (cursor == null) {
            return null;
        }
        FileRecord pictureSearchCursor = new FileRecord(null);
        pictureSearchCursor.parser = parser.fromCursor(cursor);

        if (timeColumnIndex >= 0) {
            long modifiedTime = cursor.getLong(timeColumnIndex);
            // The stored value is multiplied by 1000, so 1500 becomes 1500000, while formatTime
            // receives the unscaled value.
            pictureSearchCursor.modifiedTimeMillis = modifiedTime * 1000;
            pictureSearchCursor.formattedSize = DateFormatUtils.formatTime(modifiedTime);
        } 
        return pictureSearchCursor;
    }
}
