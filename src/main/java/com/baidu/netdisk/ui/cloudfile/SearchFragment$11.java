/*
 * Runs a local search off the main thread and, on each run, restarts a 2-second timer for the
 * fragment's mStaticLocalSearchRunnable. The constructor captures the query word, categories,
 * directory flag and parent path. doInBackground calls queryLocalCursor, and its result reaches
 * deliverLocalCursor through onPostExecute. The fragment's mStartSearchTime is read and rewritten
 * by every run, and it links consecutive searches. Type 1 starts a local search over region ALL
 * with no term list and returns no cursor. Other types return a safe-box cursor, which is wrapped
 * and passed to refreshSearch.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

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

public class SearchFragment$11 extends CompatAsyncTask {
    public static Interceptable $ic;
    public transient FieldHolder $fh;
    public SearchFragment searchFragment;
    public int[] val$categories;
    public boolean val$filterDir;
    public String val$parentPath;
    public String val$query;
    /**
     * This handler is bound to the main looper, so the runnable posted from the background step
     * executes on the main thread. It is static, so every instance of this task shares it.
     */
    static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public SearchFragment$11(SearchFragment fragment, String query, int[] categories, boolean filterDir, String parentPath) {
        Interceptable interceptable = $ic;
        if (interceptable != null) {
            InitContext initContext = TitanRuntime.newInitContext();
            Object[] args = {fragment, query, categories, Boolean.valueOf(filterDir), parentPath};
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
        this.val$categories = categories;
        this.val$filterDir = filterDir;
        this.val$parentPath = parentPath;
    }

    @Override
    public Object doInBackground(Object[] params) {
        return queryLocalCursor();
    }

    @Override
    public void onPostExecute(Object result) {
        deliverLocalCursor((Cursor) result);
    }

    public Cursor queryLocalCursor(Void... params) {
        InterceptResult result;
        Interceptable interceptable = $ic;
        if (interceptable != null && (result = interceptable.invokeL(1048576, this, params)) != null) {
            return (Cursor) result.objValue;
        }
        // If the previous search started at most 2000 ms ago, its pending runnable is cancelled.
        // Example: a start at 10000 ms and the next at 11500 ms differ by 1500, which is at most
        // 2000, so the first post is removed.
        if (SystemClock.elapsedRealtime() - this.searchFragment.mStartSearchTime <= 2000L) {
            sMainHandler.removeCallbacks(this.searchFragment.mStaticLocalSearchRunnable);
        }
        // The runnable is always reposted, so it fires only after 2 s pass with no new search. In
        // the example, only the post due near 13500 ms remains. When the gap exceeds 2000 ms, the
        // earlier post was already due.
        sMainHandler.postDelayed(this.searchFragment.mStaticLocalSearchRunnable, 2000L);
        // The time is recorded after posting, so the next run measures its gap from this start.
        this.searchFragment.mStartSearchTime = SystemClock.elapsedRealtime();
        if (this.searchFragment.mSearchType == 1) {
            DebugLog.d("SearchFragment", "Search-Module requestLocalSearchByQuery");
            // A null term list and the ALL region make this a whole-query search. The helper's
            // return value is not used, so type 1 yields null.
            new CloudFileProviderHelper(AccountUtils.getInstance().getBduss()).searchLocalFiles(this.val$query, null, this.val$categories, this.val$filterDir, this.val$parentPath, SearchFragment.SearchShowPriorityRegion.ALL.getValue());
            return null;
        }
        // Only the query word is used here, with directories first, newest server_mtime next, and
        // at most 1000 rows.
        return new SafeBoxProviderHelper(AccountUtils.getInstance().getBduss()).queryFiles(this.val$query, " isdir DESC, server_mtime DESC  LIMIT 1000");
    }

    public void deliverLocalCursor(Cursor cursor) {
        Interceptable interceptable = $ic;
        if (interceptable == null || interceptable.invokeL(1048579, this, cursor) == null) {
            // The base call comes before the null check, so it runs even when type 1 produced no
            // cursor.
            super.onPostExecute(cursor);
            if (cursor == null) {
                return;
            }
            // refreshSearch receives the cursor wrapped with CloudFile.FACTORY.
            CreatorCursorWrapper creatorCursorWrapper = new CreatorCursorWrapper(cursor, CloudFile.FACTORY);
            DebugLog.d("SearchFragment", "Search-Module requestLocalSearchByQuery cursor.getCount() " + cursor.getCount());
            this.searchFragment.refreshSearch(creatorCursorWrapper);
        }
    }
}
