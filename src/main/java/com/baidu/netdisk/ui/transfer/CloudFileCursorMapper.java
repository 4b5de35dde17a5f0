/*
 * Builds a CloudFile from the current row of a transfer Cursor, using the indexes held in
 * TransferRecordColumns. A column whose index is negative is skipped, so its field keeps the
 * CloudFile default. The file name comes from the local path, and the transmitter type read first
 * can change it.
 */
package com.baidu.netdisk.ui.transfer;

import android.database.Cursor;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.transfer.transmitter.util.TransferUtil;

/**
 * 将传输Cursor映射为CloudFile
 *
 */
public class CloudFileCursorMapper {
    public TransferRecordColumns columnIndexes;

    public CloudFileCursorMapper(TransferRecordColumns columnIndexes) {
        this.columnIndexes = columnIndexes;
    }

    public CloudFile toCloudFile(Cursor cursor) {
        CloudFile cloudFile = new CloudFile();
        fillCloudFile(cursor, cloudFile);
        return cloudFile;
    }

    private void fillCloudFile(Cursor cursor, CloudFile cloudFile) {
        String transmitterType = null;
        // The type is read before the local URL because getTaskName needs it to decide whether to
        // strip a leading dot.
        if (columnIndexes.getTransmitterTypeIndex() >= 0) {
            transmitterType = cursor.getString(columnIndexes.getTransmitterTypeIndex());
        }

        if (columnIndexes.getLocalUrlIndex() >= 0) {
            cloudFile.localUrl = cursor.getString(columnIndexes.getLocalUrlIndex());
            cloudFile.filename = getTaskName(cloudFile.localUrl, transmitterType);
        }

        if (columnIndexes.getRemoteUrlIndex() >= 0) {
            cloudFile.path = cursor.getString(columnIndexes.getRemoteUrlIndex());
        }

        if (columnIndexes.getSizeIndex() >= 0) {
            cloudFile.size = cursor.getLong(columnIndexes.getSizeIndex());
        }
    }

    private String getTaskName(String localUrl, String transmitterType) {
        String taskName = TransferUtil.getFileName(localUrl);
        // Constant-first equals keeps a null type from throwing. Only one dot is removed: for type
        // "3", ".a.mp4" becomes "a.mp4" and "..x" becomes ".x".
        if ("3".equals(transmitterType)
                && taskName.startsWith(".")) {
            taskName = taskName.substring(1);
        }
        return taskName;
    }
}
