/*
 * Serves the device-push transfer list and bound-device tables to a host content provider, which
 * matches each URI to an integer code through the UriMatcher that init fills. Each CRUD method
 * receives that code and the open database, picks the target table through queryBuilderFor, runs
 * the SQL and then calls a notify hook. Transfer-list queries are the exception: they read
 * device_transferlist_view instead of the table. All notify hooks funnel into notifyChange, which
 * stays silent while the calling thread's transaction flag is set or when DeviceContract.isNotify
 * rejects the URI. query, insert, delete and update return null or -1 when no database is passed.
 */
package com.baidu.netdisk.device.devicepush.provider;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import com.baidu.netdisk.component.annotation.router.RouterDBProvider;
import com.baidu.netdisk.db.DatabaseHelper;
import com.baidu.netdisk.db.IContentProvider;
import com.baidu.netdisk.db.IOpenable;
import com.baidu.netdisk.db.SelectionBuilder2;

/**
 * Registered under the path_device segment, which prefixes every URI added in addUris.
 */
@RouterDBProvider("path_device")
public class DeviceProvider implements IContentProvider {
    public static final String TAG = "DeviceProvider";
    /**
     * Source of the DatabaseHelper that getOpenHelper hands back.
     */
    public IOpenable openable;
    /**
     * Per-thread flag read by notifyChange; get() is unboxed directly, so every calling thread
     * needs a value set.
     */
    public ThreadLocal<Boolean> mThreadInTransaction;

    public DeviceProvider(IOpenable openhelper, ThreadLocal<Boolean> threadInTransaction) {
        openable = openhelper;
        mThreadInTransaction = threadInTransaction;
    }

    /**
     * Match codes for the URI patterns registered in addUris; the CRUD methods and queryBuilderFor
     * switch on them.
     */
    public static final int TRANSFERLIST_CODE = 1001;
    public static final int TRANSFERLIST_ID_CODE = 1002;
    public static final int BOUND_DEVICE_CODE = 2001;


    /**
     * With authority A, the URI A/path_device/transmissions/_id/42 maps to TRANSFERLIST_ID_CODE,
     * and queryBuilderFor later reads 42 back from its last segment.
     */
    public void addUris(String authority, UriMatcher matcher) {
        String path;
        matcher.addURI(authority, "path_device" + "/" + "transmissions", TRANSFERLIST_CODE);
        path = "path_device" + "/" + "transmissions" + "/" + "_id" + "/#";
        matcher.addURI(authority, path, TRANSFERLIST_ID_CODE);
        matcher.addURI(authority, "path_device" + "/" + "bounddevice", BOUND_DEVICE_CODE);
    }


    /**
     * result is the code the UriMatcher produced for uri, and the returned cursor is registered to
     * observe that same uri.
     */
    @Override
    public Cursor query(int result, ContentResolver resolver, SQLiteDatabase mDatabase, Uri uri, String[] projection,
                        String selection, String[] selectionArgs, String sortOrder) {
        if (mDatabase == null)
            return null;
        switch (result) {
            // Whole-list reads go to the view rather than the device_transferlist table, so they
            // see whatever columns the view exposes; row-by-id reads still hit the table.
            case TRANSFERLIST_CODE:
                Cursor cr = mDatabase.query("device_transferlist_view", projection, selection,
                        selectionArgs, null, null, sortOrder);
                if (cr != null) {
                    cr.setNotificationUri(resolver, uri);
                }
                return cr;
        }

        // The URI-derived table and _id filter are set first, and the caller's selection is added
        // after them.
        SelectionBuilder2 selectionBuilder = queryBuilderFor(uri, result);
        selectionBuilder.where(selection, selectionArgs);
        Cursor cursor = selectionBuilder.query(mDatabase, projection, sortOrder);

        if (cursor != null) {
            cursor.setNotificationUri(resolver, uri);
        }

        return cursor;
    }

    /**
     * Returns a URI built from the new row id for transfer tasks, the incoming uri for bound
     * devices, and null for any other code.
     */
    @Override
    public Uri insert(int result, ContentResolver resolver, SQLiteDatabase mDatabase, Uri uri, ContentValues values) {
        if (mDatabase == null)
            return null;
        Uri returnUri = null;
        long id;
        switch (result) {
            case TRANSFERLIST_CODE:
                // SQLiteDatabase.insert returns -1 on failure, and that value is still passed to
                // getUriById.
                id = mDatabase.insert("device_transferlist", null, values);
                notifyInsert(result, resolver, uri, values);
                return DeviceContract.TransmissionTable.getUriById(id);
            /*绑定设备*/
            case BOUND_DEVICE_CODE:
                // The new row id is discarded, so callers cannot locate the inserted device from
                // the result.
                mDatabase.insert("bound_device_list", null, values);
                notifyInsert(result, resolver, uri, values);
                return uri;
        }
        return returnUri;
    }

    @Override
    public int bulkInsert(int result, ContentResolver resolver, SQLiteDatabase mDatabase, Uri uri, ContentValues[] values) {
        // Batch writes reach this provider through ContentResolver.applyBatch instead, as
        // DeviceProviderHelper does.
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(int result, ContentResolver resolver, SQLiteDatabase mDatabase, Uri uri, String selection, String[] selectionArgs) {
        // Returns -1 when there is no database; otherwise it returns the row count from
        // SelectionBuilder2.delete and sends a notification.
        if (mDatabase == null)
            return -1;
        SelectionBuilder2 selectionBuilder = queryBuilderFor(uri, result);
        selectionBuilder.where(selection, selectionArgs);
        int retValue = selectionBuilder.delete(mDatabase);
        notifyDelete(result, resolver, uri);
        return retValue;
    }

    @Override
    public int update(int result, ContentResolver resolver, SQLiteDatabase mDatabase, Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        if (mDatabase == null)
            return -1;
        SelectionBuilder2 selectionBuilder = queryBuilderFor(uri, result);
        selectionBuilder.where(selection, selectionArgs);
        int retValue = selectionBuilder.update(mDatabase, values);
        notifyUpdate(result, resolver, uri, values);
        return retValue;
    }

    /**
     * Every code currently allows notifications, so only the transaction flag and
     * DeviceContract.isNotify can suppress them.
     */
    @Override
    public boolean shouldNotify(int result) {
        switch (result) {
            default:
                return true;
        }
    }

    @Override
    public void notifyInsert(int result, ContentResolver resolver, Uri uri, ContentValues values) {
        notifyChange(result, resolver, uri);
    }

    @Override
    public void notifyUpdate(int result, ContentResolver resolver, Uri uri, ContentValues values) {
        notifyChange(result, resolver, uri);
    }

    @Override
    public void notifyDelete(int result, ContentResolver resolver, Uri uri) {
        notifyChange(result, resolver, uri);
    }

    @Override
    public void init(String authority, UriMatcher matcher) {
        addUris(authority, matcher);
    }

    /**
     * A null observer and syncToNetwork=false notify local observers of uri without requesting a
     * sync.
     */
    private void notifyChange(int result, ContentResolver resolver, Uri uri) {
        // Inside a transaction the flag suppresses per-row notifications, leaving the
        // transaction's owner to notify once at the end.
        if (!mThreadInTransaction.get() && shouldNotify(result)) {
            if (DeviceContract.isNotify(uri)) {
                resolver.notifyChange(uri, null, false);
            }
        }
    }

    /**
     * A code not listed here gives a builder with no table set.
     */
    private SelectionBuilder2 queryBuilderFor(Uri uri, int result) {
        SelectionBuilder2 selectionBuilder = new SelectionBuilder2();
        switch (result) {
            case TRANSFERLIST_CODE:
                selectionBuilder.table("device_transferlist");
                break;
            case TRANSFERLIST_ID_CODE:
                selectionBuilder.table("device_transferlist");
                // For .../transmissions/_id/42 this binds "42" as the argument, so the row filter
                // stays parameterized.
                selectionBuilder.where("_id=?", new String[]{uri.getLastPathSegment()});
                break;
            /*已绑定设备*/
            case BOUND_DEVICE_CODE:
                selectionBuilder.table("bound_device_list");
                break;
            default:

        }
        return selectionBuilder;
    }

    @Override
    public DatabaseHelper getOpenHelper() {
        // Delegates to the IOpenable passed to the constructor.
        return openable.getOpenHelper();
    }
}
