/*
 * Builds recycle-bin file entries from database rows: the base CloudFile mapping runs first, then
 * the large thumbnail URL column is copied onto the result.
 */
package com.baidu.netdisk.cloudfile.io.model;

import android.database.Cursor;

public class RecycleBinFileWrapper extends CloudFile {

    public static final String TAG = "RecycleBinFileWrapper";

    public static final RecycleBinFileWrapper FACTORY = new RecycleBinFileWrapper();

    /**
     * 从数据库中构造此对象
     */
    @Override
    public CloudFile createFormCursor(final Cursor cursor) {
        CloudFile cloudFile = super.createFormCursor(cursor);

        int thumbUrl = cursor.getColumnIndex("large_thumb_url");
        cloudFile.setThumbUrl(cursor.getString(thumbUrl));
        return cloudFile;
    }
}
