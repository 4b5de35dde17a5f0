/*
 * Routes content requests under the transfer/downloadtasks path to the download task tables, the
 * smooth video task table, the deleted task table and three task views, and reports changes
 * through the ContentResolver. Each request arrives with a match code registered by addUris.
 * insert picks a table directly, while update4, delete4 and query4 get a SelectionBuilder2 from
 * buildEditSelection or buildQuerySelection, which adds an _id filter for codes that end in a
 * number. After a write, the notify methods signal the request URI and, depending on the written
 * state value, the scheduler, processing, finished or failed URIs, unless the shared thread-local
 * flag marks the current thread as in a transaction. Constructing a provider stores it in a static
 * field, and the static transaction helpers need that before they are called.
 */
package com.baidu.netdisk.transfer.storage.db.download;

import android.annotation.TargetApi;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.baidu.netdisk.component.annotation.router.RouterDBProvider;
import com.baidu.netdisk.db.DatabaseHelper;
import com.baidu.netdisk.db.DatabaseStateChecker;
import com.baidu.netdisk.db.IContentProvider;
import com.baidu.netdisk.db.IOpenable;
import com.baidu.netdisk.db.SelectionBuilder2;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.transfer.storage.db.TransferContract;

/**
 * 下载任务数据提供器
 *
 */
@RouterDBProvider(path = "downloadtasks")
public class DownloadTaskProvider implements IContentProvider {
    public static final String TAG = "DownloadTaskProviderInfo";

    /**
     * Set by each constructor call, so it holds the most recently built provider; getOpenable,
     * beginTransaction, inTransaction and endTransaction2 all dereference it.
     */
    public static IOpenable instance;

    /**
     * Source of the DatabaseHelper that getOpenHelper returns and that the static transaction
     * helpers open.
     */
    public IOpenable openable;

    /**
     * Read by shouldNotify and unboxed there, so it must hold a value for any thread that writes
     * through this provider; nothing in this class sets it.
     */
    public ThreadLocal<Boolean> mThreadInTransaction;

    /**
     * Match codes are consecutive integers counted up from the class hash, so the thirteen codes
     * here differ from each other; for a hash of 1000, PROCESSING is 1001 and DELETED is 1013.
     */
    public static final int MATCH_CODE = DownloadTaskProvider.class.hashCode();

    public static final int PROCESSING = MATCH_CODE + 1;

    public static final int PROCESSING_TASK = PROCESSING + 1;

    public static final int FINISHED = PROCESSING_TASK + 1;

    public static final int FINISHED_TASK = FINISHED + 1;

    public static final int FAILED = FINISHED_TASK + 1;

    public static final int FAILED_TASK = FAILED + 1;

    // 更新或者插入
    public static final int FILES = FAILED_TASK + 1;

    public static final int TASKS = FILES + 1;

    public static final int TASK = TASKS + 1;

    public static final int SCHEDULER = TASK + 1;

    public static final int SCHEDULER_TASK = SCHEDULER + 1;

    public static final int SMOOTH_VIDEO = SCHEDULER_TASK + 1;

    public static final int DELETED = SMOOTH_VIDEO + 1;

    // 下载任务provider对应的uri前缀
    public static final String DOWNLOAD_TASKS_PATH = "downloadtasks";

    /**
     * Registers each path under the given authority with its match code; "#" matches only a
     * numeric segment, so literal segments such as finished/files and smoothvideo are never taken
     * for task ids. Example: transfer/downloadtasks/finished/12 gives FINISHED_TASK, while
     * transfer/downloadtasks/finished/files gives FILES.
     */
    public static void addUris(UriMatcher uriMatcher, String authority) {
        /**
         * 插入下载任务 insert into downloadtasks/finished values(){}
         *
         * 已经完成的任务，query(downloadtasks/finished)
         * 已经失败的任务，query(downloadtasks/failed)
         * 正在下载中的任务，query(downloadtasks/processing)
         * 查询所有任务 query(downloadtasks)
         */
        uriMatcher.addURI(authority, "transfer/" + DOWNLOAD_TASKS_PATH + "/processing", PROCESSING);
        uriMatcher.addURI(authority, "transfer/" + DOWNLOAD_TASKS_PATH + "/processing/#", PROCESSING_TASK);
        uriMatcher.addURI(authority, "transfer/" + DOWNLOAD_TASKS_PATH + "/scheduler", SCHEDULER);
        uriMatcher.addURI(authority, "transfer/" + DOWNLOAD_TASKS_PATH + "/scheduler/#", SCHEDULER_TASK);
        uriMatcher.addURI(authority, "transfer/" + DOWNLOAD_TASKS_PATH + "/finished", FINISHED);
        uriMatcher.addURI(authority, "transfer/" + DOWNLOAD_TASKS_PATH + "/finished/#", FINISHED_TASK);
        uriMatcher.addURI(authority, "transfer/" + DOWNLOAD_TASKS_PATH + "/failed", FAILED);
        uriMatcher.addURI(authority, "transfer/" + DOWNLOAD_TASKS_PATH + "/failed/#", FAILED_TASK);
        uriMatcher.addURI(authority, "transfer/" + DOWNLOAD_TASKS_PATH + "/finished/files", FILES);
        uriMatcher.addURI(authority, "transfer/" + DOWNLOAD_TASKS_PATH, TASKS);
        uriMatcher.addURI(authority, "transfer/" + DOWNLOAD_TASKS_PATH + "/#", TASK);
        uriMatcher.addURI(authority, "transfer/" + DOWNLOAD_TASKS_PATH + "/smoothvideo", SMOOTH_VIDEO);
        uriMatcher.addURI(authority, "transfer/" + DOWNLOAD_TASKS_PATH + "/deleted", DELETED);
    }

    /**
     * local下载数据库帮助类
     */
    public DownloadTaskProvider(IOpenable openable, ThreadLocal<Boolean> threadInTransaction) {
        this.openable = openable;
        mThreadInTransaction = threadInTransaction;
        // Overwrites any earlier instance, so the static helpers act on the provider built last.
        instance = this;
    }

    @Override
    public DatabaseHelper getOpenHelper() {
        return openable.getOpenHelper();
    }

    @Override
    public void addUriMatchers(String authority, UriMatcher uriMatcher) {
        addUris(uriMatcher, authority);
    }

    @Override
    public Uri insert(int match, ContentResolver contentResolver, final SQLiteDatabase db, final Uri uri,
            final ContentValues values) {
        // Without a database the caller still gets a URI, with -1 as its id, e.g.
        // .../transfer/downloadtasks becomes .../transfer/downloadtasks/-1.
        if (db == null) {
            return ContentUris.withAppendedId(uri, -1);
        }

        long id = 0L;
        if (FILES == match) {
            try {
                // Only SQLiteDiskIOException is caught here; SQLiteDatabase.insert returns -1 for
                // other SQL errors, and that id ends up in the returned URI after notifyInsert has
                // run.
                id = db.insert(Tables.DOWNLOAD_TASK_FILES, null, values);
            } catch (SQLiteDiskIOException e) {
                DebugLog.error(TAG, "insert match" + match, e);
                return ContentUris.withAppendedId(uri, -1);
            }
            notifyInsert(match, contentResolver, uri, values);
            return ContentUris.withAppendedId(uri, id);
        }
        else if (PROCESSING == match || FINISHED == match || TASKS == match) {
            try {
                id = db.insert(Tables.DOWNLOAD_TASKS, null, values);
            } catch (SQLiteDiskIOException e) {
                DebugLog.error(TAG, "insert match" + match, e);
                return ContentUris.withAppendedId(uri, -1);
            }
            notifyInsert(match, contentResolver, uri, values);
            return ContentUris.withAppendedId(uri, id);
        }
        else if (SMOOTH_VIDEO == match) {
            try {
                id = db.insert(Tables.SMOOTH_VIDEO_TASK_INFO, null, values);
            } catch (SQLiteDiskIOException e) {
                DebugLog.error(TAG, "insert match" + match, e);
                return ContentUris.withAppendedId(uri, -1);
            }
            notifyInsert(match, contentResolver, uri, values);
            return ContentUris.withAppendedId(uri, id);
        }

        // Codes not handled above, among them FAILED, SCHEDULER, DELETED and every numbered path,
        // get null rather than a -1 URI.
        DebugLog.error(TAG, "insert not match " + match);
        return null;

    }

    @Override
    public boolean isNotifiable(int match) {
        // Every match code is notifiable, so shouldNotify depends only on the transaction flag.
        return true;
    }

    @Override
    public int bulkInsert(int match, ContentResolver contentResolver, SQLiteDatabase db, Uri uri,
            ContentValues[] values) {
        // Bulk inserts are refused for every match code; callers insert one row at a time.
        throw new UnsupportedOperationException();
    }

    @Override
    public int update4(int match, ContentResolver contentResolver, SQLiteDatabase db, Uri uri, ContentValues values, String where,
            String[] whereArgs) {
        if (db == null) {
            return -1;
        }
        // For codes with an id the builder already filters on _id, and the caller's where clause
        // is added to it; codes buildEditSelection does not cover, TASK among them, make the
        // update return -1 without touching the database.
        SelectionBuilder2 builder = buildEditSelection(uri, match);
        if (builder == null) {
            return -1;
        }
        int count;
        // notifyUpdate runs even when count is 0, since it looks only at the values written.
        count = builder.where(where, whereArgs).update(db, values);
        notifyUpdate(match, contentResolver, uri, values);

        return count;
    }

    @Override
    public int delete4(int match, ContentResolver contentResolver, SQLiteDatabase db, Uri uri, String where, String[] whereArgs) {
        if (db == null) {
            return -1;
        }
        SelectionBuilder2 builder = buildEditSelection(uri, match);
        if (builder == null) {
            return -1;
        }
        int deletecount = builder.where(where, whereArgs).delete(db);

        // Only a delete on the bare task path that removed at least one row, with a URI accepted
        // by TransferContract.Tasks.isDeleteFile, also sets is_delete_file to 1 in
        // deleted_download_tasks, reusing the caller's where clause and args after the delete has
        // run.
        if (TASKS == match) {
            if (deletecount > 0
                    && TransferContract.Tasks.isDeleteFile(uri)) {
                ContentValues values = new ContentValues(1);
                values.put("is_delete_file", Integer.valueOf(1));

                new SelectionBuilder2().table(Tables.DELETED_DOWNLOAD_TASKS)
                        .where(where, whereArgs).update(db, values);
            }
        }

        // Deletes notify only the request URI; no state-dependent URI is signalled.
        notifyDelete(match, contentResolver, uri);
        return deletecount;

    }

    @Override
    public Cursor query4(int match, ContentResolver contentResolver, SQLiteDatabase db, Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        // Unlike the write methods, this does not check db for null; FINISHED_TASK and FAILED_TASK
        // have no query mapping and give a null cursor.
        SelectionBuilder2 builder = buildQuerySelection(uri, match);
        if (builder == null) {
            return null;
        }
        Cursor cursor = builder
                .where(selection, selectionArgs)
                .query(db, projection, sortOrder);
        if (cursor != null) {

            // Lets the cursor's observers hear about later notifyChange calls for this same URI,
            // which the notify methods make after writes.
            cursor.setNotificationUri(contentResolver, uri);

        }
        return cursor;
    }

    private SelectionBuilder2 buildQuerySelection(Uri uri, int match) {
        SelectionBuilder2 builder = new SelectionBuilder2();
        if (FILES == match) {
            return builder.table(Tables.DOWNLOAD_TASK_FILES);
        }
        else if (PROCESSING == match) {
            // The processing, finished and failed lists read from database views rather than from
            // Tables entries; their names appear only here.
            return builder.table("v_download_processing_tasks");
        }
        else if (SCHEDULER == match || TASKS == match) {
            return builder.table(Tables.DOWNLOAD_TASKS);
        }
        else if (SCHEDULER_TASK == match || TASK == match || PROCESSING_TASK == match) {
            // Example: a query on transfer/downloadtasks/processing/7 reads download_tasks with
            // _id=7, plus any selection the caller adds.
            return builder.table(Tables.DOWNLOAD_TASKS)
                    .where("_id=?", String.valueOf(ContentUris.parseId(uri)));
        }
        else if (FINISHED == match) {
            return builder.table("v_download_finished_tasks");
        }
        else if (FAILED == match) {
            return builder.table("v_download_failed_tasks");
        }
        else if (SMOOTH_VIDEO == match) {
            return builder.table(Tables.SMOOTH_VIDEO_TASK_INFO);
        }
        else if (DELETED == match) {
            return builder.table(Tables.DELETED_DOWNLOAD_TASKS);
        }
        return null;
    }

    /**
     * An id under finished or failed can be edited but not queried, while a bare
     * downloadtasks/<id> can be queried but not edited.
     */
    private SelectionBuilder2 buildEditSelection(Uri uri, int match) {
        SelectionBuilder2 builder = new SelectionBuilder2();
        if (FILES == match) {
            return builder.table(Tables.DOWNLOAD_TASK_FILES);
        }
        if (PROCESSING_TASK == match || FINISHED_TASK == match || FAILED_TASK == match
                || SCHEDULER_TASK == match) {
            return builder.table(Tables.DOWNLOAD_TASKS).where("_id=?",
                    String.valueOf(ContentUris.parseId(uri)));
        }
        else if (PROCESSING == match || FINISHED == match || FAILED == match || TASKS == match
                || SCHEDULER == match) {
            // The list codes, including those that query views, edit the download_tasks table
            // itself, limited only by the caller's where clause.
            return builder.table(Tables.DOWNLOAD_TASKS);
        }
        else if (DELETED == match) {
            return builder.table(Tables.DELETED_DOWNLOAD_TASKS);
        }
        if (SMOOTH_VIDEO == match) {
            return builder.table(Tables.SMOOTH_VIDEO_TASK_INFO);
        }
        return null;
    }

    @Override
    public void notifyInsert(int match, ContentResolver contentResolver, Uri uri, ContentValues values) {
        // When is_notify is absent or empty, the insert notifies. Otherwise Boolean.parseBoolean
        // decides, so "true" in any letter case notifies, while "false", "0" or "yes" suppress
        // every notification for this insert.
        String notify = uri.getQueryParameter("is_notify");
        boolean bNotify = true;
        if (TextUtils.isEmpty(notify)) {
            bNotify = true;
        }
        else if (!Boolean.parseBoolean(notify)) {
            bNotify = false;
        }
        if (!bNotify) {
            return;
        }
        // shouldNotify has already signalled the request URI; the check below may add the
        // scheduler URI.
        if (!shouldNotify(match, contentResolver, uri)) {
            return;
        }

        // Example: inserting values with state 100 at transfer/downloadtasks signals that URI and
        // then SCHEDULER_URI; a state of 104 signals only the request URI.
        if ((PROCESSING == match || FINISHED == match || TASKS == match) && values.containsKey("state")) {
            int state = values.getAsInteger("state");
            if (100 == state) {
                contentResolver.notifyChange(TransferContract.DownloadTasks.SCHEDULER_URI, null, false);
            }
        }
    }

    @Override
    public void notifyUpdate(int match, ContentResolver contentResolver, Uri uri, ContentValues values) {
        // Updates ignore is_notify and read the state value whatever the match code, so an update
        // of any table that writes state can signal the list URIs below.
        if (!shouldNotify(match, contentResolver, uri)) {
            return;
        }
        if (values.containsKey("state")) {
            int state = values.getAsInteger("state");
            // Every listed state also signals the scheduler URI; 105 signals only that one, and
            // other values add nothing beyond the request URI.
            switch (state) {
                case 104:// 正在处理中
                    contentResolver.notifyChange(TransferContract.DownloadTasks.PROCESSING_URI, null, false);
                    contentResolver.notifyChange(TransferContract.DownloadTasks.SCHEDULER_URI, null, false);
                    break;
                case 110:
                    contentResolver.notifyChange(TransferContract.DownloadTasks.FINISHED_URI, null, false);
                    contentResolver.notifyChange(TransferContract.DownloadTasks.SCHEDULER_URI, null, false);
                    break;
                case 100:
                case 106:
                    contentResolver.notifyChange(TransferContract.DownloadTasks.FAILED_URI, null, false);
                    contentResolver.notifyChange(TransferContract.DownloadTasks.SCHEDULER_URI, null, false);
                    break;
                case 105:
                    contentResolver.notifyChange(TransferContract.DownloadTasks.SCHEDULER_URI, null, false);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void notifyDelete(int match, ContentResolver contentResolver, Uri uri) {
        // On delete nothing is sent beyond the request URI notification done inside shouldNotify.
        if (!shouldNotify(match, contentResolver, uri)) {
            return;
        }
    }

    /**
     * 不在事务中且可通知时通知uri变化
     *
     * @param match           匹配码
     * @return 是否已通知
     */
    private boolean shouldNotify(int match, ContentResolver contentResolver, Uri uri) {
        // Inside a transaction no URI is signalled. That covers the request URI and, because
        // callers return on false, the state URIs too, so changes made there reach observers only
        // if something signals them later.
        Boolean inTransaction = mThreadInTransaction.get();
        if (!inTransaction && isNotifiable(match)) {
            contentResolver.notifyChange(uri, null, false);
        }
        else {
            return false;
        }
        return true;
    }

    public static Object getOpenable() {
        // Returns the openable of the most recently constructed provider; the cast relies on
        // instance having been set by this class's constructor.
        return ((DownloadTaskProvider) instance).openable;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void beginTransaction() {
        DatabaseHelper dbHelper = instance.getOpenHelper();
        if (dbHelper == null) {
            return;
        }
        try {
            // Android binds a transaction to the calling thread, so endTransaction2 must run on
            // the same thread to close a transaction begun here.
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            if (db == null) {
                return;
            }
            // Where the platform has it (API 11, hence the TargetApi) a non-exclusive (immediate)
            // transaction is begun. Failures are swallowed, so callers get no sign that no
            // transaction started.
            if (DatabaseStateChecker.useNonExclusiveTransaction(db)) {
                db.beginTransactionNonExclusive();
            }
            else {
                db.beginTransaction();
            }
        } catch (Exception e) {
        }
    }

    public static boolean inTransaction() {
        // getWritableDatabase may open or create the database; any exception, like a missing
        // helper, reads as not in a transaction.
        SQLiteOpenHelper dbHelper = instance.getOpenHelper();
        if (dbHelper == null) {
            return false;
        }
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            return db.inTransaction();
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Marks the current transaction successful before ending it, so every transaction ended here
     * commits; if none is open, setTransactionSuccessful throws and the exception is swallowed.
     */
    public static void endTransaction2() {
        SQLiteOpenHelper dbHelper = instance.getOpenHelper();
        if (dbHelper == null) {
            return;
        }
        try {
            // SQLiteOpenHelper hands back its already open database on the second call, so both
            // calls act on the same database object.
            dbHelper.getWritableDatabase().setTransactionSuccessful();
            dbHelper.getWritableDatabase().endTransaction();
        } catch (Exception e) {
        }
    }
}
