/*
 * Serves per-user notice, quota tip, resident tip and coupon tables through content URIs, and
 * gates every read and write on the account's login state. Each URI path maps to a match code, and
 * buildSelection or onInsert turns that code into a table name. getOpenHelper lazily opens a
 * NoticeDatabase for the current uid, and close drops it so that a later call reopens it. Queries,
 * inserts, updates and deletes reject a URI whose bduss is empty or differs from the account's.
 * onBeforeApply makes a looser check for batched operations and rolls back the open transaction
 * when it fails. A close_database update closes the helper without any login check.
 */
package com.baidu.netdisk.account.overduestorage;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.db.BaseContentProvider;
import com.baidu.netdisk.db.DatabaseHelper;
import com.baidu.netdisk.db.SelectionBuilder2;
import com.baidu.netdisk.kernel.log.DebugLog;

public class NoticeProvider extends BaseContentProvider {

    public static final String TAG = "NoticeProvider";

    public volatile DatabaseHelper mOpenHelper;

    /**
     * Match codes are consecutive ints that start one past this class's hash code, so for a hash
     * h, CLOSE_DATABASE is h+1 and COUPON is h+5.
     */
    public static final int MATCH_CODE = NoticeProvider.class.hashCode();

    public static final int CLOSE_DATABASE = MATCH_CODE + 1;

    public static final int NOTICE = CLOSE_DATABASE + 1;

    public static final int QUOTA_TIP = NOTICE + 1;

    public static final int RESIDENT_TIP = QUOTA_TIP + 1;

    public static final int COUPON = RESIDENT_TIP + 1;

    /**
     * Guards both the creation and the closing of mOpenHelper.
     */
    public static final Object GET_HELPER_LOCK = new Object();

    public static final UriMatcher sUriMatcher = buildUriMatcher();

    /**
     * Registers five paths under NoticeContract.AUTHORITY; any other path matches
     * UriMatcher.NO_MATCH.
     */
    public static UriMatcher buildUriMatcher() {
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        final String authority = NoticeContract.AUTHORITY;

        matcher.addURI(authority, "notice", NOTICE);
        matcher.addURI(authority, "quota_tips", QUOTA_TIP);
        matcher.addURI(authority, "resident_tips", RESIDENT_TIP);
        matcher.addURI(authority, "close_database", CLOSE_DATABASE);
        matcher.addURI(authority, "coupon", COUPON);

        return matcher;
    }

    /**
     * CLOSE_DATABASE and NO_MATCH fall through to an IllegalArgumentException, so any caller must
     * handle close_database before calling this.
     */
    private SelectionBuilder2 buildSelection(final int match) {
        final SelectionBuilder2 builder = new SelectionBuilder2();
        if (NOTICE == match) {
            return builder.table(Tables.NOTICE);
        }
        else if (QUOTA_TIP == match) {
            return builder.table(Tables.QUOTA_TIP);
        }
        else if (RESIDENT_TIP == match) {
            return builder.table(Tables.RESIDENT_TIP);
        }
        else if(COUPON == match) {
            return builder.table(Tables.COUPON);
        }
        throw new IllegalArgumentException();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public DatabaseHelper getOpenHelper() {
        // Without a uid there is no per-user database, and callers treat the null result as logged
        // out.
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            DebugLog.d(TAG, "uid is empty");
            return null;
        }

        String bduss = AccountUtils.getInstance().getBduss();
        DatabaseHelper helper = mOpenHelper;
        // Double-checked creation: the volatile read above is the fast path, and bduss is read
        // again inside the lock because it may have been cleared while this thread waited. If no
        // helper exists and bduss is empty, the method returns null.
        if (helper == null && !TextUtils.isEmpty(bduss)) {
            synchronized (GET_HELPER_LOCK) {
                String newBduss = AccountUtils.getInstance().getBduss();
                if (mOpenHelper == null && !TextUtils.isEmpty(newBduss)) {
                    // The helper is tied to the uid read at the start of this call.
                    mOpenHelper = new NoticeDatabase(getContext(), uid);
                }
                helper = mOpenHelper;
            }
        }

        return helper;
    }

    @Override
    public void onBeforeApply(final SQLiteDatabase db, final Uri uri) throws
            OperationApplicationException {
        // A null db only closes the helper; it skips the bduss checks.
        if (db == null) {
            DebugLog.d(TAG, "db is null");
            close();
            return;
        }

        String uriBduss = NoticeContract.getBduss(uri);
        String currentBduss = AccountUtils.getInstance().getBduss();

        // Rejects the call when the account has no bduss, or when the URI carries a bduss that
        // differs from the current one; a URI with no bduss passes. For example, current "a" with
        // URI "b" throws, and current "a" with an empty URI bduss continues.
        if (TextUtils.isEmpty(currentBduss) || !(TextUtils.isEmpty(uriBduss) || uriBduss.equals(currentBduss))) {
            DebugLog.d(TAG, "bduss is invalid");
            if (db.inTransaction()) {
                // Ending without marking the transaction successful rolls back what the batch has
                // written so far.
                db.endTransaction();
            }

            close();

            //确保事务内的操作不会生效
            throw new OperationApplicationException("user is logout");
        }

        // Ends the transaction here so the database is not left inside an open transaction when
        // the close_database update closes the helper.
        if (sUriMatcher.match(uri) == CLOSE_DATABASE && db.inTransaction()) {
            db.endTransaction();
        }
    }

    // 关闭数据库的操作之后不再继续
    @Override
    public boolean onAfterApply(final SQLiteDatabase db, final Uri uri) {
        return sUriMatcher.match(uri) != CLOSE_DATABASE;
    }

    @Override
    public void onInsertNotify(final Uri uri, final ContentValues values) {
        // Notifies only when mThreadInTransaction reads false and NoticeContract.shouldNotify
        // accepts the URI; the false argument to notifyChange skips sync to the network.
        if(mThreadInTransaction.get() == false) {
            if(NoticeContract.shouldNotify(uri) == true) {
                getContext().getContentResolver().notifyChange(uri, null, false);
            }
        }
    }

    @Override
    public void onUpdateNotify(final Uri uri, final ContentValues values) {
        if(mThreadInTransaction.get() == false) {
            if(NoticeContract.shouldNotify(uri) == true) {
                getContext().getContentResolver().notifyChange(uri, null, false);
            }
        }
    }

    @Override
    public void onDeleteNotify(final Uri uri) {
        if(mThreadInTransaction.get() == false) {
            if(NoticeContract.shouldNotify(uri) == true) {
                getContext().getContentResolver().notifyChange(uri, null, false);
            }
        }
    }

    @Override
    public String getType(@NonNull final Uri uri) {
        return null;
    }

    /**
     * checking bduss
     */
    private boolean checkBduss(String uriBduss) {
        // This check is stricter than onBeforeApply: an empty URI bduss fails here, so direct
        // queries and writes need the URI to carry the exact current bduss.
        return !TextUtils.isEmpty(uriBduss) && uriBduss.equals(AccountUtils.getInstance().getBduss());
    }

    @Override
    public Cursor onQuery(final Uri uri, final String[] projection, final String selection, final String[]
            selectionArgs, final String sortOrder) {
        DatabaseHelper dbHelper = getOpenHelper();

        // A logged-out or mismatched request returns null rather than an empty cursor.
        if (dbHelper == null || !checkBduss(NoticeContract.getBduss(uri))) {
            DebugLog.d(TAG, "query logout");
            return null;
        }

        final SQLiteDatabase db = dbHelper.getReadableDatabase();
        final SelectionBuilder2 builder = buildSelection(sUriMatcher.match(uri));
        Cursor cur = builder.where(selection, selectionArgs).query(db, projection, sortOrder);
        if (cur != null) {
            // Binding the cursor to the request URI means a notifyChange on that URI tells its
            // observers to reload.
            cur.setNotificationUri(getContext().getContentResolver(), uri);
        }

        return cur;

    }

    @Override
    public Uri onInsert(final Uri uri, final ContentValues values) {
        DatabaseHelper dbHelper = getOpenHelper();

        String uriBduss = NoticeContract.getBduss(uri);
        // check bduss in uri
        if (dbHelper == null || !checkBduss(uriBduss)) {
            DebugLog.d(TAG, "insert logout");
            // A failure is reported as the URI with -1 appended, so ".../notice" becomes
            // ".../notice/-1".
            return ContentUris.withAppendedId(uri, -1);
        }

        SQLiteDatabase db = getOpenHelper().getWritableDatabase();
        if (db == null) {
            return ContentUris.withAppendedId(uri, -1);
        }
        // Only the four table paths are accepted; close_database or an unknown path throws.
        final int match = sUriMatcher.match(uri);
        final String tableName;
        if (NOTICE == match) {
            tableName = Tables.NOTICE;
        }
        else if (QUOTA_TIP == match) {
            tableName = Tables.QUOTA_TIP;
        }
        else if (RESIDENT_TIP == match) {
            tableName = Tables.RESIDENT_TIP;
        }
        else if(COUPON == match) {
            tableName = Tables.COUPON;
        }
        else {
            throw new IllegalArgumentException();
        }

        // A disk I/O error returns an id of -1 without notifying.
        long id = 0;
        try {
            // SQLiteDatabase.insert returns -1 on other failures, and that id is passed through
            // after observers are still notified.
            id = db.insert(tableName, null, values);
        } catch (SQLiteDiskIOException e) {
            DebugLog.e(TAG, e.toString());
            return ContentUris.withAppendedId(uri, -1);
        }

        onInsertNotify(uri, values);

        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int onDelete(final Uri uri, final String selection, final String[] selectionArgs) {
        DatabaseHelper dbHelper = getOpenHelper();

        String uriBduss = NoticeContract.getBduss(uri);
        if (dbHelper == null || !checkBduss(uriBduss)) {
            DebugLog.d(TAG, "delete logout");
            // -1 marks a rejected request, distinct from 0 rows deleted.
            return -1;
        }

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        int result = buildSelection(sUriMatcher.match(uri)).where(selection, selectionArgs).delete(db);
        // Observers are notified even when no row matched.
        onDeleteNotify(uri);

        return result;
    }

    @Override
    public int onUpdate(final Uri uri, final ContentValues values, final String selection, final String[]
            selectionArgs) {
        final int match = sUriMatcher.match(uri);
        // Handled before the login check so the database can be closed after logout, and it always
        // reports 1 row.
        if (CLOSE_DATABASE == match) {
            close();
            DebugLog.d(TAG, "close db");
            onUpdateNotify(uri, values);
            return 1;
        }

        DatabaseHelper dbHelper = getOpenHelper();
        if (dbHelper == null || !checkBduss(NoticeContract.getBduss(uri))) {
            DebugLog.d(TAG, "update logout");
            // -1 marks a rejected request rather than a count of updated rows.
            return -1;
        }

        SQLiteDatabase db = dbHelper.getWritableDatabase();
        final SelectionBuilder2 builder = buildSelection(match);
        int result = builder.where(selection, selectionArgs).update(db, values);
        onUpdateNotify(uri, values);

        return result;
    }

    private void close() {
        // Clearing the field under the creation lock makes the next getOpenHelper build a new
        // NoticeDatabase for whatever uid is current then.
        synchronized (GET_HELPER_LOCK) {
            if (mOpenHelper != null) {
                mOpenHelper.close();
                mOpenHelper = null;
            }
        }
    }
}
