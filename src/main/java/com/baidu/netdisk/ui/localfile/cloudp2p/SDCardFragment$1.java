/*
 * Receives the folder listing for one loader id and applies it to SDCardFragment. onCreateLoader
 * builds a FileCursorLoader for the bundle's path, or "/" when there is no bundle. onLoadFinished
 * shows the empty view when no rows came back. Then, if the fragment has no current path or that
 * path's hashCode equals this id, it swaps the cursor into the adapter, passes the FileTypeCount
 * and clears selection.
 */
package com.baidu.netdisk.ui.localfile.cloudp2p;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.util.Pair;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.baidu.netdisk.localfile.basecursorloader.FileCursorLoader;
import com.baidu.netdisk.localfile.model.FileTypeCount;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;

public class SDCardFragment$1 implements LoaderManager.LoaderCallbacks<Pair<MatrixCursor, FileTypeCount>> {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public final SDCardFragment this$0;
    /**
     * The loader id this callback was made for. The fragment uses a path's hashCode as the id, so
     * a late result for a folder already left behind carries a different id and is dropped.
     */
    public final int val$id;

    public SDCardFragment$1(SDCardFragment fragment, int id) {
        this.this$0 = fragment;
        this.val$id = id;
    }

    @Override
    public Loader<Pair<MatrixCursor, FileTypeCount>> onCreateLoader(int i, Bundle bundle) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InterceptResult invokeIL = interceptable.invokeIL(1048576, this, i, bundle);
            if (invokeIL != null) {
                return (Loader) invokeIL.objValue;
            }
        }
        return new FileCursorLoader(this.this$0.getContext(), bundle == null ? "/" : bundle.getString(SDCardFragment.EXTRA_PATH));
    }

    @Override
    public void onLoadFinished(Loader<Pair<MatrixCursor, FileTypeCount>> loader, Pair<MatrixCursor, FileTypeCount> pair) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeLL(1048577, this, loader, pair) == null) {
            if (pair == null) {
                this.this$0.showEmptyView();
                return;
            }
            MatrixCursor matrixCursor = pair.first;
            FileTypeCount fileTypeCount = pair.second;
            // An empty cursor still falls through and is swapped in, so the previous folder's rows
            // disappear.
            if (matrixCursor == null || matrixCursor.getCount() == 0) {
                this.this$0.showEmptyView();
            }
            // Ignore results of a loader whose folder is no longer shown
            if (this.this$0.mCurrentPath == null || this.this$0.mCurrentPath.hashCode() == this.val$id) {
                Cursor cursor = this.this$0.mAdapter.getCursor();
                // Skipping an identical cursor keeps the selection when the same result is
                // delivered again.
                if (cursor == null || cursor != matrixCursor) {
                    if (matrixCursor != null) {
                        this.this$0.mAdapter.swapCursor(matrixCursor);
                        ((SDCardAdapter) this.this$0.mAdapter).setFileTypeCount(fileTypeCount);
                        // Positions now refer to the new rows, so earlier selections are cleared.
                        this.this$0.selectAll(false);
                    }
                }
            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Pair<MatrixCursor, FileTypeCount>> loader) {
        // Apart from interception this callback does nothing, so the adapter keeps its current
        // cursor.
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            interceptable.invokeL(1048579, this, loader);
        }
    }
}
