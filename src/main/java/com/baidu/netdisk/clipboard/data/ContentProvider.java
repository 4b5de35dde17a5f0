/*
 * Exposes the clipboard table through one content URI, with query, update, delete and bulk insert
 * backed by a single ClipboardDatabaseHelper created in onCreate. Each operation maps the URI to
 * the table through MATCHER, and extra SQL clauses, the conflict algorithm and notification
 * behaviour travel as query parameters on the URI. After a write, notify tells observers of the
 * URI and of any mapped URIs, so cursors returned by query, which are registered on that URI, can
 * reload. Writes are serialized on the provider instance; queries are not.
 */
package com.baidu.netdisk.clipboard.data;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.ContentObserver;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.baidu.netdisk.clipboard.module.ClipboardDatabaseInfoContract;
import com.baidu.netdisk.kotlin.database.LeakMonitorableCursor;
import com.baidu.netdisk.kotlin.database.SelectionBuilder;
import com.baidu.netdisk.kotlin.database.Table;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContentProvider extends android.content.ContentProvider {

    public static final int CLIPBOARD_CONTENT = 1;

    public ClipboardDatabaseHelper mOpenHelper;

    /**
     * Only the clipboard/content path under the clipboard authority matches; every other URI gives
     * NO_MATCH.
     */
    public UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH) {
        {
            addURI("com.baidu.netdisk.lite.clipboard.data",
                    "clipboard/content",
                    CLIPBOARD_CONTENT);
        }
    };

    public ContentProvider() {
    }

    @Override
    public boolean onCreate() {
        mOpenHelper = new ClipboardDatabaseHelper(getContext());
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NotNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        SelectionBuilder builder = buildQuerySelection(uri);
        if (builder == null)
            return null;
        // GROUP BY, HAVING and LIMIT have no slot in the query signature, so callers attach them
        // as URI parameters; absent ones stay null.
        String groupBy = uri.getQueryParameter("__groupby__");
        String having = uri.getQueryParameter("__having__");
        String limit = uri.getQueryParameter("__limit__");
        Cursor query = builder.where(selection, selectionArgs).query(getDatabase(uri).getReadableDatabase(), projection, groupBy, having, sortOrder, limit);
        LeakMonitorableCursor leakMonitorableCursor = new LeakMonitorableCursor(query,uri);
        // Registering the URI lets notify() in the write methods reach observers of this cursor.
        leakMonitorableCursor.setNotificationUri(this.getContext().getContentResolver(), uri);
        return leakMonitorableCursor;
    }

    @Override
    public int delete(@NotNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        synchronized(this) {
            // buildQuerySelection throws IllegalArgumentException for an unmatched URI, so an
            // unknown URI surfaces here as that exception.
            SelectionBuilder builder = buildQuerySelection(uri);
            if (builder != null) {
                int affected = builder.where(selection, selectionArgs).delete(getDatabase(uri).getWritableDatabase());
                // The affected count only matters in DISABLE_EMPTY mode, where zero affected rows
                // sends no notification.
                notify(uri, affected);
                return affected;
            }
            return -1;
        }
    }

    @Override
    public int update(@NotNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        synchronized(this) {
            SelectionBuilder builder = buildQuerySelection(uri);
            if (builder != null) {
                int affected = builder.where(selection, selectionArgs).update(getDatabase(uri).getWritableDatabase(), values);
                notify(uri, affected);
                return affected;
            }
            return -1;
        }
    }

    /**
     * Writes the rows as one multi-row INSERT statement. If SQLite rejects it with a "too many
     * terms" error, the same rows are rewritten as several smaller statements from bulkInsertGroup
     * and run in order; any other SQLite error propagates and aborts the caller's transaction.
     */
    private void insert(Table table, int conflictAlgorithm, SQLiteDatabase database, @NotNull ContentValues[] values) {
        String bulkInsertSql = table.bulkInsert(values, conflictAlgorithm);
        try {
            database.execSQL(bulkInsertSql);
        } catch (SQLiteException e) {
            String msg = e.getMessage();
            if (msg != null && msg.toLowerCase().contains("too many terms")) {
                String[] strings = table.bulkInsertGroup(values, conflictAlgorithm);
                for (String sql : strings) {
                    database.execSQL(sql);
                }
            } else {
                throw e;
            }
        }
    }

    @Override
    public int bulkInsert(@NotNull Uri uri, @NotNull ContentValues[] values) {

        synchronized(this) {
            int length = values.length;
            Table table = getBulkInsertTable(uri);
            // Returns -1 for an unknown uri or an empty array. On success it returns the row count.
            if (table == null || values.length <= 0) {
                return -1;
            }

            String onConflict = uri.getQueryParameter("__onconflict__");
            // The parameter is read as a decimal conflict-algorithm code; a non-numeric value
            // throws NumberFormatException, and no parameter means 0.
            int conflictAlgorithm = onConflict == null ? 0 : Integer.parseInt(onConflict);
            SQLiteDatabase database = getDatabase(uri).getWritableDatabase();
            // All chunks run in one transaction, so a failure in any chunk rolls back every row of
            // the call.
            database.beginTransactionNonExclusive();

            try {
                // Splits the array into chunks of 500: 1200 rows run as [0,500), [500,1000) and
                // [1000,1200), leaving from equal to length when the loop ends.
                int bulkSize = 500;
                int bulkCount = 0;
                int from = 0;
                while (bulkCount * bulkSize < length) {
                    int to = Math.min(bulkCount * bulkSize + bulkSize, length);
                    if (from < to) {
                        insert(table, conflictAlgorithm, database, Arrays.copyOfRange(values, from, to));
                    }
                    from = to;
                    bulkCount++;
                }

                if (from < length) {
                    insert(table, conflictAlgorithm, database, Arrays.copyOfRange(values, from, length));
                }
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            // Notifies with the full array length rather than a count of rows SQLite actually
            // changed.
            notify(uri, values.length);
            return length;
        }
    }

    private boolean notify(@NotNull Uri uri, int count) {
        String notify = uri.getQueryParameter("__notify__");
        if (notify == null || "".equals(notify) || ("DISABLE_EMPTY".equals(notify) && count > 0)) {
            getContext().getContentResolver().notifyChange(uri, (ContentObserver) null, false);
            String map = uri.getQueryParameter("__map__");
            if (map != null && !"".equals(map)) {
                String[] mapUris = map.split("@@@");
                int size = mapUris.length;

                for (int i = 0; i < size; ++i) {
                    String mapUri = mapUris[i];
                    if (mapUri != null && !"".equals(mapUri)) {
                        getContext().getContentResolver().notifyChange(Uri.parse(mapUri), (ContentObserver) null, false);
                    }
                }
            }
            return true;
        } else {
            return false;
        }
    }

    @Nullable
    private Table getBulkInsertTable(@NotNull Uri uri) {
        Table table = null;
        switch (MATCHER.match(uri)) {
            case CLIPBOARD_CONTENT:
                table = ClipboardDatabaseInfoContract.clipboardTable;
                break;
            default:
                table = null;
                break;
        }
        return table;
    }

    @Nullable
    private SelectionBuilder buildQuerySelection(@NotNull Uri uri) {
        SelectionBuilder builder = new SelectionBuilder();
        switch (MATCHER.match(uri)) {
            case CLIPBOARD_CONTENT:
                builder.table(ClipboardDatabaseInfoContract.clipboardTable);
                break;
            default:
                throw new IllegalArgumentException("unknown uri:" + uri);
        }
        return builder;
    }

    @NotNull
    private ClipboardDatabaseHelper getDatabase(@NotNull Uri uri) {
        return mOpenHelper;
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

}
