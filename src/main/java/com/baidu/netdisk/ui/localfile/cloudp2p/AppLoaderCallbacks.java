/*
 * Connects AppLoader results to AppFragment. onCreateLoader builds an AppLoader from the
 * fragment's context. onLoadFinished passes the entries to applyEntries. That method shows the
 * empty view when there is nothing to list, swaps the entries into the fragment's adapter, and
 * clears any selection.
 */
package com.baidu.netdisk.ui.localfile.cloudp2p;

import android.os.Bundle;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.baidu.netdisk.localfile.basecursorloader.AppLoader;
import com.baidu.netdisk.localfile.model.AppEntry;

import java.util.List;

public class AppLoaderCallbacks implements LoaderManager.LoaderCallbacks
{
    public final AppFragment appFragment;

    public AppLoaderCallbacks(final AppFragment fragment) {
        this.appFragment = fragment;
    }

    @Override
    public void onLoadFinished(final Loader loader, final Object o) {
        // The raw LoaderCallbacks types are cast back to the list of app entries that
        // onCreateLoader's loader produces.
        this.applyEntries((Loader<List<AppEntry>>)loader, (List<AppEntry>)o);
    }
    
    @Override
    public Loader<List<AppEntry>> onCreateLoader(final int n, final Bundle bundle) {
        return new AppLoader(this.appFragment.getContext());
    }
    
    @Override
    public void onLoaderReset(final Loader loader) {
    }
    
    public void applyEntries(final Loader<List<AppEntry>> loader, final List<AppEntry> list) {
        // Null and empty results both show the empty view; only a null result skips the data swap
        // below.
        if (list == null || list.size() == 0) {
            this.appFragment.showEmptyView();
        }
        if (list != null) {
            this.appFragment.mAdapter.swapData(list);
            // The selection is cleared after the swap because stored positions refer to the
            // previous list.
            this.appFragment.selectAll(false);
        }
    }
}
