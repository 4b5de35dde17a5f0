/*
 * Serves three SQLite tables and two views for the about-me tool nodes and their click records,
 * reached through content URIs that MATCHER turns into integer codes. Queries accept table and
 * view codes. Delete and update accept only table codes, and bulkInsert writes table rows in
 * batches of 500 inside one transaction. Each call picks a database helper from the URI's
 * __shardkey__ parameter and caches it per shard name. After a write changes a table, its URI, any
 * URIs in __map__ and each view built on that table are notified, so cursors from query refresh.
 */
package com.baidu.netdisk.ui.aboutme.model.data;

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
	 * Codes returned by MATCHER: 1 to 3 are base tables, and 4 and 5 are views that only query
	 * resolves.
	 */
	public static final int MY_PERSONAL_ASSETS = 1;
	public static final int MY_NODE_CLICK = 2;
	public static final int MY_SETTINGS = 3;
	public static final int VIEW_MY_PERSONAL_ASSETS = 4;
	public static final int VIEW_MY_SETTINGS = 5;
	/**
	 * Maps each path under the authority to its code. Any other URI gets NO_MATCH (-1), which the
	 * switches below reject.
	 */
	public UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH) {
		{
			addURI("com.baidu.netdisk.lite.ui.aboutme.model.data", "my_personal_assets", MY_PERSONAL_ASSETS);
			addURI("com.baidu.netdisk.lite.ui.aboutme.model.data", "my_node_click", MY_NODE_CLICK);
			addURI("com.baidu.netdisk.lite.ui.aboutme.model.data", "my_settings", MY_SETTINGS);
			addURI("com.baidu.netdisk.lite.ui.aboutme.model.data", "view_my_personal_assets", VIEW_MY_PERSONAL_ASSETS);
			addURI("com.baidu.netdisk.lite.ui.aboutme.model.data", "view_my_settings", VIEW_MY_SETTINGS);
		}
	};

	/**
	 * Helper cache keyed by the shard database name from getDatabase. It has its own lock because
	 * query does not synchronize on the provider.
	 */
	public HashMap<String, AboutMeToolsDbHelper> DATABASES = new HashMap<String, AboutMeToolsDbHelper>();
	/**
	 * Lists, for each view URI, the table codes it reads. With it, a write to my_node_click (code
	 * 2) notifies both views, and a write to my_settings (3) notifies only view_my_settings.
	 */
	public HashMap<Uri, HashSet<Integer>> VIEW_TO_TABLE_URI = new HashMap<Uri, HashSet<Integer>>() {
		{
			put(V_VIEW_MY_PERSONAL_ASSETS.invoke(""), new HashSet<Integer>() {
				{
					add(MY_PERSONAL_ASSETS);
					add(MY_NODE_CLICK);
				}
			});

			put(V_VIEW_MY_SETTINGS.invoke(""), new HashSet<Integer>() {
				{
					add(MY_NODE_CLICK);
					add(MY_SETTINGS);
				}
			});
		}
	};

	@Override
	public boolean onCreate() {
		return true;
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
	public int delete(@NotNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
		// Edits are serialized on the provider instance. A view URI or unknown path throws
		// IllegalArgumentException from buildEditSelection.
		synchronized (this) {
			SelectionBuilder builder = buildEditSelection(uri);
			if (builder == null)
				return -1;

			int count = builder.where(selection, selectionArgs).delete(getDatabase(uri).getWritableDatabase());
			if (notify(uri, count)) { // 基础表数据改变后，通知视图
				notifyView(uri, count);
			}

			return count;
		}
	}

	@Override
	public int update(@NotNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[]
			selectionArgs) {
		synchronized (this) {
			SelectionBuilder builder = buildEditSelection(uri);
			if (builder == null)
				return -1;

			int count = builder.where(selection, selectionArgs).update(getDatabase(uri).getWritableDatabase(), values);
			if (notify(uri, count)) { // 基础表数据改变后，通知视图
				notifyView(uri, count);
			}

			return count;
		}
	}

	@Nullable
	@Override
	public Cursor query(@NotNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable
			String[] selectionArgs, @Nullable String sortOrder) {
		// Unlike edits, queries also accept the two view codes, and they run without the provider
		// lock.
		SelectionBuilder builder = buildQuerySelection(uri);
		if (builder == null)
			return null;
		Cursor cursor;
		// Grouping, having and limit come from reserved query parameters, because the query
		// signature has no arguments for them.
		String groupBy = uri.getQueryParameter("__groupby__");
		String having = uri.getQueryParameter("__having__");
		String limit = uri.getQueryParameter("__limit__");
		cursor = builder
				.where(selection, selectionArgs)
				.query(getDatabase(uri).getReadableDatabase(), projection, groupBy, having, sortOrder, limit);
		LeakMonitorableCursor wrapper = new LeakMonitorableCursor(cursor, uri);
		// Registers the cursor on the request URI, so notifyChange from notify or notifyView
		// reaches it.
		wrapper.setNotificationUri(getContext().getContentResolver(), uri);
		return wrapper;
	}

	@Override
	public int bulkInsert(@NotNull Uri uri, @NotNull ContentValues[] values) {
		synchronized (this) {
			final int BATCH_MAX = 500;//一次批量最多的条数
			int numbatch = 0;
			int numValues = values.length;
			int ends = 0;
			Table table = getBulkInsertTable(uri);
			if (table == null || numValues <= 0) {
				return -1;
			}
			String onConflictValue = uri.getQueryParameter("__onconflict__");
			// __onconflict__ must be an integer SQLiteDatabase conflict code. A non-numeric value
			// throws NumberFormatException before the transaction starts.
			int ignore = onConflictValue == null ? SQLiteDatabase.CONFLICT_NONE :
					Integer.parseInt(onConflictValue);
			SQLiteDatabase db = getDatabase(uri).getWritableDatabase();
			// All batches share one transaction. Any exception skips setTransactionSuccessful, so
			// endTransaction rolls every batch back.
			db.beginTransactionNonExclusive();
			try {
				// Example: 1200 values run the batches [0,500), [500,1000) and [1000,1200). ends
				// is then 1200, so the tail step after the loop writes nothing.
				while (numbatch * BATCH_MAX < numValues) {
					ends = Math.min(numbatch * BATCH_MAX + BATCH_MAX, numValues);
					if (numbatch * BATCH_MAX < ends) {
						ContentValues[] batchValues = Arrays.copyOfRange(values, numbatch * BATCH_MAX, ends);
						insert(table, ignore, db, batchValues);
						numbatch++;
					} else {
						break;
					}
				}

				if (ends < numValues) {
					ContentValues[] batchValues = Arrays.copyOfRange(values, ends, numValues);
					insert(table, ignore, db, batchValues);
				}
				db.setTransactionSuccessful();
			} finally {
				db.endTransaction();
			}

			if (notify(uri, values.length)) { // 基础表数据改变后，通知视图
				notifyView(uri, values.length);
			}

			// Success returns the row count. An empty array or a URI without a table returns -1.
			return numValues;
		}
	}

	/**
	 * Runs the table's single multi-row statement. If SQLite rejects it for too many terms, the
	 * statements from bulkInsertGroup run in order in the same transaction. Any other error
	 * propagates to bulkInsert.
	 */
	private void insert(Table table, int ignore, SQLiteDatabase db, @NotNull ContentValues[] values) {
		String sql = table.bulkInsert(values, ignore);
		try {
			db.execSQL(sql);
		} catch (SQLiteException sqLiteException) {
			String message = sqLiteException.getMessage();
			if (message != null && message.toLowerCase().contains("too many terms")) {
				String[] multiSql = table.bulkInsertGroup(values, ignore);
				for (String sql1 : multiSql) {
					db.execSQL(sql1);
				}
			} else {
				throw sqLiteException;
			}
		}
	}

	/**
	 * 发送通知
	 * @return 返回true发送成功，返回false无需发送
	 */
	private boolean notify(@NotNull Uri uri, int count) {
		// If __notify__ is absent or empty, the change is always notified. DISABLE_EMPTY notifies
		// only when count is above 0, and any other value suppresses notification.
		String notify_ = uri.getQueryParameter("__notify__");
		if ((notify_ != null) && !"".equals(notify_)) {
			if (!"DISABLE_EMPTY".equals(notify_) || count <= 0) {
				return false;
			}
		}

		getContext().getContentResolver().notifyChange(uri, null, false);

		// __map__ holds extra URIs joined by @@@, each notified after the request URI. Empty
		// pieces are skipped.
		String map = uri.getQueryParameter("__map__");
		if ((map != null) && !"".equals(map)) {
			for (String uri_ : map.split("@@@")) {
				if (uri_ == null || "".equals(uri_)) {
					continue;
				}

				getContext().getContentResolver().notifyChange(Uri.parse(uri_), null, false);
			}
		}

		return true;
	}

	/**
	 * 基础表字段改变后，通知对应视图
	 */
	private void notifyView(@NotNull Uri uri, int count) {
		for (Map.Entry<Uri, HashSet<Integer>> entry : VIEW_TO_TABLE_URI.entrySet()) {
			// The written URI's match code must be one of the view's base-table codes.
			if (!entry.getValue().contains(MATCHER.match(uri))) { // uri不是视图对应的基础表
				continue;
			}

			if (entry.getKey().getPath().equals(uri.getPath())) { // 基础表uri和视图对应uri一致，那么此操作本来就会通知，所以无需再通知
				continue;
			}

			// Passes the view URI, so that URI's own __notify__ and __map__ parameters decide the
			// outcome, not those of the written URI.
			notify(entry.getKey(), count);
		}
	}

	/**
	 * Handles table codes only. Views and unknown paths throw instead of returning null.
	 */
	private @Nullable SelectionBuilder buildEditSelection(@NotNull Uri uri) {
		SelectionBuilder builder = new SelectionBuilder();
		int match = MATCHER.match(uri);
		switch (match) {
			case MY_PERSONAL_ASSETS:
				builder.table(PersonalAssetsToolNodeContract.personalAssetsToolNodeTable);
				break;
			case MY_NODE_CLICK:
				builder.table(NodeTaskContract.nodeTaskTable);
				break;
			case MY_SETTINGS:
				builder.table(SettingsToolNodeContract.settingsToolNodeTable);
				break;
			default:
				throw new IllegalArgumentException("unknown uri:" + uri);
		}

		return builder;
	}

	/**
	 * Returns null for views and unknown URIs, which bulkInsert turns into -1.
	 */
	private @Nullable Table getBulkInsertTable(@NotNull Uri uri) {
		int match = MATCHER.match(uri);
		switch (match) {
			case MY_PERSONAL_ASSETS:
				return PersonalAssetsToolNodeContract.personalAssetsToolNodeTable;
			case MY_NODE_CLICK:
				return NodeTaskContract.nodeTaskTable;
			case MY_SETTINGS:
				return SettingsToolNodeContract.settingsToolNodeTable;
			default:
				return null;
		}
	}

	private @Nullable SelectionBuilder buildQuerySelection(@NotNull Uri uri) {
		SelectionBuilder builder = new SelectionBuilder();
		int match = MATCHER.match(uri);
		switch (match) {
			case VIEW_MY_PERSONAL_ASSETS:
				// The view objects belong to the helper, so each view comes from the shard's own
				// database.
				builder.view(getDatabase(uri).personalNodesWithTaskView);
				break;
			case VIEW_MY_SETTINGS:
				builder.view(getDatabase(uri).settingsNodesWithTaskView);
				break;
			case MY_PERSONAL_ASSETS:
				builder.table(PersonalAssetsToolNodeContract.personalAssetsToolNodeTable);
				break;
			case MY_NODE_CLICK:
				builder.table(NodeTaskContract.nodeTaskTable);
				break;
			case MY_SETTINGS:
				builder.table(SettingsToolNodeContract.settingsToolNodeTable);
				break;
			default:
				throw new IllegalArgumentException("unknown uri:" + uri);
		}

		return builder;
	}

	private @NotNull
	com.baidu.netdisk.ui.aboutme.model.data.AboutMeToolsDbHelper getDatabase(@NotNull Uri uri) {
		// Bypass.shard turns the __shardkey__ value, which may be null, into the database name
		// used as the cache key. One helper is created for each distinct name and reused
		// afterwards.
		String shard = uri.getQueryParameter("__shardkey__");
		Bypass bypass = new Bypass();
		String db = bypass.shard(shard);
		synchronized (DATABASES) {
			if (!DATABASES.containsKey(db)) {
				AboutMeToolsDbHelper dbHelper = new AboutMeToolsDbHelper(getContext(), db);
				DATABASES.put(db, dbHelper);
			}
			return DATABASES.get(db);
		}
	}

	/**
	 * These are static, so they are set when the class loads, before the instance initializer of
	 * VIEW_TO_TABLE_URI invokes them.
	 */
	public static final ShardUri V_VIEW_MY_PERSONAL_ASSETS = new ShardUri("content://com.baidu.netdisk.lite.ui.aboutme.model.data/view_my_personal_assets"); // 视图：新版我的-个人资产对应的工具页
	public static final ShardUri V_VIEW_MY_SETTINGS = new ShardUri("content://com.baidu.netdisk.lite.ui.aboutme.model.data/view_my_settings");
}
