package com.baidu.netdisk.db.cursor;

import android.content.Context;
import android.database.Cursor;
import android.util.Pair;

import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;

/**
 * Owns both cursors of each pair it delivers, and closes any cursor once it is replaced, cancelled
 * or reset.
 */
public abstract class PairCursorLoader extends AsyncTaskLoader<Pair<? extends Cursor, ? extends Cursor>> {
    public static final String TAG = "PairCursorLoader";
    public Loader<Pair<? extends Cursor, ? extends Cursor>>.ForceLoadContentObserver mObserver =
            new Loader.ForceLoadContentObserver();
    public Pair<? extends Cursor, ? extends Cursor> lastResult;

    public PairCursorLoader(Context context) {
        super(context);
    }
    /* Runs on the UI thread */
    @Override
    public void deliverResult(Pair<? extends Cursor, ? extends Cursor> result) {
        // A result that arrives after reset is never stored or delivered, so its cursors are
        // closed here to avoid leaking them.
        if (isReset()) {
            // An async query came in while the loader is reset
            // We don't need the result.
            if (result != null) {
                if (null != result.first) {
                    result.first.close();
                }
                if (null != result.second) {
                    result.second.close();
                }
            }
            return;
        }
        // Swap before delivering, so lastResult always holds the pair the client was last given.
        Pair<? extends Cursor, ? extends Cursor> oldCursor = lastResult;
        lastResult = result;

        if (isStarted()) {
            super.deliverResult(result);
        }

        // At this point we can release the resources associated with 'oldCursor'
        // if needed; now that the new result is delivered we know that it is no
        // longer in use
        if ((oldCursor != null) && (!oldCursor.equals(result))) {
            Cursor oldFileCursor = oldCursor.first;
            Cursor oldShareCursor = oldCursor.second;

            if (null != oldFileCursor) {
                // A cursor reused in the new pair stays open; only cursors that were replaced get
                // closed.
                if ((result == null || oldFileCursor != result.first) && (!oldFileCursor.isClosed())) {
                    oldFileCursor.close();
                }
            }

            if (null != oldShareCursor) {
                if ((result == null || oldShareCursor != result.second) && (!oldShareCursor.isClosed())) {
                    oldShareCursor.close();
                }
            }
        }
    }
    @Override
    public void onStartLoading() {
        // Hand the cached pair over at once; reload only when content has changed or nothing is
        // cached yet.
        if (lastResult != null) {
            deliverResult(lastResult);
        }

        if (takeContentChanged() || lastResult == null) {
            forceLoad();
        }
    }

    @Override
    public void onStopLoading() {
        // Attempt to cancel the current load task if possible.
        cancelLoad();
    }

    @Override
    public void onCanceled(Pair<? extends Cursor, ? extends Cursor> result) {
        // A cancelled result never reaches deliverResult, so both of its cursors are closed here.
        if (result != null) {
            Cursor fileCursor = result.first;
            Cursor shareCursor = result.second;
            if ((null != fileCursor) && (!fileCursor.isClosed())) {
                fileCursor.close();
            }

            if ((null != shareCursor) && (!shareCursor.isClosed())) {
                shareCursor.close();
            }
        }
    }

    @Override
    public void onReset() {
        super.onReset();

        // Ensure the loader is stopped
        onStopLoading();

        // Clearing lastResult makes the next onStartLoading run a fresh load.
        if (lastResult != null) {
            Cursor fileCursor = lastResult.first;
            Cursor shareCursor = this.lastResult.second;
            if ((null != fileCursor) && (!fileCursor.isClosed())) {
                fileCursor.close();
            }

            if ((null != shareCursor) && (!shareCursor.isClosed())) {
                shareCursor.close();
            }
            lastResult = null;
        }
    }
    /**
     * Registers an observer to get notifications from the content provider when
     * the cursor needs to be refreshed.
     */
    public void registerContentObserver(Cursor cursor) {
        // When the cursor's content changes, mObserver forces a reload; a null cursor is ignored.
        if (cursor != null) {
            cursor.registerContentObserver(mObserver);
        }
    }

}
