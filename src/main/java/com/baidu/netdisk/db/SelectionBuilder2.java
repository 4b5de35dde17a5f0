package com.baidu.netdisk.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDiskIOException;
import android.text.TextUtils;

import com.baidu.netdisk.kernel.log.DebugLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Accumulates a WHERE clause and its positional arguments for one table. A table must be set
 * before query, update or delete, or those throw IllegalStateException.
 */
public class SelectionBuilder2 {

    public static final String TAG = "SelectionBuilder";

    /**
     * table name to select
     */
    public String table;

    /**
     * mapping from requested columns to actual database columns
     */
    public Map<String, String> columnMap;

    /**
     * selection applied to {@link #table}
     */
    public StringBuilder mSelection;

    /**
     * arguements applied to the selection
     */
    public ArrayList<String> mSelectionArgs;

    public SelectionBuilder2() {
        table = null;
        columnMap = new HashMap<>();
        mSelection = new StringBuilder();
        mSelectionArgs = new ArrayList<>();
    }

    /**
     * Reset any internal state, allowing this builder to be recycled.
     *
     * @return {@link SelectionBuilder2}
     */
    public SelectionBuilder2 reset() {
        table = null;
        // columnMap is not cleared, so column mappings survive a reset and apply to the next use.
        mSelection.setLength(0);
        mSelectionArgs.clear();
        return this;
    }

    /**
     * Append the given selection clause to the internal state. Each clause is
     * surrounded with parenthesis and combined using {@code AND}.
     */
    public SelectionBuilder2 where(String selection, String... selectionArgs) {
        // An empty or null clause is a no-op, but passing arguments with it throws, since they
        // would have no placeholders to bind to.
        if (TextUtils.isEmpty(selection)) {
            if (selectionArgs != null && selectionArgs.length > 0) {
                throw new IllegalArgumentException(
                        "Valid selection required when including arguments=");
            }

            // Shortcut when clause is empty
            return this;
        }

        if (mSelection.length() > 0) {
            mSelection.append(" AND ");
        }

        // The parentheses keep an OR inside one clause from binding across the AND. For example,
        // where("a=? OR b=?", "1", "2") then where("c=?", "3") gives "(a=? OR b=?) AND (c=?)" with
        // arguments [1, 2, 3], in placeholder order.
        mSelection.append("(").append(selection).append(")");
        if (selectionArgs != null) {
            Collections.addAll(mSelectionArgs, selectionArgs);
        }

        return this;
    }

    /**
     * Define the table that should be queried.
     * 
     * @return {@link SelectionBuilder2}
     */
    public SelectionBuilder2 table(String table) {
        this.table = table;
        return this;
    }

    private void ensureTable() {
        if (table == null) {
            throw new IllegalStateException("Table not specified");
        }
    }

    /**
     * Map a requested column to the same column qualified with the given table.
     */
    public SelectionBuilder2 mapColumn(String fromColumn, String toTable) {
        // For example, mapColumn("_id", "files") maps "_id" to "files._id".
        columnMap.put(fromColumn, toTable + "." + fromColumn);
        return this;
    }

    /**
     * Map a requested column to the given expression, aliased as the column.
     */
    public SelectionBuilder2 mapColumnAs(String columnName, String toTable) {
        // For example, mapColumnAs("total", "count(*)") maps "total" to "count(*) AS total".
        columnMap.put(columnName, toTable + " AS " + columnName);
        return this;
    }

    /**
     * Return the currently selection state.
     */
    public String getSelection() {
        return mSelection.toString();
    }

    /**
     * Return the current arguments based on the selection state.
     */
    public String[] getSelectionArgs() {
        return mSelectionArgs.toArray(new String[mSelectionArgs.size()]);
    }

    /**
     * Rewrites the caller's array in place. Names with no mapping are left as given.
     */
    private void mapColumns(String[] columns) {
        for (int i = 0; i < columns.length; i++) {
            final String target = columnMap.get(columns[i]);
            if (target != null) {
                columns[i] = target;
            }
        }
    }

    @Override
    public String toString() {
        return "SelectionBuilder[table=" + table + ", selection=" + getSelection()
                + ", selectionArgs=" + Arrays.toString(getSelectionArgs()) + "]";
    }

    /**
     * Execute query using the current internal state as {@code WHERE} clause.
     */
    public Cursor query(SQLiteDatabase db, String[] columns, String orderBy) {
        return query(db, columns, null, null, orderBy, null);
    }

    /**
     * Execute query using the current internal state as {@code WHERE} clause.
     */
    public Cursor query(SQLiteDatabase db, String[] columns, String groupBy, String having,
            String orderBy, String limit) {
        // This check runs before the null-db check, so a missing table throws even when db is
        // null.
        ensureTable();
        if (columns != null) {
            mapColumns(columns);
        }
        // The logged text includes the selection arguments.
        DebugLog.v(TAG, "query(columns=" + Arrays.toString(columns) + ") " + this);
        Cursor c = null;
        if (null == db) {
            return null;
        }

        // Every exception is logged and swallowed, so callers get a null cursor on failure as well
        // as on a null db.
        try {
            c = db.query(table, columns, getSelection(), getSelectionArgs(), groupBy, having,
                    orderBy, limit);
        } catch (SQLiteDiskIOException diskIoException) {
            DebugLog.w(TAG, "query", diskIoException);
        } catch (IllegalStateException illegalState) {
            DebugLog.w(TAG, "query", illegalState);
        } catch (Exception e) {
            DebugLog.w(TAG, "query", e);
        }
        return c;
    }

    /**
     * Execute update using the current internal state as {@code WHERE} clause.
     */
    public int update(SQLiteDatabase db, ContentValues values) {
        // Returns -1 for a null db or a failed update, which is distinct from 0 rows matched.
        ensureTable();
        if (null == db) {
            return -1;
        }

        try {
            return db.update(table, values, getSelection(), getSelectionArgs());
        } catch (SQLiteDiskIOException diskIoException) {
            DebugLog.w(TAG, "update", diskIoException);
        } catch (IllegalStateException illegalState) {
            DebugLog.w(TAG, "update", illegalState);
        } catch (Exception e) {
            DebugLog.w(TAG, "update", e);
        }
        return -1;
    }

    /**
     * Execute delete using the current internal state as {@code WHERE} clause.
     */
    public int delete(SQLiteDatabase db) {
        ensureTable();
        // A null db or any failure is caught here and yields 0, the same result as deleting
        // nothing.
        try {
            return db.delete(table, getSelection(), getSelectionArgs());
        } catch (SQLiteDiskIOException diskIoException) {
            DebugLog.w(TAG, "delete", diskIoException);
        } catch (IllegalStateException illegalState) {
            DebugLog.w(TAG, "delete", illegalState);
        } catch (Exception e) {
            DebugLog.w(TAG, "delete", e);
        }
        return 0;
    }
}
