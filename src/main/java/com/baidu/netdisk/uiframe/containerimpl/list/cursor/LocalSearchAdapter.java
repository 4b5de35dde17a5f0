/*
 * Wraps the cloud file cursor list for local search, caps the shown count at 3, and reports search
 * statistics. When CloudImageDiffConfig reports success, createLoader records a start time and
 * schedules a runnable 2 seconds later. onLoadFinished logs the elapsed time. It then either
 * clears mLocalSearchQuery and logs "srh_hasret", or stores the query JSON so that the pending
 * runnable logs "srh_noret" with it.
 */
package com.baidu.netdisk.uiframe.containerimpl.list.cursor;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.loader.content.Loader;

import com.baidu.netdisk.cloudfile.storage.config.CloudImageDiffConfig;
import com.baidu.netdisk.config.PersonalConfig;
import com.baidu.netdisk.db.SafeCursorLoader;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalSearchAdapter extends CloudFileCursorLoader {
    /**
     * Stays at -1 until the first non-null cursor arrives, so getItemCount also returns -1 before
     * then.
     */
    public int resultCount = -1;
    public long mStartSearchTime = 0;
    public final Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * It is volatile because onLoadFinished writes it and the runnable on the main looper reads
     * it.
     */
    public volatile String mLocalSearchQuery;
    public Runnable mStaticLocalSearchRunnable = new Runnable() {
        @Override
        public void run() {
            if (!TextUtils.isEmpty(mLocalSearchQuery)) {
                NetdiskStatisticsLogForMutilFields.getInstance().logEvent("srh_noret", mLocalSearchQuery);
            }
        }
    };;

    @Override
    public int getItemCount() {
        // For example, 10 results give 3, and 2 results give 2.
        int count = Math.min(resultCount, 3);
        return count;
    }

    @Override
    public int getAdapterItemCount() {
        return resultCount;
    }

    @Override
    public SafeCursorLoader createLoader(Context context, int id) {
        if (CloudImageDiffConfig.isSuccessful()) {
            mStartSearchTime = SystemClock.elapsedRealtime();
            if (SystemClock.elapsedRealtime() - mStartSearchTime <= 2000) {
                // Removing the pending runnable first means that only the latest search's delayed
                // check stays queued.
                mMainHandler.removeCallbacks(mStaticLocalSearchRunnable);
            }
            mMainHandler.postDelayed(mStaticLocalSearchRunnable, 2000);
        }
        return super.createLoader(context, id);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        super.onLoadFinished(loader, cursor);
        // A null cursor keeps the previous count.
        if (null != cursor) {
            resultCount = cursor.getCount();
        }
        if (CloudImageDiffConfig.isSuccessful()) {
            KernelLog.DebugLog.debug("local_search_tag", "CloudFileDiffConfig.isSuccessful()");
            KernelLog.DebugLog.debug("SEARCH_TIME", "首页");
            KernelLog.DebugLog.debug("SEARCH_TIME", "SystemClock.elapsedRealtime():" + SystemClock.elapsedRealtime() + " mStartSearchTime: " + mStartSearchTime);
            KernelLog.DebugLog.debug("SEARCH_TIME", (SystemClock.elapsedRealtime() - mStartSearchTime) + " ");
            NetdiskStatisticsLogForMutilFields.getInstance().logEvent("local_search_time", String.valueOf(SystemClock.elapsedRealtime() - mStartSearchTime));

            try {
                if (null != cursor && 0 != cursor.getCount()) {
                    mLocalSearchQuery = null;
                    JSONObject searchObject = new JSONObject();
                    // When no query text is stored, "-@1" is logged instead.
                    String queryString = PersonalConfig.getInstance().getString("SearchQueryText", "-@1");
                    searchObject.put("search_query", queryString);
                    NetdiskStatisticsLogForMutilFields.getInstance().logEvent("srh_hasret", searchObject.toString(), String.valueOf(cursor.getCount()));
                } else {
                    JSONObject searchObject = new JSONObject();
                    String queryString = PersonalConfig.getInstance().getString("SearchQueryText", "-@1");
                    searchObject.put("search_query", queryString);
                    // Setting this lets the runnable, if it has not yet fired, log the query as
                    // having no results.
                    mLocalSearchQuery = searchObject.toString();
                }
            } catch (JSONException e) {

            }
        }
    }
}
