/*
 * Stores advertising schedule, contents, actions, callbacks, personal and download rows in SQLite
 * and exposes them as ContentProvider URIs. sUriMatcher turns each URI into an int code, and each
 * of the insert, query, update and delete handlers switches on that code to pick a table and, for
 * single-item URIs, an advertise_id or _id filter built with SelectionBuilder2. After each insert,
 * update or delete, notify tells content observers about the URI, and also about the download
 * scheduler and processing URIs when state or offset_size was written. The operations allowed
 * differ by code: updates work only on downloads, deletes reject contents, actions and callbacks,
 * and inserts reject single schedule and scheduler URIs.
 */
package com.baidu.netdisk.advertise.storage.db;

import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.baidu.netdisk.db.BaseContentProvider;
import com.baidu.netdisk.db.DatabaseHelper;
import com.baidu.netdisk.db.SelectionBuilder2;

/**
 * Provider that stores {@link AdvertiseContract} data.
 */
public class AdvertiseProvider extends BaseContentProvider{

    /**
     * Match codes returned by sUriMatcher; SCHEDULER and PROCESSING resolve to the same downloads
     * table as DOWNLOADS and differ only as URIs that observers can listen on.
     */
    public static final int SCHEDULE = 0;
    public static final int ADVERTISE = 1;
    public static final int CONTENTS = 2;
    public static final int ACTIONS = 3;
    public static final int PERSONAL = 4;
    public static final int DOWNLOADS = 5;
    public static final int DOWNLOAD = 6;
    public static final int SCHEDULER = 7;
    public static final int SCHEDULER_TASK = 8;
    public static final int PROCESSING = 9;
    public static final int CALLBACKS = 10;

    /**
     * Built once when the class loads; a URI matching no pattern yields UriMatcher.NO_MATCH, which
     * reaches each switch's default branch and throws UnsupportedOperationException.
     */
    public static UriMatcher sUriMatcher = buildUriMatcher();

    /**
     * Assigned in onCreate and null before it, so every handler depends on onCreate having run
     * first.
     */
    public DatabaseHelper mOpenHelper;

    /**
     * '*' matches any single path segment and '#' only digits, so "downloads/42" maps to DOWNLOAD
     * while "downloads/scheduler" maps to SCHEDULER; "schedule/abc" maps to ADVERTISE and
     * "schedule/abc/contents" to CONTENTS.
     */
    public static UriMatcher buildUriMatcher() {
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
        final String authority = AdvertiseContract.AUTHORITY;

        matcher.addURI(authority, "schedule", SCHEDULE);
        matcher.addURI(authority, "schedule/*", ADVERTISE);
        matcher.addURI(authority, "schedule/*/contents", CONTENTS);
        matcher.addURI(authority, "schedule/*/actions", ACTIONS);
        matcher.addURI(authority, "schedule/*/callbacks", CALLBACKS);

        matcher.addURI(authority, "personal", PERSONAL);

        matcher.addURI(authority, "downloads", DOWNLOADS);
        matcher.addURI(authority, "downloads/#", DOWNLOAD);
        matcher.addURI(authority, "downloads/scheduler", SCHEDULER);
        matcher.addURI(authority, "downloads/scheduler/#", SCHEDULER_TASK);
        matcher.addURI(authority, "downloads/processing", PROCESSING);

        return matcher;
    }

    @Override
    public Uri onInsert(Uri uri, ContentValues values) {
        Uri retVal = null;
        switch (sUriMatcher.match(uri)) {
        case SCHEDULE:
            mOpenHelper.getWritableDatabase().insert("schedule", null, values);
            onInsertNotify(uri, values);
            retVal = AdvertiseContract.Schedule.buildScheduleUri(values.getAsString("advertise_id"));
            break;
        case CONTENTS:
            mOpenHelper.getWritableDatabase().insert("contents", null, values);
            onInsertNotify(uri, values);
            retVal = AdvertiseContract.Contents.buildContentsUri(values.getAsString("advertise_id"));
            break;
        case ACTIONS:
            mOpenHelper.getWritableDatabase().insert("actions", null, values);
            onInsertNotify(uri, values);
            retVal = AdvertiseContract.Actions.buildActionsUri(values.getAsString("advertise_id"));
            break;
        case PERSONAL:
            mOpenHelper.getWritableDatabase().insert("personal", null, values);
            onInsertNotify(uri, values);
            retVal = AdvertiseContract.Personal.getContentUri();
            break;
        case DOWNLOADS:
        case DOWNLOAD:
        case PROCESSING:
            // SQLiteDatabase.insert returns the new row id or -1 on failure; for example, id 7 on
            // a "downloads" URI gives "downloads/7", while -1 returns the request URI unchanged.
            long id = mOpenHelper.getWritableDatabase().insert("downloads", null, values);
            onInsertNotify(uri, values);
            // Return the URI of the inserted row, if it succeeded
            retVal = (id > 0) ? ContentUris.withAppendedId(uri, id) : uri;
            break;
        case CALLBACKS:
            mOpenHelper.getWritableDatabase().insert("callbacks", null, values);
            onInsertNotify(uri, values);
            retVal = AdvertiseContract.Callbacks.buildCallbacksUri(values.getAsString("advertise_id"));
            break;
        default:
            // ADVERTISE, SCHEDULER and SCHEDULER_TASK inserts also land here, since those codes
            // have no case above.
            throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
        return retVal;
    }

    @Override
    public int onDelete(Uri uri, String selection, String[] selectionArgs) {
        final SelectionBuilder2 builder = buildDeleteSelection(uri);
        final SQLiteDatabase db = mOpenHelper.getWritableDatabase();
        int retVal = builder.where(selection, selectionArgs).delete(db);
        onDeleteNotify(uri);
        return retVal;
    }

    @Override
    public int onUpdate(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        final SelectionBuilder2 builder = buildUpdateSelection(uri);
        int retVal = builder.where(selection, selectionArgs).update(mOpenHelper.getWritableDatabase(), values);
        onUpdateNotify(uri, values);
        return retVal;
    }

    @Override
    public boolean onCreate() {
        mOpenHelper = new AdvertiseDatabase(getContext());
        return true;
    }

    @Nullable
    @Override
    public Cursor onQuery(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        final SQLiteDatabase db = mOpenHelper.getReadableDatabase();
        final SelectionBuilder2 builder = buildQuerySelection(uri);
        Cursor cursor = builder.where(selection, selectionArgs).query(db, projection, sortOrder);
        if(cursor != null && getContext() != null) {
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        // Every call throws, so resolving a MIME type through this provider always fails.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    @Override
    public DatabaseHelper getOpenHelper() {
        return mOpenHelper;
    }

    @Override
    public void onInsertNotify(Uri uri, ContentValues insertValues) {
        notify(uri, insertValues);
    }

    @Override
    public void onUpdateNotify(Uri uri, ContentValues updateValues) {
        notify(uri, updateValues);
    }

    @Override
    public void onDeleteNotify(Uri uri) {
        notify(uri, null);
    }

    private void notify(Uri uri, ContentValues values) {
        // While the inherited mThreadInTransaction flag reads true, this returns before any
        // notifyChange, so those writes produce no observer callbacks from here.
        if (mThreadInTransaction.get()) {
            return;
        }
        Context context = getContext();
        if (context != null) {
            // A null observer and syncToNetwork false mean every registered observer of the URI is
            // told, and no sync is requested.
            context.getContentResolver().notifyChange(uri, null, false);
        }
        // Deletes pass null, so they notify only the request URI and never the scheduler or
        // processing URIs.
        if (null != values) {
            //update scheduler and processing uri when 'state' changes
            if (values.containsKey("state")) {
                getContext().getContentResolver().notifyChange(AdvertiseContract.Downloads.SCHEDULER_URI, null, false);
                getContext().getContentResolver().notifyChange(AdvertiseContract.Downloads.PROCESSING_URI, null, false);
            }
            //update processing uri when 'offset_size' changes
            if (values.containsKey("offset_size")) {
                getContext().getContentResolver().notifyChange(AdvertiseContract.Downloads.PROCESSING_URI, null, false);
            }
        }
    }

    @Override
    public boolean onAfterApply(SQLiteDatabase db, Uri uri) {
        return true;
    }

    /**
     * Only filters on the path: ADVERTISE by its advertise_id segment and DOWNLOAD or
     * SCHEDULER_TASK by row id; collection URIs select the whole table before the caller's
     * selection is added.
     */
    private SelectionBuilder2 buildDeleteSelection(Uri uri) {
        SelectionBuilder2 builder = new SelectionBuilder2();
        final int match = sUriMatcher.match(uri);
        switch (match) {
        case SCHEDULE:
            return builder.table("schedule");
        case ADVERTISE:
            String advertiseId = AdvertiseContract.Schedule.getAdvertiseId(uri);
            return builder.table("schedule").where("advertise_id=?", advertiseId);
        case PERSONAL:
            return builder.table("personal");
        case DOWNLOADS:
        case SCHEDULER:
        case PROCESSING:
            return builder.table("downloads");
        case DOWNLOAD:
        case SCHEDULER_TASK:
            // parseId reads the last path segment as a long, so "downloads/scheduler/9" yields
            // "9", turned into a String for the selection argument.
            String _id = String.valueOf(ContentUris.parseId(uri));
            return builder.table("downloads").where("_id=?", _id);
        default:
            throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    /**
     * The only builder that accepts all eleven codes; CONTENTS, ACTIONS and CALLBACKS are filtered
     * by the advertise_id taken from the path.
     */
    private SelectionBuilder2 buildQuerySelection(Uri uri) {
        SelectionBuilder2 builder = new SelectionBuilder2();
        final int match = sUriMatcher.match(uri);
        switch (match) {
        case SCHEDULE:
            return builder.table("schedule");
        case ADVERTISE:
            String advertiseId = AdvertiseContract.Schedule.getAdvertiseId(uri);
            return builder.table("schedule").where("advertise_id=?", advertiseId);
        case CONTENTS:
            advertiseId = AdvertiseContract.Contents.getAdvertiseId(uri);
            return builder.table("contents").where("advertise_id=?", advertiseId);
        case ACTIONS:
            advertiseId = AdvertiseContract.Actions.getAdvertiseId(uri);
            return builder.table("actions").where("advertise_id=?", advertiseId);
        case PERSONAL:
            return builder.table("personal");
        case DOWNLOADS:
        case SCHEDULER:
        case PROCESSING:
            return builder.table("downloads");
        case DOWNLOAD:
        case SCHEDULER_TASK:
            String _id = String.valueOf(ContentUris.parseId(uri));
            return builder.table("downloads").where("_id=?", _id);
        case CALLBACKS:
            advertiseId = AdvertiseContract.Callbacks.getAdvertiseId(uri);
            return builder.table("callbacks").where("advertise_id=?", advertiseId);
        default:
            throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    /**
     * Restricted to the downloads table; any schedule, personal, contents, actions or callbacks
     * URI throws.
     */
    private SelectionBuilder2 buildUpdateSelection(Uri uri) {
        SelectionBuilder2 builder = new SelectionBuilder2();
        final int match = sUriMatcher.match(uri);
        switch (match) {
        case DOWNLOADS:
        case SCHEDULER:
        case PROCESSING:
            return builder.table("downloads");
        case DOWNLOAD:
        case SCHEDULER_TASK:
            String _id = String.valueOf(ContentUris.parseId(uri));
            return builder.table("downloads").where("_id=?", _id);
        default:
            throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Override
    public void onBeforeApply(SQLiteDatabase db, Uri uri) throws OperationApplicationException {

    }
}
