/*
 * Serves the recommends and downloads tables through one authority. attachInfo maps URI patterns
 * to codes, and buildQuerySelection and buildEditSelection turn each code into a table plus an
 * optional _id filter, with the caller's selection stacked on top. Inserts write directly through
 * SQLiteDatabase and accept only the recommends, downloads, single download and processing URIs.
 * Every completed insert, update and delete ends in notify. notify stays silent while
 * mThreadInTransaction reports true; otherwise it also signals the scheduler and processing URIs
 * when state or offset_size was written.
 */
package com.baidu.netdisk.preview.apprecommend.storage.db;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.baidu.netdisk.db.BaseContentProvider;
import com.baidu.netdisk.db.DatabaseHelper;
import com.baidu.netdisk.db.SelectionBuilder2;

public class AppRecommendProvider extends BaseContentProvider {
    public DatabaseHelper mOpenHelper;
    public UriMatcher mUriMatcher;

    /**
     * Match codes returned by mUriMatcher; RECOMMENDS is shared by the list URI and
     * recommends/<segment>, which are told apart later by path segment count.
     */
    public static final int RECOMMENDS = 0;
    public static final int DOWNLOADS = 1;
    public static final int DOWNLOAD = 2;
    public static final int SCHEDULER = 3;
    public static final int SCHEDULER_TASK = 4;
    public static final int PROCESSING = 5;

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        super.attachInfo(context, info);
        // The matcher must be set before any query, insert, update or delete, since every route
        // goes through mUriMatcher.match.
        mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        mUriMatcher.addURI(AppRecommendContract.AUTHORITY, "downloads", DOWNLOADS);
        mUriMatcher.addURI(AppRecommendContract.AUTHORITY, "downloads/#", DOWNLOAD);
        mUriMatcher.addURI(AppRecommendContract.AUTHORITY, "downloads/scheduler", SCHEDULER);
        mUriMatcher.addURI(AppRecommendContract.AUTHORITY, "downloads/scheduler/#", SCHEDULER_TASK);
        mUriMatcher.addURI(AppRecommendContract.AUTHORITY, "downloads/processing", PROCESSING);
        mUriMatcher.addURI(AppRecommendContract.AUTHORITY, "recommends", RECOMMENDS);
        // The * pattern accepts any single segment; the builders then read it with
        // ContentUris.parseId as the row _id.
        mUriMatcher.addURI(AppRecommendContract.AUTHORITY, "recommends/*", RECOMMENDS);

    }

    @Override
    public boolean onCreate() {
        mOpenHelper = new AppRecommendDatabase(getContext());
        return true;
    }

    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Override
    public boolean onAfterApply(SQLiteDatabase db,
            Uri uri) {
        return true;
    }

    @Override
    public void onBeforeApply(SQLiteDatabase db,
            Uri uri) throws OperationApplicationException {
    }

    @Override
    public DatabaseHelper getOpenHelper() {
        return mOpenHelper;
    }

    @Override
    public void onInsertNotify(Uri uri, ContentValues values) {
        notify(uri, values);
    }

    @Override
    public void onUpdateNotify(Uri uri, ContentValues values) {
        notify(uri, values);
    }

    @Override
    public void onDeleteNotify(Uri uri) {
        notify(uri, null);
    }

    private void notify(Uri uri, ContentValues values) {
        // While mThreadInTransaction reports true for this thread, no change is announced from
        // here.
        if (mThreadInTransaction.get()) {
            return;
        }

        // The written URI is notified first; the false argument stops the resolver from requesting
        // a network sync.
        getContext().getContentResolver().notifyChange(uri, null, false);
        if (values != null) {
            // A state change can alter what scheduler and processing observers show, so both are
            // refreshed; an update writing both state and offset_size notifies the row URI and
            // scheduler once, and processing twice.
            if (values.containsKey("state")) {
                getContext().getContentResolver().notifyChange(AppRecommendContract.Downloads.SCHEDULER_URI,
                        null, false);
                getContext().getContentResolver().notifyChange(AppRecommendContract.Downloads.PROCESSING_URI,
                        null, false);
            }

            if (values.containsKey("offset_size")) {
                getContext().getContentResolver().notifyChange(AppRecommendContract.Downloads.PROCESSING_URI,
                        null, false);
            }
        }
    }

    @Override
    public Cursor onQuery(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = buildQuerySelection(uri).where(selection, selectionArgs).query(mOpenHelper.getReadableDatabase(),
                projection, sortOrder);
        if (cursor != null) {
            // Registering the request URI lets the cursor's observers learn of later notifyChange
            // calls on that URI or its descendants, so a list cursor on recommends also hears
            // about changes to recommends/5.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public Uri onInsert(Uri uri, ContentValues values) {
        long id = 0;
        // SCHEDULER and SCHEDULER_TASK fall to the default branch, so inserting through those URIs
        // throws.
        switch (mUriMatcher.match(uri)) {
            case RECOMMENDS:
                id = mOpenHelper.getWritableDatabase().insert("recommends", null, values);
                onInsertNotify(uri, values);
                // SQLiteDatabase.insert returns -1 on failure, and then the original URI comes
                // back; a new row 5 inserted via recommends returns recommends/5. Notification
                // runs either way.
                return id > 0 ? ContentUris.withAppendedId(uri, id) : uri;

            case DOWNLOADS:
            case DOWNLOAD:
            case PROCESSING:
                id = mOpenHelper.getWritableDatabase().insert("downloads", null, values);
                onInsertNotify(uri, values);
                return id > 0 ? ContentUris.withAppendedId(uri, id) : uri;
            default:
                throw new UnsupportedOperationException("Unknown uri:" + uri);
        }
    }

    @Override
    public int onDelete(Uri uri, String selection, String[] selectionArgs) {
        final int count;
        // The row count is returned and listeners are notified even when nothing matched.
        count = buildEditSelection(uri).where(selection, selectionArgs).delete(mOpenHelper.getWritableDatabase());
        onDeleteNotify(uri);
        return count;
    }

    @Override
    public int onUpdate(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        final int count;
        count = buildEditSelection(uri).where(selection, selectionArgs).update(mOpenHelper.getWritableDatabase(),
                values);
        onUpdateNotify(uri, values);
        return count;
    }

    private SelectionBuilder2 buildQuerySelection(Uri uri) {
        final SelectionBuilder2 builder = new SelectionBuilder2();
        switch (mUriMatcher.match(uri)) {
            case RECOMMENDS:
                // recommends has one path segment and lists the whole table; recommends/12 has two
                // and is limited to _id=12.
                if (uri.getPathSegments().size() >= 2)
                    return builder.table("recommends")
                        .where("_id=?",
                                String.valueOf(ContentUris.parseId(uri)));
                else {
                    return builder.table("recommends");
                }
            // The processing, plain downloads and scheduler URIs all read the whole table; any
            // narrowing must come from the caller's selection.
            case PROCESSING:
            case DOWNLOADS:
                return builder.table("downloads");
            case DOWNLOAD:
                return builder.table("downloads")
                        .where("_id=?", String.valueOf(ContentUris.parseId(uri)));
            case SCHEDULER:
                return builder.table("downloads");
            case SCHEDULER_TASK:
                return builder.table("downloads")
                        .where("_id=?", String.valueOf(ContentUris.parseId(uri)));
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    /**
     * Uses the same URI-to-table mapping as queries, applied here to deletes and updates.
     */
    private SelectionBuilder2 buildEditSelection(Uri uri) {
        final SelectionBuilder2 builder = new SelectionBuilder2();
        switch (mUriMatcher.match(uri)) {
            // As with queries, edits on recommends/<id> are limited to that _id, and the caller's
            // selection narrows the affected rows further.
            case RECOMMENDS: {
                return buildQuerySelection(uri);
            }
            case PROCESSING:
            case DOWNLOADS:
                return builder.table("downloads");
            case DOWNLOAD:
                return builder.table("downloads")
                        .where("_id=?", String.valueOf(ContentUris.parseId(uri)));
            case SCHEDULER:
                return builder.table("downloads");
            case SCHEDULER_TASK:
                return builder.table("downloads")
                        .where("_id=?", String.valueOf(ContentUris.parseId(uri)));
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

}
