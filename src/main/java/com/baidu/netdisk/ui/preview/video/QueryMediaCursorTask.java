/*
 * Runs the content-provider query for a media open on a background task and, on the main thread,
 * stores the cursor on sourceInfo and works out the current item. For types 0, 5 and 13 with a
 * video path, it hands the cursor to ParseCursorTask, which builds cloudFiles and re-enters
 * dispatch later through OpenMediaRunnable. For other types it sets flags with findCursorPosition
 * and calls dispatchLoadMediaSource directly. An empty result is closed and nothing opens.
 */
package com.baidu.netdisk.ui.preview.video;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.net.CompatAsyncTask;
import com.baidu.netdisk.preview.video.controller.IVideoPluginInstallCallbacker;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.preview.video.source.MediaSourceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 后台获取cursor
 */
public class QueryMediaCursorTask extends CompatAsyncTask {

    /**
     * Package-private so ParseCursorTask and OpenMediaRunnable can read them when resuming the
     * open; index, flag1 and flag2 become the dispatch's index, isRealTime and enableReport.
     */
    final BaseOpenMediaFileHelper helper;
    final String path;
    final MediaSourceInfo sourceInfo;
    final Context context;
    final int index;
    final boolean flag1;
    final boolean flag2;
    final IVideoPluginInstallCallbacker callbacker;

    public QueryMediaCursorTask(BaseOpenMediaFileHelper helper, MediaSourceInfo sourceInfo, String path,
                            Context context, int index, boolean flag1, boolean flag2,
                            IVideoPluginInstallCallbacker callbacker) {
        this.helper = helper;
        this.sourceInfo = sourceInfo;
        this.path = path;
        this.context = context;
        this.index = index;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.callbacker = callbacker;

    }

    @Override
    public Object doInBackground(Object... params) {
        return loadCursorInBackground(params);
    }

    @Override
    public void onPostExecute(Object result) {
        onCursorLoaded((Cursor)result);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    public void onCancelled() {
    }

    /**
     * params must be, in order, context, uri, projections, selection, selectionArgs and sortOrder,
     * as passed by BaseOpenMediaFileHelper.queryMediaCursorAsync.
     */
    public Cursor loadCursorInBackground(Object... params) {
        long beginTime = System.currentTimeMillis();
        Context context = (Context)params[0];
        Uri uri = (Uri)params[1];
        String[] projections = (String[])params[2];
        String selection = (String)params[3];
        String[] selectionArgs = (String[])params[4];
        String sortOrder = (String)params[5];

        DebugLog.debug(BaseOpenMediaFileHelper.TAG, "onCreateLoader baseImagePreviewBeanLoader selection:" + selection);
        long beginCreateTime = System.currentTimeMillis();
        Cursor resultCursor = null;
        // IllegalStateException, SQLiteException and SecurityException are logged and give a null
        // cursor; any other exception propagates out of the task.
        try {
            resultCursor = context.getContentResolver().query(
                    uri,
                    projections,
                    selection,
                    selectionArgs,
                    sortOrder);

        } catch (IllegalStateException e) {
            DebugLog.warn(BaseOpenMediaFileHelper.TAG, "loadInBackground", e);
        } catch (SQLiteException e) {
            DebugLog.warn(BaseOpenMediaFileHelper.TAG, "loadInBackground", e);
        } catch (SecurityException e) {

            DebugLog.warn(BaseOpenMediaFileHelper.TAG, "loadInBackground", e);
        }

        if (resultCursor != null) {
            DebugLog.debug(BaseOpenMediaFileHelper.TAG, "loadMediaSource cursor.getCount:" + resultCursor.getCount());
        } else {
            DebugLog.debug(BaseOpenMediaFileHelper.TAG, "loadMediaSource cursor is null");
        }

        DebugLog.warn(BaseOpenMediaFileHelper.TAG, "onCreateLoader time:" + (System.currentTimeMillis()- beginCreateTime));

        // Only type 0 records how long the load took as a statistics event.
        if (sourceInfo.mSourceType == BaseOpenMediaFileHelper.sourceKind0) {
            long endTime = System.currentTimeMillis();
            long timeInterval = (endTime - beginTime);
            DebugLog.debug(BaseOpenMediaFileHelper.TAG, "load 耗时：" + timeInterval);
            NetdiskStatisticsLogForMutilFields.getInstance()
                    .logEvent("cloud_video_load_source_time",
                            String.valueOf(timeInterval));
        }

        return resultCursor;
    }

    public void onCursorLoaded(Cursor cursor) {
        super.onPostExecute(cursor);
        // A kept cursor stays open and now belongs to sourceInfo; only the empty-result branch
        // below closes it.
        if (null != cursor && cursor.getCount() > 0) {
            sourceInfo.mCursor = cursor;
            switch (sourceInfo.mSourceType) {
                case BaseOpenMediaFileHelper.sourceKind0:
                case 5:
                case 13:
                    // The hand-off happens only when the cursor can move to its first row; the
                    // early return means dispatch happens later from OpenMediaRunnable, not below.
                    if (FileType.isVideo(path)) {
                        List<CloudFile> cloudFiles = new ArrayList<CloudFile>();
                        if (sourceInfo.mCursor != null) {
                            if (sourceInfo.mCursor.moveToFirst()) {
                                ParseCursorTask parseTask = new ParseCursorTask(this, "OpenMediaRunnable", cloudFiles);
                                parseTask.start();
                                return;
                            }
                        }
                    }
                    // Types 0 and 13 search column 9 for the path; type 5 keeps the flags set by
                    // openFileAtMsg.
                    if (sourceInfo.mSourceType != 5) {
                        sourceInfo.flags = helper.findCursorPosition(cursor, path, 9);
                    }
                    break;
                case BaseOpenMediaFileHelper.sourceKind2:
                    // Transfer cursors hold the server path in column 2, so that column is
                    // searched for the path.
                    sourceInfo.flags = helper.findCursorPosition(cursor, path, 2);
                    break;
                default:
            }
            BaseOpenMediaFileHelper.dispatchLoadMediaSource(helper, context, path, sourceInfo, index, flag1, flag2,
                    callbacker);
        } else if (null != cursor) {
            cursor.close();
        }

    }
}
