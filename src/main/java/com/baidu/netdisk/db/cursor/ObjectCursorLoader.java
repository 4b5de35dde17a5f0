package com.baidu.netdisk.db.cursor;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import androidx.loader.content.AsyncTaskLoader;

/**
 * Loads a query of a content uri in the background, like a CursorLoader, and hands the cursor on
 * wrapped with the creator that turns each row into an object (CreatorCursorWrapper). The loader
 * watches the cursor and reloads when the data changes (at most once per update throttle).
 *
 * @param <T> the type of the rows' objects
 */
public class ObjectCursorLoader<T> extends AsyncTaskLoader<CreatorCursorWrapper<T>> {

    private final ForceLoadContentObserver mObserver = new ForceLoadContentObserver();
    private final Uri mUri;
    private final String[] mProjection;
    private final String mSelection;
    private final String[] mSelectionArgs;
    private final String mSortOrder;
    private final ICursorCreator<T> mCreator;
    private CreatorCursorWrapper<T> mCursor;

    public ObjectCursorLoader(Context context, Uri uri, String[] projection, String selection,
            String[] selectionArgs, String sortOrder, ICursorCreator<T> creator) {
        super(context);
        mUri = uri;
        mProjection = projection;
        mSelection = selection;
        mSelectionArgs = selectionArgs;
        mSortOrder = sortOrder;
        mCreator = creator;
    }

    @Override
    public CreatorCursorWrapper<T> loadInBackground() {
        if (mUri == null) {
            return null;
        }
        final Cursor cursor = getContext().getContentResolver()
                .query(mUri, mProjection, mSelection, mSelectionArgs, mSortOrder);
        if (cursor == null) {
            return null;
        }
        try {
            // Fills the window now, off the main thread.
            cursor.getCount();
            cursor.registerContentObserver(mObserver);
        } catch (RuntimeException e) {
            cursor.close();
            throw e;
        }
        return new CreatorCursorWrapper<T>(cursor, mCreator);
    }

    @Override
    public void deliverResult(CreatorCursorWrapper<T> cursor) {
        if (isReset()) {
            if (cursor != null) {
                cursor.close();
            }
            return;
        }
        final CreatorCursorWrapper<T> old = mCursor;
        mCursor = cursor;
        if (isStarted()) {
            super.deliverResult(cursor);
        }
        if (old != null && old != cursor && !old.isClosed()) {
            old.close();
        }
    }

    @Override
    protected void onStartLoading() {
        if (mCursor != null) {
            deliverResult(mCursor);
        }
        if (takeContentChanged() || mCursor == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    public void onCanceled(CreatorCursorWrapper<T> cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    @Override
    protected void onReset() {
        super.onReset();
        onStopLoading();
        if (mCursor != null && !mCursor.isClosed()) {
            mCursor.close();
        }
        mCursor = null;
    }
}
