/*
 * Serves the playback-record table through the app's provider framework. addUris registers two
 * paths under the given authority, and query, insert, update and delete run against
 * video_recorder_fileinfo. Query, update and delete pick rows by the file name taken from the
 * third path segment, with the caller's selection added on top. Each write ends in notifyChange,
 * which the shared per-thread transaction flag suppresses while a transaction is open.
 */
package com.baidu.netdisk.preview.video.db.upgrade;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.component.annotation.router.RouterDBProvider;
import com.baidu.netdisk.db.DatabaseHelper;
import com.baidu.netdisk.db.IContentProvider;
import com.baidu.netdisk.db.IOpenable;
import com.baidu.netdisk.db.SelectionBuilder2;

@RouterDBProvider(path = "video_recorder")
public class VideoProvider implements IContentProvider {
    public static final String TAG = "VideoProviderInfo";

    public static final String VIDEO_RECORDER_PATH = "video_recorder";

    public static final int RECORDER_CODE = 3200;

    /**
     * buildSimpleSelection accepts only this code, so update and delete on the bare video_recorder
     * path throw UnsupportedOperationException.
     */
    public static final int RECORDER_FILENAME_CODE = 3201;

    public IOpenable mOpenable;

    /**
     * notifyChange unboxes get() directly, so this thread's value must be non-null or a
     * NullPointerException follows.
     */
    public ThreadLocal<Boolean> mThreadInTransaction;

    public VideoProvider(IOpenable openable, ThreadLocal<Boolean> localInTransacation) {
        mOpenable = openable;
        mThreadInTransaction = localInTransacation;
    }

    public void addUris(String authority, UriMatcher matcher) {
        matcher.addURI(authority, VIDEO_RECORDER_PATH, RECORDER_CODE);
        matcher.addURI(authority, VIDEO_RECORDER_PATH + "/video_filename/*",
                RECORDER_FILENAME_CODE);
    }

    @Override
    public Cursor query(int code, ContentResolver resolver, SQLiteDatabase db, Uri uri,
            String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SelectionBuilder2 builder = new SelectionBuilder2();
        // Query reads segment 2 whatever the code, so it expects the filename form; the bare path
        // has one segment and get(2) throws IndexOutOfBoundsException.
        String fileName = VideoContract.VideoColumns.getFilename(uri);
        builder.table("video_recorder_fileinfo").where("video_name=?", fileName);
        builder.where(selection, selectionArgs);
        Cursor cursor = builder.query(db, projection, sortOrder);

        if (cursor != null) {
            // The cursor then watches this uri and is told when notifyChange fires on it.
            cursor.setNotificationUri(resolver, uri);
        }

        return cursor;
    }

    @Override
    public Uri insert(int code, ContentResolver resolver, SQLiteDatabase db, Uri uri,
            ContentValues values) {
        // CONFLICT_REPLACE is the default. A CONFLICT query parameter overrides it with a
        // SQLiteDatabase CONFLICT_* value; for example ?CONFLICT=4 selects CONFLICT_IGNORE. A
        // non-numeric value throws NumberFormatException, even when db is null, because parsing
        // comes first.
        int conflict = SQLiteDatabase.CONFLICT_REPLACE;
        final String sConflict = uri.getQueryParameter("CONFLICT");

        if (!TextUtils.isEmpty(sConflict)) {
            conflict = Integer.parseInt(sConflict);
        }
        if (db == null) {
            return null;
        }

        // This returns -1 on failure or when IGNORE skips the row. Observers are still notified,
        // and the -1 becomes the id segment of the returned uri.
        final long rowId = db.insertWithOnConflict("video_recorder_fileinfo", null, values,
                conflict);
        notifyInsert(code, resolver, uri, values);

        return VideoContract.VideoColumns.buildIdUri(rowId);
    }

    @Override
    public int bulkInsert(int code, ContentResolver resolver, SQLiteDatabase db, Uri uri,
            ContentValues[] values) {
        // Returns 0 without touching the database or notifying anyone.
        return 0;
    }

    @Override
    public int delete(int code, ContentResolver resolver, SQLiteDatabase db, Uri uri,
            String selection, String[] selectionArgs) {
        if (db == null) {
            // -1 marks a missing database, apart from 0 rows affected.
            return -1;
        }
        int update_row = buildSimpleSelection(uri, code).where(selection, selectionArgs)
            .delete(db);

        // Observers are notified even when no row matched.
        notifyDelete(code, resolver, uri);
        return update_row;
    }

    @Override
    public int update(int code, ContentResolver resolver, SQLiteDatabase db, Uri uri,
            ContentValues values, String selection, String[] selectionArgs) {
        if (db == null) {
            return -1;
        }
        int update_row = buildSimpleSelection(uri, code).where(selection, selectionArgs)
            .update(db, values);

        notifyUpdate(code, resolver, uri, values);
        return update_row;
    }

    private SelectionBuilder2 buildSimpleSelection(Uri uri, int code) {
        final SelectionBuilder2 builder = new SelectionBuilder2();
        // Only the filename code maps to a selection; any other code, including RECORDER_CODE,
        // throws.
        switch (code) {
            case RECORDER_FILENAME_CODE:
                String fileName = VideoContract.VideoColumns.getFilename(uri);
                return builder.table("video_recorder_fileinfo").where("video_name=?", fileName);
            default:
                throw new UnsupportedOperationException("Unknown uri: " + uri);
        }
    }

    @Override
    public void notifyInsert(int code, ContentResolver resolver, Uri uri, ContentValues values) {
        notifyChange(code, resolver, uri);
    }

    @Override
    public void notifyDelete(int code, ContentResolver resolver, Uri uri) {
        notifyChange(code, resolver, uri);
    }

    @Override
    public void notifyUpdate(int code, ContentResolver resolver, Uri uri, ContentValues values) {
        notifyChange(code, resolver, uri);
    }

    @Override
    public void addUriMatches(String authority, UriMatcher matcher) {
        addUris(authority, matcher);
    }

    @Override
    public boolean shouldNotify(int code) {
        // This always returns true, so only the transaction flag decides whether a change is sent.
        return true;
    }

    /**
     * Notifies observers of the uri unless the current thread is inside a transaction.
     */
    private void notifyChange(int code, ContentResolver resolver, Uri uri) {
        // While the thread is in a transaction, nothing is sent from here. The false argument asks
        // for no network sync.
        if (!mThreadInTransaction.get() && shouldNotify(code)) {
            resolver.notifyChange(uri, null, false);
        }
    }

    @Override
    public DatabaseHelper getOpenHelper() {
        // Delegates to the openable given at construction.
        return mOpenable.getOpenHelper();
    }
}
