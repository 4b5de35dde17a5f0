package com.baidu.netdisk.preview.cloudunzip.db;

import android.content.ContentProviderOperation;
import android.net.Uri;

import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;

/**
 * 云解压文件列表的数据库操作: the entries of an archive folder are cached as rows of the file system
 * provider's "unzip_files" part (cloud file columns), keyed by their parent folder.
 */
public class FileOperationBuilder {

    public static final String UNZIP_FILES_PATH = "unzip_files";

    private final Uri mUri;

    public FileOperationBuilder(String bduss) {
        mUri = Uri.parse("content://" + CloudFileContract.CONTENT_AUTHORITY).buildUpon()
                .appendPath(UNZIP_FILES_PATH)
                .appendQueryParameter("bduss", Uri.encode(bduss))
                .build();
    }

    /** 清除目录 dirPath 下已缓存的条目 */
    public ContentProviderOperation createClearOperation(String dirPath) {
        return ContentProviderOperation.newDelete(mUri)
                .withSelection(CloudFileContract.FilesColumns.PARENT_PATH + "=?", new String[] {dirPath})
                .build();
    }

    /** 在目录 dirPath 下缓存一个条目 */
    public ContentProviderOperation createFileOperation(String serverPath, String fileName, boolean isDir,
            long size, String dirPath) {
        return ContentProviderOperation.newInsert(mUri)
                .withValue(CloudFileContract.FilesColumns.SERVER_PATH, serverPath)
                .withValue(CloudFileContract.FilesColumns.FILE_NAME, fileName)
                .withValue(CloudFileContract.FilesColumns.ISDIR, isDir ? CloudFileContract.TYPE_DIRECTORY : CloudFileContract.TYPE_FILE)
                .withValue(CloudFileContract.FilesColumns.FILE_SIZE, size)
                .withValue(CloudFileContract.FilesColumns.PARENT_PATH, dirPath)
                .build();
    }
}
