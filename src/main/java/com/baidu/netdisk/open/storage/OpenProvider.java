/*
 * Serves the apps, sessions, downloads, uploads and previews tables through content URIs under
 * OpenContract.PACKAGE_AUTHORITY, backed by an OpenDatabaseHelper created in onCreate. Each
 * request URI is matched by mUriMatcher to one of the integer codes, and that code picks both the
 * table and the joins. Queries on transfer tables join sessions and apps so each row carries its
 * session and app data, while insert, update and delete touch one bare table. Each insert, update
 * and delete then calls notify, which announces the URI through the ContentResolver unless the
 * current thread is flagged as inside a transaction. Item URIs of the form
 * downloads/appId/sessionId can only be queried.
 */
package com.baidu.netdisk.open.storage;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.BaseColumns;

import com.baidu.netdisk.db.BaseContentProvider;
import com.baidu.netdisk.db.DatabaseHelper;
import com.baidu.netdisk.db.SelectionBuilder2;

/**
 * 数据库提供者
 */
public class OpenProvider extends BaseContentProvider {

    public static final String TAG = "OpenProvider";
    public static final int APPS = 0;
    public static final int SESSIONS = 1;
    public static final int DOWNLOADS = 2;
    public static final int DOWNLOAD = 3;
    public static final int UPLOADS = 4;
    public static final int UPLOAD = 5;
    public static final int PREVIEWS = 6;
    public static final int PREVIEW = 7;

    /**
     * Built in attachInfo rather than onCreate, so it stays null until attachInfo has finished.
     */
    public UriMatcher mUriMatcher;
    public DatabaseHelper mOpenHelper;

    private interface JoinColumns {
        /**
         * join之后需要定义这个, app_id可能会存在歧义
         */
        String QUALIFIED_APP_ID = "apps.app_id";

        /**
         * 同上
         */
        String QUALIFIED_SESSION_ID = "sessions.session_id";
    }

    @Override
    public boolean onCreate() {
        mOpenHelper = new OpenDatabaseHelper(getContext());
        return true;
    }

    @Override
    public void attachInfo(Context context, ProviderInfo info) {
        super.attachInfo(context, info);
        // super.attachInfo runs onCreate first, so the helper exists before any URI is registered;
        // the matcher then maps each path pattern to its code, with * matching exactly one path
        // segment.
        mUriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        final String authority = OpenContract.PACKAGE_AUTHORITY;
        mUriMatcher.addURI(authority, "apps", APPS);
        mUriMatcher.addURI(authority, "sessions", SESSIONS);
        mUriMatcher.addURI(authority, "downloads/*/*", DOWNLOAD);
        mUriMatcher.addURI(authority, "downloads", DOWNLOADS);
        mUriMatcher.addURI(authority, "previews/*/*", PREVIEW);
        mUriMatcher.addURI(authority, "previews", PREVIEWS);
        mUriMatcher.addURI(authority, "uploads/*/*", UPLOAD);
        mUriMatcher.addURI(authority, "uploads", UPLOADS);
    }

    @Override
    public DatabaseHelper getOpenHelper() {
        return mOpenHelper;
    }

    @Override
    public Cursor onQuery(Uri uri, String[] projection, String selection, String[] selectionArgs,
                             String sortOrder) {
        // The URI picks the table, joins and any item filter, and the caller's selection and
        // arguments are added to the same builder; an unknown URI throws in buildQuerySelection
        // before the readable database is opened.
        final Cursor cursor = buildQuerySelection(uri).where(selection, selectionArgs).
                query(mOpenHelper.getReadableDatabase(), projection, sortOrder);
        // Registering the request URI lets the cursor receive the notifyChange calls that notify
        // issues for that same URI after writes.
        if (cursor != null) {
            Context context = getContext();
            cursor.setNotificationUri(context.getContentResolver(), uri);
        }
        return cursor;
    }

    @Override
    public Uri onInsert(Uri uri, ContentValues values) {
        final Uri result;
        final long rowId;
        // Only the five whole-table URIs accept inserts; an item URI such as downloads/42/s1
        // reaches default and throws.
        switch (mUriMatcher.match(uri)) {
            case APPS:
                rowId = mOpenHelper.getWritableDatabase().insert("apps", null, values);
                onInsertNotify(uri, values);
                // SQLiteDatabase.insert returns -1 when no row is inserted, so the returned URI
                // would then end in /-1; the notification has already been sent either way.
                result = ContentUris.withAppendedId(uri, rowId);
                break;
            case SESSIONS:
                rowId = mOpenHelper.getWritableDatabase().insert("sessions", null, values);
                onInsertNotify(uri, values);
                result = ContentUris.withAppendedId(uri, rowId);
                break;
            case DOWNLOADS:
                rowId = mOpenHelper.getWritableDatabase().insert("downloads", null, values);
                onInsertNotify(uri, values);
                result = ContentUris.withAppendedId(uri, rowId);
                break;
            case UPLOADS:
                rowId = mOpenHelper.getWritableDatabase().insert("uploads", null, values);
                onInsertNotify(uri, values);
                result = ContentUris.withAppendedId(uri, rowId);
                break;
            case PREVIEWS:
                rowId = mOpenHelper.getWritableDatabase().insert("previews", null, values);
                onInsertNotify(uri, values);
                result = ContentUris.withAppendedId(uri, rowId);
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri:" + uri);
        }
        return result;
    }

    @Override
    public int onUpdate(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        final int rowsUpdated;
        // Edits use the plain table for the URI plus the caller's filter only; item URIs throw in
        // buildEditSelection, so any filtering by app or session must go into selection.
        rowsUpdated = buildEditSelection(uri).where(selection, selectionArgs).
                update(mOpenHelper.getWritableDatabase(), values);
        // Sent even when no rows matched.
        onUpdateNotify(uri, values);
        return rowsUpdated;
    }

    @Override
    public int onDelete(Uri uri, String selection, String[] selectionArgs) {
        final int rowsDeleted;
        // Uses the same table choice as onUpdate, and the notification again follows whatever the
        // deleted count is.
        rowsDeleted = buildEditSelection(uri).where(selection, selectionArgs).
                delete(mOpenHelper.getWritableDatabase());
        onDeleteNotify(uri);
        return rowsDeleted;
    }

    /**
     * 执行query的时候使用如下配置
     *
     * @param uri 路由
     * @return sql语句
     */
    private SelectionBuilder2 buildQuerySelection(Uri uri) {
        final SelectionBuilder2 builder = new SelectionBuilder2();
        switch (mUriMatcher.match(uri)) {
            case APPS: {
                return builder.table("apps");
            }
            case SESSIONS: {
                // Both tables have an app_id column, so it is mapped to apps; the LEFT JOIN keeps
                // sessions whose app_id has no row in apps, with the app columns left null.
                return builder.table("sessions LEFT JOIN apps ON sessions.app_id=apps.app_id")
                        .mapColumn(OpenContract.AppColumns.APP_ID, "apps");
            }
            case DOWNLOADS: {
                // Apps, Sessions and Transfers all implement BaseColumns, so _id, session_id and
                // app_id each occur in more than one joined table and each is pinned to one table;
                // the chained LEFT JOINs keep every download row even without a matching session
                // or app.
                return builder.table("downloads LEFT JOIN sessions ON downloads.session_id=sessions.session_id LEFT JOIN apps ON sessions.app_id=apps.app_id")
                        .mapColumn(BaseColumns._ID, "downloads")
                        .mapColumn(OpenContract.SessionColumns.SESSION_ID, "sessions")
                        .mapColumn(OpenContract.AppColumns.APP_ID, "apps");
            }
            case DOWNLOAD: {
                final String appId = OpenContract.Transfers.getAppId(uri);
                final String sessionId = OpenContract.Transfers.getSessionId(uri);
                // The two path values are bound against the qualified apps.app_id and
                // sessions.session_id, so only downloads of that app and session come back; a row
                // with no matching session or app has nulls there and fails both tests.
                return builder.table("downloads LEFT JOIN sessions ON downloads.session_id=sessions.session_id LEFT JOIN apps ON sessions.app_id=apps.app_id")
                        .mapColumn(BaseColumns._ID, "downloads")
                        .mapColumn(OpenContract.SessionColumns.SESSION_ID, "sessions")
                        .mapColumn(OpenContract.AppColumns.APP_ID, "apps")
                        .where(JoinColumns.QUALIFIED_APP_ID + "=?", appId)
                        .where(JoinColumns.QUALIFIED_SESSION_ID + "=?", sessionId);
            }
            case UPLOADS: {
                // Same join pattern as downloads, with _id taken from the uploads table.
                return builder.table("uploads LEFT JOIN sessions ON uploads.session_id=sessions.session_id LEFT JOIN apps ON sessions.app_id=apps.app_id")
                        .mapColumn(BaseColumns._ID, "uploads")
                        .mapColumn(OpenContract.SessionColumns.SESSION_ID, "sessions")
                        .mapColumn(OpenContract.AppColumns.APP_ID, "apps");
            }
            case UPLOAD: {
                final String appId = OpenContract.Transfers.getAppId(uri);
                final String sessionId = OpenContract.Transfers.getSessionId(uri);
                return builder.table("uploads LEFT JOIN sessions ON uploads.session_id=sessions.session_id LEFT JOIN apps ON sessions.app_id=apps.app_id")
                        .mapColumn(BaseColumns._ID, "uploads")
                        .mapColumn(OpenContract.SessionColumns.SESSION_ID, "sessions")
                        .mapColumn(OpenContract.AppColumns.APP_ID, "apps")
                        .where(JoinColumns.QUALIFIED_APP_ID + "=?", appId)
                        .where(JoinColumns.QUALIFIED_SESSION_ID + "=?", sessionId);
            }
            case PREVIEWS: {
                return builder.table("previews LEFT JOIN sessions ON previews.session_id=sessions.session_id LEFT JOIN apps ON sessions.app_id=apps.app_id")
                        .mapColumn(BaseColumns._ID, "previews")
                        .mapColumn(OpenContract.SessionColumns.SESSION_ID, "sessions")
                        .mapColumn(OpenContract.AppColumns.APP_ID, "apps");
            }
            // Item form of previews, filtered by app and session just like DOWNLOAD.
            case PREVIEW: {
                final String appId = OpenContract.Transfers.getAppId(uri);
                final String sessionId = OpenContract.Transfers.getSessionId(uri);
                return builder.table("previews LEFT JOIN sessions ON previews.session_id=sessions.session_id LEFT JOIN apps ON sessions.app_id=apps.app_id")
                        .mapColumn(BaseColumns._ID, "previews")
                        .mapColumn(OpenContract.SessionColumns.SESSION_ID, "sessions")
                        .mapColumn(OpenContract.AppColumns.APP_ID, "apps")
                        .where(JoinColumns.QUALIFIED_APP_ID + "=?", appId)
                        .where(JoinColumns.QUALIFIED_SESSION_ID + "=?", sessionId);
            }
            // Reached by URIs the matcher rejects with NO_MATCH.
            default: {
                throw new UnsupportedOperationException("Unknown uri: " + uri);
            }
        }
    }

    /**
     * 执行增删改的时候使用如下配置
     *
     * @param uri 路由
     * @return sql语句
     */
    private SelectionBuilder2 buildEditSelection(Uri uri) {
        // No joins here, since SQLite update and delete statements act on a single table; the item
        // codes are not listed, so they throw.
        final SelectionBuilder2 builder = new SelectionBuilder2();
        switch (mUriMatcher.match(uri)) {
            case APPS: {
                return builder.table("apps");
            }
            case SESSIONS: {
                return builder.table("sessions");
            }
            case DOWNLOADS: {
                return builder.table("downloads");
            }
            case UPLOADS: {
                return builder.table("uploads");
            }
            case PREVIEWS: {
                return builder.table("previews");
            }
            default: {
                throw new UnsupportedOperationException("Unknown uri: " + uri);
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }


    @Override
    public boolean onAfterApply(SQLiteDatabase db, Uri uri) {
        return true;
    }

    @Override
    public void onBeforeApply(SQLiteDatabase db, Uri uri)
            throws OperationApplicationException {

    }

    @Override
    public void onInsertNotify(Uri uri, ContentValues values) {
        notify(uri);
    }

    @Override
    public void onUpdateNotify(Uri uri, ContentValues values) {
        notify(uri);
    }

    @Override
    public void onDeleteNotify(Uri uri) {
        notify(uri);
    }

    private void notify(Uri uri) {
        // When the current thread's mThreadInTransaction flag is true, the change is not announced
        // here.
        if (mThreadInTransaction.get()) {
            return;
        }
        Context context = getContext();
        ContentResolver cr = context.getContentResolver();
        // A null observer leaves no observer out of the callback, and false attaches no
        // sync-to-network request.
        cr.notifyChange(uri, null, false);
    }
}
