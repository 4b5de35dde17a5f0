/*
 * Turns a content-provider query into individual image preload requests. execute runs the query on
 * a new thread and builds a DownloadRequest from the first two columns of each row. It then hands
 * the whole list to the parent listener, which in GlidePreLoadManager queues one URL task per
 * entry. Because isReady is false, the manager calls execute directly on its worker instead of
 * throttling it.
 */
package com.baidu.netdisk.base.imageloader;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.baidu.netdisk.db.cursor.CursorUtils;
import com.baidu.netdisk.kernel.log.DebugLog;

import java.util.ArrayList;
import java.util.List;

public class LoadByParentPathTask implements IImagePreLoadTask {
    public static final String TAG = "LoadByParentPathTask";
    public ImageLoadRequest queryParams;
    public Context mContext;
    public Fragment mFragment;
    public ThumbnailSizeType sizeType;
    public IAddTaskFromParentListener parentListener;

    public LoadByParentPathTask(Context context, Fragment fragment,
            ThumbnailSizeType sizeType, ImageLoadRequest query,
            @NonNull IAddTaskFromParentListener addTaskListener) {
        queryParams = query;
        parentListener = addTaskListener;
        this.sizeType = sizeType;
        mFragment = fragment;
        mContext = context;
    }

    @Override
    public void execute() {
        // Each call starts its own thread, so the query never blocks the preload worker, and
        // repeated calls run concurrently.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Cursor cursor = null;
                try {
                    cursor = mContext.getContentResolver().query(queryParams.uri,
                            queryParams.projection,
                            queryParams.selection,
                            queryParams.selectionArgs,
                            queryParams.sort);
                    // A null or empty result adds nothing; the finally block still closes the
                    // cursor.
                    if (cursor == null || cursor.getCount() <= 0) {
                        return;
                    }
                    DebugLog.d(TAG, "count:" + cursor.getCount());
                    List<DownloadRequest> requests = new ArrayList<DownloadRequest>(
                            cursor.getCount());
                    cursor.moveToFirst();
                    do {
                        // Column 0 must hold the path and column 1 the category, so the query
                        // projection has to list them in that order.
                        String path = cursor.getString(0);
                        String category = cursor.getString(1);
                        if (TextUtils.isEmpty(path)) {
                            // Inside a do-while, continue jumps to the moveToNext condition, so
                            // rows with an empty path are skipped and the loop still advances.
                            continue;
                        }
                        requests.add(new DownloadRequest(path, category));
                    } while (cursor.moveToNext());
                    // Called once with all rows; an exception anywhere, including inside
                    // onAddTasks, is only logged and the rest of the work is dropped.
                    parentListener.onAddTasks(mFragment, requests, sizeType, queryParams.getPathDirectly);
                } catch (Exception e) {
                    DebugLog.e(TAG, e.getMessage(), e);
                } finally {
                    CursorUtils.closeQuietly(cursor);
                }
            }
        }).start();

    }

    @Override
    public boolean isReady() {
        // Returning false makes GlidePreLoadManager run execute immediately on its worker,
        // bypassing the pool-slot wait and the skip filter.
        return false;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public void cancel() {

    }
}
