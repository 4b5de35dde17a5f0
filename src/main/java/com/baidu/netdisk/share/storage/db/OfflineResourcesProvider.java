/*
 * Exposes the per-account transfer-record table as a content provider and guards each read and
 * write with the current login. Each call first gets the helper through getOpenHelper, which
 * builds a database for the current account id and closes and rebuilds it when the id changes. It
 * then checks that the bduss carried in the URI matches the logged-in one before touching the
 * table. Queries and deletes select rows by the numeric task id in the URI path, and inserts go to
 * the plain table URI. Batches pass through onBeforeApply, which closes the database and aborts on
 * logout, and change notifications are held back while the calling thread is inside a transaction.
 */
package com.baidu.netdisk.share.storage.db;

import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.db.BaseContentProvider;
import com.baidu.netdisk.db.DatabaseHelper;
import com.baidu.netdisk.db.SelectionBuilder2;
import com.baidu.netdisk.kernel.KernelLog;

import java.io.File;

/**
 * ContentProvider 管理离线下载中的资源
 */
public class OfflineResourcesProvider extends BaseContentProvider {

    public static final String TAG="OfflineResourcesProvider";

    /**
     * Static, so all provider instances serialize helper creation and close on one lock.
     */
    public static final Object GET_HELPER_LOCK = new Object();

    /**
     * Guarded by GET_HELPER_LOCK; null while no account is logged in or after close.
     */
    public DatabaseHelper mOpenHelper;

    /**
     * Account id the current helper was built for; each getOpenHelper call compares it with the
     * current id to detect an account switch.
     */
    private String mHelperUid;

    public static final UriMatcher sUriMatcher=buildUriMatcher();

    public static final int DATABASE = 100;

    public static final int TRANSFER_FILE_RESOURCE=801;

    public static final int TRANSFER_FILE_RESOURCE_BY_TASKID=802;

    public static final int OPERATE_SUCCESS=1;


    public static UriMatcher buildUriMatcher() {
            UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
            final String authority = OfflineResourcesContract.RESOURCE_AUTHORITY;
            matcher.addURI(authority, "databases", DATABASE);
            matcher.addURI(authority, "transfer_file_resource", TRANSFER_FILE_RESOURCE);
            // The # segment matches digits only, as in transfer_file_resource/transfer_task_id/17;
            // the other two URIs carry no id segment.
            matcher.addURI(authority, "transfer_file_resource"+File.separator+ "transfer_task_id"+File.separator+"#",
                    TRANSFER_FILE_RESOURCE_BY_TASKID);
            return matcher;
    }

    @Override
    public DatabaseHelper getOpenHelper() {
        final String uid = AccountUtils.getInstance().getUid();
        // No account: the open database is released so the previous account's file is not kept
        // open, and no helper is returned.
        if (TextUtils.isEmpty(uid)) {
            KernelLog.debug(TAG, "userinfo is empty");
            close();
            return null;
        }
        synchronized (GET_HELPER_LOCK) {
            // 退出登录后重新登录，mOpenHelper 需要重新赋值
            String bduss = AccountUtils.getInstance().getBduss();
            // Account switch: the helper still points at the old id's file, so it is closed here
            // and rebuilt below.
            if (mOpenHelper != null && !uid.equals(mHelperUid)) {
                close();
            }
            // A new helper is only built when a bduss is present, so an id with no bduss and no
            // earlier helper yields null.
            if (mOpenHelper == null && !TextUtils.isEmpty(bduss)) {
                KernelLog.debug(TAG, "mOpenHelper init");
                mOpenHelper = new OfflineResourcesDatabase(getContext(), uid);
                mHelperUid = uid;
            }
            return mOpenHelper;
        }
    }

    @Override
    public boolean onCreate() {
        // Opens the helper early if an account is already logged in; the result is ignored because
        // every operation calls getOpenHelper again.
        getOpenHelper();
        return true;
    }

    @Override
    public String getType(@NonNull Uri uri) {
            // Every URI, matched or not, is rejected.
            throw new IllegalArgumentException("Unknown URL " + uri);
    }

    @Override
    public Cursor onQuery(Uri uri, String[] projection, String selection, String[] selectionArgs,
                          String sortOrder) {
        KernelLog.debug(TAG, "uri=" + uri);
        final DatabaseHelper openHelper = getOpenHelper();
        final String bduss = OfflineResourcesContract.getBdussFromUri(uri);
        // No cursor when logged out or when the URI's bduss belongs to another login.
        if (openHelper == null || !checkBduss(bduss)) {
            return null;
        }
        SQLiteDatabase sqLiteDatabase = null;
        try {
            sqLiteDatabase = openHelper.getReadableDatabase();
        } catch (SQLException exception) {
            KernelLog.warn(TAG, "getReadableDatabase", exception);
        }
        if (sqLiteDatabase == null) {
            return null;
        }
        Cursor cursor=null;
        final int match = sUriMatcher.match(uri);
        switch (match) {
            case TRANSFER_FILE_RESOURCE_BY_TASKID:
                // Only the task-id URI is readable; the id parsed from the path is bound as the
                // task_id argument, and the caller's selection and selectionArgs are ignored.
                cursor = sqLiteDatabase.query(ResourceTableNames.TABLE_TRANSFER_FILE_RESOURCE, projection, "task_id" + "=?",
                        new String[]{String.valueOf(OfflineResourcesContract.TransferFileResource.parseFileIdFromUri(uri))}, null, null, sortOrder);
                break;
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
        if (cursor != null) {
            // Lets observers of this URI re-query when notify is later called for it.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    /**
     * 检查Provider中读取的数据是否是当前用户
     *
     * @param bduss
     */
    private boolean checkBduss(String bduss) {
        // A null or empty bduss never matches, even when the current login's bduss is also empty.
        return !TextUtils.isEmpty(bduss) && bduss.equals(AccountUtils.getInstance().getBduss());
    }

    @Override
    public Uri onInsert(Uri uri, ContentValues values) {
        final DatabaseHelper openHelper = getOpenHelper();
        final String bduss = OfflineResourcesContract.getBdussFromUri(uri);
        if (openHelper == null || !checkBduss(bduss)) {
            return null;
        }
        final SQLiteDatabase sqlDB = openHelper.getWritableDatabase();
        final int match = sUriMatcher.match(uri);
        Uri resultUri = null;
        long recordId = -1;
        switch (match) {
            case TRANSFER_FILE_RESOURCE:
                // insert returns -1 on failure; only a positive row id triggers a change
                // notification.
                recordId = sqlDB.insert(ResourceTableNames.TABLE_TRANSFER_FILE_RESOURCE, null, values);
                if (recordId > 0) {
                    onInsertNotify(uri, values);
                }
                // The result URI is built from recordId even when it is -1.
                resultUri = OfflineResourcesContract.TransferFileResource.buildUriForId(recordId);
                break;
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
        return resultUri;
    }


    @Override
    public int onDelete(Uri uri, String selection, String[] selectionArgs) {
        KernelLog.debug(TAG,"delete ::uri= " + uri+" selection = "+selection+" selection");
        final DatabaseHelper openHelper = getOpenHelper();
        final String bduss = OfflineResourcesContract.getBdussFromUri(uri);
        if (openHelper == null || !checkBduss(bduss)) {
            // -1 marks a rejected call, distinct from 0 rows deleted.
            return -1;
        }
        final SQLiteDatabase sqlDB = openHelper.getWritableDatabase();
        final int match = sUriMatcher.match(uri);
        final SelectionBuilder2 builder = new SelectionBuilder2();
        int delRet = 0;

        switch (match) {
            case TRANSFER_FILE_RESOURCE_BY_TASKID:
                builder.table(ResourceTableNames.TABLE_TRANSFER_FILE_RESOURCE);
                // Deletes every row with the task id taken from the path; the caller's selection
                // is ignored.
                delRet = builder.where("task_id" + "=?", String.valueOf(OfflineResourcesContract.TransferFileResource.parseFileIdFromUri(uri))).delete(sqlDB);

                break;
            default:
                throw new IllegalArgumentException("Unknown URL " + uri);
        }
        // No notification is sent when nothing matched.
        if (delRet > 0) {
            onDeleteNotify(uri);
        }
        KernelLog.debug(TAG,"delete(uri=" + uri + ") retVal：" + delRet);
        return delRet;
    }


    @Override
    public int onUpdate(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Updates are rejected for every URI.
        throw new IllegalArgumentException("Unknown URL " + uri);
    }

    @Override
    public void onBeforeApply(SQLiteDatabase sqliteDB, Uri uri) throws OperationApplicationException {
        // No database: the helper is dropped and the checks are skipped.
        if (sqliteDB == null) {
            close();
            return;
        }
        final String uriBduss = OfflineResourcesContract.getBdussFromUri(uri);
        final String bduss = AccountUtils.getInstance().getBduss();
        // An empty URI bduss passes as long as someone is logged in; only a missing login or a
        // mismatched bduss aborts the batch.
        if (TextUtils.isEmpty(bduss) || (!TextUtils.isEmpty(uriBduss) && !uriBduss.equals(bduss))) {
            // bduss为空或uri中bduss与当前登陆不一致，关闭数据库
            if (sqliteDB.inTransaction()) {
                // Any transaction open on this thread is ended before the database is closed and
                // the batch is aborted.
                sqliteDB.endTransaction();
            }
            close();
            throw new OperationApplicationException("user is logout");
        }

        final int match = sUriMatcher.match(uri);
        // For the DATABASE URI, the current thread's open transaction is ended before the
        // operation runs.
        if (match == DATABASE && sqliteDB.inTransaction()) {
            // inTransaction()表示当前线程有未结束的事务
            sqliteDB.endTransaction();
        }
    }


    @Override
    public boolean onAfterApply(SQLiteDatabase sqliteDB, Uri uri) {
        // False only for the DATABASE URI, whose transaction onBeforeApply has already ended;
        // every other URI gives true.
        return sUriMatcher.match(uri) != DATABASE;
    }

    private void close() {
        synchronized (GET_HELPER_LOCK) {
            // Repeated calls are harmless: a second close finds null and returns.
            if (mOpenHelper == null) {
                return;
            }
            mOpenHelper.close();
            KernelLog.debug(TAG,"mOpenHelper = null");
            // mHelperUid is left as is; getOpenHelper builds a new helper only when this field is
            // null.
            mOpenHelper = null;
        }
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
        // Per-thread flag from the base class; while it is set, changes made on this thread are
        // not announced.
        if (mThreadInTransaction.get()) {
            // 当前线程事务进行中，不发送通知
            return;
        }

        // No observer is skipped, and false asks for no network sync.
        getContext().getContentResolver().notifyChange(uri, null, false);
    }
}
