/*
 * Runs a content-resolver query described by an ImageLoadRequest. It keeps rows whose first two
 * columns hold a non-empty id and md5, and for which the video cache's isMissing returns false.
 * The resulting id-to-md5 map goes to a VideoM3u8PreloadJob added at the front of the application
 * scheduler. Exceptions are logged, and the cursor is closed in every case, including early
 * return.
 */
package com.baidu.netdisk.preload.model;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.baidu.netdisk.base.imageloader.ImageLoadRequest;
import com.baidu.netdisk.db.cursor.CursorUtils;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.preload.IPreLoadTask;
import com.baidu.netdisk.preload.download.VideoM3u8PreloadJob;

import java.util.ArrayList;

/**
 * 从数据库获取预加载数据源任务
 */
public class VideoPreloadGetPathFromDBTask implements IPreLoadTask {

    public static final String TAG = "VideoPreloadGetPathFromDBTask";

    public Context mContext;
    public ImageLoadRequest queryParams;

    public VideoPreloadGetPathFromDBTask(Context context, ImageLoadRequest queryParams) {
        mContext = context;
        this.queryParams = queryParams;
    }

    @Override
    public void execute() {
        Cursor cursor = null;
        try {
            cursor = mContext.getContentResolver().query(queryParams.uri, queryParams.projection, queryParams.selection,
                    queryParams.selectionArgs, queryParams.sort);

            // A null or empty cursor ends the task quietly; the finally block still closes it.
            if (cursor == null || cursor.getCount() <= 0) {
                return;
            }

            DebugLog.d(TAG, "count:" + cursor.getCount());

            ArrayList<String> cloudFiles = new ArrayList<>(cursor.getCount());
            ArrayMap<String, String> urlMd5Pairs = new ArrayMap<>();

            String videoId;
            String videoMd5;

            // Moving to the first row is needed because the do-while reads before advancing; a
            // count above zero guarantees that row exists.
            cursor.moveToFirst();
            do {
                // Relies on the projection order: column 0 must be the video id and column 1 its
                // md5.
                videoId = cursor.getString(0);
                videoMd5 = cursor.getString(1);

                if (!TextUtils.isEmpty(videoId) && !TextUtils.isEmpty(videoMd5)
                        && !VideoCacheManager.getInstance().isMissing(videoMd5)) {
                    cloudFiles.add(videoId);
                    // If the same id appears twice, the later md5 replaces the earlier one in the
                    // map.
                    urlMd5Pairs.put(videoId, videoMd5);
                }

            } while (cursor.moveToNext());

            // When every row was filtered out, no job is scheduled.
            if (!urlMd5Pairs.isEmpty()) {
                BaseApplication mBaseApplication =(BaseApplication) mContext.getApplicationContext();
                mBaseApplication.getSchedulerManager().addJobToFront(
                        new VideoM3u8PreloadJob(mContext, urlMd5Pairs));
            }

        } catch (Exception e) {
            DebugLog.e(TAG, e.getMessage(), e);
        } finally {
            CursorUtils.closeQuietly(cursor);
        }
    }
}
