/*
 * Exposes the local_file_list table of LocalFileDatabaseHelper through content URIs under
 * LocalFileContract.AUTHORITY. attachInfo registers two patterns. The plain list path is accepted
 * only by onInsert. The list/category/<number> path is accepted by onQuery, onUpdate and onDelete,
 * which turn it into a category=? filter through the two selection builders. Any other URI ends in
 * UnsupportedOperationException. Insert, update and delete each finish with notify, which reports
 * the URI to content observers unless mThreadInTransaction reports true.
 */
package com.baidu.netdisk.localfile.scanner.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.baidu.netdisk.db.BaseContentProvider;
import com.baidu.netdisk.db.DatabaseHelper;
import com.baidu.netdisk.db.SelectionBuilder2;
import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * 本地文件列表内容提供器
 */
public class LocalFileContentProvider extends BaseContentProvider {
    public static final String TAG = "LocalFileContentProvider";

    public static final int LOCAL_FILE_LIST = 3100;

    /**
     * Match code for localfilelist/category/<digits>; getCategoryFromUri reads those digits as the
     * category value.
     */
    public static final int CATEGORY_LOCAL_FILE_LIST = 3101;

    public static final String PATH_LOCAL_FILE_LIST = "localfilelist";

    public DatabaseHelper mHelper;

    public UriMatcher mUriMatcher;

    @Override
    public boolean onCreate() {
        // Only constructs the helper; each operation asks it for a readable or writable database.
        mHelper = new LocalFileDatabaseHelper(getContext());
        return true;
    }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        super.attachInfo(context, info);
        // NO_MATCH makes unregistered URIs return -1, which every switch in this class sends to
        // its default branch.
        mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        mUriMatcher.addURI(LocalFileContract.AUTHORITY, PATH_LOCAL_FILE_LIST, LOCAL_FILE_LIST);
        // The literal "category" segment must stay equal to LocalFileColumns.CATEGORY, because
        // getCategoryUri builds the URI from that constant; # takes only digits, e.g.
        // localfilelist/category/3.
        mUriMatcher.addURI(LocalFileContract.AUTHORITY, PATH_LOCAL_FILE_LIST + "/category/#",
                CATEGORY_LOCAL_FILE_LIST);
    }

    @Override
    public Cursor onQuery(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        int match = mUriMatcher.match(uri);
        SQLiteDatabase db = mHelper.getReadableDatabase();
        // Throws UnsupportedOperationException for every URI except the category one, so a query
        // on the plain list URI fails.
        SelectionBuilder2 builder = buildExpandedSelection(uri, match);
        // The caller's selection and arguments are added to the builder after the category filter
        // from buildExpandedSelection.
        Cursor cursor = builder.where(selection, selectionArgs).query(db, projection, sortOrder);
        if (cursor != null) {
            // Ties the cursor to the requested URI so that notify calls after writes reach its
            // observers.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public Uri onInsert(Uri uri, ContentValues values) {
        final String tableName;
        final long ret;
        int match = mUriMatcher.match(uri);
        switch (match) {
            case LOCAL_FILE_LIST:
                tableName = LocalFileTable.TABLE_NAME;
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        SQLiteDatabase db = mHelper.getWritableDatabase();
        // Raises an SQL exception instead of returning -1 on failure; under UNIQUE(category,
        // local_path) ON CONFLICT REPLACE, inserting an existing pair removes the old row and
        // stores a new one with a fresh _id.
        ret = db.insertOrThrow(tableName, null, values);
        onInsertNotify(uri, values);
        // Appends the row id to the list URI, e.g. row 42 gives .../localfilelist/42.
        return LocalFileContract.LocalFileColumns.getItemUri(ret);
    }

    @Override
    public int onDelete(Uri uri, String selection, String[] selectionArgs) {
        int match = mUriMatcher.match(uri);
        DebugLog.d(TAG, "match:" + match);
        SelectionBuilder2 builder = buildSimpleSelection(uri, match);
        SQLiteDatabase db = mHelper.getWritableDatabase();
        // deleteCategory in LocalFileProviderHelper compares this count with zero.
        int ret = builder.where(selection, selectionArgs).delete(db);
        onDeleteNotify(uri);
        return ret;
    }

    @Override
    public int onUpdate(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        int match = mUriMatcher.match(uri);
        SelectionBuilder2 builder = buildSimpleSelection(uri, match);
        SQLiteDatabase db = mHelper.getWritableDatabase();
        int ret = builder.where(selection, selectionArgs).update(db, values);
        onUpdateNotify(uri, values);
        return ret;
    }

    @Override
    public DatabaseHelper getOpenHelper() {
        return mHelper;
    }

    @Override
    public void onInsertNotify(Uri originUri, ContentValues values) {
        notify(originUri);
    }

    @Override
    public void onUpdateNotify(Uri originUri, ContentValues values) {
        notify(originUri);
    }

    @Override
    public void onDeleteNotify(Uri originUri) {
        notify(originUri);
    }

    /**
     * 通知上层ContentObserver数据有变化
     */
    private void notify(Uri uri) {
        // Suppressed while the base class flag says the calling thread is inside a batch
        // transaction.
        if (mThreadInTransaction.get()) {
            return;
        }
        getContext().getContentResolver().notifyChange(uri, null, false);
    }

    /**
     * Build a simple {@link SelectionBuilder2} to match the requested
     * {@link Uri}. Used by {@link #update} and {@link #delete} operations.
     */
    private SelectionBuilder2 buildSimpleSelection(Uri uri, int match) {
        SelectionBuilder2 builder = new SelectionBuilder2();
        final int localCategory;
        switch (match) {
            case CATEGORY_LOCAL_FILE_LIST:
                // For .../localfilelist/category/5 this yields 5, so the builder targets rows with
                // category = 5.
                localCategory = LocalFileContract.LocalFileColumns.getCategoryFromUri(uri);
                return builder.table(LocalFileTable.TABLE_NAME)
                        .where(LocalFileContract.LocalFileColumns.CATEGORY + "=?", String.valueOf(localCategory));
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    /**
     * Build a {@link SelectionBuilder2} to match the requested
     * {@link Uri}. Used by {@link #query}.
     */
    private SelectionBuilder2 buildExpandedSelection(Uri uri, int match) {
        SelectionBuilder2 builder = new SelectionBuilder2();
        final int localCategory;
        switch (match) {
            case CATEGORY_LOCAL_FILE_LIST:
                localCategory = LocalFileContract.LocalFileColumns.getCategoryFromUri(uri);
                return builder.table(LocalFileTable.TABLE_NAME)
                        .where(LocalFileContract.LocalFileColumns.CATEGORY + "=?", String.valueOf(localCategory));
            default:
                DebugLog.d(TAG, "Unknown uri: " + uri);
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public boolean onAfterApply(SQLiteDatabase db, Uri uri) {
        return true;
    }

    @Override
    public void onBeforeApply(SQLiteDatabase db, Uri uri) throws OperationApplicationException {
        //do nothing
    }

    @Override
    public int onBulkInsert(Uri uri, ContentValues[] values) {
        return 0;
    }
}
