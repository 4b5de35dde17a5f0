/*
 * Serves the skin_info table through Android's content provider calls. Each request resolves its
 * uri with MATCHER to the one skin route, picks or lazily opens a per-shard SkinDatabaseHelper
 * named by the __shardkey__ parameter, and runs the work through SelectionBuilder or Table. After
 * a write it notifies observers as the __notify__ and __map__ parameters direct. delete, update
 * and bulkInsert lock the provider, and the helper cache locks its own map. Every public method
 * first lets the static Interceptable answer when it returns a result.
 */
package com.baidu.netdisk.businessplatform.io.model.sharelink;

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
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.Arrays;
import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContentProvider extends android.content.ContentProvider {
    public static Interceptable $ic = null;
    public static final int SKIN = 1;
    public transient FieldHolder $fh;
    /**
     * Caches one SkinDatabaseHelper per shard name; getDatabase adds entries on first use, and
     * nothing here removes them, so each shard's helper lives as long as the provider does.
     */
    public HashMap<String, SkinDatabaseHelper> DATABASES = new HashMap<>();
    /**
     * Only the skin path resolves to 1; any other uri yields a different code, which
     * buildQuerySelection rejects with an exception and getBulkInsertTable answers with null.
     */
    public UriMatcher MATCHER = new ContentProvider$1(this, -1);

    public ContentProvider() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext context = TitanRuntime.newInitContext();
            interceptable.invokeUnInit(65536, context);
            int flag = context.flag;
            if ((flag & 1) != 0) {
                int i = flag & 2;
                context.thisArg = this;
                interceptable.invokeInitBody(65536, context);
                return;
            }
        }
    }

    /**
     * Returns a LeakMonitorableCursor over skin_info filtered by the caller's selection; unlike
     * the writes, it takes no provider lock and relies only on the lock inside getDatabase.
     */
    @Override
    @Nullable
    public Cursor query(@NotNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLLLL(1048581, this, uri, projection, selection, selectionArgs, sortOrder);
            if (result != null) {
                return (Cursor) result.objValue;
            }
        }
        Cursor cursor;
        SelectionBuilder selectionBuilder = buildQuerySelection(uri);
        // buildQuerySelection throws for unknown uris instead of returning null, so this null
        // return happens only when the Interceptable supplies a null builder.
        if (selectionBuilder == null) {
            return null;
        }
        // Group-by, having and limit travel as reserved query parameters on the uri, e.g.
        // "?__limit__=10"; a parameter that is absent is read as null.
        String groupBy = uri.getQueryParameter("__groupby__");
        String having = uri.getQueryParameter("__having__");
        String limit = uri.getQueryParameter("__limit__");
        // The caller's selection and args are added on top of the skin_info table set by
        // buildQuerySelection, and the read uses the readable database of the shard named by
        // __shardkey__.
        Cursor query = selectionBuilder.where(selection, selectionArgs).query(getDatabase(uri).getReadableDatabase(), projection, groupBy, having, sortOrder, limit);
        cursor = new LeakMonitorableCursor(query, uri);
        // Watches the request uri, so the notifyChange calls that notify() makes after writes on
        // that uri reach this cursor's observers.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public int delete(@NotNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLL(1048577, this, uri, selection, selectionArgs);
            if (result != null) {
                return result.intValue;
            }
        }
        // The writes lock the provider, so delete, update and bulkInsert run one at a time on this
        // instance.
        synchronized (this) {
            SelectionBuilder selectionBuilder = buildQuerySelection(uri);
            if (selectionBuilder == null) {
                return -1;
            }
            int delete = selectionBuilder.where(selection, selectionArgs).delete(getDatabase(uri).getWritableDatabase());
            // The deleted-row count decides notification under __notify__=DISABLE_EMPTY, so in
            // that mode a delete that matches nothing sends no notification.
            notify(uri, delete);
            return delete;
        }
    }

    @Override
    public int update(@NotNull Uri uri, @Nullable ContentValues contentValues, @Nullable String selection, @Nullable String[] selectionArgs) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLLLL(1048582, this, uri, contentValues, selection, selectionArgs);
            if (result != null) {
                return result.intValue;
            }
        }
        synchronized (this) {
            SelectionBuilder selectionBuilder = buildQuerySelection(uri);
            if (selectionBuilder == null) {
                return -1;
            }
            int update = selectionBuilder.where(selection, selectionArgs).update(getDatabase(uri).getWritableDatabase(), contentValues);
            notify(uri, update);
            return update;
        }
    }

    @Override
    public int bulkInsert(@NotNull Uri uri, @NotNull ContentValues[] values) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(1048576, this, uri, values);
            if (result != null) {
                return result.intValue;
            }
        }
        synchronized (this) {
            // An empty array returns -1 before any database is opened, and a null array fails on
            // length; unknown uris also return -1 here rather than throwing, because
            // getBulkInsertTable gives null for them.
            int length = values.length;
            Table bulkInsertTable = getBulkInsertTable(uri);
            if (bulkInsertTable == null || length <= 0) {
                return -1;
            }
            String queryParameter = uri.getQueryParameter("__onconflict__");
            // If __onconflict__ is present it must be an integer string, or Integer.parseInt
            // throws NumberFormatException before the transaction opens; when it is absent, 0 is
            // handed to Table.bulkInsert.
            int onConflict = queryParameter == null ? 0 : Integer.parseInt(queryParameter);
            SQLiteDatabase writableDatabase = getDatabase(uri).getWritableDatabase();
            // All batches share one transaction, so if any batch throws, endTransaction runs
            // without setTransactionSuccessful and SQLite rolls back every batch already written.
            writableDatabase.beginTransactionNonExclusive();
            int inserted = 0;
            try {
                // rows are inserted in batches of 500
                for (int batch = 0; batch * 500 < length; batch++) {
                    int min = Math.min((batch * 500) + 500, length);
                    if (batch * 500 < min) {
                        ContentValues[] copyOfRange = Arrays.copyOfRange(values, batch * 500, min);
                        insert(bulkInsertTable, onConflict, writableDatabase, copyOfRange);
                        inserted = min;
                    }
                }
                if (inserted < length) {
                    ContentValues[] remaining = Arrays.copyOfRange(values, inserted, length);
                    insert(bulkInsertTable, onConflict, writableDatabase, remaining);
                }
                writableDatabase.setTransactionSuccessful();
            } catch (Throwable e) {
                writableDatabase.endTransaction();
                throw e;
            }
            writableDatabase.endTransaction();
            // Notifies with the number of rows passed in. Success returns that number; the early
            // exits return -1.
            notify(uri, values.length);
            return values.length;
        }
    }

    /**
     * Runs one batch inside the caller's open transaction. Only a message that contains "too many
     * terms", compared lower-cased, triggers the fallback; any other SQLiteException, or one with
     * a null message, is rethrown and makes bulkInsert roll back every batch.
     */
    private void insert(Table table, int onConflict, SQLiteDatabase database, @NotNull ContentValues[] values) {
        Interceptable interceptable = $ic;
        if (interceptable != null && interceptable.invokeLILL(65540, this, table, onConflict, database, values) != null) {
            return;
        }
        String bulkInsert = table.bulkInsert(values, onConflict);
        try {
            database.execSQL(bulkInsert);
        } catch (SQLiteException e) {
            String message = e.getMessage();
            // fall back to smaller statements when the single statement has too many terms
            if (message == null || !message.toLowerCase().contains("too many terms")) {
                throw e;
            }
            for (String sql : table.bulkInsertGroup(values, onConflict)) {
                database.execSQL(sql);
            }
        }
    }

    /**
     * Sends notifyChange for the uri and then for each extra uri in __map__, and returns whether
     * it did so; the callers here ignore that result.
     */
    private boolean notify(@NotNull Uri uri, int count) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLI(65541, this, uri, count);
            if (result != null) {
                return result.booleanValue;
            }
        }
        String notifyMode = uri.getQueryParameter("__notify__");
        // Notifies when __notify__ is absent or empty, or is DISABLE_EMPTY with a positive count;
        // because && binds tighter than ||, DISABLE_EMPTY with count 0, or any other value such as
        // "DISABLE", sends nothing.
        if (notifyMode == null || "".equals(notifyMode) || "DISABLE_EMPTY".equals(notifyMode) && count > 0) {
            getContext().getContentResolver().notifyChange(uri, null, false);
            String mappedUris = uri.getQueryParameter("__map__");
            if (!(mappedUris == null || "".equals(mappedUris))) {
                for (String mappedUri : mappedUris.split("@@@")) {
                    if (!(mappedUri == null || "".equals(mappedUri))) {
                        getContext().getContentResolver().notifyChange(Uri.parse(mappedUri), null, false);
                    }
                }
            }
            return true;
        }
        return false;
    }

    @Nullable
    private Table getBulkInsertTable(@NotNull Uri uri) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65538, this, uri);
            if (result != null) {
                return (Table) result.objValue;
            }
        }
        if (this.MATCHER.match(uri) == 1) {
            return SkinInfoContract.skinInfoTable;
        }
        return null;
    }

    @Nullable
    private SelectionBuilder buildQuerySelection(@NotNull Uri uri) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65537, this, uri);
            if (result != null) {
                return (SelectionBuilder) result.objValue;
            }
        }
        SelectionBuilder selectionBuilder = new SelectionBuilder();
        if (this.MATCHER.match(uri) == 1) {
            selectionBuilder.table(SkinInfoContract.skinInfoTable);
            return selectionBuilder;
        }
        throw new IllegalArgumentException("unknown uri:" + uri);
    }

    @NotNull
    private SkinDatabaseHelper getDatabase(@NotNull Uri uri) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(65539, this, uri);
            if (result != null) {
                return (SkinDatabaseHelper) result.objValue;
            }
        }
        // A missing __shardkey__ passes null to Bypass.shard; whatever shard name comes back is
        // both the cache key and the prefix of the database file name.
        String shardKey = uri.getQueryParameter("__shardkey__");
        Bypass bypass = new Bypass();
        String shard = bypass.shard(shardKey);
        // The lock is on the map, not on the provider, because query calls this without holding
        // the provider lock; it keeps two threads from creating two helpers for one shard.
        synchronized (this.DATABASES) {
            if (!this.DATABASES.containsKey(shard)) {
                this.DATABASES.put(shard, new SkinDatabaseHelper(getContext(), shard));
            }
            return this.DATABASES.get(shard);
        }
    }

    @Override
    @Nullable
    public String getType(@NotNull Uri uri) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeL(1048578, this, uri);
            if (result != null) {
                return (String) result.objValue;
            }
        }
        return null;
    }

    @Override
    @Deprecated
    @Nullable
    public Uri insert(@NotNull Uri uri, @Nullable ContentValues contentValues) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeLL(1048579, this, uri, contentValues);
            if (result != null) {
                return (Uri) result.objValue;
            }
        }
        return null;
    }

    @Override
    public boolean onCreate() {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult result = interceptable.invokeV(1048580, this);
            if (result != null) {
                return result.booleanValue;
            }
        }
        return true;
    }
}
