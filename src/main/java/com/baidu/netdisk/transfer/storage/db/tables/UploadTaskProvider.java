/*
 * Routes upload-task URIs to SQLite tables and views, and sends change notifications after writes.
 * addMatcherUris registers each path with a match code, and insert, query3, update3 and delete3
 * receive that code. Reads pick their source through buildQuerySelection, which uses views for the
 * processing, finished and failed lists, and writes go through buildSelection, which targets base
 * tables. After a write, notifyIfNeeded signals the request URI unless the calling thread is
 * flagged as inside a transaction; notifyInsert and notifyUpdate then add scheduler or list URIs
 * based on the written state. The static transaction helpers work through the most recently
 * constructed provider.
 */
package com.baidu.netdisk.transfer.storage.db.tables;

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
import android.text.TextUtils;

import com.baidu.netdisk.component.annotation.router.RouterDBProvider;
import com.baidu.netdisk.db.DatabaseHelper;
import com.baidu.netdisk.db.DatabaseStateChecker;
import com.baidu.netdisk.db.IContentProvider;
import com.baidu.netdisk.db.IOpenable;
import com.baidu.netdisk.db.SelectionBuilder2;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.transfer.storage.db.TransferContract;

@RouterDBProvider(authority = UploadTaskProvider.AUTHORITY)
public class UploadTaskProvider implements IContentProvider {
    public static final String TAG = "UploadTaskProviderInfo";
    public static final String AUTHORITY = "uploadtasks";

    /**
     * Match codes are consecutive ints starting one above the class hash: if the hash is H,
     * PROCESSING is H+1 and DELETED is H+12, so every code is distinct within this provider.
     */
    public static final int MATCH_CODE = UploadTaskProvider.class.hashCode();

    public static final int PROCESSING = MATCH_CODE + 1;

    public static final int PROCESSING_ID = PROCESSING + 1;

    public static final int FINISHED = PROCESSING_ID + 1;

    public static final int FINISHED_ID = FINISHED + 1;

    public static final int FAILED = FINISHED_ID + 1;

    public static final int FAILED_ID = FAILED + 1;

    public static final int TASKS = FAILED_ID + 1;

    public static final int TASK_BY_ID = TASKS + 1;

    public static final int SCHEDULER = TASK_BY_ID + 1;

    public static final int SCHEDULER_TASK = SCHEDULER + 1;

    public static final int ALBUM = SCHEDULER_TASK + 1;

    public static final int DELETED = ALBUM + 1;

    /**
     * Set by each constructor call; getOpenable and the static transaction helpers read it, so a
     * provider must be constructed before they are called.
     */
    public static IOpenable instance;

    public IOpenable openable;

    /**
     * Per-thread flag read by notifyIfNeeded; while it is true for the calling thread, that
     * thread's writes send no notifications.
     */
    public ThreadLocal<Boolean> mThreadInTransaction;

    public UploadTaskProvider(IOpenable openable, ThreadLocal<Boolean> mThreadInTransaction) {
        this.openable = openable;
        this.mThreadInTransaction = mThreadInTransaction;

        instance = this;
    }

    /**
     * The '#' segments match only digits, so '.../album' and '.../deleted' resolve to ALBUM and
     * DELETED rather than TASK_BY_ID; the id forms are later read with ContentUris.parseId.
     */
    public static void addMatcherUris(UriMatcher matcher, String auth) {
        matcher.addURI(auth, "transfer/uploadtasks/processing", PROCESSING);
        matcher.addURI(auth, "transfer/uploadtasks/processing/#", PROCESSING_ID);
        matcher.addURI(auth, "transfer/uploadtasks/scheduler", SCHEDULER);
        matcher.addURI(auth, "transfer/uploadtasks/scheduler/#", SCHEDULER_TASK);
        matcher.addURI(auth, "transfer/uploadtasks/finished", FINISHED);
        matcher.addURI(auth, "transfer/uploadtasks/finished/#", FINISHED_ID);
        matcher.addURI(auth, "transfer/uploadtasks/failed", FAILED);
        matcher.addURI(auth, "transfer/uploadtasks/failed/#", FAILED_ID);
        matcher.addURI(auth, "transfer/uploadtasks", TASKS);
        matcher.addURI(auth, "transfer/uploadtasks/#", TASK_BY_ID);
        matcher.addURI(auth, "transfer/uploadtasks/album", ALBUM);
        matcher.addURI(auth, "transfer/uploadtasks/deleted", DELETED);
    }

    @Override
    public Uri insert(int match, ContentResolver cr, SQLiteDatabase db, Uri uri, ContentValues initialValues) {
        // Without a database the caller still gets a URI, with id -1 appended: '.../processing'
        // becomes '.../processing/-1'. Disk I/O failures below return the same form.
        if (db == null) {
            return ContentUris.withAppendedId(uri, -1);
        }
        long rowId = 0L;
        // Processing and finished inserts both go into the single upload_tasks table; the views
        // used by query3 decide which list a row shows up in.
        if (PROCESSING == match || FINISHED == match) {
            try {
                rowId = db.insert(TableNames.UPLOAD_TASKS_TABLE, null, initialValues);
            } catch (SQLiteDiskIOException e) {
                KernelLog.e(TAG, "insert match" + match, e);
                KernelLog.e("Upload-Module", "【创建传输任务】UploadTaskProviderInfo insert e " + e.getMessage());
                return ContentUris.withAppendedId(uri, -1);
            }
            KernelLog.e("Upload-Module", "【创建传输任务】UploadTaskProviderInfo insert result " + rowId);
        } else if (ALBUM == match) {
            try {
                // An album row that conflicts with an existing row is ignored rather than raising
                // an error.
                rowId = db.insertWithOnConflict(TableNames.ALBUM, null, initialValues, SQLiteDatabase.CONFLICT_IGNORE);
            } catch (SQLiteDiskIOException e) {
                KernelLog.e(TAG, "insert match" + match, e);
                return ContentUris.withAppendedId(uri, -1);
            }
        } else {
            // Any other match, including the id forms and DELETED, cannot be inserted here; it
            // yields null and sends no notification.
            return null;
        }

        // Notification happens only after the insert has gone through, and the returned URI
        // carries the new row id.
        notifyInsert(match, cr, uri, initialValues);
        Uri insertedDownloadItemUri = ContentUris.withAppendedId(uri, rowId);
        return insertedDownloadItemUri;
    }

    @Override
    public int delete3(int match, ContentResolver cr, SQLiteDatabase db, Uri uri, String sel, String[] selArgs) {

        // The selection is resolved before the database check, so an unrouted match such as ALBUM
        // returns -1 either way.
        SelectionBuilder2 selBuilder = buildSelection(match, uri);
        if (selBuilder == null) {
            return -1;
        }
        if (db == null) {
            return -1;
        }

        // ret counts the deleted rows and is returned unchanged, even when the follow-up update
        // below runs.
        int ret = selBuilder.where(sel, selArgs).delete(db);

        // Applies only to the plain tasks path, when rows were actually removed and
        // TransferContract.Tasks.isDeleteFile accepts the URI. The same selection and arguments
        // are then used to set is_delete_file to 1 in deleted_upload_tasks.
        if (TASKS == match && ret > 0 && TransferContract.Tasks.isDeleteFile(uri)) {
            ContentValues contentValues = new ContentValues(1);
            contentValues.put("is_delete_file", 1);

            new SelectionBuilder2()
                    .table(TableNames.DELETED_UPLOAD_TASKS_TABLE)
                    .where(sel, selArgs)
                    .update(db, contentValues);
        }
        // A delete notifies only the request URI; no derived list URIs are signalled.
        notifyDelete(match, cr, uri);
        return ret;
    }

    @Override
    public Cursor query3(int match, ContentResolver cr, SQLiteDatabase database, Uri uri, String[] projection, String selection, String[] selectionArgs, String orderBy) {

        // Id paths other than SCHEDULER_TASK and TASK_BY_ID have no read mapping and produce a
        // null cursor.
        SelectionBuilder2 builder = buildQuerySelection(uri, match);
        if (builder == null) {
            return null;
        }

        Cursor cursor = builder.where(selection, selectionArgs).query(
                database, projection, orderBy);

        if (null != cursor) {
            // Registering the request URI lets the cursor's observers refresh when notifyIfNeeded
            // later signals that same URI.
            cursor.setNotificationUri(cr, uri);
        }

        return cursor;
    }

    @Override
    public int update3(int match, ContentResolver cr, SQLiteDatabase db, Uri uri, ContentValues values, String sel, String[] selArgs) {
        // Unlike insert, an unrouted match or a missing database returns -1 here instead of a URI.
        SelectionBuilder2 selBuilder = buildSelection(match, uri);
        if (selBuilder == null) {
            return -1;
        }
        if (db == null) {
            return -1;
        }
        int ret = selBuilder.where(sel, selArgs).update(db, values);
        // notifyUpdate runs even when ret is 0, so observers can be signalled for an update that
        // changed no rows.
        notifyUpdate(match, cr, uri, values);
        return ret;
    }

    /**
     * Processing, finished and failed reads come from views, while SCHEDULER and TASKS both read
     * the raw upload_tasks table.
     */
    private SelectionBuilder2 buildQuerySelection(Uri uri, final int match) {
        SelectionBuilder2 builder = new SelectionBuilder2();
        if (PROCESSING == match) {
            return builder.table("v_uploadload_processing_tasks");
        } else if (SCHEDULER == match) {
            return builder.table(TableNames.UPLOAD_TASKS_TABLE);
        } else if (SCHEDULER_TASK == match || TASK_BY_ID == match) {
            final long id = ContentUris.parseId(uri);
            return builder.table(TableNames.UPLOAD_TASKS_TABLE).where("_id=?", String.valueOf(id));
        } else if (FINISHED == match) {
            return builder.table("v_upload_finished_tasks");
        } else if (FAILED == match) {
            return builder.table("v_upload_failed_tasks");
        } else if (TASKS == match) {
            return builder.table(TableNames.UPLOAD_TASKS_TABLE);
        } else if (ALBUM == match) {
            return builder.table(TableNames.ALBUM);
        } else if (DELETED == match) {
            return builder.table(TableNames.DELETED_UPLOAD_TASKS_TABLE);
        }

        return null;
    }

    /**
     * Writes never target the views: every list path, with or without an id, maps to upload_tasks,
     * and only DELETED maps elsewhere. ALBUM has no write mapping, so update3 and delete3 return
     * -1 for it.
     */
    private SelectionBuilder2 buildSelection(final int match, Uri uri) {
        SelectionBuilder2 builder = new SelectionBuilder2();
        if (PROCESSING_ID == match
                || FINISHED_ID == match
                || FAILED_ID == match
                || SCHEDULER_TASK == match
                || TASK_BY_ID == match) {
            // parseId reads the last path segment, so '.../finished/42' gives 42 and limits the
            // write to the row with _id 42.
            final long id = ContentUris.parseId(uri);
            return builder.table(TableNames.UPLOAD_TASKS_TABLE).where("_id=?", String.valueOf(id));
        } else if (PROCESSING == match
                || FINISHED == match
                || FAILED == match
                || TASKS == match
                || SCHEDULER == match) {
            return builder.table(TableNames.UPLOAD_TASKS_TABLE);
        } else if (DELETED == match) {
            return builder.table(TableNames.DELETED_UPLOAD_TASKS_TABLE);
        }

        return null;
    }

    @Override
    public void notifyInsert(int match, ContentResolver cr, Uri uri, ContentValues values) {
        // is_notify defaults to true when absent or empty. Only a value that Boolean.parseBoolean
        // reads as true, case-insensitively, keeps notifications on, so 'no' turns them off just
        // as 'false' does.
        String isNotify = uri.getQueryParameter("is_notify");
        boolean notify = true;
        if (!TextUtils.isEmpty(isNotify)) {
            notify = Boolean.parseBoolean(isNotify);
        }
        if (!notify) {
            return;
        }
        // The request URI is signalled first; the scheduler URI follows only if that signal was
        // actually sent.
        if (!notifyIfNeeded(match, cr, uri)) {
            return;
        }
        // A new processing or finished row with state 100 also wakes observers of the scheduler
        // URI; inserts with other states notify only the request URI.
        if ((PROCESSING == match || FINISHED == match) && values.containsKey("state")
                && 100 == values.getAsInteger("state")) {
            KernelLog.e("Upload-Module", "【创建传输任务】UploadTaskProviderInfo onInsertNotify");
            cr.notifyChange(TransferContract.UploadTasks.SCHEDULER_URI, null, false);
        }
    }

    @Override
    public void notifyUpdate(int match, ContentResolver cr, Uri uri, ContentValues values) {
        if (!notifyIfNeeded(match, cr, uri)) {
            return;
        }
        // Each listed state notifies the scheduler URI, and 100, 104, 106 and 110 also notify one
        // list URI. For example, an update that sets state 110 signals FAILED_URI, then
        // SCHEDULER_URI. Unlisted states and updates without a state key notify only the request
        // URI.
        if (values.containsKey("state")) {
            int state = values.getAsInteger("state");
            switch (state) {
                case 100: {
                    cr.notifyChange(TransferContract.UploadTasks.FINISHED_URI, null, false);
                    cr.notifyChange(TransferContract.UploadTasks.SCHEDULER_URI, null, false);
                }
                break;
                case 104: {
                    cr.notifyChange(TransferContract.UploadTasks.PROCESSING_URI, null, false);
                    cr.notifyChange(TransferContract.UploadTasks.SCHEDULER_URI, null, false);
                }
                break;
                case 105: {
                    cr.notifyChange(TransferContract.UploadTasks.SCHEDULER_URI, null, false);
                }
                break;
                case 106:
                    cr.notifyChange(TransferContract.UploadTasks.FINISHED_URI, null, false);
                    cr.notifyChange(TransferContract.UploadTasks.SCHEDULER_URI, null, false);
                    break;
                case 110: {
                    cr.notifyChange(TransferContract.UploadTasks.FAILED_URI, null, false);
                    cr.notifyChange(TransferContract.UploadTasks.SCHEDULER_URI, null, false);
                }
                break;
            }
        }
    }

    @Override
    public void notifyDelete(int match, ContentResolver cr, Uri uri) {

        // The boolean result is ignored because a delete sends no derived notifications.
        notifyIfNeeded(match, cr, uri);
    }

    private boolean notifyIfNeeded(int match, ContentResolver cr, Uri uri) {
        // The transaction flag comes from mThreadInTransaction, which callers maintain; this class
        // only reads it to hold back notifications during batched writes.
        boolean notifyChange = !mThreadInTransaction.get()
                && shouldNotify(match);
        if (notifyChange) {
            cr.notifyChange(uri, null, false);
            return true;
        }
        return false;
    }

    @Override
    public int bulkInsert(int match, ContentResolver cr, SQLiteDatabase db, Uri uri, ContentValues[] values) {
        // Batch inserts are not supported, so callers must insert rows one at a time through
        // insert.
        throw new UnsupportedOperationException();
    }

    public static Object getOpenable() {
        // Casts the static instance, so it relies on a constructor having already set it.
        return ((UploadTaskProvider) instance).openable;
    }

    @TargetApi(11)
    public static void beginTransaction() {
        DatabaseHelper dbHelper = instance.getOpenHelper();
        if (dbHelper == null) {
            return;
        }
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            if (db == null) {
                return;
            }
            // DatabaseStateChecker chooses between a non-exclusive and an exclusive transaction.
            // Any exception while opening or beginning is swallowed, so callers get no signal that
            // no transaction started.
            if (DatabaseStateChecker.useNonExclusiveTransaction(db)) {
                db.beginTransactionNonExclusive();
            } else {
                db.beginTransaction();
            }
        } catch (Exception e) {
        }
    }

    public static boolean inTransaction() {

        SQLiteOpenHelper dbHelper = instance.getOpenHelper();
        if (dbHelper == null) {
            return false;
        }
        try {
            // Any exception while opening the database is reported as not being in a transaction.
            return dbHelper.getWritableDatabase().inTransaction();
        } catch (Exception e) {
            return false;
        }
    }

    public static void commitTransaction() {
        SQLiteOpenHelper dbHelper = instance.getOpenHelper();
        if (dbHelper == null) {
            return;
        }
        try {
            // Marking the transaction successful before ending it makes it commit rather than roll
            // back; exceptions from either call are swallowed.
            dbHelper.getWritableDatabase().setTransactionSuccessful();
            dbHelper.getWritableDatabase().endTransaction();
        } catch (Exception e) {
        }
    }

    @Override
    public void addUris(String auth, UriMatcher matcher) {
        addMatcherUris(matcher, auth);
    }

    @Override
    public boolean shouldNotify(int match) {
        // Always true, so whether notifyIfNeeded sends anything depends only on the per-thread
        // transaction flag.
        return true;
    }

    @Override
    public DatabaseHelper getOpenHelper() {
        // Delegates to the IOpenable passed at construction; the static transaction helpers reach
        // it through instance.
        return openable.getOpenHelper();
    }
}
