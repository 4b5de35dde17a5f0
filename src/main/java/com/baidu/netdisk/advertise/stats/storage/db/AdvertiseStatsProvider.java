package com.baidu.netdisk.advertise.stats.storage.db;

import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.baidu.netdisk.db.BaseContentProvider;
import com.baidu.netdisk.db.DatabaseHelper;
import com.baidu.netdisk.db.SelectionBuilder2;

/**
 * Serves the events table through a content provider. attachInfo sets up URI matching and onCreate
 * opens AdvertiseStatsDatabase. Insert, delete and query resolve the URI to the table, run against
 * the helper's database, and insert and delete then notify observers of the URI. Update and
 * getType throw, and notifications are skipped while the base class marks the current thread as
 * inside a batch transaction.
 */
public class AdvertiseStatsProvider extends BaseContentProvider {

    public static final String TAG = "AdvertiseStatsProvider";

    /**
     * Match code for the events path, the only URI the matcher accepts.
     */
    public static final int EVENTS = 0;
    public UriMatcher mUriMatcher;
    public DatabaseHelper mOpenHelper;


    /**
     * {@inheritDoc}
     *
     * @hide
     */
    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        super.attachInfo(context, info);
        // The matcher is built only after super.attachInfo returns, so nothing reached from that
        // call may use it.
        mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        mUriMatcher.addURI(AdvertiseStatsContract.AUTHORITY, "events", EVENTS);
    }

    @Override
    public Uri onInsert(Uri uri, ContentValues values) {
        switch (mUriMatcher.match(uri)) {
            case EVENTS:
                // The new row id from insert is not used; the method returns the request URI as
                // given.
                mOpenHelper.getWritableDatabase().insert(AdvertiseStatsTable.TABLE_NAME, null, values);
                break;
            default:
                // An unmatched URI throws here, so no notification is sent for it.
                throw new UnsupportedOperationException("Unknown uri:" + uri);
        }

        onInsertNotify(uri, values);
        return uri;
    }

    @Override
    public int onDelete(Uri uri, String selection, String[] selectionArgs) {
        // buildSelection throws for unknown URIs before any row is touched; count is the number of
        // rows SelectionBuilder2 reports deleted.
        SelectionBuilder2 builder = buildSelection(uri);
        int count = builder.where(selection, selectionArgs).delete(mOpenHelper.getWritableDatabase());


        onDeleteNotify(uri);
        return count;
    }

    @Override
    public int onUpdate(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Nullable
    @Override
    public Cursor onQuery(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SelectionBuilder2 builder = buildSelection(uri);

        Cursor cursor = builder.where(selection, selectionArgs).query(mOpenHelper.getReadableDatabase(), projection,
                sortOrder);

        // Registering the URI lets the cursor observe the notifyChange calls that notify makes
        // after inserts and deletes.
        if (cursor != null && getContext() != null) {
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public boolean onCreate() {
        // The helper kept here is the one getOpenHelper hands to the base class.
        mOpenHelper = new AdvertiseStatsDatabase(getContext());
        return true;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        throw new UnsupportedOperationException("Not yet implemented");
    }

    /**
     * {@inheritDoc}
     *
     * @hide
     */
    @Override
    public DatabaseHelper getOpenHelper() {
        return mOpenHelper;
    }

    /**
     * {@inheritDoc}
     *
     * @hide
     */
    @Override
    public void onInsertNotify(Uri uri, ContentValues values) {
        notify(uri);
    }

    /**
     * {@inheritDoc}
     *
     * @hide
     */
    @Override
    public void onUpdateNotify(Uri uri, ContentValues values) {
        notify(uri);
    }

    /**
     * {@inheritDoc}
     *
     * @hide
     */
    @Override
    public void onDeleteNotify(Uri uri) {
        notify(uri);
    }

    /**
     * if in transaction, do nothing, or the framework will notify the uri automatically.
     *
     * @param uri
     * @hide
     */
    private void notify(Uri uri) {
        // If this method is called within a transaction, the framework will
        // notify uri's ContentObserver automatically after the transaction.
        // Here we are checking this.
        if (mThreadInTransaction.get()) {
            return;
        }

        Context context = getContext();
        if (context != null) {
            // Passing no originating observer means none is excluded, and false asks for no sync
            // to the network.
            context.getContentResolver().notifyChange(uri, null, false);
        }
    }

    private SelectionBuilder2 buildSelection(Uri uri) {
        SelectionBuilder2 builder = new SelectionBuilder2();
        switch (mUriMatcher.match(uri)) {
            case EVENTS:
                // Only the events path maps to a table; any other URI throws, which also guards
                // onDelete and onQuery.
                return builder.table(AdvertiseStatsTable.TABLE_NAME);
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    /**
     * {@inheritDoc}
     *
     * @hide
     */
    @Override
    public boolean onAfterApply(SQLiteDatabase db, Uri uri) {
        // Returns true unconditionally and does no work after a batch is applied.
        return true;
    }

    /**
     * {@inheritDoc}
     *
     * @hide
     */
    @Override
    public void onBeforeApply(SQLiteDatabase db, Uri uri)
            throws OperationApplicationException {
        // Do nothing
    }
}
