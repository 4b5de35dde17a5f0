/*
 * Exposes one priority floating bar table through an Android content provider. It maps a single
 * content URI to that table and reads control options from reserved URI query parameters. Each
 * call resolves the URI to a selection or table, picks a database helper by shard key, runs the
 * SQL, and then sends change notifications. Writes are serialized by synchronizing on the
 * provider. Database helpers are created lazily and cached per shard in a shared map.
 */
package com.baidu.netdisk.prioritybar;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.baidu.netdisk.kotlin.database.LeakMonitorableCursor;
import com.baidu.netdisk.kotlin.database.SelectionBuilder;
import com.baidu.netdisk.kotlin.database.Table;
import com.baidu.netdisk.kotlin.database.shard.Bypass;
import com.baidu.netdisk.prioritybar.model.PriorityFloatingBarDatabaseInfoContract;

import java.util.Arrays;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContentProvider extends android.content.ContentProvider {

    public static final int PRIORITYFLOATINGBAR_CONTENT = 1;

    /**
     * Only the priorityfloatingbar/content path under this authority matches, with code 1, and
     * every other URI yields NO_MATCH.
     */
    public UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH) {
        {
            addURI("com.baidu.netdisk.lite.prioritybar", "priorityfloatingbar/content", PRIORITYFLOATINGBAR_CONTENT);
        }
    };

    /**
     * Caches one database helper per shard name, and is read and written only while holding a lock
     * on the map itself.
     */
    public HashMap<String, PriorityFloatingBarDatabaseHelper> DATABASES = new HashMap<String, PriorityFloatingBarDatabaseHelper>();

    @Nullable
    @Override
    public Cursor query(@NotNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        SelectionBuilder selectionBuilder = buildQuerySelection(uri);
        if (selectionBuilder == null) {
            return null;
        }

        // Grouping, having and limit come from reserved query parameters rather than from method
        // arguments, and any parameter that is absent is passed as null.
        String groupBy = uri.getQueryParameter("__groupby__");
        String having = uri.getQueryParameter("__having__");
        String limit = uri.getQueryParameter("__limit__");
        Cursor retCursor = selectionBuilder.where(selection, selectionArgs).query(getDatabase(uri).getReadableDatabase(), projection, groupBy, having, sortOrder, limit);

        // The cursor is wrapped for leak monitoring and registered for notifications on the same
        // URI, so notify calls on that URI reach observers of this cursor.
        LeakMonitorableCursor cursor = new LeakMonitorableCursor(retCursor, uri);

        cursor.setNotificationUri(getContext().getContentResolver(), uri);

        return cursor;
    }

    @Override
    public int delete(@NotNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        // Stays -1 only when no selection builder is available. Otherwise it holds the deleted row
        // count, which also decides whether notification happens under DISABLE_EMPTY.
        int ret = -1;
        synchronized (this) {
            SelectionBuilder selectionBuilder = buildQuerySelection(uri);
            final SQLiteDatabase db = getDatabase(uri).getWritableDatabase();

            if (selectionBuilder != null) {
                ret = selectionBuilder.where(selection, selectionArgs).delete(db);
                notify(uri, ret);
            }
        }

        return ret;
    }

    @Nullable
    @Override
    public String getType(@NotNull Uri uri) {
        return null;
    }

    @Deprecated
    @Nullable
    @Override
    public Uri insert(@NotNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public int update(@NotNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        int ret = -1;
        synchronized (this) {
            SelectionBuilder selectionBuilder = buildQuerySelection(uri);
            final SQLiteDatabase db = getDatabase(uri).getWritableDatabase();

            if (selectionBuilder != null) {
                ret = selectionBuilder.where(selection, selectionArgs).update(db, values);
                notify(uri, ret);
            }
        }

        return ret;
    }

    @Override
    public int bulkInsert(@NotNull Uri uri, @NotNull ContentValues[] values) {
        synchronized (this) {
            // Returns the row count on success, and -1 for an unmatched URI or an empty values array.
            int size = values.length;
            Table table = getBulkInsertTable(uri);
            if (table == null) {
                return -1;
            }

            if (size <= 0) {
                return -1;
            }

            // The __onconflict__ parameter picks the conflict strategy index passed to the table's
            // SQL builder and defaults to 0 when absent. A value that is not numeric throws
            // NumberFormatException.
            String onConflictIndexStr = uri.getQueryParameter("__onconflict__");
            int onConflictIndex = onConflictIndexStr == null ? 0 : Integer
                    .parseInt(onConflictIndexStr);

            SQLiteDatabase db = getDatabase(uri).getWritableDatabase();
            // All chunks share one transaction. A statement that throws skips
            // setTransactionSuccessful, so endTransaction rolls back every chunk.
            db.beginTransactionNonExclusive();

            try {
                int index = 0;
                int lastIndex = 0;
                final int SQLITE_LIMIT_VARIABLE_NUMBER = 500;

                // Values are inserted in chunks of at most 500 rows. For 1200 values the chunks
                // are [0, 500), [500, 1000) and [1000, 1200), after which lastIndex equals size.
                while (lastIndex < size) {
                    index = lastIndex;
                    lastIndex = Math.min(index + SQLITE_LIMIT_VARIABLE_NUMBER, size);
                    if (index < lastIndex) {
                        ContentValues[] cvs = Arrays.copyOfRange(values,
                                index, lastIndex);
                        insert(table, onConflictIndex, db, cvs);
                    }
                }

                if (lastIndex < size) {
                    ContentValues[] cvs = Arrays.copyOfRange(values, lastIndex, size);
                    insert(table, onConflictIndex, db, cvs);
                }

                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }

            // Both the notification count and the return value are the input length rather than a
            // row count reported by SQLite.
            notify(uri, values.length);

            return size;
        }
    }

    /**
     * Runs one multi-row statement for the chunk. If SQLite rejects it with a message containing
     * "too many terms", in any letter case, the rows are rerun as the smaller statements from
     * bulkInsertGroup. Any other SQLiteException propagates into the caller's transaction.
     */
    private void insert(Table table, int onConflictIndex, SQLiteDatabase db,
                        @NotNull ContentValues[] values) {
        String sql = table.bulkInsert(values, onConflictIndex);
        try {
            db.execSQL(sql);
        } catch (SQLiteException e) {
            if (e.getMessage() != null
                    && e.getMessage().toLowerCase().contains("too many terms")) {
                for (String s : table.bulkInsertGroup(
                        values, onConflictIndex)) {
                    db.execSQL(s);
                }
            } else {
                throw e;
            }
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    private boolean notify(@NotNull Uri uri, int count) {

        String notify = uri.getQueryParameter("__notify__");
        if (notify == null || "".equals(notify) || ("DISABLE_EMPTY".equals(notify) && count > 0)) {
            getContext().getContentResolver().notifyChange(uri, null, false);
        } else {
            return false;
        }

        String map = uri.getQueryParameter("__map__");
        if (map != null && !"".equals(map)) {
            String[] parts = map.split("@@@");
            for (String part : parts) {
                if (part == null || "".equals(part)) {
                    continue;
                }
                getContext().getContentResolver().notifyChange(Uri.parse(part), null, false);
            }
        }
        return true;
    }

    @Nullable
    private Table getBulkInsertTable(@NotNull Uri uri) {
        int match = MATCHER.match(uri);
        switch (match) {
            case PRIORITYFLOATINGBAR_CONTENT: {
                return PriorityFloatingBarDatabaseInfoContract.table;
            }

            default: {
                return null;
            }
        }
    }

    @Nullable
    private SelectionBuilder buildQuerySelection(@NotNull Uri uri) {
        SelectionBuilder builder = new SelectionBuilder();
        int uriMatch = MATCHER.match(uri);
        switch (uriMatch) {
            case PRIORITYFLOATINGBAR_CONTENT: {
                builder.table(PriorityFloatingBarDatabaseInfoContract.table);
                return builder;
            }

            default: {
                throw new IllegalArgumentException("unknown uri:" + uri);
            }
        }
    }

    @NotNull
    private PriorityFloatingBarDatabaseHelper getDatabase(@NotNull Uri uri) {
        // The shard name comes from the __shardkey__ parameter passed through Bypass, and the
        // first request for a shard creates and caches its helper.
        String shardkey = uri.getQueryParameter("__shardkey__");
        Bypass bypass = new Bypass();
        String shard = bypass.shard(shardkey);
        synchronized (DATABASES) {
            if (!DATABASES.containsKey(shard)) {
                DATABASES.put(shard, new PriorityFloatingBarDatabaseHelper(getContext(), shard));
            }
            return DATABASES.get(shard);
        }
    }
}
