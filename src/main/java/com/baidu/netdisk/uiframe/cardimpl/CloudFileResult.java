/*
 * Pairs a parsed CloudFile with optional picture class info. An instance built from a cursor
 * stores the file_is_collection column position into the given indexes and creates a parser. parse
 * then returns a new result that holds only the parsed file.
 */
package com.baidu.netdisk.uiframe.cardimpl;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.ui.search.PictureClassInfo;

public class CloudFileResult {
    public CloudFileParser parser;
    public CloudFileColumnIndex columnIndexes;
    public CloudFile mCloudFile;
    public PictureClassInfo pictureClassInfo;
    /**
     * A null cursor leaves parser and columnIndexes null. A non-null cursor writes into the passed
     * CloudFileColumnIndex, so the caller's object changes too.
     */
    public CloudFileResult(Cursor cursor, CloudFileColumnIndex columnIndex) {
        if (cursor == null) {
            return;
        }
        this.columnIndexes = columnIndex;
        this.columnIndexes.setFileIsCollection(cursor.getColumnIndex("file_is_collection"));
        parser = new CloudFileParser(this.columnIndexes);
    }

    public CloudFileResult parse(Cursor cursor) {
        // The returned result has no parser of its own, so parse must be called on the instance
        // that was built from a cursor.
        final CloudFileResult pictureSearchCursor = new CloudFileResult(null, null);
        pictureSearchCursor.mCloudFile = parser.createFromCursor(cursor);
        return pictureSearchCursor;
    }

    public CloudFileResult setPictureClassInfo(PictureClassInfo pictureClassInfo) {
        this.pictureClassInfo = pictureClassInfo;
        return this;
    }

    public PictureClassInfo getPictureClassInfo() {
        return pictureClassInfo;
    }
}
