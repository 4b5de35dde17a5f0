/*
 * Content provider over a per-account SQLite database holding four tables: picture_number,
 * guide_path, baby_file and guide_baby_album. Each query, insert, delete and update first fetches
 * the lazily built helper for the current uid and checks that the bduss token carried in the URI
 * equals the account's current one. It then maps the matched URI code to a table and runs the
 * statement through SelectionBuilder2, or a raw SQL query for the max path. Observers are notified
 * unless the calling thread is inside a batch. A close_database update, or a failed batch check,
 * drops the helper so the next call reopens it.
 */
package com.baidu.netdisk.filenum.storage.db;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.db.BaseContentProvider;
import com.baidu.netdisk.db.DatabaseHelper;
import com.baidu.netdisk.db.SelectionBuilder2;
import com.baidu.netdisk.kernel.log.DebugLog;

public class FileNumProvider extends BaseContentProvider {
    public static final String TAG = "FileNumProvider";

    /**
     * Built once at class load; the codes it returns are the constants declared further down.
     */
    public static final UriMatcher sUriMatcher = buildUriMatcher();

    /**
     * Created lazily by getOpenHelper and cleared only by close(), both under GET_HELPER_LOCK; it
     * stays bound to the uid it was created with until close() runs.
     */
    public DatabaseHelper mOpenHelper;

    public static final Object GET_HELPER_LOCK = new Object();

    @Override
    public boolean onCreate() {
        return true;
    }

    /**
     * Unmatched URIs give UriMatcher.NO_MATCH (-1); "#" matches only a numeric segment, so
     * baby_file/max/3 maps to MAX_BABY_FILE while baby_file/max/x matches nothing.
     */
    public static UriMatcher buildUriMatcher() {
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        final String authority = FileNumberContract.AUTHORITY;

        matcher.addURI(authority, "close_database", CLOSE_DATABASE);
        matcher.addURI(authority, "picture_number", PICTURE_NUMBER);
        matcher.addURI(authority, "guide_path", GUIDE_PATH);
        matcher.addURI(authority, "baby_file", BABY_FILE);
        matcher.addURI(authority, "guide_baby_album", GUIDE_BABY_ALBUM);
        matcher.addURI(authority, "baby_file/max/#", MAX_BABY_FILE);
        matcher.addURI(authority, "guide_baby_album/guide_fid_list", GUIDE_FID_LIST);

        return matcher;
    }

    /**
     * An empty uid returns null at once; a missing helper is built only while bduss is non-empty,
     * and bduss is read again inside the lock so a logout between the two checks skips creation.
     * An existing helper is returned even if bduss has since become empty, which leaves the
     * per-call checkBduss as the guard.
     */
    @Override
    public DatabaseHelper getOpenHelper() {
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            DebugLog.d(TAG, "uid is empty");
            return null;
        }
        String bduss = AccountUtils.getInstance().getBduss();
        if (mOpenHelper == null && !TextUtils.isEmpty(bduss)) {
            synchronized (GET_HELPER_LOCK) {
                bduss = AccountUtils.getInstance().getBduss();
                if (mOpenHelper == null && !TextUtils.isEmpty(bduss)) {
                    mOpenHelper = new FileNumberDatabase(getContext(), uid);
                }
            }
        }
        return mOpenHelper;
    }

    /**
     * True only when the URI token is non-empty and equal to the current one, so a URI built
     * before a logout or account switch fails.
     */
    private boolean checkBduss(String bduss) {
        return !TextUtils.isEmpty(bduss) && bduss.equals(AccountUtils.getInstance().getBduss());
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Cursor onQuery(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // Both a missing helper and a token mismatch yield a null cursor.
        DatabaseHelper helper = getOpenHelper();
        String bduss = FileNumberContract.getBdussFromUri(uri);
        if (helper == null || !checkBduss(bduss)) {
            DebugLog.d(TAG, "query logout");
            return null;
        }

        final SQLiteDatabase db = helper.getReadableDatabase();
        final int match = sUriMatcher.match(uri);
        // Counts rows per person_id, keeps groups whose count exceeds the URI number and returns
        // the single largest; for baby_file/max/2 with counts a=3, b=5, c=1 the result is one row
        // (b, 5). This path sets no notification URI.
        if (match == MAX_BABY_FILE) {
            // the path segment is numeric, guaranteed by the "#" pattern of the matcher
            String count = uri.getPathSegments().get(2);
            String SQL = "SELECT person_id,"
                    + "COUNT(_id) AS max_person_id "
                    + "FROM baby_file"
                    + " GROUP BY person_id"
                    + " HAVING max_person_id >" + count
                    + " ORDER BY max_person_id"
                    + " DESC LIMIT 1";
            return db.rawQuery(SQL, null);
        } else {
            // Codes with no table in buildSelection, including GUIDE_FID_LIST and NO_MATCH, make
            // it throw IllegalArgumentException.
            Cursor cursor = buildSelection(match)
                    .where(selection, selectionArgs)
                    .query(db, projection, sortOrder);
            if (cursor != null) {
                // Ties the cursor to this URI so the notifyChange calls below reach its observers.
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
            }
            return cursor;
        }
    }

    @Nullable
    @Override
    public Uri onInsert(Uri uri, ContentValues values) {
        DatabaseHelper helper = getOpenHelper();
        String bduss = FileNumberContract.getBdussFromUri(uri);
        if (helper == null || !checkBduss(bduss)) {
            DebugLog.d(TAG, "insert logout");
            // An appended id of -1 is how callers see a logged-out or failed insert.
            return ContentUris.withAppendedId(uri, -1);
        }

        final SQLiteDatabase db = helper.getWritableDatabase();
        if (db == null) {
            return ContentUris.withAppendedId(uri, -1);
        }
        final int match = sUriMatcher.match(uri);
        String tableName;
        switch(match) {
            case PICTURE_NUMBER:
                tableName = "picture_number";
                break;
            case GUIDE_PATH:
                tableName = "guide_path";
                break;
            case BABY_FILE:
                tableName = "baby_file";
                break;
            case GUIDE_BABY_ALBUM:
                tableName = "guide_baby_album";
                break;
            default:
                throw new IllegalArgumentException("unknown match uri:" + uri);
        }
        // A disk I/O error returns an id of -1 without notifying.
        long id = 0;
        try {
            id = db.insert(tableName, null, values);
        } catch (SQLiteDiskIOException e) {
            DebugLog.e(TAG, e.toString());
            return ContentUris.withAppendedId(uri, -1);
        }
        onInsertNotify(uri, values);

        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int onDelete(Uri uri, String s, String[] strings) {
        DatabaseHelper helper = getOpenHelper();
        String bduss = FileNumberContract.getBdussFromUri(uri);
        if (helper == null || !checkBduss(bduss)) {
            DebugLog.d(TAG, "delete logout");
            // -1 rather than 0 separates a logged-out caller from a delete that matched no rows.
            return -1;
        }

        final SQLiteDatabase db = helper.getWritableDatabase();
        SelectionBuilder2 builder = buildSelection(sUriMatcher.match(uri));
        final int rowsDeleted = builder.where(s, strings).delete(db);
        onDeleteNotify(uri);
        return rowsDeleted;
    }

    @Override
    public int onUpdate(Uri uri, ContentValues contentValues, String s, String[] strings) {
        int updateNum = 0;
        final int uriMatch = sUriMatcher.match(uri);
        // Handled before the token check, so closing works even after logout; it always reports
        // one row and still notifies.
        if (CLOSE_DATABASE == uriMatch) {
            close();
            updateNum = 1;
            DebugLog.d(TAG, "close db");
            onUpdateNotify(uri, contentValues);
            return updateNum;
        }

        DatabaseHelper helper = getOpenHelper();
        String bduss = FileNumberContract.getBdussFromUri(uri);
        if (helper == null || !checkBduss(bduss)) {
            DebugLog.d(TAG, "update logout");
            return -1;
        }

        final SQLiteDatabase db = helper.getWritableDatabase();
        SelectionBuilder2 builder = buildSelection(uriMatch);
        updateNum = builder.where(s, strings).update(db, contentValues);
        onUpdateNotify(uri, contentValues);
        return updateNum;
    }

    /**
     * A null database only drops the helper. An empty current token, or a URI token that differs
     * from it, ends any open transaction, drops the helper and throws to abort the batch; a URI
     * with no token passes while someone is logged in.
     */
    @Override
    public void onBeforeApply(SQLiteDatabase db, Uri uri) throws OperationApplicationException {
        if (db == null) {
            DebugLog.d(TAG, "db is null");
            close();
            return;
        }
        String uriBduss = FileNumberContract.getBdussFromUri(uri);
        String curBduss = AccountUtils.getInstance().getBduss();
        if (TextUtils.isEmpty(curBduss) || (!TextUtils.isEmpty(uriBduss) && !uriBduss.equals(curBduss))) {
            DebugLog.d(TAG, "bduss is invalid");
            if (db.inTransaction()) {
                // Ending without setTransactionSuccessful rolls back what the batch wrote so far.
                db.endTransaction();
            }
            close();
            throw new OperationApplicationException("user is logout");
        }

        // closing the database must not happen inside an open batch transaction
        if (sUriMatcher.match(uri) == CLOSE_DATABASE && db.inTransaction()) {
            // As above, this rolls back the earlier operations of the same batch.
            db.endTransaction();
        }
    }

    @Override
    public boolean onAfterApply(SQLiteDatabase db, Uri uri) {
        // False only for the close_database URI; every other URI gives true.
        if (sUriMatcher.match(uri) == CLOSE_DATABASE) {
            return false;
        }
        return true;
    }

    @Override
    public void onInsertNotify(Uri uri, ContentValues values) {
        // Per-thread flag kept by the base class; while it is set on the calling thread, no change
        // is broadcast here.
        if (mThreadInTransaction.get()) {
            return;
        }
        final Context context = getContext();
        final ContentResolver resolver = context.getContentResolver();
        DebugLog.d(TAG, "onInsertNotify uri:" + uri);
        // syncToNetwork is false, so the change is only sent to local observers.
        resolver.notifyChange(uri, null, false);
    }

    @Override
    public void onDeleteNotify(Uri uri) {
        if (mThreadInTransaction.get()) {
            return;
        }
        final Context context = getContext();
        final ContentResolver resolver = context.getContentResolver();
        resolver.notifyChange(uri, null, false);
    }

    @Override
    public void onUpdateNotify(Uri uri, ContentValues values) {
        if (mThreadInTransaction.get()) {
            return;
        }
        final Context context = getContext();
        final ContentResolver resolver = context.getContentResolver();
        resolver.notifyChange(uri, null, false);
    }

    /**
     * Mirrors the table mapping in onInsert; any code outside those four throws.
     */
    private SelectionBuilder2 buildSelection(final int uriMatch) {
        SelectionBuilder2 builder = new SelectionBuilder2();
        String tableName;
        switch(uriMatch) {
            case PICTURE_NUMBER:
                tableName = "picture_number";
                break;
            case GUIDE_PATH:
                tableName = "guide_path";
                break;
            case BABY_FILE:
                tableName = "baby_file";
                break;
            case GUIDE_BABY_ALBUM:
                tableName = "guide_baby_album";
                break;
            default: {
                throw new IllegalArgumentException("unknown match match:" + uriMatch);
            }
        }
        return builder.table(tableName);
    }

    public static final int PICTURE_NUMBER = 11;
    public static final int GUIDE_PATH = 12;
    public static final int BABY_FILE = 13;
    public static final int GUIDE_BABY_ALBUM = 14;
    public static final int MAX_BABY_FILE = 15;
    public static final int GUIDE_FID_LIST = 16;
    /**
     * The close code sits below the table codes and has no table of its own.
     */
    public static final int CLOSE_DATABASE = 10;

    /**
     * Shares the lock with getOpenHelper so a helper cannot be built while another is being
     * closed; nulling the field makes the next call reopen for the then-current uid.
     */
    private void close() {
        synchronized (GET_HELPER_LOCK) {
            if (mOpenHelper != null) {
                mOpenHelper.close();
                mOpenHelper = null;
            }
        }
    }
}
