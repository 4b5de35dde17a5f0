package com.baidu.netdisk.preview.cloudunzip.storage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.baidu.netdisk.db.DatabaseHelper;
import com.baidu.netdisk.db.IContentProvider;
import com.baidu.netdisk.db.IOpenable;

/**
 * The file system provider's part for the files of a cloud unzip ("unzip_files"). The unzip
 * screens list an archive's entries from the server's answer and keep none of them in the
 * database, so this part holds no table and matches no uri: it stores nothing and answers nothing.
 */
public class UnzipFilesProvider implements IContentProvider {
    public static final String TAG = "UnzipFilesProvider";

    private final IOpenable openable;
    private final ThreadLocal<Boolean> trigger;

    public UnzipFilesProvider(IOpenable openable, ThreadLocal<Boolean> trigger) {
        this.openable = openable;
        this.trigger = trigger;
    }

    @Override
    public DatabaseHelper getOpenHelper() {
        return openable.getOpenHelper();
    }

    @Override
    public Uri insert(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public void notifyDelete(int match, ContentResolver resolver, Uri uri) {
    }
}
