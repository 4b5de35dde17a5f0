/*
 * Serves the strengthen-app table through three URI shapes: the whole table, one row by numeric
 * app id, and rows by package name compared without regard to case. Queries turn the URI into a
 * SelectionBuilder2 that is limited by the path segment, then add the caller's selection. Inserts
 * are accepted only on the table URI, and updates on the table or package URIs. Any other URI
 * throws UnsupportedOperationException. attachInfo builds the matcher and onCreate builds the open
 * helper. Change notifications all pass through notify, which sends nothing while
 * mThreadInTransaction reports true.
 */
package com.baidu.netdisk.strengthenapp.storage;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.db.BaseContentProvider;
import com.baidu.netdisk.db.DatabaseHelper;
import com.baidu.netdisk.db.SelectionBuilder2;
import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * ContentProvider of StrengthenAppList table.
 */
public class StrengthenAppProvider extends BaseContentProvider {
    public static final String TAG = "StrengthenAppProvider";

    /**
     * Built in attachInfo. Every insert, update, query and update-notify call depends on it.
     */
    public UriMatcher mUriMatcher;
    /**
     * Assigned in onCreate, so getOpenHelper returns null before then.
     */
    public DatabaseHelper mOpenHelper;

    public static final int STRENGTHEN_APP = 1000;
    public static final int STRENGTHEN_APP_ITEM = 1001;
    public static final int STRENGTHEN_APP_PACKAGENAME = 1002;

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        super.attachInfo(context, info);

        // "#" is registered before "*", so a digits-only segment maps to STRENGTHEN_APP_ITEM and
        // any other single segment maps to STRENGTHEN_APP_PACKAGENAME. A null path maps to the
        // whole table.
        mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        mUriMatcher.addURI(StrengthenAppContract.AUTHORITY, "#", STRENGTHEN_APP_ITEM);
        mUriMatcher.addURI(StrengthenAppContract.AUTHORITY, "*", STRENGTHEN_APP_PACKAGENAME);
        mUriMatcher.addURI(StrengthenAppContract.AUTHORITY, null, STRENGTHEN_APP);
    }

    @Override
    public DatabaseHelper getOpenHelper() {
        return mOpenHelper;
    }

    @Override
    public void onBeforeApply(SQLiteDatabase db, Uri dbUri)
            throws OperationApplicationException {

    }

    @Override
    public boolean onAfterApply(SQLiteDatabase db, Uri dbUri) {
        return true;
    }

    @Override
    public void onDeleteNotify(Uri uri) {
        notify(uri);
    }

    @Override
    public void onUpdateNotify(Uri uri, ContentValues values) {
        // An update through a package URI is announced on the table URI, so cursors from
        // table-wide queries, whose notification URI is the table URI, are told of the change.
        if (mUriMatcher.match(uri) == STRENGTHEN_APP_PACKAGENAME) {
            notify(StrengthenAppContract.CONTENT_URI);
        } else {
            notify(uri);
        }
    }

    @Override
    public void onInsertNotify(Uri uri, ContentValues values) {
        notify(uri);
    }

    private void notify(Uri uri) {
        // Inside a batch, the notification for that batch is skipped here.
        if (mThreadInTransaction.get()) {
            return; // do not notify
        } else {
            // The final false means the change is not requested to be synced to the network.
            getContext().getContentResolver().notifyChange(uri, null, false);
        }
    }

    @Override
    public int onBulkInsert(Uri uri, ContentValues[] values) {
        return 0;
    }

    @Override
    public int onDelete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public boolean onCreate() {
        mOpenHelper = new StrengthenAppDatabase(getContext());
        return true;
    }

    @Override
    public Cursor onQuery(Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        ContentResolver contentResolver = getContext().getContentResolver();

        int match = mUriMatcher.match(uri);
        // Throws UnsupportedOperationException for a URI that matches none of the three shapes.
        SelectionBuilder2 builder = buildExpandedSelection(uri, match);

        Cursor cursor = builder.where(selection, selectionArgs).query(db, projection, sortOrder);
        if (cursor != null) {
            // Ties the cursor to the query URI, so a later notifyChange on that URI reaches it.
            cursor.setNotificationUri(contentResolver, uri);
        }

        return cursor;
    }

    @Override
    public Uri onInsert(Uri uri, ContentValues values) {
        final SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        // The CONFLICT query parameter selects a SQLiteDatabase conflict constant. For example,
        // ?CONFLICT=4 selects CONFLICT_IGNORE. Without the parameter, CONFLICT_REPLACE is used,
        // and that replaces an existing row with the same app_id. A value that is not numeric
        // throws NumberFormatException.
        String conflict = uri.getQueryParameter("CONFLICT");
        int conflictVal = TextUtils.isEmpty(conflict)
                ? SQLiteDatabase.CONFLICT_REPLACE : Integer.parseInt(conflict);

        int match = mUriMatcher.match(uri);
        switch (match) {
        case STRENGTHEN_APP:
            db.insertWithOnConflict(StrengthenAppTable.TABLE_NAME, null, values, conflictVal);
            break;

        default:
            throw new UnsupportedOperationException("Unknown uri: " + uri);
        }

        // This call always passes the table URI, since no other URI reaches here.
        onInsertNotify(uri, values);

        // Values without app_id unbox null and throw NullPointerException. With app_id 7 the
        // returned URI is CONTENT_URI plus the segment "7".
        int strengthenAppId = values.getAsInteger(StrengthenAppContract.Columns.APP_ID);
        return StrengthenAppContract.Columns.buildItemUri(strengthenAppId);
    }

    @Override
    public int onUpdate(Uri uri, ContentValues values, String selectionClauses,
            String[] selectionArgs) {
        final SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        final int match = mUriMatcher.match(uri);
        int update;
        switch (match) {
        case STRENGTHEN_APP: {
            final SelectionBuilder2 builder = new SelectionBuilder2();
            builder.table(StrengthenAppTable.TABLE_NAME);
            update = builder.where(selectionClauses, selectionArgs).update(db, values);
            onUpdateNotify(uri, values);
            break;
        }
        case STRENGTHEN_APP_PACKAGENAME: {
            final SelectionBuilder2 builder = new SelectionBuilder2();
            String packageName = StrengthenAppContract.Columns.parsePackageName(uri);
            // COLLATE NOCASE lets "Com.Example" match a stored "com.example". The caller's clauses
            // are then added to this package condition.
            builder.table(StrengthenAppTable.TABLE_NAME).where(
                    StrengthenAppContract.Columns.PACKAGE_NAME + "=? COLLATE NOCASE", packageName);
            update = builder.where(selectionClauses, selectionArgs).update(db, values);
            onUpdateNotify(uri, values);
            break;
        }
        default:
            throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        return update;
    }

    private SelectionBuilder2 buildExpandedSelection(Uri uri, int match) {
        SelectionBuilder2 builder = new SelectionBuilder2();
        // Only the item branch assigns this, and it does so before use.
        int appId = -1;
        switch (match) {
        case STRENGTHEN_APP:
            return builder.table(StrengthenAppTable.TABLE_NAME);
        case STRENGTHEN_APP_ITEM:
            // The matcher has already ensured the segment is all digits, but a value beyond the
            // int range still throws NumberFormatException here.
            appId = StrengthenAppContract.Columns.parseAppId(uri);
            DebugLog.d(TAG, "query STRENGTHEN_APP_ITEM appId:" + appId);
            return builder.table(StrengthenAppTable.TABLE_NAME).where(
                    StrengthenAppContract.Columns.APP_ID + "=?", String.valueOf(appId));
        case STRENGTHEN_APP_PACKAGENAME:
            String packageName = StrengthenAppContract.Columns.parsePackageName(uri);
            DebugLog.d(TAG, "query STRENGTHEN_APP_PACKAGENAME packageName:" + packageName);
            return builder.table(StrengthenAppTable.TABLE_NAME).where(
                    StrengthenAppContract.Columns.PACKAGE_NAME + "=? COLLATE NOCASE",
                    String.valueOf(packageName));
        default:
            DebugLog.d(TAG, "Unknown uri: " + uri);
            throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }
}
