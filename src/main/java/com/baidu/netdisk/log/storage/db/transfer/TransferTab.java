/*
 * Holds the name of the download log table that LogDatabase creates.
 */
package com.baidu.netdisk.log.storage.db.transfer;

public interface TransferTab {
    public static final String DOWNLOAD_FILES_TABLE = "download_files_log";
}
