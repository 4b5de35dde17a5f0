/*
 * Serves the search-history table through a content provider and gates inserts, deletes, queries
 * and ordinary updates on the signed-in account. Each request URI carries a BDUSS that must match
 * the account's current one. The database helper is created lazily for the current uid under a
 * shared lock. A close_database URI, sent as an update, closes and drops the helper so that the
 * next request reopens it, possibly for another uid. Change notifications go out per URI, except
 * while the calling thread is inside a batch transaction.
 */
package com.baidu.netdisk.cloudfile.storage.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.db.BaseContentProvider;
import com.baidu.netdisk.db.DatabaseHelper;
import com.baidu.netdisk.db.SelectionBuilder2;
import com.baidu.netdisk.kernel.KernelLog;

public class SearchHistoryProvider extends BaseContentProvider {
    public static final String TAG = "SearchHistoryProvider";

    /**
     * These are match codes returned by mUriMatcher; an unmatched URI gives UriMatcher.NO_MATCH.
     */
    public static final int CLOSE_DATABASE = 0;

    public static final int HISTORY = 1;

    /**
     * Volatile so that the unlocked read in getOpenHelper sees a helper published by another
     * thread; it is written only while GET_HELPER_LOCK is held.
     */
    public volatile DatabaseHelper mOpenHelper;

    /**
     * Static, so creating and closing the helper are serialized across all provider instances in
     * the process.
     */
    public static final Object GET_HELPER_LOCK = new Object();

    /**
     * Null until attachInfo runs, so URI matching works only after the provider is attached.
     */
    public UriMatcher mUriMatcher = null;

    public static UriMatcher buildUriMatcher() {
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

        final String authority = SearchHistoryContract.AUTHORITY;
        matcher.addURI(authority, "close_database", CLOSE_DATABASE);
        matcher.addURI(authority, "history", HISTORY);

        return matcher;
    }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        super.attachInfo(context, info);
        mUriMatcher = buildUriMatcher();
    }

    @Override
    public Uri onInsert(Uri uri, ContentValues values) {
        final SQLiteOpenHelper openHelper = getOpenHelper();
        if (openHelper == null) {
            return null;
        }

        // The BDUSS check runs before the writable database is opened, so a request from a
        // signed-out or different session returns null without touching the file.
        if (!checkBduss(SearchHistoryContract.getBdussFromUri(uri))) {
            return null;
        }
        final SQLiteDatabase db = openHelper.getWritableDatabase();
        final int match = mUriMatcher.match(uri);
        long id = 0;
        switch (match) {
        case HISTORY:
            try {
                // A disk I/O failure is only logged: id stays 0, no notification is sent, and the
                // request URI is still returned.
                id = db.insert(SearchHistoryDatabase.Tables.HISTORY_TABLE, null, values);
            } catch (SQLiteDiskIOException sqle) {
                KernelLog.DebugLog.e(TAG, "insert match" + match, sqle);
            }
            break;
        default:
            return null;
        }
        // SQLiteDatabase.insert returns -1 on failure, so only a positive row id triggers a change
        // notification.
        if (id > 0) {
            onInsertNotify(uri, values);
        }
        return uri;
    }

    @Override
    public int onDelete(Uri uri, String selection, String[] selectionArgs) {
        final SQLiteOpenHelper openHelper = getOpenHelper();
        if (openHelper == null) {
            return -1;
        }
        if (!checkBduss(SearchHistoryContract.getBdussFromUri(uri))) {
            return -1;
        }
        final SelectionBuilder2 builder = buildEditSelection(uri);
        final SQLiteDatabase db = openHelper.getWritableDatabase();
        // The caller's selection is combined with the table chosen from the URI, and the deleted
        // row count is returned; the notification fires even when no row was deleted.
        int retVal = builder.where(selection, selectionArgs).delete(db);
        onDeleteNotify(uri);
        return retVal;
    }

    private SelectionBuilder2 buildEditSelection(Uri uri) {
        final SelectionBuilder2 builder = new SelectionBuilder2();
        final int match = mUriMatcher.match(uri);
        switch (match) {
        case HISTORY:
            return builder.table(SearchHistoryDatabase.Tables.HISTORY_TABLE);
        default: {
            // Only the history URI maps to a table, so close_database or an unknown URI throws
            // here for delete and ordinary update.
            throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        }
    }

    @Override
    public int onUpdate(Uri uri, ContentValues values, String selection,
            String[] selectionArgs) {
        // Close is handled before the helper and BDUSS checks, so it works even after sign-out and
        // never creates a helper just to close it.
        if (mUriMatcher.match(uri) == CLOSE_DATABASE) {
            close();
            KernelLog.DebugLog.d(TAG, "close db");
            onUpdateNotify(uri, values);
            return 1;
        }

        final SQLiteOpenHelper openHelper = getOpenHelper();
        if (openHelper == null) {
            return -1;
        }
        if (!checkBduss(SearchHistoryContract.getBdussFromUri(uri))) {
            return -1;
        }
        final SelectionBuilder2 builder = buildEditSelection(uri);
        final SQLiteDatabase db = openHelper.getWritableDatabase();
        int retVal;
        retVal = builder.where(selection, selectionArgs).update(db, values);

        onUpdateNotify(uri, values);
        return retVal;
    }

    @Override
    public void onBeforeApply(SQLiteDatabase db, Uri uri) throws OperationApplicationException {
        // Runs before a batch is applied; a null database only releases the helper.
        if (db == null) {
            KernelLog.DebugLog.d(TAG, "db is null");
            close();
            return;
        }
        if (!checkBduss(SearchHistoryContract.getBdussFromUri(uri))) {
            KernelLog.DebugLog.d(TAG, "bduss is invalid");
            // On a BDUSS mismatch, any open transaction is ended, the helper is closed, and the
            // batch is aborted with OperationApplicationException.
            if (db.inTransaction()) {
                db.endTransaction();
            }
            close();
            throw new OperationApplicationException("user is logout");
        }
    }

    @Override
    public boolean onAfterApply(SQLiteDatabase db, Uri uri) {
        // Returns false only for the close_database URI; history and unmatched URIs give true.
        return mUriMatcher.match(uri) != CLOSE_DATABASE;
    }

    @Override
    @Nullable
    public Cursor onQuery(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        final SQLiteOpenHelper openHelper = getOpenHelper();
        if (openHelper == null) {
            return null;
        }
        if (!checkBduss(SearchHistoryContract.getBdussFromUri(uri))) {
            return null;
        }
        final int match = mUriMatcher.match(uri);
        final SQLiteDatabase db = openHelper.getWritableDatabase();
        SelectionBuilder2 builder = buildSelectionBuilder(uri, match);
        final Cursor cursor = builder.where(selection, selectionArgs).query(db, projection,
                sortOrder);
        if (cursor != null && getContext() != null) {
            // Registering the request URI lets this cursor observe the notifyChange calls that
            // insert, update and delete send for that same URI.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    private SelectionBuilder2 buildSelectionBuilder(Uri uri, final int match) {
        final SelectionBuilder2 builder = new SelectionBuilder2();

        switch (match) {
        case HISTORY:
            builder.table(SearchHistoryDatabase.Tables.HISTORY_TABLE);
            return builder;
        default: {
            throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        }
    }

    @Override
    public boolean onCreate() {
        // Opens the helper eagerly when an account is signed in. It returns true even if no helper
        // could be made, because later calls try again.
        this.getOpenHelper();
        return true;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public DatabaseHelper getOpenHelper() {
        String uid = AccountUtils.getInstance().getUid();

        // With no uid there is no file to open, so null is returned and each caller exits with its
        // own failure value.
        if (TextUtils.isEmpty(uid)) {
            KernelLog.DebugLog.d(TAG, "uid is empty");
            return null;
        }
        String bduss = AccountUtils.getInstance().getBduss();
        // An existing helper is returned even if BDUSS is now empty; only creating one needs a
        // non-empty BDUSS.
        DatabaseHelper helper = mOpenHelper;
        // Double-checked creation: the fast path reads the volatile field without locking. Inside
        // the lock, BDUSS and the field are read again so that a sign-out or a concurrent creator
        // between the two reads is respected.
        if (null == helper && !TextUtils.isEmpty(bduss)) {
            synchronized (GET_HELPER_LOCK) {
                String bdussAfterLock = AccountUtils.getInstance().getBduss();
                if (null == mOpenHelper && !TextUtils.isEmpty(bdussAfterLock)) {
                    // The helper is bound to the uid read on entry and stays in use until close()
                    // clears it, even if the account changes.
                    mOpenHelper = new SearchHistoryDatabase(getContext(), uid);
                }
                helper = mOpenHelper;
            }
        }
        return helper;
    }

    @Override
    public void onInsertNotify(Uri uri, ContentValues values) {
        notify(uri);
    }

    @Override
    public void onUpdateNotify(Uri uri, ContentValues values) {
        notify(uri);
    }

    @Override
    public void onDeleteNotify(Uri uri) {
        notify(uri);
    }

    private void notify(Uri uri) {
        // A per-thread flag from the base class suppresses notifications while this thread is in a
        // batch transaction.
        if (mThreadInTransaction.get()) {
            return;
        }

        final Context context = getContext();
        if (context != null) {
            // Passing false for syncToNetwork means the change is only broadcast to local
            // observers.
            context.getContentResolver().notifyChange(uri, null, false);
        }
    }

    private boolean checkBduss(final String bdussFromUri) {
        // An empty BDUSS in the URI always fails, even when the account's BDUSS is also empty.
        return !TextUtils.isEmpty(bdussFromUri) && bdussFromUri
                .equals(AccountUtils.getInstance().getBduss());
    }

    private void close() {
        // Shares GET_HELPER_LOCK with getOpenHelper so that a helper is not closed while another
        // thread creates one; with no helper it does nothing.
        synchronized (GET_HELPER_LOCK) {
            if (mOpenHelper == null) {
                return;
            }
            mOpenHelper.close();
            mOpenHelper = null;
        }
    }
}
