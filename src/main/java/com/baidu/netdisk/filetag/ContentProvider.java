/*
 * Exposes the single file_tag_node table of a sharded SQLite store through Android's content
 * provider interface. query, delete, update and bulkInsert each match the URI against MATCHER to
 * pick the table, then get a per-shard FileTagDatabaseHelper from getDatabase, keyed by the
 * __shardkey__ query parameter. Other query parameters steer behaviour: __groupby__, __having__
 * and __limit__ shape reads, __onconflict__ is handed to the bulk insert SQL, and __notify__ and
 * __map__ control change notifications after writes. Writes are serialized on the provider
 * instance, while reads share only the lock that guards the helper cache.
 */
package com.baidu.netdisk.filetag;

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

import java.util.Arrays;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContentProvider extends android.content.ContentProvider {

    /**
     * Match code MATCHER returns for the file tag content path; getBulkInsertTable and
     * buildQuerySelection both switch on it.
     */
    public static final int FILE_TAG_CONTENT = 1;

    public UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH) {
        {
            addURI("com.baidu.netdisk.lite.filetag", "file_tag/content", FILE_TAG_CONTENT);
        }
    };

    /**
     * Cache of open helpers keyed by shard name, filled lazily by getDatabase and guarded by its
     * own monitor rather than the provider's.
     */
    public HashMap<String, FileTagDatabaseHelper> DATABASES = new HashMap<>();

    @SuppressWarnings("ConstantConditions")
    @Nullable
    @Override
    public Cursor query(@NotNull Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SelectionBuilder builder = buildQuerySelection(uri);
        if (builder == null) return null;
        // Group, having and limit clauses travel as URI query parameters because the query
        // signature has no place for them; a missing parameter comes back null and leaves that
        // clause out.
        String groupBy = uri.getQueryParameter("__groupby__");
        String having = uri.getQueryParameter("__having__");
        String limit = uri.getQueryParameter("__limit__");
        Cursor cursor = builder.where(selection, selectionArgs).query(getDatabase(uri).getReadableDatabase(), projection, groupBy, having, sortOrder, limit);
        LeakMonitorableCursor wrapCursor = new LeakMonitorableCursor(cursor, uri);
        // Registering the URI lets its observers receive the notifyChange calls that notify()
        // issues after writes.
        wrapCursor.setNotificationUri(getContext().getContentResolver(), uri);
        return wrapCursor;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public int delete(@NotNull Uri uri, String selection, String[] selectionArgs) {
        // Locking the provider serializes delete, update and bulkInsert against each other, while
        // query runs without this lock.
        synchronized (this) {
            SelectionBuilder builder = buildQuerySelection(uri);
            if (builder == null) return -1;
            int count = builder.where(selection, selectionArgs).delete(getDatabase(uri).getWritableDatabase());
            // The affected row count is passed so that a __notify__ value of DISABLE_EMPTY can
            // skip notifying when no row was deleted.
            notify(uri, count);
            return count;
        }
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public int update(@NotNull Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        synchronized (this) {
            SelectionBuilder builder = buildQuerySelection(uri);
            if (builder == null) return -1;
            int count = builder.where(selection, selectionArgs).update(getDatabase(uri).getWritableDatabase(), values);
            notify(uri, count);
            return count;
        }
    }

    @Override
    public int bulkInsert(@NotNull Uri uri, @NotNull ContentValues[] values) {
        synchronized (this) {
            // Returns -1 for an unknown URI or an empty array, and the row count on success.
            int total = values.length;
            final Table table = getBulkInsertTable(uri);
            final int onconflict;
            if (table == null || total <= 0)
                return -1;
            // Parsed with Integer.parseInt, so a non-numeric value throws NumberFormatException
            // before the transaction starts; a missing parameter means 0.
            String confilict = uri.getQueryParameter("__onconflict__");
            if (confilict == null)
                onconflict = 0;
            else
                onconflict = Integer.parseInt(confilict);

            SQLiteDatabase db = getDatabase(uri).getWritableDatabase();
            // All chunks share one transaction, so a failure in any chunk skips
            // setTransactionSuccessful and endTransaction rolls back every row.
            db.beginTransactionNonExclusive();
            try {
                int next = 0;
                int begin;
                // Splits the array into chunks of 500: for 1203 values the slices are 0–500,
                // 500–1000 and 1000–1203, and group 3 begins at 1500, which stops the loop.
                for (int group = 0; ;group++) {
                    begin = group * 500;
                    if (begin < total) {
                        next = Math.min(begin + 500, total);
                        if (begin < next) {
                            insert(table, onconflict, db, Arrays.copyOfRange(values, begin, next));
                        } else {
                            break;
                        }
                    } else {
                        break;
                    }
                }
                if (next < total) {
                    insert(table, onconflict, db, Arrays.copyOfRange(values, next, total));
                }
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            // Notifies with the input length, not with a count of rows the database actually
            // changed.
            notify(uri, values.length);
            return total;
        }
    }

    /**
     * Tries one multi-row statement for the chunk; if SQLite rejects it with a "too many terms"
     * message, the Table's grouped statements run one by one instead, and any other
     * SQLiteException propagates and aborts the caller's transaction.
     */
    private void insert(Table table, int onconflic, SQLiteDatabase database, @NotNull ContentValues[] values) {
        String sql = table.bulkInsert(values, onconflic);
        try {
            database.execSQL(sql);
        } catch (SQLiteException e) {
            if (e.getMessage() != null && e.getMessage().toLowerCase().contains("too many terms")) {
                String[] strs = table.bulkInsertGroup(values, onconflic);
                for (String s : strs) database.execSQL(s);
            } else {
                throw e;
            }
        }
    }

    /**
     * Sends change notifications when __notify__ is missing or empty, or is DISABLE_EMPTY with a
     * positive count; any other value suppresses them and returns false.
     */
    private boolean notify(@NotNull Uri uri, int count) {
        String notify = uri.getQueryParameter("__notify__");
        if (notify == null || "".equals(notify) || ("DISABLE_EMPTY".equals(notify) && count > 0)) {
            getContext().getContentResolver().notifyChange(uri, null, false);
            String map = uri.getQueryParameter("__map__");
            if (map != null && !"".equals(map)) {
                String[] maps = map.split("@@@");
                for (String str : maps)
                    if (str != null && !"".equals(str))
                        getContext().getContentResolver().notifyChange(Uri.parse(str), null, false);
            }
            return true;
        } else {
            return false;
        }
    }

    @Nullable
    private Table getBulkInsertTable(@NotNull Uri uri) {
        switch (MATCHER.match(uri)) {
            case FILE_TAG_CONTENT:
                return FileTagNodeContract.TABLE;
            default:
                return null;
        }
    }

    @Nullable
    private SelectionBuilder buildQuerySelection(@NotNull Uri uri) {
        final SelectionBuilder builder = new SelectionBuilder();
        switch (MATCHER.match(uri)) {
            case FILE_TAG_CONTENT:
                builder.table(FileTagNodeContract.TABLE);
                break;
            default:
                throw new IllegalArgumentException("unknown uri:" + uri);
        }
        return builder;
    }

    @NotNull
    private FileTagDatabaseHelper getDatabase(@NotNull Uri uri) {
        String shardkey = uri.getQueryParameter("__shardkey__");
        final String shard = new Bypass().shard(shardkey);
        synchronized (DATABASES) {
            if (!DATABASES.containsKey(shard))
                DATABASES.put(shard, new FileTagDatabaseHelper(getContext(), shard));
            return DATABASES.get(shard);
        }
    }

    @Nullable
    @Override
    public String getType(@NotNull Uri uri) {
        return null;
    }

    @Deprecated
    @Nullable
    @Override
    public Uri insert(@NotNull Uri uri, ContentValues values) {
        // Single-row insert returns null without writing anything; bulkInsert is the only write
        // path that adds rows.
        return null;
    }

    @Override
    public boolean onCreate() {
        // Does no setup; databases open lazily on first use through getDatabase.
        return true;
    }

}
