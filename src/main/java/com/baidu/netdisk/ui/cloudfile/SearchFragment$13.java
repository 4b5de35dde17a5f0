/*
 * Runs a local search limited to one caller-chosen region off the main thread and delivers any
 * cursor to the search fragment. The constructor captures the query word, term list, categories,
 * directory flag, parent path and region. doInBackground calls queryLocalByRegion, and
 * onPostExecute forwards its result to deliverLocalByRegion. The fragment's mSearchType decides
 * the store. Type 1 starts a local search with the captured region and yields null. Other types
 * return a safe-box cursor, which is wrapped and passed to refreshSearch.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.database.Cursor;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.db.cursor.CreatorCursorWrapper;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.net.CompatAsyncTask;
import com.baidu.netdisk.secondpwd.safebox.storage.SafeBoxProviderHelper;
import com.baidu.titan.sdk.runtime.FieldHolder;
import com.baidu.titan.sdk.runtime.InitContext;
import com.baidu.titan.sdk.runtime.InterceptResult;
import com.baidu.titan.sdk.runtime.Interceptable;
import com.baidu.titan.sdk.runtime.TitanRuntime;

import java.util.ArrayList;

public class SearchFragment$13 extends CompatAsyncTask {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public SearchFragment searchFragment;
    public int[] val$categories;
    public boolean val$filterDir;
    public String val$parentPath;
    public String val$query;
    /**
     * Passed straight to searchLocalFiles; this task is the local one that does not force the ALL
     * region.
     */
    public int val$region;
    public ArrayList val$queryTerms;

    public SearchFragment$13(SearchFragment fragment, String query, ArrayList queryTerms, int[] categories, boolean filterDir, String parentPath, int region) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            Object[] args = {fragment, query, queryTerms, categories, Boolean.valueOf(filterDir), parentPath, Integer.valueOf(region)};
            initContext.initArgs = args;
            interceptable.invokeUnInit(65536, initContext);
            // A Titan patch may take over the constructor body
            if ((initContext.flag & 1) != 0) {
                initContext.thisArg = this;
                interceptable.invokeInitBody(65536, initContext);
                return;
            }
        }
        this.searchFragment = fragment;
        this.val$query = query;
        this.val$queryTerms = queryTerms;
        this.val$categories = categories;
        this.val$filterDir = filterDir;
        this.val$parentPath = parentPath;
        this.val$region = region;
    }

    @Override
    public Object doInBackground(Object[] params) {
        return queryLocalByRegion();
    }

    @Override
    public void onPostExecute(Object result) {
        deliverLocalByRegion((Cursor) result);
    }

    public Cursor queryLocalByRegion(Void... params) {
        InterceptResult result;
        Interceptable interceptable = $ic;
        // A non-null patch result supplies the cursor and skips the search.
        if (interceptable != null && (result = interceptable.invokeL(1048576, this, params)) != null) {
            return (Cursor) result.objValue;
        }
        if (this.searchFragment.mSearchType == 1) {
            DebugLog.d("SearchFragment", "Search-Module requestLocalSearchByRegion");
            // The helper's return value is discarded, so for type 1 the task always returns null
            // and delivery stops after the base call.
            new CloudFileProviderHelper(AccountUtils.getInstance().getBduss()).searchLocalFiles(this.val$query, this.val$queryTerms, this.val$categories, this.val$filterDir, this.val$parentPath, this.val$region);
            return null;
        }
        // This branch ignores the region and filters and queries the safe box by word alone:
        // directories first, then newest server_mtime, at most 1000 rows.
        return new SafeBoxProviderHelper(AccountUtils.getInstance().getBduss()).queryFiles(this.val$query, " isdir DESC, server_mtime DESC  LIMIT 1000");
    }

    public void deliverLocalByRegion(Cursor cursor) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048579, this, cursor) == null) {
            // The base onPostExecute is called first, whatever the cursor is.
            super.onPostExecute(cursor);
            if (cursor == null) {
                return;
            }
            // refreshSearch receives the cursor wrapped with CloudFile.FACTORY.
            CreatorCursorWrapper creatorCursorWrapper = new CreatorCursorWrapper(cursor, CloudFile.FACTORY);
            DebugLog.d("SearchFragment", "Search-Module requestLocalSearchByRegion cursor.getCount() " + cursor.getCount());
            this.searchFragment.refreshSearch(creatorCursorWrapper);
        }
    }
}
