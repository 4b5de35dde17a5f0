/*
 * Runs two queries against the external image table in the background and returns them as a pair:
 * first one row per distinct date value, then the image rows themselves. Both queries use the
 * selection, arguments and sort order stored on the instance, so the date groups and the image
 * list describe the same set of images.
 */
package com.baidu.netdisk.localfile.basecursorloader.cursormanager;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Pair;

import androidx.loader.content.Loader;

import com.baidu.netdisk.db.cursor.PairCursorLoader;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.localfile.MediaProjections;

/**
 * 查询设备中所有图片和图片的日期邮戳
 */
public class PhotoCursorLoader extends PairCursorLoader {
    public static final String TAG = "PhotoCursorLoader";

    public String[] mProjection;
    public String mSelection;
    public String[] mSelectionArgs;
    public String mSortOrder;

    /**
     * Observer attached to the image cursor so that a change to the images forces this loader to
     * reload.
     */
    public Loader<Pair<? extends Cursor, ? extends Cursor>>.ForceLoadContentObserver mObserver = new Loader.ForceLoadContentObserver();

    public PhotoCursorLoader(Context context) {
		super(context);
	}

	public PhotoCursorLoader(Context context, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		super(context);
		mProjection = projection;
		mSelection = selection;
		mSelectionArgs = selectionArgs;
		mSortOrder = sortOrder;
	}

    @Override
    public Pair<Cursor, Cursor> loadInBackground() {
        // A failed query is only logged, which leaves this cursor null inside the returned pair.
        Cursor mediaCursor = null;
        try {
            mediaCursor = getContext().getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, mProjection, mSelection, mSelectionArgs,
                    mSortOrder);
        } catch (SQLiteException e) {
            DebugLog.w(TAG, "onLoadInBackground", e);
        }

        Cursor dateInfoCursor = null;
        // The query builder wraps a selection in parentheses, so this text closes that group and
        // opens a grouping by date. An empty selection becomes the always-true 0=0, which gives
        // WHERE (0=0) group by (date).
        String sql = TextUtils.isEmpty(mSelection) ? "0=0)"
                : mSelection + ")";
        sql += " group by (date";
        try {
            dateInfoCursor = getContext().getContentResolver().query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaProjections.DATE_PROJECTION, sql,
                    mSelectionArgs, mSortOrder);
        } catch (SQLiteException e) {
            DebugLog.w(TAG, "onLoadInBackground", e);
        }

        if (mediaCursor != null && dateInfoCursor != null) {
            // Counting walks the cursor here, on the worker thread. The observer is attached only
            // when both queries returned a cursor.
            mediaCursor.getCount();
            mediaCursor.registerContentObserver(mObserver);
        }
        return new Pair<Cursor, Cursor>(dateInfoCursor, mediaCursor);
    }
}
