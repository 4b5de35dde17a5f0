/*
 * Wraps a raw database cursor together with a creator object so that rows can be read as CloudFile
 * instances. All behaviour comes from the CreatorCursorWrapper base class.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.db.cursor.CreatorCursorWrapper;
import com.baidu.netdisk.db.cursor.ICursorCreator;

/**
 * CloudFile cursor
 */

public class CloudFileCursor<M extends CloudFile> extends CreatorCursorWrapper<CloudFile> {
    public CloudFileCursor(final Cursor cursor,
            final ICursorCreator<CloudFile> cursorCreator) {
        super(cursor, cursorCreator);
    }
}
