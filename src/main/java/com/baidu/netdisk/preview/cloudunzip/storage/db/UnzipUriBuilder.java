package com.baidu.netdisk.preview.cloudunzip.storage.db;

import android.net.Uri;

import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;

/**
 * Uris of the cached entries of a cloud unzip: the file system provider's "unzip_files" part (the
 * rows UnzipTaskJob writes through FileOperationBuilder), per account.
 */
public final class UnzipUriBuilder {

    public static final String UNZIP_FILES_PATH = "unzip_files";
    public static final String PARAM_BDUSS = "bduss";
    public static final String PARAM_PARENT_PATH = "parent_path";

    private UnzipUriBuilder() {
    }

    /** The entries directly under the archive folder parentPath, for the account of bduss. */
    public static Uri buildListUri(String parentPath, String bduss) {
        return Uri.parse("content://" + CloudFileContract.CONTENT_AUTHORITY).buildUpon()
                .appendPath(UNZIP_FILES_PATH)
                .appendQueryParameter(PARAM_BDUSS, Uri.encode(bduss))
                .appendQueryParameter(PARAM_PARENT_PATH, parentPath)
                .build();
    }
}
