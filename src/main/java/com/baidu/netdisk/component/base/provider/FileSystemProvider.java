/*
 * Content provider that serves the account-scoped file-system database and forwards almost every
 * URI to FileSystemProvider2. Each data operation checks the URI's bduss against the logged-in
 * account through checkIsLogin, which lazily opens a FileSystemDatabase for the current uid. When
 * the check fails, it passes a null database on to the dispatcher. Two URIs are handled locally:
 * pid returns the provider's process id, and databases closes the helper and dispatcher and
 * notifies observers, so the next call reopens for whatever account is current. The batch hooks
 * end transactions and close the database when the account has logged out or changed.
 */
package com.baidu.netdisk.component.base.provider;

import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Process;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.db.BaseContentProvider;
import com.baidu.netdisk.db.DatabaseHelper;
import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * 所有文件系统相关数据的表统一放在这里，其他Uri转发到FileSystemProvider2中处理
 *
 */

public class FileSystemProvider extends BaseContentProvider {

    public static final String TAG = "FileSystemProvider";

    public static final int DATABASES = 100;

    public static final int PID_INFO = 500;

    public static final Object GET_HELPER_LOCK = new Object();

    /**
     * This field must be declared before sUriMatcher. Field initializers run in order, and
     * buildUriMatcher calls addUris on this field, which would throw on null.
     */
    public FileSystemProvider2 mDispatcher = new FileSystemProvider2(this, mThreadInTransaction);

    /**
     * Created lazily by getOpenHelper for the uid current at that moment and reset to null only by
     * close(). An existing helper is not replaced on an account change until close() runs.
     */
    public FileSystemDatabase mOpenHelper;

    public UriMatcher sUriMatcher = buildUriMatcher();

    private UriMatcher buildUriMatcher() {
        UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        //查询当前进程PID
        final String authority = ProviderContract.AUTHORITY;
        // pid and databases are registered before the dispatcher adds its own patterns. A URI
        // matching none of them gives NO_MATCH (-1), which is still handed to the dispatcher.
        uriMatcher.addURI(authority, "pid", PID_INFO);
        uriMatcher.addURI(authority, "databases", DATABASES);
        mDispatcher.addUris(authority, uriMatcher);
        return uriMatcher;
    }

    @Override
    public Cursor onQuery(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int code = sUriMatcher.match(uri);
        // The pid query is answered before any account check, so it works with no user logged in.
        // It returns one row with the single column pid.
        if (code == PID_INFO) {
            int myPid = Process.myPid();
            MatrixCursor mx = new MatrixCursor(new String[]{"pid"});
            mx.newRow().add(myPid);
            return mx;
        }
        DatabaseHelper openHelper = checkIsLogin(ProviderContract.getBduss(uri));

        SQLiteDatabase database = null;
        // A failed open of the readable database is only logged. The dispatcher then gets a null
        // database, the same as when the account check fails.
        if (openHelper != null) {
            try {
                database = openHelper.getReadableDatabase();
            } catch (SQLException exception) {
                DebugLog.w(TAG, "getReadableDatabase failed", exception);
            }
        }
        return mDispatcher.query(code, getContext().getContentResolver(), database, uri, projection, selection, selectionArgs, sortOrder);
    }

    /**
     * Returns the helper only when the URI carries no bduss or the same bduss as the current
     * account. For example, bduss A in the URI while account B is logged in yields null. An empty
     * uid, or an empty current bduss while no helper is open yet, also yields null via
     * getOpenHelper.
     */
    private DatabaseHelper checkIsLogin(String bduss) {
        if (!TextUtils.isEmpty(bduss) && !bduss.equals(AccountUtils.getInstance().getBduss())) {
            DebugLog.e(TAG, "account invalid " + bduss);
            return null;
        }
        DatabaseHelper openHelper = getOpenHelper();
        if (openHelper == null) {
            DebugLog.e(TAG, "open helper is null");
            return null;
        }
        return openHelper;
    }

    @Override
    public Uri onInsert(Uri uri, ContentValues values) {
        DatabaseHelper openHelper = checkIsLogin(ProviderContract.getBduss(uri));
        SQLiteDatabase database = null;
        if (openHelper != null) {
            // Unlike onQuery, an SQLException from opening the writable database is not caught
            // here and reaches the caller.
            database = openHelper.getWritableDatabase();
        }
        int code = sUriMatcher.match(uri);
        return mDispatcher.insert(code, getContext().getContentResolver(), database, uri, values);
    }

    @Override
    public int onBulkInsert(Uri uri, ContentValues[] values) {
        DatabaseHelper openHelper = checkIsLogin(ProviderContract.getBduss(uri));
        SQLiteDatabase database = null;
        if (openHelper != null) {
            database = openHelper.getWritableDatabase();
        }
        int code = sUriMatcher.match(uri);
        return mDispatcher.bulkInsert(code, getContext().getContentResolver(), database, uri, values);
    }

    @Override
    public int onDelete(Uri uri, String selection, String[] selectionArgs) {
        DatabaseHelper openHelper = checkIsLogin(ProviderContract.getBduss(uri));
        SQLiteDatabase database = null;
        if (openHelper != null) {
            database = openHelper.getWritableDatabase();
        }
        int code = sUriMatcher.match(uri);
        return mDispatcher.delete(code, getContext().getContentResolver(), database, uri, selection, selectionArgs);
    }

    @Override
    public int onUpdate(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        DatabaseHelper openHelper = checkIsLogin(ProviderContract.getBduss(uri));
        SQLiteDatabase database = null;
        if (openHelper != null) {
            database = openHelper.getWritableDatabase();
        }
        int code = sUriMatcher.match(uri);

        int rowCount;

        // The databases URI acts as a close signal. It shuts the dispatcher and helper, reports
        // exactly one affected row whatever the values or selection, and notifies observers of
        // that URI.
        if (code == DATABASES) {
            //关闭数据库并通知变更
            close();
            rowCount = 1;
            onUpdateNotify(uri, values);
        } else {
            rowCount = mDispatcher.update(code, getContext().getContentResolver(), database, uri, values, selection, selectionArgs);
        }
        return rowCount;
    }

    @Override
    public void onInsertNotify(Uri uri, ContentValues values) {
        int code = sUriMatcher.match(uri);
        mDispatcher.notifyInsert(code, getContext().getContentResolver(), uri, values);
    }

    @Override
    public void onUpdateNotify(Uri uri, ContentValues values) {
        int code = sUriMatcher.match(uri);
        if (code == DATABASES) {
            // notifyChange with a null observer and syncToNetwork false informs the registered
            // observers of the databases URI.
            getContext().getContentResolver().notifyChange(uri, null, false);
        } else {
            mDispatcher.notifyUpdate(code, getContext().getContentResolver(), uri, values);
        }
    }

    @Override
    public void onDeleteNotify(Uri uri) {
        int code = sUriMatcher.match(uri);
        mDispatcher.notifyDelete(code, getContext().getContentResolver(), uri);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * @see android.content.ContentProvider#onCreate()
     */
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public void onBeforeApply(SQLiteDatabase database, Uri uri) throws OperationApplicationException {
        // With no database there is nothing to check against, so the provider state is closed and
        // the method returns without throwing.
        if (database == null) {
            //没有可用的数据库，关闭 database
            close();
            return;
        } else {
            String bduss = ProviderContract.getBduss(uri);
            String currentBduss = AccountUtils.getInstance().getBduss();
            // This fails when no account is logged in, or when the URI names a bduss different
            // from the current one; an empty URI bduss alone passes. Any open transaction is ended
            // before close() so it is not left pending.
            if (TextUtils.isEmpty(currentBduss) || (!TextUtils.isEmpty(bduss) && !bduss.equals(currentBduss))) {
                if (database.inTransaction()) {
                    database.endTransaction();
                }
                //账户已退出或与请求不一致，关闭数据库
                close();
                throw new OperationApplicationException("user is logout");
            }
        }

        // For the databases URI, any open transaction on this database is ended here, even when
        // the account check passed.
        if (sUriMatcher.match(uri) == DATABASES && database.inTransaction()) {
            database.endTransaction();
        }
    }

    @Override
    public boolean onAfterApply(SQLiteDatabase database, Uri uri) {
        // Returns false only for the databases URI and true for every other code, including
        // NO_MATCH.
        return sUriMatcher.match(uri) != DATABASES;
    }

    /**
     * This is non-thread-safe function, make sure call in locked
     */
    private void close() {
        mDispatcher.close();
        if (mOpenHelper == null) {
            return;
        }
        mOpenHelper.close();
        mOpenHelper = null;
    }

    @Override
    public DatabaseHelper getOpenHelper() {
        // Without a uid, null is returned even when a helper is already open.
        String uid = AccountUtils.getInstance().getUid();
        if (TextUtils.isEmpty(uid)) {
            DebugLog.e(TAG, "userinfo is null");
            return null;
        }
        String bduss = AccountUtils.getInstance().getBduss();
        //account check
        if (mOpenHelper == null && !TextUtils.isEmpty(bduss)) {
            // Double-checked creation: the bduss is re-read under the lock, so a logout between
            // the outer check and the lock prevents a new helper. A helper that already exists is
            // returned even if the bduss has since become empty.
            synchronized (GET_HELPER_LOCK) {
                bduss = AccountUtils.getInstance().getBduss();
                if (mOpenHelper == null && !TextUtils.isEmpty(bduss)) {
                    mOpenHelper = new FileSystemDatabase(getContext(), uid);
                }
            }
        }
        return mOpenHelper;
    }
}
