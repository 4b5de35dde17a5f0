/*
 * Reads the saved playback position for one file path from the video history content provider,
 * scoped to the current account through getBduss. The background step queries the first row and
 * returns the position in slot 0 of an Object array. onPostExecute unboxes it and passes it to
 * onHistoryLoaded.
 */
package com.baidu.netdisk.ui.preview.video.source;

import android.content.Context;
import android.database.Cursor;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.kernel.log.DebugLog;
import com.baidu.netdisk.kernel.net.CompatAsyncTask;
import com.baidu.netdisk.preview.video.controller.IVideoAsynTaskFinishCallbacker;
import com.baidu.netdisk.preview.video.db.upgrade.VideoContract;

/**
 * 查询本地记录
 *
 */
public class LocalRecordQueryTask extends CompatAsyncTask<Void, Void, Object[]> {
    // 回调，通知加载完毕
    private final IVideoAsynTaskFinishCallbacker callbacker;
    private final Context context;
    private final String path;
    private final NormalVideoSource normalVideoSource;

    public LocalRecordQueryTask(NormalVideoSource normalVideoSource, Context context, String path, IVideoAsynTaskFinishCallbacker callbacker) {
        this.normalVideoSource = normalVideoSource;
        this.context = context;
        this.path = path;
        this.callbacker = callbacker;
    }

    @Override
    public Object[] doInBackground(Void... params) {
        int playPosition = 0;
        // Only index 0 is filled, with the boxed int position.
        Object[] results = new Object[2];
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().
                    query(VideoContract.VideoColumns.buildFileUri(AccountUtils.getInstance().getBduss(), path), VideoContract.ColumnIndex.PROJECTION, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                // 读取记录，只用到播放位置
                cursor.getString(1);
                cursor.getString(4);
                // COL_POSITION is a column index, so it must match the order of
                // VideoContract.ColumnIndex.PROJECTION used in the query.
                playPosition = cursor.getInt(VideoContract.ColumnIndex.COL_POSITION);
            }
        } catch (Exception e) {
            // On a closed database or any query error the position stays 0, so playback history
            // reads as "start from the beginning".
            DebugLog.w("NormalVideoSource", "数据库关闭时query:", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        results[0] = playPosition;
        return results;
    }

    @Override
    public void onPostExecute(Object[] result) {
        super.onPostExecute(result);
        if (callbacker != null) {
            // A null result is also reported as position 0; otherwise result[0] is the Integer set
            // in doInBackground, unboxed by the cast.
            if (result == null) {
                callbacker.onHistoryLoaded(0);
            } else {
                callbacker.onHistoryLoaded((int) result[0]);
            }
        }
    }
}
