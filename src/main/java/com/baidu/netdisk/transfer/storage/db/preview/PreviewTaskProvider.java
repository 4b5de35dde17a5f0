/*
 * Routes content-provider calls for preview tasks to SQL on three tables and sends change
 * notifications. A UriMatcher code registered by addUris picks a table and an optional filter,
 * through buildQuerySelection for reads or buildEditSelection for writes, and the caller's
 * selection is added on top. After a write, notifyIfNeeded notifies the request URI unless the
 * current thread's transaction flag is set. When it does notify, the state value in the written
 * values can also notify the scheduler and processing URIs. The per-thread flag is handed in by
 * whoever constructs the provider.
 */
package com.baidu.netdisk.transfer.storage.db.preview;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.component.annotation.router.RouterDBProvider;
import com.baidu.netdisk.db.DatabaseHelper;
import com.baidu.netdisk.db.IContentProvider;
import com.baidu.netdisk.db.IOpenable;
import com.baidu.netdisk.db.SelectionBuilder2;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.transfer.storage.db.preview.PreviewContract.PreviewTasks;

@RouterDBProvider(
        name = PreviewTaskProvider.PROVIDER_NAME)
public class PreviewTaskProvider implements IContentProvider {

    public static final String TAG = "PreviewTaskProviderInfo";

    public static final String PROVIDER_NAME = "previewtasks";

    public IOpenable openable;

    public ThreadLocal<Boolean> mThreadInTransaction;

    /**
     * Codes are consecutive offsets from the class's identity hash code, so their values change
     * between runs and only equality matters; int overflow wraps and keeps the twelve URI codes
     * distinct.
     */
    public static final int MATCH_CODE = PreviewTaskProvider.class.hashCode();

    public static final int PROCESSING = MATCH_CODE + 1;

    public static final int PROCESSING_ID = PROCESSING + 1;

    public static final int FINISHED = PROCESSING_ID + 1;

    public static final int FINISHED_ID = FINISHED + 1;

    public static final int FAILED = FINISHED_ID + 1;

    public static final int FAILED_ID = FAILED + 1;

    public static final int FILES = FAILED_ID + 1;

    public static final int TASK_LIST = FILES + 1;

    public static final int TASK_ID = TASK_LIST + 1;

    public static final int SCHEDULER = TASK_ID + 1;

    public static final int SCHEDULER_TASK = SCHEDULER + 1;

    public static final int DELETED_TASKS = SCHEDULER_TASK + 1;

    /**
     * A # segment matches digits only, so finished/files and deleted don't collide with the id
     * patterns: finished/42 gives FINISHED_ID, while finished/files gives FILES.
     */
    public static void addUris(UriMatcher matcher, String provideName) {
        matcher.addURI(provideName, "transfer/previewtasks/processing", PROCESSING);
        matcher.addURI(provideName, "transfer/previewtasks/processing/#", PROCESSING_ID);
        matcher.addURI(provideName, "transfer/previewtasks/scheduler", SCHEDULER);
        matcher.addURI(provideName, "transfer/previewtasks/scheduler/#", SCHEDULER_TASK);
        matcher.addURI(provideName, "transfer/previewtasks/finished", FINISHED);
        matcher.addURI(provideName, "transfer/previewtasks/finished/#", FINISHED_ID);
        matcher.addURI(provideName, "transfer/previewtasks/failed", FAILED);
        matcher.addURI(provideName, "transfer/previewtasks/failed/#", FAILED_ID);
        matcher.addURI(provideName, "transfer/previewtasks", TASK_LIST);
        matcher.addURI(provideName, "transfer/previewtasks/#", TASK_ID);
        matcher.addURI(provideName, "transfer/previewtasks/finished/files", FILES);
        matcher.addURI(provideName, "transfer/previewtasks/deleted", DELETED_TASKS);
    }

    public PreviewTaskProvider(IOpenable openable, ThreadLocal<Boolean> mThreadInTransaction) {
        this.openable = openable;
        this.mThreadInTransaction = mThreadInTransaction;
    }

    @Override
    public Cursor query5(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri,
                         String[] projection, String selection, String[] selectionArgs,
                         String sortOrder) {
        // FINISHED_ID and FAILED_ID have no read selection, so queries on them return null.
        SelectionBuilder2 builder2 = buildQuerySelection(uri, match);
        if (builder2 == null) {
            return null;
        }
        final Cursor cursor = builder2.where(selection, selectionArgs)
                .query(db, projection, sortOrder);
        if (cursor != null) {
            // Lets the cursor's owner see later notifyChange calls on this exact URI.
            cursor.setNotificationUri(resolver, uri);
        }
        return cursor;
    }

    @Override
    public Uri insert(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri,
                      ContentValues values) {
        // With no database the caller gets an id of -1 rather than null.
        if (db == null) {
            return ContentUris.withAppendedId(uri, -1);
        }

        long rowid = 0L;
        if (FILES == match) {
            try {
                // A duplicate (server_path, local_path) replaces the old row through the table's
                // own conflict clause. A -1 id from db.insert is still appended, returned and
                // notified.
                rowid = db.insert(PreviewTaskTables.TABLE_FILES, null,values);
            } catch (SQLiteDiskIOException e) {
                DebugLog.error(TAG, "insert match" + match,e);
                return ContentUris.withAppendedId(uri, -1);
            }
            notifyChange(match, resolver, uri, values);
            return ContentUris.withAppendedId(uri, rowid);
        } else if (PROCESSING == match || FINISHED == match
                || TASK_LIST == match) {
            try {
                // CONFLICT_REPLACE together with UNIQUE(local_url, remote_url) means re-inserting
                // a task for the same pair replaces the existing row and returns the new rowid.
                rowid = db.insertWithOnConflict(PreviewTaskTables.TABLE_TASKS, null,values,
                        SQLiteDatabase.CONFLICT_REPLACE);
            } catch (SQLiteDiskIOException e) {
                DebugLog.error(TAG, "insert match" + match,e);
                return ContentUris.withAppendedId(uri, -1);
            }
            // Insert notifications honour the is_notify query parameter; updates and deletes
            // don't.
            notifyChange(match, resolver, uri, values);
            return ContentUris.withAppendedId(uri, rowid);
        } else {
            // Codes with no insert branch, such as the id codes, FAILED, SCHEDULER and
            // DELETED_TASKS, are logged and answered with null.
            DebugLog.error(TAG, "insert not match " + match);
        }

        return null;
    }

    @Override
    public int bulkInsert(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri,
                          ContentValues[] values) {
        return 0;
    }

    @Override
    public int delete5(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri,
                      String where, String[] whereArgs) {
        // TASK_ID has no edit selection, so deleting or updating through it returns -1.
        SelectionBuilder2 builder2 = buildEditSelection(uri, match);
        if (builder2 == null || db == null) {
            return -1;
        }

        // The delete trigger copies each removed task's _id and local_url into
        // deleted_preview_tasks before the marking below runs.
        int delete = builder2.where(where, whereArgs).delete(db);

        // 需要同时删除本地文件时，在已删除任务表中做标记
        if (TASK_LIST == match && delete > 0) {
            if (PreviewTasks.isDeleteFile(uri)) {
                ContentValues values = new ContentValues(1);
                values.put("is_delete_file", 1);
                SelectionBuilder2 builder22 = new SelectionBuilder2();
                // The caller's where and args are reused on deleted_preview_tasks, so they can
                // only match rows there if they name columns that table has, such as _id or
                // local_url.
                builder22.table(PreviewTaskTables.TABLE_DELETED)
                        .where(where, whereArgs)
                        .update(db, values);
            }
        }

        // The notification goes out even when nothing was deleted.
        notifyDelete(match, resolver, uri);

        return delete;
    }

    @Override
    public int update5(int match, ContentResolver resolver, SQLiteDatabase db, Uri uri,
                       ContentValues values, String where, String[] whereArgs) {
        // For PROCESSING, FINISHED and FAILED the edit selection carries no state filter, unlike
        // the query, so only the caller's where limits the rows.
        SelectionBuilder2 builder2 = buildEditSelection(uri, match);
        if (builder2 == null || db == null) {
            return -1;
        }
        int update = builder2.where(where, whereArgs).update(db, values);
        // Notifies even when zero rows changed; is_notify is not consulted here.
        notifyStateChange(match, resolver, uri, values);

        return update;
    }

    @Override
    public void notifyChange(int match, ContentResolver resolver, Uri uri, ContentValues values) {
        // 未指定 is_notify 参数时默认通知
        boolean isNotify = true;
        // Any value other than true, ignoring case, turns notification off: is_notify=no parses to
        // false and returns early.
        String isNotifyString = uri.getQueryParameter("is_notify");
        if (!TextUtils.isEmpty(isNotifyString)) {
            isNotify = Boolean.parseBoolean(isNotifyString);
        }

        if (!isNotify) {
            return;
        }

        boolean tryNotify = notifyIfNeeded(match, resolver, uri);
        if (!tryNotify) {
            return;
        }

        // Example: inserting a task with state 100 through TASK_LIST notifies the request URI,
        // then schedulerUri.
        if (PROCESSING == match || FINISHED == match || TASK_LIST == match) {
            if (values.containsKey("state")
                    && 100 == values
                    .getAsInteger("state")) {
                resolver.notifyChange(PreviewTasks.schedulerUri, null, false);
            }
        }
    }

    @Override
    public void notifyStateChange(int match, ContentResolver resolver, Uri uri, ContentValues values) {
        boolean tryNotify = notifyIfNeeded(match, resolver, uri);
        if (!tryNotify) {
            return;
        }

        // Besides the request URI, states 100, 104 and 105 also notify processingUri and
        // schedulerUri, while 106 and 110 notify only schedulerUri. Any other state, or a missing
        // state key, adds nothing.
        if (values.containsKey("state")) {
            int targetState = values.getAsInteger("state");
            switch (targetState) {
                case 104:
                    resolver.notifyChange(PreviewTasks.processingUri, null, false);
                    resolver.notifyChange(PreviewTasks.schedulerUri, null, false);
                    break;
                case 105:
                    resolver.notifyChange(PreviewTasks.schedulerUri, null, false);
                    resolver.notifyChange(PreviewTasks.processingUri, null, false);
                    break;
                case 110:
                    resolver.notifyChange(PreviewTasks.schedulerUri, null, false);
                    break;
                case 106:
                    resolver.notifyChange(PreviewTasks.schedulerUri, null, false);
                    break;
                case 100:
                    resolver.notifyChange(PreviewTasks.processingUri, null, false);
                    resolver.notifyChange(PreviewTasks.schedulerUri, null, false);
                    break;
            }
        }
    }

    @Override
    public void notifyDelete(int match, ContentResolver resolver, Uri uri) {
        // The result is ignored, so deletes notify only the request URI.
        notifyIfNeeded(match, resolver, uri);
    }

    @Override
    public void configureUriMatcher(String providerName, UriMatcher matcher) {
        addUris(matcher, providerName);
    }

    @Override
    public DatabaseHelper getOpenHelper() {
        return openable.getOpenHelper();
    }

    @Override
    public boolean shouldNotify(int match) {
        // Always true, so notifyIfNeeded depends only on the thread's transaction flag.
        return true;
    }

    private SelectionBuilder2 buildQuerySelection(Uri uri, int match) {
        SelectionBuilder2 builder = new SelectionBuilder2();
        if (FILES == match) {
            return builder.table(PreviewTaskTables.TABLE_FILES);
        } else if (PROCESSING == match) {
            // The PROCESSING list is the tasks whose state is 100, 104 or 105.
            return builder.table(PreviewTaskTables.TABLE_TASKS)
                    .where("state=? OR state=? OR state=?", String.valueOf(100),
                            String.valueOf(104),
                            String.valueOf(105));
        } else if (SCHEDULER == match || TASK_LIST == match) {
            return builder.table(PreviewTaskTables.TABLE_TASKS);
        } else if (SCHEDULER_TASK == match || TASK_ID == match
                || PROCESSING_ID == match) {
            // parseId reads the last path segment, so scheduler/7 selects _id=7.
            return builder.table(PreviewTaskTables.TABLE_TASKS)
                    .where("_id=?", String.valueOf(ContentUris.parseId(uri)));
        } else if (FINISHED == match) {
            return builder.table(PreviewTaskTables.TABLE_TASKS)
                    .where("state=?",
                            String.valueOf(110));
        } else if (FAILED == match) {
            return builder.table(PreviewTaskTables.TABLE_TASKS).where(
                    "state=?", String.valueOf(106));
        } else if (DELETED_TASKS == match) {
            return builder.table(PreviewTaskTables.TABLE_DELETED);
        }

        return null;
    }

    private SelectionBuilder2 buildEditSelection(Uri uri, int match) {
        SelectionBuilder2 builder = new SelectionBuilder2();
        if (FILES == match) {
            return builder.table(PreviewTaskTables.TABLE_FILES);
        } else if (PROCESSING_ID == match || FINISHED_ID == match
                || FAILED_ID == match || SCHEDULER_TASK == match) {
            return builder.table(PreviewTaskTables.TABLE_TASKS)
                    .where("_id=?", String.valueOf(ContentUris.parseId(uri)));
        } else if (PROCESSING == match || FINISHED == match
                || FAILED == match || TASK_LIST == match || SCHEDULER == match) {
            return builder.table(PreviewTaskTables.TABLE_TASKS);
        }else if (DELETED_TASKS == match) {
            return builder.table(PreviewTaskTables.TABLE_DELETED);
        }
        return null;
    }

    private boolean notifyIfNeeded(int match, ContentResolver resolver, Uri uri) {
        // Returns false while the thread is in a transaction, so callers also skip their extra
        // URIs and a write made then sends no notification from this class.
        if (!mThreadInTransaction.get() && shouldNotify(match)) {
            resolver.notifyChange(uri, null, false);
            return true;
        }
        return false;
    }

}
