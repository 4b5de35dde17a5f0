/*
 * Serves the tool-node data as an Android content provider over three URI paths, each turned by
 * MATCHER into a code that picks a table or a view. Reads and edits open a per-shard database
 * helper chosen from the __shardkey__ query parameter and cached in DATABASES. Queries go through
 * a SelectionBuilder and return a cursor that watches the URI. Deletes, updates and bulk inserts
 * run while holding the provider's monitor and then send change notifications, which notifyView
 * extends to each view URI in VIEW_TO_TABLE_URI that reads the edited table. Other behaviour is
 * steered by double-underscore query parameters on the URI.
 */
package com.baidu.netdisk.main.model.data.tool;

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
import com.baidu.netdisk.kotlin.database.shard.ShardUri;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ContentProvider extends android.content.ContentProvider {
  /**
   * Match codes that MATCHER returns for the nodes, nodes/personal and nodes/uniontask paths; the
   * methods below compare against the literal values.
   */
  public static final int NODES = 1;

  public static final int NODES_PERSONAL = 2;

  public static final int NODES_UNIONTASK = 3;

  /**
   * Base URIs that ViewTableMap turns, by calling invoke with an empty argument, into the keys of
   * VIEW_TO_TABLE_URI.
   */
  public static final ShardUri V_NODES = new ShardUri(
      "content://com.baidu.netdisk.lite.main.model.data.tool/nodes");

  public static final ShardUri V_NODES_PERSONAL = new ShardUri(
      "content://com.baidu.netdisk.lite.main.model.data.tool/nodes/personal");

  /**
   * Unknown URIs match -1, which the selection builders reject with an IllegalArgumentException
   * and getBulkInsertTable turns into null.
   */
  public UriMatcher MATCHER = new NodeUriMatcher(this, -1);

  /**
   * Helpers keyed by shard name, added lazily by getDatabase.
   */
  public HashMap<String, ToolNodeDatabaseHelper> DATABASES = new HashMap<String, ToolNodeDatabaseHelper>();

  /**
   * Maps each view URI to the match codes of the tables it reads, so an edit to one of those
   * tables also notifies the view.
   */
  public HashMap<Uri, HashSet<Integer>> VIEW_TO_TABLE_URI = new ViewTableMap(this);

  @Override
  @Nullable
  public final Cursor query(@NotNull Uri uri, @Nullable String[] projection, @Nullable String selection,
      @Nullable String[] selectionArgs, @Nullable String sortOrder) {
    // An unknown path throws here rather than returning null.
    SelectionBuilder builder = buildQuerySelection(uri);
    if (builder == null) {
      return null;
    }
    // Optional grouping, having and limit clauses come from query parameters and are null when
    // absent.
    String groupBy = uri.getQueryParameter("__groupby__");
    String having = uri.getQueryParameter("__having__");
    String limit = uri.getQueryParameter("__limit__");
    LeakMonitorableCursor cursor = new LeakMonitorableCursor(
        builder.where(selection, selectionArgs).query(getDatabase(uri).getReadableDatabase(), projection, groupBy,
            having, sortOrder, limit),
        uri);
    // Watching the requested URI lets notify, and notifyView for views, trigger reloads of this
    // cursor.
    cursor.setNotificationUri(getContext().getContentResolver(), uri);
    return cursor;
  }

  @Override
  public final int delete(@NotNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
    int i = -1;
    // Edits are serialized on the provider instance, while query takes no lock.
    synchronized (this) {
      SelectionBuilder builder = buildEditSelection(uri);
      if (builder != null) {
        i = builder.where(selection, selectionArgs).delete(getDatabase(uri).getWritableDatabase());
        // notifyView runs only when notify actually sent a change for this URI.
        if (notify(uri, i)) {
          notifyView(uri, i);
        }
      }
    }
    return i;
  }

  @Override
  public final int update(@NotNull Uri uri, @Nullable ContentValues contentValues,
      @Nullable String selection, @Nullable String[] selectionArgs) {
    int i = -1;
    synchronized (this) {
      SelectionBuilder builder = buildEditSelection(uri);
      if (builder != null) {
        i = builder.where(selection, selectionArgs).update(
            getDatabase(uri).getWritableDatabase(), contentValues);
        if (notify(uri, i)) {
          notifyView(uri, i);
        }
      }
    }
    return i;
  }

  @Override
  public final int bulkInsert(@NotNull Uri uri, @NotNull ContentValues[] valuesArray) {
    synchronized (this) {
      int length = valuesArray.length;
      Table bulkInsertTable = getBulkInsertTable(uri);
      // An unknown path or an empty array returns -1 without opening a transaction.
      if (bulkInsertTable == null || length <= 0) {
        return -1;
      }
      String queryParameter = uri.getQueryParameter("__onconflict__");
      // Conflict code passed to Table.bulkInsert; an absent parameter gives 0, and a non-numeric
      // value makes parseInt throw.
      int conflict = queryParameter == null ? 0 : Integer.parseInt(queryParameter);
      SQLiteDatabase writableDatabase = getDatabase(uri).getWritableDatabase();
      writableDatabase.beginTransactionNonExclusive();
      try {
        // Rows are inserted in batches of 500 within a single transaction.
        int batch = 0;
        int end = 0;
        while (true) {
          // Example: 1200 rows give the slices [0,500), [500,1000) and [1000,1200); start then
          // reaches 1200, and the loop ends with end equal to length.
          int start = batch * 500;
          if (start >= length) {
            break;
          }
          int min = Math.min(start + 500, length);
          if (start < min) {
            insert(bulkInsertTable, conflict, writableDatabase,
                Arrays.copyOfRange(valuesArray, start, min));
            end = min;
            batch++;
          } else {
            end = min;
          }
        }
        if (end < length) {
          insert(bulkInsertTable, conflict, writableDatabase,
              Arrays.copyOfRange(valuesArray, end, length));
        }
        // Without this mark, endTransaction rolls back every batch, which is also what happens
        // when insert throws.
        writableDatabase.setTransactionSuccessful();
      } finally {
        writableDatabase.endTransaction();
      }
      // The count reported is the input length, not the number of rows SQLite kept after conflict
      // handling.
      if (notify(uri, valuesArray.length)) {
        notifyView(uri, valuesArray.length);
      }
      return valuesArray.length;
    }
  }

  /**
   * Runs one multi-row statement built by Table.bulkInsert. If SQLite reports too many terms,
   * matched case-insensitively, it reruns the rows as the statements from bulkInsertGroup; any
   * other SQLiteException, or one with no message, is rethrown.
   */
  private final void insert(Table table, int i, SQLiteDatabase database,
      @NotNull ContentValues[] valuesArray) {
    String bulkInsert = table.bulkInsert(valuesArray, i);
    try {
      database.execSQL(bulkInsert);
    } catch (SQLiteException e) {
      // Fall back to grouped statements when SQLite rejects the single statement.
      if (e.getMessage() == null
          || !e.getMessage().toLowerCase().contains("too many terms")) {
        throw e;
      }
      for (String str : table.bulkInsertGroup(valuesArray, i)) {
        database.execSQL(str);
      }
    }
  }

  /**
   * Notifies when __notify__ is absent or empty, or is DISABLE_EMPTY with affected rows. It
   * also notifies each non-empty "@@@"-separated URI in __map__. Returns whether it notified.
   */
  private final boolean notify(@NotNull Uri uri, int i) {
    String queryParameter = uri.getQueryParameter("__notify__");
    if (queryParameter == null
        || "".equals(queryParameter)
        || ("DISABLE_EMPTY".equals(queryParameter) && i > 0)) {
      getContext().getContentResolver().notifyChange(uri, null, false);
      String mappedUris = uri.getQueryParameter("__map__");
      if (!(mappedUris == null || "".equals(mappedUris))) {
        // Example: a __map__ value of a@@@@@@b splits into a, an empty piece and b, and the empty
        // piece is skipped.
        for (String str : mappedUris.split("@@@")) {
          if (!(str == null || "".equals(str))) {
            getContext().getContentResolver().notifyChange(Uri.parse(str), null, false);
          }
        }
      }
      return true;
    }
    return false;
  }

  /**
   * Reruns notify on each view URI whose table set contains the edited URI's match code and whose
   * path differs from the edited path. Example: an edit on nodes/uniontask has code 3, which both
   * sets built by ViewTableMap contain. notify then reads __notify__ and __map__ from the view
   * URI, not from the edited one.
   */
  private final void notifyView(@NotNull Uri uri, int i) {
    for (Map.Entry<Uri, HashSet<Integer>> entry : VIEW_TO_TABLE_URI.entrySet()) {
      if (entry.getValue().contains(MATCHER.match(uri))
          && !entry.getKey().getPath().equals(uri.getPath())) {
        notify(entry.getKey(), i);
      }
    }
  }

  @Nullable
  private final SelectionBuilder buildEditSelection(@NotNull Uri uri) {
    SelectionBuilder selectionBuilder = new SelectionBuilder();
    int match = MATCHER.match(uri);
    if (match == 1) {
      selectionBuilder.table(ToolNodeContract.toolNodeTable);
    } else if (match == 2) {
      selectionBuilder.table(PersonToolNodeContract.personToolNodeTable);
    } else if (match != 3) {
      throw new IllegalArgumentException("unknown uri:" + uri);
    } else {
      selectionBuilder.table(ToolNodeTaskContract.toolNodeTaskTable);
    }
    return selectionBuilder;
  }

  @Nullable
  private final Table getBulkInsertTable(@NotNull Uri uri) {
    int match = MATCHER.match(uri);
    if (match != 1) {
      if (match != 2) {
        return match != 3 ? null : ToolNodeTaskContract.toolNodeTaskTable;
      }
      return PersonToolNodeContract.personToolNodeTable;
    }
    return ToolNodeContract.toolNodeTable;
  }

  @Nullable
  private final SelectionBuilder buildQuerySelection(@NotNull Uri uri) {
    SelectionBuilder selectionBuilder = new SelectionBuilder();
    int match = MATCHER.match(uri);
    if (match == 1) {
      selectionBuilder.view(getDatabase(uri).nodesWithTaskView);
    } else if (match == 2) {
      selectionBuilder.view(getDatabase(uri).personalNodesWithTaskView);
    } else if (match != 3) {
      throw new IllegalArgumentException("unknown uri:" + uri);
    } else {
      selectionBuilder.table(ToolNodeTaskContract.toolNodeTaskTable);
    }
    return selectionBuilder;
  }

  @NotNull
  private final ToolNodeDatabaseHelper getDatabase(@NotNull Uri uri) {
    // getQueryParameter gives null when __shardkey__ is absent, and Bypass decides which shard
    // name that yields.
    String shard = new Bypass().shard(uri.getQueryParameter("__shardkey__"));
    // Locking on the map keeps two threads from creating separate helpers for the same shard.
    synchronized (DATABASES) {
      if (!DATABASES.containsKey(shard)) {
        DATABASES.put(shard, new ToolNodeDatabaseHelper(getContext(), shard));
      }
      return DATABASES.get(shard);
    }
  }

  @Override
  @Nullable
  public String getType(@NotNull Uri uri) {
    return null;
  }

  @Override
  @Nullable
  @Deprecated
  public Uri insert(@NotNull Uri uri, @Nullable ContentValues values) {
    return null;
  }

  @Override
  public boolean onCreate() {
    // No setup is done here; helpers open on first use in getDatabase.
    return true;
  }
}
