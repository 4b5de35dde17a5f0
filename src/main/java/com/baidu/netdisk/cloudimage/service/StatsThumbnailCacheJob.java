/*
 * Reports thumbnail preload progress for the account as one statistics event. It counts all cloud
 * image file rows and the rows whose thumbnail_state equals 2, then sends both counts as strings
 * under thumbnail_preload_progress.
 */
package com.baidu.netdisk.cloudimage.service;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.base.service.BasicParam;
import com.baidu.netdisk.cloudimage.storage.db.CloudImageContract;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;

public class StatsThumbnailCacheJob extends BaseReportJob {
    public static final String TAG = "StatsThumbnailCacheJob";

    public Context mContext;
    public String mBduss;

    public StatsThumbnailCacheJob(BasicParam param) {
        super(TAG);
        mBduss = param.mBduss;
        mContext = param.getContext();
    }

    @Override
    public void performExecute() throws Exception {
        NetdiskStatisticsLogForMutilFields.getInstance()
                .updateCount("thumbnail_preload_progress", true, String.valueOf(countAllThumbnails()), String.valueOf(countCompletedThumbnails()));
    }

    private int countAllThumbnails() {
        Uri uri = CloudImageContract.CloudImageFileUris.getCloudImageFilesUri(mBduss);
        // Counts by loading the full result and reading getCount. A null cursor counts as 0, and
        // the cursor is closed before returning.
        Cursor cursor = mContext.getContentResolver().query(uri, null, null, null, null);
        if (cursor != null) {
            int count = cursor.getCount();
            cursor.close();
            return count;
        }

        return 0;
    }

    private int countCompletedThumbnails() {
        Uri uri = CloudImageContract.CloudImageFileUris.getCloudImageFilesUri(mBduss);
        // Same table and counting as countAllThumbnails, filtered to thumbnail_state = 2, so this
        // count is a subset of the total when both queries see the same rows.
        Cursor cursor = mContext.getContentResolver().query(uri, null, "thumbnail_state = 2", null, null);
        if (cursor != null) {
            int count = cursor.getCount();
            cursor.close();
            return count;
        }

        return 0;
    }

}
