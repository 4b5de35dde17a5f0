/*
 * Copies the columns of one cursor row into a CloudFile, using a CloudFileColumnIndex that holds
 * each column's position. createFromCursor makes a new record and hands it to fillFromCursor.
 * fillFromCursor reads only columns whose index is zero or more; a negative index means the column
 * is absent. The id comes from fid, or from fs id when the fid column is absent.
 */
package com.baidu.netdisk.uiframe.cardimpl;

import android.database.Cursor;
import android.text.TextUtils;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.KernelLog;

public class CloudFileParser implements IFileParser {
    /**
     * The indexes are held by reference, so later changes to that object affect later fills.
     */
    public CloudFileColumnIndex columnIndexes;

    public CloudFileParser(CloudFileColumnIndex columnIndexes) {
        this.columnIndexes = columnIndexes;
    }

    @Override
    public CloudFile createFromCursor(Cursor cursor) {
        CloudFile record = new CloudFile();
        fillFromCursor(cursor, record);
        return record;
    }

    /**
     * Fields whose column index is negative keep their earlier values, so filling a reused record
     * can leave data from a previous row.
     */
    @Override
    public void fillFromCursor(Cursor cursor, CloudFile record) {
        if (columnIndexes.getFileName() >= 0) {
            record.filename = cursor.getString(columnIndexes.getFileName());
        }

        if (columnIndexes.getIsDir() >= 0) {
            record.isDir = cursor.getInt(columnIndexes.getIsDir());
        }

        if (columnIndexes.getServerPath() >= 0) {
            record.path = cursor.getString(columnIndexes.getServerPath());
        }

        if (columnIndexes.getParentPath() >= 0) {
            // The parent is a new CloudFile built only from the parent path string.
            CloudFile parent = new CloudFile(cursor.getString(columnIndexes.getParentPath()));
            record.setParent(parent);
        }

        if (columnIndexes.getFileSize() >= 0) {
            record.size = cursor.getLong(columnIndexes.getFileSize());
        }

        // Only the id parsing sits inside the try. A non-numeric id is logged and left unchanged,
        // and the remaining fields are still filled.
        try {
            // fid takes priority: once its column exists, fs id is never read, even when fid is
            // empty.
            if(columnIndexes.getFid() >= 0){
                String fid = cursor.getString(columnIndexes.getFid());
                if (!TextUtils.isEmpty(fid)) {
                    record.id = Long.parseLong(fid);
                }
            }else if(columnIndexes.getFsId() >= 0){
                String fsId = cursor.getString(columnIndexes.getFsId());
                if (!TextUtils.isEmpty(fsId)) {
                    record.id = Long.parseLong(fsId);
                }
            }
        } catch (NumberFormatException e) {
            KernelLog.d("uiframe", "CloudFileParserHelper 解析id时转化数字错误");
        }

        if (columnIndexes.getFileCategory() >= 0) {
            record.category = cursor.getInt(columnIndexes.getFileCategory());
        }

        if (columnIndexes.getFileProperty() >= 0) {
            record.property = cursor.getInt(columnIndexes.getFileProperty());
        }

        if (columnIndexes.getFileMd5() >= 0) {
            record.md5 = cursor.getString(columnIndexes.getFileMd5());
        }

        if (columnIndexes.getServerCtime() >= 0) {
            record.serverCTime = cursor.getLong(columnIndexes.getServerCtime());
        }

        if (columnIndexes.getServerMtime() >= 0) {
            record.serverMTime = cursor.getLong(columnIndexes.getServerMtime());
        }

        if (columnIndexes.getClientCtime() >= 0) {
            record.localCTime = cursor.getLong(columnIndexes.getClientCtime());
        }

        if (columnIndexes.getClientMtime() >= 0) {
            record.localMTime = cursor.getLong(columnIndexes.getClientMtime());
        }

        if (columnIndexes.getState() >= 0) {
            record.mFileStatus = cursor.getInt(columnIndexes.getState());
        }

        final int collectionColumn = columnIndexes.getFileIsCollection();
        // The collection flag is true only when its column exists and holds 1. Unlike the other
        // fields, a missing column sets it to false rather than leaving it untouched.
        record.setIsCollectionFile(collectionColumn >= 0 && cursor.getInt(collectionColumn) == 1);
    }
}
