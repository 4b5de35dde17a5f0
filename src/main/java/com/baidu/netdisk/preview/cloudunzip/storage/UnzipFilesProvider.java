package com.baidu.netdisk.preview.cloudunzip.storage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.db.DatabaseHelper;
import com.baidu.netdisk.db.IContentProvider;
import com.baidu.netdisk.db.IOpenable;

/**
 * The file system provider's part for the files of a cloud unzip ("unzip_files"): the unzip jobs
 * cache the entries of each archive folder they list (FileOperationBuilder), and the unzip screens
 * read one folder back (a "parent_path" query parameter selects it).
 */
public class UnzipFilesProvider implements IContentProvider {
    public static final String TAG = "UnzipFilesProvider";

    public static final int UNZIP_FILES_CODE = 3400;

    private static final String PARAM_PARENT_PATH = "parent_path";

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
    public void addUris(String authority, UriMatcher matcher) {
        matcher.addURI(authority, UnzipFilesDatabase.TABLE, UNZIP_FILES_CODE);
    }

    @Override
    public Cursor query(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri, String[] projection,
            String selection, String[] selectionArgs, String sortOrder) {
        if (db == null) {
            return null;
        }
        String parentPath = uri.getQueryParameter(PARAM_PARENT_PATH);
        if (!TextUtils.isEmpty(parentPath)) {
            String folder = "parent_path=?";
            selection = TextUtils.isEmpty(selection) ? folder : "(" + selection + ") AND " + folder;
            selectionArgs = append(selectionArgs, parentPath);
        }
        Cursor cursor = db.query(UnzipFilesDatabase.TABLE, projection, selection, selectionArgs, null, null,
                TextUtils.isEmpty(sortOrder) ? "isdir DESC, file_name" : sortOrder);
        cursor.setNotificationUri(resolver, baseUri(uri));
        return cursor;
    }

    @Override
    public Uri insert(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri, ContentValues values) {
        if (db == null) {
            return null;
        }
        long rowId = db.insert(UnzipFilesDatabase.TABLE, null, values);
        if (rowId < 0) {
            return null;
        }
        notifyChange(resolver, uri);
        return baseUri(uri).buildUpon().appendPath(String.valueOf(rowId)).build();
    }

    @Override
    public int delete(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri, String selection,
            String[] selectionArgs) {
        if (db == null) {
            return 0;
        }
        int rows = db.delete(UnzipFilesDatabase.TABLE, selection, selectionArgs);
        notifyChange(resolver, uri);
        return rows;
    }

    @Override
    public void notifyDelete(int match, ContentResolver resolver, Uri uri) {
        notifyChange(resolver, uri);
    }

    /** Inside a batch (applyBatch) the trigger is set, and the listing is told once it is done. */
    private void notifyChange(ContentResolver resolver, Uri uri) {
        Boolean inTransaction = trigger == null ? null : trigger.get();
        if (inTransaction == null || !inTransaction) {
            resolver.notifyChange(baseUri(uri), null, false);
        }
    }

    private static Uri baseUri(Uri uri) {
        return uri.buildUpon().clearQuery().build();
    }

    private static String[] append(String[] args, String arg) {
        if (args == null) {
            return new String[] {arg};
        }
        String[] all = new String[args.length + 1];
        System.arraycopy(args, 0, all, 0, args.length);
        all[args.length] = arg;
        return all;
    }
}
