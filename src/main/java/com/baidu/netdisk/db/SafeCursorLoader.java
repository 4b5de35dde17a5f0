package com.baidu.netdisk.db;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.core.os.OperationCanceledException;
import androidx.loader.content.CursorLoader;

import com.baidu.netdisk.kernel.log.DebugLog;

/**
 * CursorLoader whose background query does not crash the loader thread: a failing query
 * (database closed, locked or corrupted) is logged and delivers null; a cancelled load stays
 * cancelled.
 */
public class SafeCursorLoader extends CursorLoader {

    private static final String TAG = "SafeCursorLoader";

    public SafeCursorLoader(Context context) {
        super(context);
    }

    public SafeCursorLoader(Context context, Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder) {
        super(context, uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public Cursor loadInBackground() {
        try {
            return super.loadInBackground();
        } catch (OperationCanceledException e) {
            throw e;
        } catch (RuntimeException e) {
            DebugLog.w(TAG, "query failed: " + getUri(), e);
            return null;
        }
    }
}
