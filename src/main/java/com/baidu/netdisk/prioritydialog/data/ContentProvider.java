/*
 * Exposes the priority dialog table through Android's content provider API. Each call maps its URI
 * through PriorityDialogUriMatcher to the table and works on the single helper created in
 * onCreate. After a write, it notifies observers of that URI and of any extra URIs listed in the
 * __map__ query parameter. Reserved query parameters on the URI carry the options: group by,
 * having, limit, on-conflict mode and notification control. Writes lock on the provider instance,
 * and insert returns null, so rows are added only through bulkInsert.
 */
package com.baidu.netdisk.prioritydialog.data;

import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.baidu.netdisk.kotlin.database.LeakMonitorableCursor;
import com.baidu.netdisk.kotlin.database.SelectionBuilder;
import com.baidu.netdisk.kotlin.database.Table;
import com.baidu.netdisk.prioritydialog.model.PriorityDialogDatabaseInfoContract;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContentProvider extends android.content.ContentProvider {

    /**
     * Created in onCreate; every operation reaches the database through getDatabase, which returns
     * this helper whatever the URI.
     */
    public PriorityDialogDatabaseHelper mOpenHelper;

    public static final int PRIORITYDIALOG_CONTENT = 1;

    /**
     * Matches only the prioritydialog/content path; any other URI gives NO_MATCH.
     */
    public UriMatcher MATCHER = new PriorityDialogUriMatcher(this, UriMatcher.NO_MATCH);

    public ContentProvider() {
    }

    @Override
    public boolean onCreate() {
        mOpenHelper = new PriorityDialogDatabaseHelper(getContext());
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NotNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        // For an unknown URI, buildQuerySelection throws IllegalArgumentException.
        final SelectionBuilder builder = buildQuerySelection(uri);
        if (null == builder) {
            return null;
        }
        // A missing parameter is passed on as null.
        final String groupBy = uri.getQueryParameter("__groupby__");
        final String having = uri.getQueryParameter("__having__");
        final String limit = uri.getQueryParameter("__limit__");
        final Cursor cursor = builder.where(selection, selectionArgs).query(getDatabase(uri).getReadableDatabase(),
                projection, groupBy, having, sortOrder, limit);
        LeakMonitorableCursor c = new LeakMonitorableCursor(cursor, uri);
        // Observers of this URI are told when notify later reports a change to the same URI.
        c.setNotificationUri(getContext().getContentResolver(), uri);
        return c;
    }

    @Nullable
    @Override
    @Deprecated
    public Uri insert(@NotNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Override
    public int delete(@NotNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        // Writes synchronize on the provider instance, so delete, update and bulkInsert on it
        // never overlap.
        synchronized (this) {
            int ret = -1;
            final SelectionBuilder builder = buildQuerySelection(uri);
            if (builder != null) {
                ret = builder.where(selection, selectionArgs).delete(getDatabase(uri).getWritableDatabase());
                // Observers hear of the change even when zero rows were removed, unless __notify__
                // stops it.
                notify(uri, ret);
            }
            return ret;
        }
    }

    @Override
    public int update(@NotNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        synchronized (this) {
            int ret = -1;
            final SelectionBuilder builder = buildQuerySelection(uri);
            if (builder != null) {
                ret = builder.where(selection, selectionArgs).update(getDatabase(uri).getWritableDatabase(), values);
                notify(uri, ret);
            }
            return ret;
        }
    }

    @Nullable
    @Override
    public String getType(@NotNull Uri uri) {
        return null;
    }

    /**
     * Returns the row count once every row is committed, and -1 for an unknown URI or an empty
     * array. Any failure rolls back all rows, because setTransactionSuccessful is then skipped.
     */
    @Override
    public int bulkInsert(@NotNull Uri uri, @NotNull ContentValues[] valuesArray) {
        synchronized (this) {
            final int length = valuesArray.length;
            // Zero is the conflict code given to Table.bulkInsert when __onconflict__ is absent.
            int onConflict = 0;
            final int maxBulkInsert = 500;
            final Table table = getBulkInsertTable(uri);
            if (table == null || length <= 0) {
                return -1;
            }

            final String conflict = uri.getQueryParameter("__onconflict__");
            if (conflict != null) {
                // A non-numeric value throws NumberFormatException before any database work
                // starts.
                onConflict = Integer.parseInt(conflict);
            }

            final SQLiteDatabase db = getDatabase(uri).getWritableDatabase();
            boolean inTransaction = false;

            try {
                db.beginTransactionNonExclusive();
                inTransaction = true;
                int addCount, startIndex;
                // Rows go in chunks of at most 500 inside one transaction; for 1200 rows the
                // chunks are 0 to 500, 500 to 1000 and 1000 to 1200.
                for (startIndex = 0; startIndex < length; startIndex += maxBulkInsert) {
                    addCount = Math.min(startIndex + maxBulkInsert, length);
                    if (startIndex < addCount) {
                        insert(table, onConflict, db, Arrays.copyOfRange(valuesArray, startIndex, addCount));
                    }
                }
                if (startIndex < length) {
                    insert(table, onConflict, db, Arrays.copyOfRange(valuesArray, startIndex, length));
                }
                // 事务提交操作
                db.setTransactionSuccessful();
            } finally {
                // The transaction ends only if it began; if setTransactionSuccessful was skipped,
                // ending it rolls back every chunk while the exception propagates.
                if (inTransaction) {
                    db.endTransaction();
                }
            }

            // Both the notification and the return value use the input length.
            notify(uri, valuesArray.length);
            return valuesArray.length;
        }
    }

    /**
     * Builds one multi-row statement for the chunk with Table.bulkInsert and runs it.
     */
    private void insert(Table table, int onConflict, SQLiteDatabase db, @NotNull ContentValues[] values) {
        String sql = table.bulkInsert(values, onConflict);
        try {
            db.execSQL(sql);
        } catch (SQLiteException e) {
            // Retry as several smaller statements when the single statement has too many terms.
            if (e.getMessage() != null && e.getMessage().toLowerCase().contains("too many terms")) {
                // The grouped statements run in the caller's transaction, so a failure here still
                // rolls back the whole bulk insert.
                String[] groupSql = table.bulkInsertGroup(values, onConflict);
                for (String s : groupSql) {
                    db.execSQL(s);
                }
            } else {
                // Any other SQLite error propagates, and bulkInsert then rolls back.
                throw e;
            }
        }
    }

    /**
     * Notifies observers of the uri and of every uri listed in "__map__", unless "__notify__" disables it.
     */
    private boolean notify(@NotNull Uri uri, final int affectRows) {
        final String notify = uri.getQueryParameter("__notify__");
        // Notification is skipped when __notify__ holds any value except DISABLE_EMPTY, and for
        // DISABLE_EMPTY only when no row was affected: DISABLE_EMPTY with 3 rows still notifies,
        // but with 0 rows it does not. A null or empty value always notifies.
        if (null != notify && !"".equals(notify) && (!"DISABLE_EMPTY".equals(notify) || affectRows <= 0)) {
            return false;
        }
        getContext().getContentResolver().notifyChange(uri, null, false);

        final String map = uri.getQueryParameter("__map__");
        if (null != map && !"".equals(map)) {
            // Extra URIs are joined by @@@, and empty pieces, as between doubled separators, are
            // skipped.
            for (String mapper : map.split("@@@")) {
                if (null == mapper || "".equals(mapper)) {
                    continue;
                }
                getContext().getContentResolver().notifyChange(Uri.parse(mapper), null, false);
            }
        }
        return true;
    }

    /**
     * {@link Table} for bulkInsert from {@link android.content.ContentProvider#bulkInsert(Uri, ContentValues[])}
     */
    @Nullable
    private Table getBulkInsertTable(@NotNull Uri uri) {
        // Only the prioritydialog/content URI has a table; any other URI returns null, which
        // bulkInsert turns into -1.
        final int id = MATCHER.match(uri);
        switch (id) {
            case PRIORITYDIALOG_CONTENT:
                return PriorityDialogDatabaseInfoContract.priorityDialogTable;
        }
        return null;
    }

    /**
     * {@link SelectionBuilder} for query from {@link android.content.ContentProvider#query(Uri, String[], String, String[], String)}
     */
    @Nullable
    private SelectionBuilder buildQuerySelection(@NotNull Uri uri) {
        final SelectionBuilder builder = new SelectionBuilder();
        final int id = MATCHER.match(uri);
        switch (id) {
            case PRIORITYDIALOG_CONTENT:
                builder.table(PriorityDialogDatabaseInfoContract.priorityDialogTable);
                break;
            default:
                throw new IllegalArgumentException("unknown uri:" + uri);
        }
        return builder;
    }

    @NotNull
    private PriorityDialogDatabaseHelper getDatabase(@NotNull Uri uri) {
        // The uri is ignored, and all URIs share the one helper.
        return mOpenHelper;
    }

}
